/*
 * Holder for one channel tile's views. ChannelAdapter.createViewHolder fills it, and both binding
 * and the icon load callbacks read it.
 */
package com.gartetor.library.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

class ChannelViewHolder {
	RelativeLayout container;
	ImageView background;
	ViewFlipper flipper;
	ImageView frontIcon;
	TextView frontTitle;
	ImageView backIcon;
	TextView backTitle;
	Button actionButton;
	
}
