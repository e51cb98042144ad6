/* Stand-in for the user's newspaper list of the larger program: a plain screen (PlainScreenActivity). */
package com.gartetor.ui;

public class MyNewspapers extends PlainScreenActivity {
}
