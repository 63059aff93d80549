/*
 * A single-line text field for the game's UI, in two setups: a plain white text box whose entered
 * text is capped by GB2312 byte length, and a centered yellow numeric box clamped to a maximum
 * count. The first constructor hides the soft keyboard when the IME action fires, and the second
 * normalises the number when Done is pressed. One text watcher filters every edit, and the `type`
 * field chooses its branch. The Selected callbacks only toggle a static flag shared by every
 * instance.
 */
package com.bf.sgs.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.sgs.GameUtil;
import com.bf.sgs.hdexp.MainActivity;

public class EditTextFrame extends EditText implements Selected{
	
	public Context cc;
	/**
	 * Fires for soft-keyboard actions, which arrive with a null event, and for key-up events,
	 * whose action code is 1. It returns true in every case, so the default IME handling never
	 * runs.
	 */
	private TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener() {  
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {  
			GameUtil.pt("4444444444444444455555555");
			if(actionId == EditorInfo.IME_ACTION_DONE){
				GameUtil.pt("IME_ACTION_DONE");
			}
			boolean bNeedHandle=false;
			if(event==null)
			{
				bNeedHandle = true;
				GameUtil.pt("event == null");
			}
			else
			{
				if (1==event.getAction()) {
					bNeedHandle=true;
				}
				GameUtil.pt("bNeedHandle is "+bNeedHandle);
			}
			   
			if (bNeedHandle) {
				handleEditorAction(v);
				GameUtil.pt("awwwwwwwwwwwwwwwwwwwwww");
			}
			return true;
		}  
	};
	public boolean isEdit = false;
	private int maxCount;
	private int type;
	/**
	 * Static, so it reflects the most recent onSelected or onUnselected call across all fields,
	 * not this instance.
	 */
	public static boolean isSelectedInEdit=false;
	public EditTextFrame(Context context){
		super(context);
		setInputType(InputType.TYPE_CLASS_TEXT);
		// The text size scales with game width and is truncated to whole pixels: a width of 640
		// gives 640/320*8 = 16 px, and 480 gives 12 px.
		float size = (int)((float)MainActivity.nGameWidth/320.f*8.f);
		this.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		this.setSingleLine();
		this.setPadding(0, 0, 0, 0);
		this.setBackgroundDrawable(null);
		this.clearFocus();
		this.setCursorVisible(false);
		this.setTextColor(Color.WHITE);
		//关联监听
		this.setOnEditorActionListener(mEditorActionListener);
	}
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
         return super.dispatchKeyEventPreIme(event); 
     }
	
	 /**
	  * Hides the keyboard through the window token of the view that raised the action and clears
	  * isEdit. Nothing else here resets that flag.
	  */
	 private void handleEditorAction(TextView v) { 
	        GameUtil.pt("do enter");
	        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); 
	        GameUtil.pt("enter over");
	        isEdit=false;
	    }

	public boolean onKeyPreIme(int keyCode, KeyEvent event) {    
	        
	    GameUtil.pt("keycode is :"+keyCode);
	 

	    return super.onKeyPreIme(keyCode, event);    
	    }
	public void setSize(int size) {
		// This overload uses the platform default unit (scaled pixels), unlike the pixel sizes the
		// constructors set.
		this.setTextSize(size);
	}
	public void setMaxCount(int num) {
		// Zero means no explicit limit and becomes 999. Until this method is called, maxCount
		// stays 0.
		if(num==0)
		{
			maxCount=999;
		}
		else
		{
			maxCount=num;
		}
	}
	
	public void getFocus() {
		this.requestFocus();
		if (getText()!=null) {
			// Puts the caret after the last character so that typing appends.
			this.setSelection(getText().toString().length());
		}
	}
	
	public void setWatchListen(int lenth) {
		final int num=lenth;
		addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,int count) {
				
				
			}
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			// Every setText in here re-enters this watcher, so later passes see the
			// already-trimmed text. For example, "007" becomes "07" and then "7" through nested
			// calls.
			public void afterTextChanged(Editable s) {
				String temp = s.toString();
				if(type == 2)
				{
					if (temp!=null&&temp.length()>0) {
							GameUtil.pt("s="+temp);
							// Drops one leading zero per pass and strips a trailing non-digit, so
							// the number field keeps no leading zeros.
							if (Character.isDigit(temp.charAt(0))&&Integer.parseInt(temp.substring(0, 1))==0) {
								EditTextFrame.this.setText(temp.substring(1));
								EditTextFrame.this.invalidate();
								
							}
							if (!Character.isDigit(temp.charAt(temp.length()-1))) {
								EditTextFrame.this.setText(temp.substring(0, temp.length()-1));
								EditTextFrame.this.invalidate();
							}
							EditTextFrame.this.setSelection(EditTextFrame.this.getText().toString().length());
					}
				}
				else
				{
				
					try {
						// Truncates the text to num bytes in GB2312, where a Chinese character
						// takes two bytes. With num=3, "ab中文" is 6 bytes, so only the first 3 are
						// kept.
						if (temp.getBytes("GB2312").length > num) {
							byte[] name = new byte[num];
							System.arraycopy(temp.getBytes("GB2312"), 0, name, 0, num);
							String str=new String(name,"GB2312");
							if (str.endsWith("\uFFFD")) {
								str=str.substring(0, str.length()-1);
							}
							
							
							EditTextFrame.this.setText(str);
							EditTextFrame.this.setSelection(str.length());
							EditTextFrame.this.invalidate();
						}
					} catch (Exception e) {
					}
				}
			}
		});
	}
	protected void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);
	
	}
	
	public EditTextFrame(Context context,int size,int maxNum){
		super(context);
		setInputType(InputType.TYPE_CLASS_TEXT);	
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		setSingleLine();
		setGravity(Gravity.CENTER);
		setPadding(5, 0, 0, 0);
		setTextColor(Color.YELLOW);
		clearFocus();
		this.setBackgroundDrawable(null);
		this.setSelected(false);
		// The character filter and the value clamp below are independent limits.
		setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNum)});
		
		type=2;
		// type=2 selects the numeric branch of the watcher, where the length 3 is not used.
		setWatchListen(3);
		this.setOnEditorActionListener(new OnEditorActionListener(){

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if(actionId== EditorInfo.IME_ACTION_DONE){
					GameUtil.pt("action enter up");
					String idStr = EditTextFrame.this.getText().toString();
					// idStr was read before this setText, so an empty entry becomes "1" and skips
					// the clamp.
					if(idStr.length()==0)
					{
						EditTextFrame.this.setText("1");
					}
					EditTextFrame.this.clearFocus();
					if(idStr.length()>0)
					{
						try {
							int inputId = Integer.parseInt(idStr);
							// Values above maxCount are replaced by it: with maxCount 50, entering
							// 75 leaves "50". If setMaxCount was never called, any positive entry
							// becomes "0". Numbers too large for int throw, and the exception is
							// only printed.
							if(inputId > maxCount)
							{
								EditTextFrame.this.setText(""+maxCount);	
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				return true;
			}
			
		});

	}

	public void setMaxLenth(int num) {
		// Replaces the whole filter array, so any earlier length filter is discarded.
		setFilters(new InputFilter[]{new InputFilter.LengthFilter(num)});	
	}
	@Override
	public void onUpKeyEvent() {
		
	}
	@Override
	public void onDownKeyEvent() {
		
	}
	@Override
	public void onLeftKeyEvent() {
		
	}
	@Override
	public void onRightKeyEvent() {
		
	}
	@Override
	public void onEnterKeyPress() {
		
	}
	@Override
	public void onBackKeyEvent() {
		
	}
	@Override
	public void onEnterKeyEvent() {
		
	}
	@Override
	public void onSelected() {
		
		isSelectedInEdit=true;
	}
	
	
	public void onUnselected() {
		isSelectedInEdit=false;
	}

}
