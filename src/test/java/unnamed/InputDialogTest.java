/*
 * Checks InputDialogBuilder and TwoInputDialogBuilder from the same package: each test sets the
 * builder's params and input text, installs a callback that records every call into calls, shows
 * the dialog on an MdColorActivity and clicks its three buttons in a set order. The recorded list
 * then proves the order of the callbacks, that each one received the current input, and that the
 * dismiss callback came last. Buttons whose callback does not dismiss must leave the dialog open.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.activity.MdColorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The input dialogs: each button goes to the callback with the input, and only the callback closes. */
@RunWith(RobolectricTestRunner.class)
public class InputDialogTest {
    /**
     * JUnit builds a new test instance per test method, so this list starts empty in each test.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * A fully set-up activity gives the dialog a real window to show in.
     */
    private static Activity screen() {
        return Robolectric.buildActivity(MdColorActivity.class).setup().get();
    }

    /**
     * Gives the dialog a title and a text for each of the three buttons the tests click.
     */
    private static void buttons(AlertController.AlertParams params) {
        params.mTitle = "编辑内容";
        params.mPositiveButtonText = "确定";
        params.mNegativeButtonText = "取消";
        params.mNeutralButtonText = "剪贴板填入";
    }

    @Test
    public void oneInputDialogHandsEachButtonTheInput() {
        InputDialogBuilder builder = new InputDialogBuilder(screen());
        buttons(builder.params);
        builder.callback = new InputDialogBuilder.DialogCallback() {
            @Override
            public void onPositiveClick(AppAlertDialog dialog, EditText editText) {
                calls.add("positive " + editText.getText());
                // Only the positive callback dismisses in this test, so the neutral and negative
                // clicks must leave the dialog showing.
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick(AppAlertDialog dialog, EditText editText) {
                calls.add("negative " + editText.getText());
            }

            @Override
            public void onNeutralClick(AppAlertDialog dialog, EditText editText) {
                calls.add("neutral " + editText.getText());
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                calls.add("dismiss");
            }
        };
        // The text is set before show(), and every callback then reads the same field, so each
        // recorded call ends in "hello".
        builder.editText.setText("hello");
        AppAlertDialog dialog = builder.show();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Neither the neutral nor the negative click closed the dialog, because those callbacks
        // did not dismiss it.
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        // Android posts the dismiss listener through the main looper, so without idling it
        // "dismiss" would be missing from calls.
        shadowOf(Looper.getMainLooper()).idle();
        // The expected order matches the click order, with the dismiss call last.
        assertEquals(List.of("neutral hello", "negative hello", "positive hello", "dismiss"), calls);
    }

    @Test
    public void twoInputDialogHandsEachButtonBothInputs() {
        TwoInputDialogBuilder builder = new TwoInputDialogBuilder(screen());
        buttons(builder.params);
        builder.listener = new TwoInputDialogBuilder.EditCallback() {
            @Override
            public void onPositiveClick(AppAlertDialog dialog, EditText first, EditText second) {
                calls.add("positive " + first.getText() + "/" + second.getText());
            }

            @Override
            public void onNegativeClick(AppAlertDialog dialog, EditText first, EditText second) {
                calls.add("negative " + first.getText() + "/" + second.getText());
            }

            @Override
            public void onNeutralClick(AppAlertDialog dialog, EditText first, EditText second) {
                // The callback must receive the builder's own second field, not a copy of it.
                assertSame(builder.secondInput, second);
                calls.add("neutral " + first.getText() + "/" + second.getText());
                // In this test the neutral button closes the dialog, so it is clicked last.
                dialog.dismiss();
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                calls.add("dismiss");
            }
        };
        builder.firstInput.setText("home");
        builder.secondInput.setText("SF123");
        AppAlertDialog dialog = builder.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Runs the dismiss listener that dismiss() posted.
        shadowOf(Looper.getMainLooper()).idle();
        // Both inputs are passed to every button, joined here as first/second.
        assertEquals(List.of("positive home/SF123", "negative home/SF123", "neutral home/SF123", "dismiss"), calls);
    }
}
