/*
 * Inflation calculator screen: it grows a present value by an average yearly rate over the years
 * between a present and a future year, and shows the compounded amount. Submit hides the keyboard
 * and parses all four fields. It then runs the limit check, followed by the sign, year-range,
 * year-order and length checks in that order. Finally it computes the value times (1 + rate)
 * raised to the year gap. Each failed check throws a coded exception that the handler maps to a
 * localized toast, and unparsable fields give a generic input error. Clear writes the default
 * values back and hides the result panel.
 */
package com.valtarel.android.calc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class InflationCalc extends Activity {
	/**
	 * Input fields for the present value, the two years and the average yearly rate in percent.
	 */
	EditText m_etPV,
				m_etPresentYear,
				m_etFutureYear,
				m_etAverage;
	TextView m_tvFV;
	LinearLayout m_llResult;
	
	private static final int MAX_INPUT_LENGTH = 19; // 19 char

	public static final String TAG = "InflationCalc";
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inflation);
        AdHelper.addAdView(this, R.id.mainLayout);
        
        
        m_etPV = (EditText) findViewById(R.id.INF_editPV);
    	m_etPresentYear = (EditText) findViewById(R.id.INF_editPresentYear);
    	m_etFutureYear = (EditText)findViewById(R.id.INF_editFutureYear);
    	m_etAverage = (EditText)findViewById(R.id.INF_editAverage);
    	m_tvFV = (TextView)findViewById(R.id.INF_textFV);
    	m_llResult = (LinearLayout) findViewById(R.id.INF_results);
    	   	 
    	 // Set fonts
    	Typeface tf = Typeface.createFromAsset(getAssets(), "Sansation_Light.ttf"); 
        m_etPV.setTypeface(tf);
        m_etPresentYear.setTypeface(tf);
        m_etFutureYear.setTypeface(tf);
        m_etAverage.setTypeface(tf);
        m_tvFV.setTypeface(tf);
        ((TextView) findViewById(R.id.INF_textPV)).setTypeface(tf);
        ((TextView) findViewById(R.id.INF_textAverage)).setTypeface(tf);
        ((TextView) findViewById(R.id.INF_textPresentYear)).setTypeface(tf);
        ((TextView) findViewById(R.id.INF_textFutureYear)).setTypeface(tf);
        ((TextView) findViewById(R.id.INF_textFVTxt)).setTypeface(tf);
    	
        Button btn = (Button) findViewById(R.id.INF_btnSubmit);
        btn.setTypeface(tf);
        btn.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
                // Hide keyboard
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard closes before parsing, so it goes away even when the input is
                // rejected.
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

                try {
                	String strPv = m_etPV.getText().toString();
                	
                	// The rate is typed as a percentage, so 3 becomes 0.03.
                	double pv = Double.valueOf(strPv), 
                		average = Double.valueOf(m_etAverage.getText().toString())/100;
                	// Years must be whole numbers: text such as 2.5 or an empty field throws
                	// NumberFormatException and shows the generic input-error toast. The gap is
                	// computed here, before any range check.
                	int present_year = Integer.valueOf(m_etPresentYear.getText().toString()),
            			future_year = Integer.valueOf(m_etFutureYear.getText().toString()),
            			years = future_year - present_year;
                	
                	// This runs on the parsed present value before the sign, year and length
                	// checks below.
                	Utils.checkLimit(InflationCalc.this, pv);
                		
                	// A zero value or a zero rate is allowed, and only negatives are rejected.
                	// This check runs before the year checks, so its message is shown when both
                	// fail.
                	if (pv<0 || average<0)
                	{
                		throw new Utils.InvalidInputException(Utils.InvalidInputException.NEGATIVE_INPUT);
                	}
                	
                	// A negative year is reported as an invalid year, not as a negative input.
                	if (present_year<0 || present_year>9999 || future_year<0 || future_year >9999) // years of up to four digits
                	{
                		throw new Utils.InvalidInputException(Utils.InvalidInputException.INVALID_YEARS_INPUT);
                	}
                	
                	// Equal years pass with a gap of 0, so the result is the present value
                	// unchanged.
                	if (years<0)
                	{
                		throw new Utils.InvalidInputException(Utils.InvalidInputException.FUTURE_YEARS_SMALLER_THAN_PRESENT);
                	}
                	
                	// Length is measured on the raw present-value text and is checked only after
                	// every other check has passed.
                	if (strPv.length()>MAX_INPUT_LENGTH) {
                		throw new Utils.InvalidInputException(Utils.InvalidInputException.OUT_OF_RANGE);
                	}
                	
                	// Example: value 1000, rate 0.03 and a 10-year gap give 1000 * 1.03^10, about
                	// 1343.92.
                	double result = pv * Math.pow((1+average), years);
                	
                	m_tvFV.setText(Utils.formatCurrency(result));
                	
                	m_llResult.setVisibility(LinearLayout.VISIBLE);
                }
                catch (Utils.InvalidInputException iie)
                {
                	// Messages other than the four codes below leave this text empty.
                	String errorMessage = "";
                	if (Utils.InvalidInputException.NEGATIVE_INPUT.equals(iie.getMessage()))
                	{
                		errorMessage = getResources().getString(R.string.error_negative);
                	}
                	else if (Utils.InvalidInputException.OUT_OF_RANGE.equals(iie.getMessage())) {
                		// The format arguments are the localized present-value label and the
                		// length limit.
                		errorMessage = String.format(getResources().getString(R.string.error_out_of_range),
                				getResources().getString(R.string.present_value), MAX_INPUT_LENGTH);
                	}
                	else if (Utils.InvalidInputException.INVALID_YEARS_INPUT.equals(iie.getMessage()))
                	{
                		errorMessage = getResources().getString(R.string.error_invalid_year);
                	}
                	else if (Utils.InvalidInputException.FUTURE_YEARS_SMALLER_THAN_PRESENT.equals(iie.getMessage()))
                	{
                		errorMessage = getResources().getString(R.string.error_futute_is_smaller);
                	}
                	
                	Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
                catch (NumberFormatException nfe)
                {
                	Toast.makeText(getApplicationContext(),
                			R.string.error_input, Toast.LENGTH_SHORT).show();
                }
            }
        });
        
        Button btn1 = (Button) findViewById(R.id.INF_btnClear);
        btn1.setTypeface(tf);
        btn1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
                // The present value resets to 0, while the rate and both years come from string
                // resources.
                m_etPV.setText("0");
        		m_etAverage.setText(getResources().getString(R.string.inflation_average_default));
            	m_etPresentYear.setText(getResources().getString(R.string.inflation_presentyear_default));
            	m_etFutureYear.setText(getResources().getString(R.string.inflation_futureyear_default));
            	m_llResult.setVisibility(LinearLayout.INVISIBLE);
            	m_tvFV.setText("");
                
            }
        });

    }
}
