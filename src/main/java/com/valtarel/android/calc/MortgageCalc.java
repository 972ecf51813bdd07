/*
 * Mortgage calculator screen: it turns a loan amount, an annual rate in percent and a number of
 * months into a fixed monthly payment. Submit hides the keyboard, parses and validates the fields,
 * then applies loan * base * rate / (base - 1) with base = (1 + rate)^months, or an even split
 * when the rate is zero. Validation failures map to localized toasts, unparsable text gives a
 * generic input error, and clear restores the defaults and hides the result.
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

public class MortgageCalc extends Activity {

	EditText m_etLoan;
	EditText m_etRate;
	EditText m_etMonth;
	
	LinearLayout m_llResult;
	TextView m_tvResult;

	/**
	 * Longest loan text accepted, in characters; the same value also fills the out-of-range
	 * message.
	 */
	private static final int MAX_INPUT_LENGTH = 19; // 19 char
	
	public static final String TAG = "MortgageCalc";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mortgage);

		AdHelper.addAdView(this, R.id.mainLayout);

		m_etLoan = (EditText) findViewById(R.id.editLoan);
		m_etRate = (EditText) findViewById(R.id.editRate);
		m_etMonth = (EditText) findViewById(R.id.editMonths);
		m_tvResult = (TextView) findViewById(R.id.textResults);
		m_llResult = (LinearLayout) findViewById(R.id.results);
		
		// Set fonts
		Typeface tf = Typeface.createFromAsset(getAssets(), "Sansation_Light.ttf"); 		
		m_etLoan.setTypeface(tf);
		m_etRate.setTypeface(tf);
		m_etMonth.setTypeface(tf);
		m_tvResult.setTypeface(tf);
		((TextView) findViewById(R.id.textLoan)).setTypeface(tf);
		((TextView) findViewById(R.id.textRate)).setTypeface(tf);
		((TextView) findViewById(R.id.textMonth)).setTypeface(tf);
		((TextView) findViewById(R.id.textResultsTxt)).setTypeface(tf);
		
		
		Button btn = (Button) findViewById(R.id.btnSubmit);
		btn.setTypeface(tf);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Hide keyboard
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard closes before parsing, so it goes away even when the input is
				// rejected.
				imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

				try {
					String strLoan = m_etLoan.getText().toString();

					double loan = Double.valueOf(strLoan), 
							rate = Double.valueOf(m_etRate.getText().toString())/1200; // annual percentage to monthly fraction
					// Months must be a whole number: decimals or empty text throw
					// NumberFormatException and show the generic input error. The month < 1 check
					// below also keeps loan/month from dividing by zero.
					int month = Integer.valueOf(m_etMonth.getText().toString());

					// This runs on the parsed loan before the sign and length checks.
					Utils.checkLimit(MortgageCalc.this, loan);
					
					// Negative values and zero months are rejected here; a zero loan or rate passes.
					if (loan<0 || rate<0 || month<1)
					{
						throw new Utils.InvalidInputException(Utils.InvalidInputException.NEGATIVE_INPUT);
					}
					else if (strLoan.length()>MAX_INPUT_LENGTH) {
                		// This is reached only when all values pass the sign checks, and it
                		// measures the raw loan text.
                		throw new Utils.InvalidInputException(Utils.InvalidInputException.OUT_OF_RANGE);
                	}

					// Example: loan 100000, rate 0.005 and 360 months give a base of about 6.0226
					// and a payment of about 599.55. A zero rate splits the loan into equal payments.
					double base = Math.pow((1+rate), month),
					result = rate==0 ? loan/month : loan*base*rate/(base-1);

					// The value shown is the payment for a single month.
					m_tvResult.setText(Utils.formatCurrency(result));
					
					m_llResult.setVisibility(LinearLayout.VISIBLE);
				}
				catch (Utils.InvalidInputException iie)
				{
					// Only the two codes below are mapped to messages, and any other message
					// leaves this text empty.
					String errorMessage = "";
					if (Utils.InvalidInputException.NEGATIVE_INPUT.equals(iie.getMessage()))
					{
						errorMessage = getResources().getString(R.string.error_negative);
					}
					else if (Utils.InvalidInputException.OUT_OF_RANGE.equals(iie.getMessage())) {
                		errorMessage = String.format(getResources().getString(R.string.error_out_of_range),
                				getResources().getString(R.string.loan_text), MAX_INPUT_LENGTH);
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

		Button btn1 = (Button) findViewById(R.id.btnClear);
		btn1.setTypeface(tf);
		btn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The loan resets to 0, while the rate and months come from string resources.
				m_etLoan.setText("0");
				m_etRate.setText(getResources().getString(R.string.mortgage_rate_default));
				m_etMonth.setText(getResources().getString(R.string.mortgage_month_default));
				m_llResult.setVisibility(LinearLayout.INVISIBLE);
            	m_tvResult.setText("");
			}
		});
	}
}
