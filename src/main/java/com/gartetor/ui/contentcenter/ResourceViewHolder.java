/*
 * Holds one row's looked-up views, stored as the row's tag so recycled rows skip the lookups.
 */
package com.gartetor.ui.contentcenter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of one content center row. */
public class ResourceViewHolder {

	public ImageView icon;
	public TextView title;
	public TextView summary;
	public Button subscribeButton;

}
