/*
 * Robolectric tests for the four dialog fragments. Each dialog is shown from a FragmentActivity
 * and its buttons are clicked: every button closes the dialog, and agreed counts how often the
 * agree listener ran, so each test checks the count after the buttons that must or must not agree.
 * Further tests check the VIP price text, the coloured headings of the declaration, and that the
 * back key closes a dialog while other keys do not.
 */
package com.sydavex.sunbrowser.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.sydavex.sunbrowser.App;
import com.sydavex.sunbrowser.R;
import com.sydavex.sunbrowser.model.GoodsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private FragmentActivity activity;
    /**
     * Starts at zero in every test, because JUnit makes a new instance for each test method.
     */
    private int agreed;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // App.priceInfo is static; clearing it keeps one test's price out of the next.
        App.priceInfo = null;
    }

    /** Shows the dialog from the activity and returns its window. */
    private Dialog show(DialogFragment fragment) {
        fragment.show(activity.getSupportFragmentManager(), "dialog");
        // show only commits a transaction; idling the main looper runs it, so the dialog exists
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = fragment.getDialog();
        assertTrue(fragment.isAdded());
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Shows the dialog, clicks one view, and asserts that the fragment is removed and its window
     * hidden.
     */
    private void clickCloses(DialogFragment fragment, int viewId) {
        Dialog dialog = show(fragment);
        dialog.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.isAdded());
        assertFalse(dialog.isShowing());
    }

    private BuyTipsDialog buyTips() {
        BuyTipsDialog d = new BuyTipsDialog();
        d.agreeListener = () -> agreed++;
        return d;
    }

    private FreeAdVideoDialog freeAdVideo() {
        FreeAdVideoDialog d = new FreeAdVideoDialog();
        d.agreeListener = () -> agreed++;
        return d;
    }

    private FreeAdVipDialog freeAdVip() {
        FreeAdVipDialog d = new FreeAdVipDialog();
        d.agreeListener = () -> agreed++;
        return d;
    }

    @Test
    public void buyTipsConfirmAgreesAndCancelDoesNot() {
        clickCloses(buyTips(), R.id.btn_agree);
        assertEquals(1, agreed);
        // Cancel on a fresh dialog leaves the count at 1.
        clickCloses(buyTips(), R.id.btn_cancel);
        assertEquals(1, agreed);
    }

    @Test
    public void freeAdVideoOkAgreesCancelAndCloseClose() {
        clickCloses(freeAdVideo(), R.id.btn_agree);
        assertEquals(1, agreed);
        clickCloses(freeAdVideo(), R.id.btn_refuse);
        // btn_refuse and iv_close both close the dialog without adding to the count.
        clickCloses(freeAdVideo(), R.id.iv_close);
        assertEquals(1, agreed);
    }

    @Test
    public void freeAdVipShowsPriceActionAgreesCloseCloses() {
        App.priceInfo = new GoodsModel();
        // With a price set, the dialog shows 6.6 as "6.6".
        App.priceInfo.setDiscounted_price(6.6);
        FreeAdVipDialog vip = freeAdVip();
        TextView price = show(vip).findViewById(R.id.tv_vip_price);
        assertEquals("6.6", price.getText().toString());
        vip.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // With no price, the text falls back to the free_ad_vip_price string.
        App.priceInfo = null;
        vip = freeAdVip();
        price = show(vip).findViewById(R.id.tv_vip_price);
        assertEquals(activity.getString(R.string.free_ad_vip_price), price.getText().toString());
        // btn_confirm is in the same window, so the search starts from the price view's root.
        price.getRootView().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(vip.isAdded());
        assertEquals(1, agreed);

        clickCloses(freeAdVip(), R.id.iv_close);
        assertEquals(1, agreed);
    }

    @Test
    public void declarationColoursHeadingsAndCancelCloses() {
        WatchMovieDeclarationDialog declaration = new WatchMovieDeclarationDialog();
        TextView content = show(declaration).findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        assertTrue(text.toString().startsWith("服务性质："));
        // There must be exactly three spans, each covering one whole heading and all in the same
        // colour, so no other text is coloured.
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        String[] headings = {"服务性质：", "用户责任：", "广告风险提示："};
        assertEquals(3, spans.length);
        for (ForegroundColorSpan span : spans) {
            assertEquals(0xFF3FA9F5, span.getForegroundColor());
            String covered = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            assertTrue(covered, java.util.Arrays.asList(headings).contains(covered));
        }
        declaration.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        clickCloses(new WatchMovieDeclarationDialog(), R.id.btn_cancel);
    }

    @Test
    public void backKeyClosesEachDialogOtherKeysDoNot() {
        DialogFragment[] fragments = {buyTips(), freeAdVideo(), freeAdVip(), new WatchMovieDeclarationDialog()};
        for (DialogFragment fragment : fragments) {
            Dialog dialog = show(fragment);
            // Key A must leave the dialog open; the back key must be consumed, returning true, and
            // close the dialog.
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(dialog.isShowing());
            assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertFalse(fragment.isAdded());
        }
        // No key press runs an agree listener.
        assertEquals(0, agreed);
    }
}
