/* Stand-in for the reader's bookshelf of the larger program: a plain screen (PlainScreenActivity). */
package com.chaoxing.bookshelf;

import com.gartetor.ui.PlainScreenActivity;

public class BookShelf extends PlainScreenActivity {
}
