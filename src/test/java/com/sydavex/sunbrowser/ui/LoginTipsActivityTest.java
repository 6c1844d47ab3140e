/*
 * Robolectric tests for the login prompt, run against a sign-in HTTP server on loopback. Before
 * and after each test, App's static saved-account list and current user are reset, and
 * LoginApi.baseUrl is pointed at a newly started LoginBackend. Each test opens the activity with a
 * chosen number of saved accounts and drives it through its binding's views. It then checks view
 * visibility, the latest toast, lines logged under the tag "UmengUtils", the intents that were
 * started and whether the activity finishes. A sign-in result comes back through the main looper,
 * so tests call awaitSignIn between submitting and asserting.
 */
package com.sydavex.sunbrowser.ui;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.sydavex.sunbrowser.App;
import com.sydavex.sunbrowser.R;
import com.sydavex.sunbrowser.databinding.ActivityLoginTipsBinding;
import com.sydavex.sunbrowser.dialog.AccountsDialog;
import com.sydavex.sunbrowser.model.UserVipModel;
import com.sydavex.sunbrowser.net.LoginApi;
import com.sydavex.sunbrowser.net.LoginBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTipsActivityTest {
    /**
     * Each test gets a newly started server; tearDown stops it, and the failure test stops it
     * early to force a network error.
     */
    private HttpServer backend;

    @Before
    public void setUp() throws Exception {
        // App's statics outlive one test in the same JVM, so a leftover user or list here would
        // change which sign-in path is taken and break the null checks on vipModel.
        App.userVipList.clear();
        App.vipModel = null;
        backend = LoginBackend.start();
        // LoginBackend binds port 0, so the real port is read back from the server and written
        // into the static base URL that the activity's requests use.
        LoginApi.baseUrl = "http://127.0.0.1:" + backend.getAddress().getPort();
    }

    @After
    public void tearDown() {
        backend.stop(0);
        App.userVipList.clear();
        App.vipModel = null;
    }

    /**
     * Builds a saved user that has only its account name set.
     */
    private static UserVipModel user(String account) {
        UserVipModel model = new UserVipModel();
        model.setAccount(account);
        return model;
    }

    /** Launches the prompt with saved accounts sunuser01..sunuser0N. */
    private static LoginTipsActivity launch(int accounts) {
        // Cleared again so that calling launch repeatedly in one test does not pile up accounts;
        // for example, launch(3) gives sunuser01 to sunuser03.
        App.userVipList.clear();
        for (int i = 1; i <= accounts; i++) {
            App.userVipList.add(user("sunuser0" + i));
        }
        // setup() takes the activity through create, start and resume; idling the main looper then
        // runs any posted work before the caller asserts on the views.
        LoginTipsActivity activity = Robolectric.buildActivity(LoginTipsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static boolean logged(String line) {
        // Matches the whole message exactly. ShadowLog keeps earlier entries, so loops that expect
        // fresh lines clear it first.
        return ShadowLog.getLogsForTag("UmengUtils").stream().anyMatch(item -> item.msg.equals(line));
    }

    private static void assertForm(LoginTipsActivity activity, String account) {
        // The form is showing, the saved-account list is hidden, and the account field holds the
        // given text.
        assertEquals(VISIBLE, activity.binding.llLoginForm.getVisibility());
        assertEquals(GONE, activity.binding.llAccountList.getVisibility());
        assertEquals(account, activity.binding.etAccount.getText().toString());
    }

    /**
     * Fills both fields and presses the login button as a user would.
     */
    private static void submit(LoginTipsActivity activity, String account, String password) {
        activity.binding.etAccount.setText(account);
        activity.binding.etPassword.setText(password);
        activity.binding.btnLogin.performClick();
    }

    /** Waits for the sign-in thread to hand its result to the main looper, then runs it. */
    private static void awaitSignIn() throws InterruptedException {
        // Polls for at most 500 × 10 ms, about 5 s, and stops as soon as work is queued on the
        // main looper; if nothing arrives, the later assertions are what fail.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 500 && looper.isIdle(); i++) {
            Thread.sleep(10);
        }
        looper.idle();
    }

    @Test
    public void showsSavedAccountRowsAndMoreOnlyWithFour() {
        // Each row is {saved accounts, row 2 visibility, row 3 visibility, "more" link
        // visibility}; for example, 3 accounts show three rows but no link, and a fourth account
        // adds the link.
        int[][] cases = {{1, GONE, GONE, GONE}, {3, VISIBLE, VISIBLE, GONE}, {4, VISIBLE, VISIBLE, VISIBLE}};
        for (int[] c : cases) {
            ShadowLog.clear();
            ActivityLoginTipsBinding binding = launch(c[0]).binding;
            assertEquals("sunuser01", binding.tvAccount1.getText().toString());
            assertEquals(VISIBLE, binding.llAccount1.getVisibility());
            assertEquals(c[1], binding.llAccount2.getVisibility());
            assertEquals(c[2], binding.llAccount3.getVisibility());
            assertEquals(c[3], binding.tvMoreAccounts.getVisibility());
            assertEquals(VISIBLE, binding.llAccountList.getVisibility());
            assertEquals(GONE, binding.llLoginForm.getVisibility());
            // A page view is logged on every launch, which is why the log is cleared at the top of
            // the loop.
            assertTrue(logged("pageViewEvent: pageName=登录页"));
        }
        assertEquals("sunuser03", launch(3).binding.tvAccount3.getText().toString());
    }

    @Test
    public void pickingSavedAccountFillsForm() {
        LoginTipsActivity activity = launch(4);
        // Tapping the second row switches to the form with that account filled in.
        activity.binding.llAccount2.performClick();
        assertForm(activity, "sunuser02");

        // Going back to the list and tapping "more" opens AccountsDialog. Idling lets the fragment
        // transaction commit before the lookup by tag, and index 3 is the fourth saved account.
        activity.binding.ivBack.performClick();
        activity.binding.tvMoreAccounts.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AccountsDialog sheet = (AccountsDialog) activity.getSupportFragmentManager().findFragmentByTag("AccountsDialog");
        sheet.accountListener.onItemClick(App.userVipList.get(3));
        assertForm(activity, "sunuser04");
    }

    @Test
    public void invalidFieldsShowToastAndSendNoRequest() throws Exception {
        // Fields are trimmed: a blank password is empty, " abc12 " is five characters.
        String[][] cases = {{"sunuser01", "   ", "用户名或密码不能为空!", "用户名或密码为空"},
                {" abc12 ", "sunpass01", "用户名或密码不能小于6位!", "用户名或密码小于6位"}};
        // Each row is {account, password, expected toast, logged failure reason}.
        for (String[] c : cases) {
            LoginTipsActivity activity = launch(1);
            submit(activity, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertTrue(logged("login_result=fail: " + c[3]));
            // After 200 ms the main looper must still be idle, so no sign-in answer was posted for
            // input that failed validation.
            Thread.sleep(200);
            assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
            assertFalse(activity.isFinishing());
            assertNull(App.vipModel);
        }
    }

    @Test
    public void rightPasswordSignsInAndClosesPrompt() throws Exception {
        // Logged out goes through loginByAccount, logged in through login.
        for (UserVipModel before : new UserVipModel[]{null, user("sunuser02")}) {
            // The user is set before launch, so the activity sees the logged-in or logged-out
            // state from the start.
            App.vipModel = before;
            LoginTipsActivity activity = launch(2);
            submit(activity, "sunuser01", "sunpass01");
            awaitSignIn();
            // App.vipModel is replaced with the account returned by the backend, even when another
            // user was signed in before.
            assertEquals("sunuser01", App.vipModel.getAccount());
            assertEquals(activity.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
            assertTrue(logged("login_result=success: " + activity.getString(R.string.login_success)));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void failedSignInShowsMessageAndKeepsPrompt() throws Exception {
        LoginTipsActivity activity = launch(1);
        // For a wrong password the backend answers with code 1 and WRONG_PASSWORD, and the prompt
        // shows that message as it stands.
        submit(activity, "sunuser01", "wrongpass");
        awaitSignIn();
        assertEquals(LoginBackend.WRONG_PASSWORD, ShadowToast.getTextOfLatestToast());
        assertTrue(logged("login_result=fail: " + LoginBackend.WRONG_PASSWORD));
        assertNull(App.vipModel);
        assertFalse(activity.isFinishing());

        // With the server stopped, the right password fails at the connection, which is expected
        // to give the login_network_error text rather than the backend message.
        backend.stop(0);
        submit(activity, "sunuser01", "sunpass01");
        awaitSignIn();
        assertEquals(activity.getString(R.string.login_network_error), ShadowToast.getTextOfLatestToast());
        assertNull(App.vipModel);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void linksSwitchViewsOpenPagesAndClose() {
        LoginTipsActivity activity = launch(1);
        ActivityLoginTipsBinding binding = activity.binding;
        // Open the form through a row, then go back to the list; "other login" then opens the form
        // with an empty account field.
        binding.llAccount1.performClick();
        binding.ivBack.performClick();
        assertEquals(VISIBLE, binding.llAccountList.getVisibility());
        assertEquals(GONE, binding.llLoginForm.getVisibility());
        binding.tvOtherLogin.performClick();
        assertForm(activity, "");

        // links and pages are parallel arrays: the link at index i must open the URL at index i.
        View[] links = {binding.tvUserAgreement, binding.tvPrivacyPolicy, binding.tvForgetPassword, binding.tvRegister};
        int[] pages = {R.string.login_url_user_agreement, R.string.login_url_privacy_policy,
                R.string.login_url_forget_password, R.string.login_url_register};
        for (int i = 0; i < links.length; i++) {
            links[i].performClick();
            // getNextStartedActivity removes the intent it returns, so each pass checks the intent
            // started by its own click.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(activity.getString(pages[i]), intent.getDataString());
        }
        assertFalse(activity.isFinishing());
        // Opening pages leaves the prompt open; the close icon finishes it.
        binding.ivClose.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backSendsSkipOnlyWhenLoggedOut() {
        for (UserVipModel before : new UserVipModel[]{null, user("sunuser01")}) {
            ShadowLog.clear();
            App.vipModel = before;
            LoginTipsActivity activity = launch(1);
            activity.onBackPressed();
            // The skip event is expected only when no user was signed in, and back finishes the
            // activity in both cases.
            assertEquals(before == null, logged("3.0新增埋点: returning_login_prompt_click=skip"));
            assertTrue(activity.isFinishing());
        }
    }
}
