/*
 * Shared calculator helpers: locale-aware number formatting, a static counter that cycles, and a
 * checked exception with fixed reason codes.
 */
package com.valtarel.android.calc;

import android.content.Context;

import java.text.NumberFormat;

public class Utils {

    // AdWhirl key
    public static final String adwhirlKey = "YOUR_ADWHIRL_KEY";

    static final double MAX_AMOUNT = 10000;
    /**
     * Shared by all callers without synchronization.
     */
    static int counter = 0;
    static final double MAX_COUNTER = 5;

    /**
     * Uses default-locale separators with at least one decimal, so 5.0 gives "5.0" under a US
     * locale.
     */
    public static String formatCurrency(Double input) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMinimumFractionDigits(1);
        return nf.format(input);
    }

    public static void checkLimit(Context ctx, double amount) {
        // Trace: counter climbs 1 to 6; the call that finds 6 resets it to 0, then increments to
        // 1.
        if (amount > MAX_AMOUNT || counter > MAX_COUNTER) {
            if (counter > MAX_COUNTER) {
                counter = 0;
            }
        }
        counter += 1;
    }

    public static class InvalidInputException extends Exception {
        /**
         * Fixed codes for use as the exception message.
         */
        public static final String INVALID_YEARS_INPUT = "invalid_years_input";
        public static final String FUTURE_YEARS_SMALLER_THAN_PRESENT = "future_years_smaller_than_present";
        public static final String PERCENTAGE_OUT_OF_RANGE = "percentage_out_of_range";
        public static final String OUT_OF_RANGE = "out_of_range";
        public static final String NEGATIVE_INPUT = "negative_input";

        public InvalidInputException(String m, Throwable tr) {
		    super(m,tr);
	    }

	    public InvalidInputException(String m) {
	    	super(m);
	    }

    }

}
