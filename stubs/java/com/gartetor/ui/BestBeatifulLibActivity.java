/* Stand-in for the library showcase screen of the larger program: a plain screen (PlainScreenActivity). */
package com.gartetor.ui;

public class BestBeatifulLibActivity extends PlainScreenActivity {
}
