/*
 * Drives the inflation screen after starting it through its launcher entry: it fills in an amount,
 * an average rate and a present and future year, presses submit, and reads back the future value,
 * the results area's visibility and the latest toast. One test checks a good entry and that clear
 * restores the default fields, and the other runs one rejected entry per kind of error.
 */
package com.valtarel.android.calc;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InflationCalcTest {

    private InflationCalc calc = Launcher.start(InflationCalc.class);

    private void enter(String amount, String average, String presentYear, String futureYear) {
        ((EditText) calc.findViewById(R.id.INF_editPV)).setText(amount);
        ((EditText) calc.findViewById(R.id.INF_editAverage)).setText(average);
        ((EditText) calc.findViewById(R.id.INF_editPresentYear)).setText(presentYear);
        ((EditText) calc.findViewById(R.id.INF_editFutureYear)).setText(futureYear);
        calc.findViewById(R.id.INF_btnSubmit).performClick();
    }

    private String text(int id) {
        return ((TextView) calc.findViewById(id)).getText().toString();
    }

    @Test
    public void futureValueShownAndClearRestoresDefaults() {
        View results = calc.findViewById(R.id.INF_results);
        assertEquals(View.INVISIBLE, results.getVisibility());

        // 100 grown at 3 percent for the two years from 2024 to 2026 is 100 × 1.03 × 1.03 =
        // 106.09.
        enter("100", "3", "2024", "2026");
        assertEquals("106.09", text(R.id.INF_textFV));
        assertEquals(View.VISIBLE, results.getVisibility());

        calc.findViewById(R.id.INF_btnClear).performClick();
        assertEquals("0", text(R.id.INF_editPV));
        assertEquals(calc.getString(R.string.inflation_average_default), text(R.id.INF_editAverage));
        assertEquals(calc.getString(R.string.inflation_presentyear_default), text(R.id.INF_editPresentYear));
        assertEquals(calc.getString(R.string.inflation_futureyear_default), text(R.id.INF_editFutureYear));
        assertEquals(View.INVISIBLE, results.getVisibility());
        assertEquals("", text(R.id.INF_textFV));
    }

    @Test
    public void rejectedInputShowsItsToast() {
        enter("-100", "3", "2024", "2026");
        assertEquals(calc.getString(R.string.error_negative), ShadowToast.getTextOfLatestToast());

        // Only the future year is bad here, and it is still later than the present year, so the
        // expected message is the invalid-year one rather than the order error.
        enter("100", "3", "2024", "10000");
        assertEquals(calc.getString(R.string.error_invalid_year), ShadowToast.getTextOfLatestToast());

        // Both years are valid but in the wrong order, with the present year after the future
        // year.
        enter("100", "3", "2026", "2024");
        assertEquals(calc.getString(R.string.error_futute_is_smaller), ShadowToast.getTextOfLatestToast());

        // An amount of 10 to the 19th power, above the largest Java long, is expected to be
        // rejected with the present-value label and 19 in the message.
        enter("10000000000000000000", "3", "2024", "2026");
        assertEquals(String.format(calc.getString(R.string.error_out_of_range),
                calc.getString(R.string.present_value), 19), ShadowToast.getTextOfLatestToast());

        enter("100", "", "2024", "2026");
        assertEquals(calc.getString(R.string.error_input), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, calc.findViewById(R.id.INF_results).getVisibility());
    }
}
