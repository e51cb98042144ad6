/*
 * Views of one menu item, kept as the view's tag by MenuAdapter for reuse.
 */
package com.gartetor.library.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MenuViewHolder {
	RelativeLayout container;
	ImageView icon;
	TextView title;
	TextView cacheText;
	TextView badgeText;
}
