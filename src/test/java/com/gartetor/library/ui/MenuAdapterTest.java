/*
 * Robolectric tests for MenuAdapter and the RadioButtonExt tab widget. The adapter tests fill the
 * menu with the nine titles and set badge counts in the "school" preferences first. They then
 * check each row's title, icon, height, badges and cache text, including that a recycled row is
 * fully reset. The tab test checks that checking a RadioButtonExt swaps its icon and text colour,
 * and that its hint button can be shown with text.
 */
package com.gartetor.library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartetor.superlib.R;
import com.gartetor.superlibshekeyuanyjsytu.widget.RadioButtonExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** MenuAdapter and RadioButtonExt. */
@RunWith(RobolectricTestRunner.class)
public class MenuAdapterTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Parallel with icons: index i of both arrays describes the same row. The tests rely on index
	 * 4 being messages, 7 the cache entry and 8 the customer entry.
	 */
	private final int[] titles = { R.string.menu_title_my_resource, R.string.menu_title_my_favorite,
			R.string.menu_title_my_channels, R.string.menu_title_my_search, R.string.menu_title_my_message,
			R.string.menu_title_public_range, R.string.menu_title_tencent_range, R.string.menu_title_my_cache,
			R.string.menu_title_my_customer };
	private final int[] icons = { R.drawable.home_my_resource, R.drawable.home_collection, R.drawable.home_channels,
			R.drawable.home_search, R.drawable.home_message, R.drawable.home_pubarea, R.drawable.home_tencent_pubarea,
			R.drawable.home_cache, R.drawable.home_customer };

	/**
	 * A containerHeight of 0 leaves rows at their layout height; any other value stretches the
	 * rows to share it.
	 */
	private MenuAdapter adapter(int containerHeight) {
		List<String> items = new ArrayList<String>();
		for (int title : titles) {
			items.add(context.getString(title));
		}
		return new MenuAdapter(context, items, containerHeight);
	}

	private static int iconOf(View row) {
		return shadowOf(((ImageView) row.findViewById(R.id.imgIcon)).getDrawable()).getCreatedFromResId();
	}

	private static TextView text(View row, int id) {
		return (TextView) row.findViewById(id);
	}

	@Test
	public void menuShowsIconsBadgesCacheAndStretchedRows() {
		// Counts must be stored before the adapter is built; commit writes them synchronously.
		context.getSharedPreferences("school", Context.MODE_PRIVATE).edit().putInt("messageCount", 120)
				.putInt("customerCount", 0).commit();
		MenuAdapter adapter = adapter(300);
		GridView grid = new GridView(context);
		for (int i = 0; i < titles.length; i++) {
			View row = adapter.getView(i, null, grid);
			assertEquals(context.getString(titles[i]), text(row, R.id.txtTitle).getText().toString());
			assertEquals(icons[i], iconOf(row));
			// 9 items in 3 columns: 3 rows share 300px less the 1dp margins (3 * 1 - 1)
			assertEquals(99, row.findViewById(R.id.container).getLayoutParams().height);
		}
		TextView badge = text(adapter.getView(4, null, grid), R.id.txtBadgeText);
		assertEquals(View.VISIBLE, badge.getVisibility());
		// 120 messages are shown capped as "99".
		assertEquals("99", badge.getText().toString());
		// A zero customer count hides that badge.
		assertEquals(View.GONE, text(adapter.getView(8, null, grid), R.id.txtBadgeText).getVisibility());

		TextView cache = text(adapter.getView(7, null, grid), R.id.txtCacheText);
		assertEquals(View.VISIBLE, cache.getVisibility());
		// The cache entry shows its text even before any size has been set, starting at "(0.00B)".
		assertEquals("(0.00B)", cache.getText().toString());
		// The adapter keeps the new size and uses it for rows it builds afterwards.
		adapter.setCacheSize("(2.50MB)");
		assertEquals("(2.50MB)", text(adapter.getView(7, null, grid), R.id.txtCacheText).getText().toString());
	}

	@Test
	public void recycledRowIsResetAndUnstretchedWithoutHeight() {
		context.getSharedPreferences("school", Context.MODE_PRIVATE).edit().putInt("messageCount", 5).commit();
		MenuAdapter adapter = adapter(0);
		GridView grid = new GridView(context);
		// Row 4 with a count of 5 shows its badge, leaving the view dirty for the recycling check.
		View row = adapter.getView(4, null, grid);
		assertEquals(View.VISIBLE, text(row, R.id.txtBadgeText).getVisibility());
		// no container height: the row keeps menu_item's 96dp
		assertEquals(96, row.findViewById(R.id.container).getLayoutParams().height);

		// The recycled view comes back as the same instance, with everything set for position 4
		// cleared: badge and cache hidden, icon back to row 0's.
		assertEquals(row, adapter.getView(0, row, grid));
		assertEquals(View.GONE, text(row, R.id.txtBadgeText).getVisibility());
		assertEquals(View.GONE, text(row, R.id.txtCacheText).getVisibility());
		assertEquals(R.drawable.home_my_resource, iconOf(row));
	}

	@Test
	public void tabButtonSwapsIconAndColourWhenCheckedAndShowsHint() {
		RadioButtonExt tab = new RadioButtonExt(context);
		// Arguments in order: unchecked icon, checked icon, unchecked colour, checked colour,
		// label.
		tab.configure(R.drawable.home_search, R.drawable.home_message, Color.GRAY, Color.BLUE,
				R.string.menu_title_my_message);
		ImageView image = (ImageView) tab.findViewById(R.id.image);
		TextView label = (TextView) tab.findViewById(R.id.text);
		assertFalse(tab.isChecked());
		assertEquals(R.drawable.home_search, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(Color.GRAY, label.getCurrentTextColor());
		assertEquals(context.getString(R.string.menu_title_my_message), label.getText().toString());

		tab.setChecked(true);
		assertTrue(tab.isChecked());
		assertEquals(R.drawable.home_message, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(Color.BLUE, label.getCurrentTextColor());

		Button hint = (Button) tab.findViewById(R.id.btn_hint);
		// The hint stays hidden until it is made visible.
		assertEquals(View.GONE, hint.getVisibility());
		tab.setBtnHintText("3");
		tab.setBtnHintVisibility(View.VISIBLE);
		assertEquals(View.VISIBLE, hint.getVisibility());
		assertEquals("3", hint.getText().toString());
	}
}
