/*
 * Tests PurchaseDialog through an anonymous subclass whose three callbacks append their names to
 * calls, so each test reads back which choice the dialog passed on. Buttons are looked up by
 * position in buttonBar. The second argument of showPurchaseDialog decides whether the trial
 * button is added after buy.
 */
package app.report.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.Button;

import com.renvenix.x431.diag.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PurchaseDialogTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final StringBuilder calls = new StringBuilder();

    /**
     * Each call builds a new dialog on the application context, so tests share no dialog state.
     */
    private PurchaseDialog dialog() {
        return new PurchaseDialog(app, "Upgrade") {
            @Override public void onOkClicked() { calls.append("ok "); }
            @Override public void onBuyClicked() { calls.append("buy "); }
            @Override public void onTrialClicked() { calls.append("trial "); }
        };
    }

    /**
     * Assumes each child of buttonBar is a Button.
     */
    private Button button(PurchaseDialog dialog, int index) {
        return (Button) dialog.buttonBar.getChildAt(index);
    }

    @Test
    public void offersBuyThenTrialAndHandsTheChoiceToTheCaller() {
        PurchaseDialog dialog = dialog();
        // Passing false offers both buy and trial in that order; clicking trial calls only
        // onTrialClicked and dismisses the dialog.
        dialog.showPurchaseDialog("Ten trials left", false);
        assertTrue(dialog.isShowing());
        assertEquals("Upgrade", dialog.titleView.getText().toString());
        assertEquals("Ten trials left", dialog.messageView.getText().toString());
        assertEquals(2, dialog.buttonBar.getChildCount());
        assertEquals(app.getString(R.string.cy_buy), button(dialog, 0).getText().toString());
        assertEquals(app.getString(R.string.cy_trial), button(dialog, 1).getText().toString());
        button(dialog, 1).performClick();
        assertEquals("trial ", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutTrialsOnlyBuyIsOffered() {
        PurchaseDialog dialog = dialog();
        // Passing true leaves a single buy button, whose click reaches onBuyClicked.
        dialog.showPurchaseDialog("No trials left", true);
        assertEquals(1, dialog.buttonBar.getChildCount());
        button(dialog, 0).performClick();
        assertEquals("buy ", calls.toString());
    }

    @Test
    public void okAlertCallsBackOnOk() {
        PurchaseDialog dialog = dialog();
        // The OK alert has one button labelled with button_ok, and its click reaches onOkClicked.
        dialog.showOkDialog("Done");
        assertEquals(app.getString(R.string.button_ok), button(dialog, 0).getText().toString());
        button(dialog, 0).performClick();
        assertEquals("ok ", calls.toString());
    }
}
