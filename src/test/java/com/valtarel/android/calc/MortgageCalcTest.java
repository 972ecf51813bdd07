/*
 * Drives the mortgage screen after starting it through its launcher entry: it fills in loan, rate
 * and months, presses submit, and reads back the payment text, the results area's visibility and
 * the latest toast. One test checks two good entries and clearing, and the other runs one rejected
 * entry per kind of error.
 */
package com.valtarel.android.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MortgageCalcTest {

    private MortgageCalc calc = Launcher.start(MortgageCalc.class);

    private void enter(String loan, String rate, String months) {
        ((EditText) calc.findViewById(R.id.editLoan)).setText(loan);
        ((EditText) calc.findViewById(R.id.editRate)).setText(rate);
        ((EditText) calc.findViewById(R.id.editMonths)).setText(months);
        calc.findViewById(R.id.btnSubmit).performClick();
    }

    private String text(int id) {
        return ((TextView) calc.findViewById(id)).getText().toString();
    }

    @Test
    public void paymentShownAndClearRestoresDefaults() {
        View results = calc.findViewById(R.id.results);
        assertEquals(View.INVISIBLE, results.getVisibility());

        // At 6 percent a year the monthly rate is 0.005, and 100000 × 0.005 / (1 − 1.005^−360) is
        // about 599.55; only the start of the text is compared, so more digits or other text may
        // follow.
        enter("100000", "6", "360");
        assertTrue(text(R.id.textResults), text(R.id.textResults).startsWith("599.55"));
        assertEquals(View.VISIBLE, results.getVisibility());

        // With a zero rate the payment is the loan split evenly over the months, 120000 / 360 =
        // 333.33.
        enter("120000", "0", "360");
        assertTrue(text(R.id.textResults), text(R.id.textResults).startsWith("333.33"));

        calc.findViewById(R.id.btnClear).performClick();
        assertEquals("0", text(R.id.editLoan));
        assertEquals(calc.getString(R.string.mortgage_rate_default), text(R.id.editRate));
        assertEquals(calc.getString(R.string.mortgage_month_default), text(R.id.editMonths));
        assertEquals(View.INVISIBLE, results.getVisibility());
        assertEquals("", text(R.id.textResults));
    }

    @Test
    public void rejectedInputShowsItsToast() {
        // Zero months is expected to give the same negative-value message as the negative rate
        // below.
        enter("100000", "6", "0");
        assertEquals(calc.getString(R.string.error_negative), ShadowToast.getTextOfLatestToast());

        enter("100000", "-6", "360");
        assertEquals(calc.getString(R.string.error_negative), ShadowToast.getTextOfLatestToast());

        enter("10000000000000000000", "6", "360");
        assertEquals(String.format(calc.getString(R.string.error_out_of_range),
                calc.getString(R.string.loan_text), 19), ShadowToast.getTextOfLatestToast());

        enter("100000", "6", "");
        assertEquals(calc.getString(R.string.error_input), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, calc.findViewById(R.id.results).getVisibility());
    }
}
