/* Stand-in for the larger program's OPDS book detail screen ("type", "bookInfo"): a plain screen (PlainScreenActivity). */
package com.gartetor.bookstore.ui;

import com.gartetor.ui.PlainScreenActivity;

public class OpdsBookDetailActivity extends PlainScreenActivity {
}
