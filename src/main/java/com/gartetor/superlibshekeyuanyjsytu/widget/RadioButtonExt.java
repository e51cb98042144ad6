/*
 * Compound view that inflates an icon, a label and a hint button into itself. It shows one of two
 * image and text-color pairs, chosen by a checked flag. configure supplies both pairs and the
 * label text, and setChecked then swaps between the pairs.
 */
package com.gartetor.superlibshekeyuanyjsytu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartetor.superlib.R;

public class RadioButtonExt extends RelativeLayout {

	private ImageView iconView;
	private TextView labelView;
	private Button hintButton;
	private boolean checked = false;
	private int uncheckedImageRes;
	private int checkedImageRes;
	private int uncheckedTextColor;
	private int checkedTextColor;

	public RadioButtonExt(Context context) {
		super(context);
		// Each constructor inflates the same layout into this view before initViews looks up the
		// children, so the three ids can resolve.
		LayoutInflater.from(context).inflate(R.layout.radio_button_ext, this);
		initViews();
	}

	public RadioButtonExt(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.radio_button_ext, this);
		initViews();
	}

	public RadioButtonExt(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.radio_button_ext, this);
		initViews();
	}

	private void initViews() {
		iconView = (ImageView) findViewById(R.id.image);
		labelView = (TextView) findViewById(R.id.text);
		hintButton = (Button) findViewById(R.id.btn_hint);
	}

	public void configure(int uncheckedImageRes, int checkedImageRes,
			int uncheckedTextColor, int checkedTextColor, int labelTextRes) {
		this.uncheckedImageRes = uncheckedImageRes;
		this.checkedImageRes = checkedImageRes;
		this.uncheckedTextColor = uncheckedTextColor;
		this.checkedTextColor = checkedTextColor;
		// Reapplies the current checked state, so the newly supplied images and colors show at
		// once.
		setChecked(checked);
		labelView.setText(labelTextRes);
	}

	/**
	 * Stores the flag and applies the matching image resource and label color; nothing else is
	 * notified of the change.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
		if (checked) {
			iconView.setImageResource(checkedImageRes);
			labelView.setTextColor(checkedTextColor);
		} else {
			iconView.setImageResource(uncheckedImageRes);
			labelView.setTextColor(uncheckedTextColor);
		}
	}

	public boolean isChecked() {
		return checked;
	}
	
	/**
	 * The hint button's text and visibility are set on their own and are not tied to the checked
	 * state.
	 */
	public void setBtnHintText(String text){
		hintButton.setText(text);
	}
	
	/**
	 * Takes a View visibility constant such as View.VISIBLE or View.GONE.
	 */
	public void setBtnHintVisibility(int visibility){
		hintButton.setVisibility(visibility);
	}

}
