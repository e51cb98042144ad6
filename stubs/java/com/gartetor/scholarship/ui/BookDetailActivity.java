/* Stand-in for the larger program's book detail screen: a plain screen (PlainScreenActivity) with the extra names callers use. */
package com.gartetor.scholarship.ui;

import com.gartetor.ui.PlainScreenActivity;

public class BookDetailActivity extends PlainScreenActivity {
	public static final String EXTRA_D = "BookDetailActivity_d";
	public static final String EXTRA_DX_NUMBER = "BookDetailActivity_dxNumber";
	public static final String EXTRA_LANGUAGE_CHINESE = "BookDetailActivity_language_chinese";
}
