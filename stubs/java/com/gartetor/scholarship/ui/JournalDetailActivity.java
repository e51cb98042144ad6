/* Stand-in for the larger program's journal detail screen: a plain screen (PlainScreenActivity) with the extra names callers use. */
package com.gartetor.scholarship.ui;

import com.gartetor.ui.PlainScreenActivity;

public class JournalDetailActivity extends PlainScreenActivity {
	public static final String EXTRA_D = "JournalDetailActivity_d";
	public static final String EXTRA_DX_NUMBER = "JournalDetailActivity_dxNumber";
	public static final String EXTRA_TYPE = "JournalDetailActivity_type";
}
