/*
 * Drives the discount screen the way a user would, after starting it through its launcher entry.
 * It types a price and a percentage and presses submit, drags the seek bar, and types keys into
 * the percentage field. It then reads back the shown texts, the bar position, the visibility of
 * the results area and the latest toast, with one test each for a good entry and clearing, the bar
 * and field following each other, and rejected input.
 */
package com.valtarel.android.calc;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiscountCalcTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a freshly started screen; this
     * field must stay first because the two fields below look up views in it.
     */
    private DiscountCalc calc = Launcher.start(DiscountCalc.class);
    private EditText percentage = calc.findViewById(R.id.DISC_editDisc);
    private SeekBar bar = calc.findViewById(R.id.DISC_seek);

    private void enter(String price, String disc) {
        ((EditText) calc.findViewById(R.id.DISC_editPrice)).setText(price);
        percentage.setText(disc);
        calc.findViewById(R.id.DISC_btnSubmit).performClick();
    }

    private String text(int id) {
        return ((TextView) calc.findViewById(id)).getText().toString();
    }

    /**
     * Sends a single touch event at horizontal position x and halfway down the bar, with the down
     * time and event time both set to now.
     */
    private void touchBar(int action, float x) {
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, bar.getHeight() / 2f, 0));
    }

    private void type(int keyCode) {
        percentage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        percentage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Test
    public void discountShownAndClearRestoresDefaults() {
        View results = calc.findViewById(R.id.DISC_results);
        assertEquals(View.INVISIBLE, results.getVisibility());

        // 80 at 25 percent gives a discount of 80 × 25 / 100 = 20 and a final price of 80 − 20 =
        // 60, which the screen is expected to show in decimal form.
        enter("80", "25");
        assertEquals("20.0", text(R.id.DISC_textDiscValue));
        assertEquals("60.0", text(R.id.DISC_textFinalPrice));
        assertEquals(View.VISIBLE, results.getVisibility());

        calc.findViewById(R.id.DISC_btnClear).performClick();
        assertEquals("0", text(R.id.DISC_editPrice));
        assertEquals(calc.getString(R.string.discount_disc_default), percentage.getText().toString());
        assertEquals(Integer.parseInt(calc.getString(R.string.discount_progress_default)), bar.getProgress());
        assertEquals(View.INVISIBLE, results.getVisibility());
        assertEquals("", text(R.id.DISC_textDiscValue));
        assertEquals("", text(R.id.DISC_textFinalPrice));
    }

    @Test
    public void barAndFieldKeptInStep() {
        // A drag to 3 of 20 steps writes 15 percent into the field.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 3 / 20f;
        touchBar(MotionEvent.ACTION_DOWN, x);
        touchBar(MotionEvent.ACTION_UP, x);
        assertEquals(3, bar.getProgress());
        assertEquals("15", percentage.getText().toString());

        // Typing 37 moves the bar to the 35 percent step on key release, and keeps the text.
        percentage.setText("");
        type(KeyEvent.KEYCODE_3);
        type(KeyEvent.KEYCODE_7);
        assertEquals("37", percentage.getText().toString());
        // Step 7 is 35 percent at 5 percent per step, the nearest step at or below 37.
        assertEquals(7, bar.getProgress());
    }

    @Test
    public void rejectedInputShowsItsToast() {
        // Each entry replaces the latest toast, so each assertion reads only the message from the
        // submit just before it.
        enter("80", "150");
        assertEquals(String.format(calc.getString(R.string.error_percentage_out_of_range),
                calc.getString(R.string.discount_str)), ShadowToast.getTextOfLatestToast());

        enter("-80", "25");
        assertEquals(calc.getString(R.string.error_negative), ShadowToast.getTextOfLatestToast());

        // This price is 10 to the 19th power, above the largest Java long; the expected message is
        // built from the price label and 19.
        enter("10000000000000000000", "25");
        assertEquals(String.format(calc.getString(R.string.error_out_of_range),
                calc.getString(R.string.price), 19), ShadowToast.getTextOfLatestToast());

        enter("", "25");
        assertEquals(calc.getString(R.string.error_input), ShadowToast.getTextOfLatestToast());
        // No submit in this test has succeeded, so the results area is expected to still be hidden
        // after the rejected entry.
        assertEquals(View.INVISIBLE, calc.findViewById(R.id.DISC_results).getVisibility());
    }
}
