/*
 * Shows AccountsDialog over a FragmentActivity with three saved accounts, one of them with no
 * name. The tests check the numbered rows, that tapping a row reports that very model and closes
 * the sheet, and that the close icon closes the sheet without reporting anything.
 */
package com.sydavex.sunbrowser.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sydavex.sunbrowser.App;
import com.sydavex.sunbrowser.R;
import com.sydavex.sunbrowser.model.UserVipModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountsDialogTest {
    private FragmentActivity activity;
    private final List<UserVipModel> picked = new ArrayList<>();
    private List<UserVipModel> savedList;

    @Before
    public void setUp() {
        // App.userVipList is static and shared between tests, so the real list is kept and swapped
        // for a known one, and tearDown puts it back.
        savedList = App.userVipList;
        App.userVipList = new ArrayList<>();
        for (String name : new String[] {"alice01", null, "carol03"}) {
            UserVipModel user = new UserVipModel();
            user.setAccount(name);
            App.userVipList.add(user);
        }
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        App.userVipList = savedList;
    }

    private AccountsDialog show() {
        AccountsDialog sheet = new AccountsDialog();
        sheet.accountListener = picked::add;
        sheet.show(activity.getSupportFragmentManager(), "accounts");
        // show only queues the fragment transaction; idling the main looper runs it, so the dialog
        // is on screen before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.getDialog().isShowing());
        return sheet;
    }

    @Test
    public void listsAllNumberedAndReportsTappedOne() {
        AccountsDialog sheet = show();
        RecyclerView list = sheet.binding.recyclerView;
        assertEquals(3, list.getChildCount());
        // Rows are numbered from 1, and the null account shows as "匿名用户".
        String[] expected = {"1. alice01", "2. 匿名用户", "3. carol03"};
        for (int i = 0; i < 3; i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.tv_name);
            assertEquals(expected[i], row.getText().toString());
        }
        // Tapping the middle row picks the account that has the null name.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, picked.size());
        // assertSame proves the listener gets the list's own object, not an equal one.
        assertSame(App.userVipList.get(1), picked.get(0));
        assertFalse(sheet.isAdded());
    }

    @Test
    public void closeIconCloses() {
        AccountsDialog sheet = show();
        sheet.binding.closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
        assertTrue(picked.isEmpty());
    }
}
