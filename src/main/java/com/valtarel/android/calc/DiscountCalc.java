/*
 * Discount calculator screen: it reads a price and a discount percentage, keeps the percentage
 * field and a seek bar in step, and on submit shows the discount amount and the price left after
 * it. The seek bar moves in steps of five percent, so its progress times five is the percentage,
 * and a typed value is divided by five to move the bar back. Submit hides the keyboard, parses
 * both fields and validates them, then either fills and shows the result panel or shows a toast
 * naming the error. Clear restores the default values and hides the panel again.
 */
package com.valtarel.android.calc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

public class DiscountCalc extends Activity {
	
	/**
	 * Result panel, made visible only after a successful calculation and made invisible again by
	 * the clear button.
	 */
	LinearLayout m_llResult;
	TextView m_tvFinalPrice;
	TextView m_tvDiscValue;
	TextView m_tvDiscValueTxt;
	
	EditText m_etPrice;
	EditText m_etDisc;
	SeekBar m_sbDisc;
	
	/**
	 * Longest price text accepted, counted in characters of the raw field text; it is also passed
	 * into the out-of-range message so the toast names the limit.
	 */
	private static final int MAX_INPUT_LENGTH = 19; // 19 char
	

	public static final String TAG = "DiscountCalc";
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discount);
        
        AdHelper.addAdView(this, R.id.mainLayout);
        
        
    	m_etPrice = (EditText) findViewById(R.id.DISC_editPrice);
    	m_etDisc = (EditText)findViewById(R.id.DISC_editDisc);
    	m_tvDiscValueTxt = (TextView)findViewById(R.id.DISC_textDiscValueTxt);
    	m_tvDiscValue = (TextView)findViewById(R.id.DISC_textDiscValue);
    	m_tvFinalPrice = (TextView) findViewById(R.id.DISC_textFinalPrice);
    	m_llResult = (LinearLayout) findViewById(R.id.DISC_results);
    	
    	 // Set fonts
    	Typeface tf = Typeface.createFromAsset(getAssets(), "Sansation_Light.ttf"); 
    	m_etPrice.setTypeface(tf);
    	m_etDisc.setTypeface(tf);
    	m_tvDiscValueTxt.setTypeface(tf);
    	m_tvDiscValue.setTypeface(tf);
    	m_tvFinalPrice.setTypeface(tf);
    	((TextView) findViewById(R.id.DISC_textPrice)).setTypeface(tf);
    	((TextView) findViewById(R.id.DISC_textDisc)).setTypeface(tf);
    	((TextView) findViewById(R.id.DISC_textFinalPriceTxt)).setTypeface(tf);
    	
    	m_sbDisc = (SeekBar)findViewById(R.id.DISC_seek);
    	m_sbDisc.setOnSeekBarChangeListener
    	(
    			new SeekBar.OnSeekBarChangeListener()
    			{
    				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    				{
    					// Only user drags rewrite the text field, so the key listener's own
    					// setProgress call cannot overwrite what was typed. Progress 5 writes 25.
    					if (fromUser)
    						m_etDisc.setText(progress*5+"");
    				}
    				public void onStartTrackingTouch(SeekBar seekBar) {}
    				public void onStopTrackingTouch(SeekBar seekBar) {}
    			}
    	);
    	
    	
    	m_etDisc.setOnKeyListener( new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only key releases are handled, so each key moves the bar once rather than on
                // both press and release.
                if(event.getAction() == KeyEvent.ACTION_UP)                     
                {
                	String str = m_etDisc.getText().toString();
                	int value;
                	try {
                		value = Integer.valueOf(str);
                	}catch (NumberFormatException nfe)
                	{
                		// Empty or non-numeric text leaves the bar where it was, and returning
                		// false leaves the key to the field's normal handling.
                		return false;
                	}
                	// Integer division snaps down to a step: 37 sets progress 7, which the bar
                	// treats as 35.
                	m_sbDisc.setProgress(value/5);
                }

                return false;
            }

        });
    	
        Button btn = (Button) findViewById(R.id.DISC_btnSubmit);
        btn.setTypeface(tf);
        btn.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
                // Hide keyboard
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden first, so it closes even when the input turns out to be
                // invalid.
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

                try {
                	String strPrice = m_etPrice.getText().toString();
                	
                	// An empty or non-numeric field makes valueOf throw NumberFormatException,
                	// which leads to the generic input-error toast below. The discount becomes a
                	// fraction, so 25 becomes 0.25.
                	double price = Double.valueOf(strPrice), 
                		disc = Double.valueOf(m_etDisc.getText().toString())/100;
                	
                	// This runs on the parsed price before the local range, sign and length
                	// checks.
                	Utils.checkLimit(DiscountCalc.this, price);
                	
                	// The percentage is checked before the price sign, so when both are bad the
                	// percentage message is shown. Both 0 and 100 are accepted.
                	if (disc<0 || disc>1)
                	{
                		throw new Utils.InvalidInputException(Utils.InvalidInputException.PERCENTAGE_OUT_OF_RANGE);
                	}
                	
                	if (price<0)
                	{
                		throw new Utils.InvalidInputException(Utils.InvalidInputException.NEGATIVE_INPUT);
                	}
                	
                	// Length is tested on the raw text only after parsing has succeeded, so a
                	// 20-character number that parses still fails here.
                	if (strPrice.length()>MAX_INPUT_LENGTH) {
                		throw new Utils.InvalidInputException(Utils.InvalidInputException.OUT_OF_RANGE);
                	}
                	
                	// Example: price 80 and discount 25 give 80 * 0.25 = 20 as the discount, then
                	// 80 - 20 = 60 as the final price.
                	double result = price * disc;
                	m_tvDiscValue.setText(Utils.formatCurrency(result));
                	
                	result = price - result;
                	m_tvFinalPrice.setText(Utils.formatCurrency(result));
                	
                	m_llResult.setVisibility(LinearLayout.VISIBLE);
                }
                catch (Utils.InvalidInputException iie)
                {
                	// Messages other than the three codes below leave this text empty.
                	String errorMessage = "";
                	if (Utils.InvalidInputException.NEGATIVE_INPUT.equals(iie.getMessage()))
                	{
                		errorMessage = getResources().getString(R.string.error_negative);
                	}
                	else if (Utils.InvalidInputException.OUT_OF_RANGE.equals(iie.getMessage())) {
                		// The format arguments are the localized price label and the length limit.
                		errorMessage = String.format(getResources().getString(R.string.error_out_of_range),
                				getResources().getString(R.string.price), MAX_INPUT_LENGTH);
                	}
                	else if (Utils.InvalidInputException.PERCENTAGE_OUT_OF_RANGE.equals(iie.getMessage())) {
                		errorMessage = String.format(getResources().getString(R.string.error_percentage_out_of_range),
                				getResources().getString(R.string.discount_str));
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
        
        Button btn1 = (Button) findViewById(R.id.DISC_btnClear);
        btn1.setTypeface(tf);
        btn1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
                setDefaultValues();
                
            }
        });
    }
    
	/**
	 * Set default values
	 */
	private void setDefaultValues() {
		m_etPrice.setText("0");
    	m_etDisc.setText(getResources().getString(R.string.discount_disc_default));
    	// The default progress is read from a string resource and must hold a plain integer, or
    	// Integer.valueOf throws here.
    	m_sbDisc.setProgress(Integer.valueOf(getResources().getString(R.string.discount_progress_default)));
    	// INVISIBLE hides the panel but keeps its space in the layout.
    	m_llResult.setVisibility(LinearLayout.INVISIBLE);
    	m_tvDiscValue.setText("");
    	m_tvFinalPrice.setText("");
		
	}
}
