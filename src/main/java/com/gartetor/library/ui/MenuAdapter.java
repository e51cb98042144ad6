/*
 * Fills a menu grid, sized as three columns, whose items are title strings. Each title is matched
 * against menu string resources to choose an icon; the message and customer entries show count
 * badges read from SchoolPrefs, and the cache entry shows the size text set through setCacheSize.
 * Every item's height is recomputed from the container height so that the rows fill it. Views are
 * recycled through a MenuViewHolder stored as the view's tag, and the badge and cache texts are
 * hidden before each bind so a recycled view never keeps another item's extras.
 */
package com.gartetor.library.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartetor.school.SchoolPrefs;
import com.gartetor.superlib.R;
import com.gartetor.util.ScreenUtil;

import java.util.List;

public class MenuAdapter extends ArrayAdapter<String> {

	private Context context;
	private List<String> items;
	private LayoutInflater inflater;
	
	/**
	 * Shown as given; a null or blank value is replaced by (0.00B) the next time the cache item
	 * binds.
	 */
	private String cacheSize;
	/**
	 * Pixel height the whole menu must fill; zero or less disables height adjustment.
	 */
	private int containerHeight;
	
	public MenuAdapter(Context context, List<String> items, int containerHeight) {
		super(context, R.layout.menu_item, items);
		this.context = context;
		this.items = items;
		this.containerHeight = containerHeight;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		MenuViewHolder holder = null;
		
		if (convertView == null) {
			holder = new MenuViewHolder();
			// Inflated without a parent, so the root's XML layout params are not applied.
			view = inflater.inflate(R.layout.menu_item, null);
			holder.container = (RelativeLayout) view.findViewById(R.id.container);
			holder.icon = (ImageView) view.findViewById(R.id.imgIcon);
			holder.title = (TextView) view.findViewById(R.id.txtTitle);
			holder.badgeText = (TextView) view.findViewById(R.id.txtBadgeText);
			holder.cacheText = (TextView) view.findViewById(R.id.txtCacheText);
			view.setTag(holder);
		} else {
			holder = (MenuViewHolder) convertView.getTag();
			view = convertView;
		}
		// Runs on every bind, so a recycled view also gets the height for the current item count.
		adjustItemHeight(holder);
		holder.badgeText.setVisibility(View.GONE);
		holder.cacheText.setVisibility(View.GONE);
		
		//title
		String title = getItem(position);
		// Concatenating with an empty string turns a null item into the text "null" instead of
		// failing.
		holder.title.setText(title + "");
		
		//icon
		holder.icon.setImageResource(android.R.color.transparent);
		if (context.getString(R.string.menu_title_my_resource).equals(title)) {
			holder.icon.setImageResource(R.drawable.home_my_resource);
		} 
		else if (context.getString(R.string.menu_title_my_favorite).equals(title)) {
			holder.icon.setImageResource(R.drawable.home_collection);
		}
		else if (context.getString(R.string.menu_title_my_channels).equals(title)) {
			holder.icon.setImageResource(R.drawable.home_channels);
		} 
		else if (context.getString(R.string.menu_title_my_search).equals(title)) {
			holder.icon.setImageResource(R.drawable.home_search);
		}
		else if (context.getString(R.string.menu_title_my_message).equals(title)) {
			holder.icon.setImageResource(R.drawable.home_message);
			// Counts above 99 are capped, so 150 shows as 99; zero or a negative count hides the
			// badge.
			int messageCount = SchoolPrefs.getMessageCount(context);
			if (messageCount <= 0) {
				holder.badgeText.setVisibility(View.GONE);
			}
			else {
				if (messageCount > 99) {
					messageCount = 99;
				}
				holder.badgeText.setText(messageCount + "");
				holder.badgeText.setVisibility(View.VISIBLE);
			}
		}
		else if (context.getString(R.string.menu_title_public_range).equals(title)) {
			holder.icon.setImageResource(R.drawable.home_pubarea);
		} 
		else if (context.getString(R.string.menu_title_tencent_range).equals(title)) {
			holder.icon.setImageResource(R.drawable.home_tencent_pubarea);
		} 
		else if (context.getString(R.string.menu_title_my_cache).equals(title)) {
			holder.icon.setImageResource(R.drawable.home_cache);
			if (cacheSize == null || cacheSize.trim().equals("")) {
				cacheSize = "(0.00B)";
			}
			holder.cacheText.setText(cacheSize);
			holder.cacheText.setVisibility(View.VISIBLE);
		}
		else if (context.getString(R.string.menu_title_my_customer).equals(title)) {
			holder.icon.setImageResource(R.drawable.home_customer);
			// Same badge rule as for messages.
			int customerCount = SchoolPrefs.getCustomerCount(context);
			if (customerCount <= 0) {
				holder.badgeText.setVisibility(View.GONE);
			}
			else {
				if (customerCount > 99) {
					customerCount = 99;
				}
				holder.badgeText.setText(customerCount + "");
				holder.badgeText.setVisibility(View.VISIBLE);
			}
		}
		
		return view;
	}
	
	private void adjustItemHeight(MenuViewHolder holder) {
		// Skipped when there is no holder, no positive height or no items; the empty check also
		// prevents dividing by zero rows.
		if (holder != null && containerHeight > 0 
				&& items != null && !items.isEmpty()) {
			int columnCount = 3;
			int size = items.size();
			// Ceiling division gives the row count, then rows get equal heights after 1 dp gaps
			// between them. Example: 7 items give (7 + 2) / 3 = 3 rows; with a 600 px container
			// and a 3 px margin, each row is (600 - 6) / 3 = 198 px.
			int rowCount = (size + columnCount - 1) / columnCount;
			int margin = ScreenUtil.dpToPx(context, 1.0f);
			int totalMargin = margin * (rowCount - 1);
			int itemHeight = (containerHeight - totalMargin) / rowCount;
			ViewGroup.LayoutParams params = holder.container.getLayoutParams();
			params.height = itemHeight;
			holder.container.setLayoutParams(params);
		}
	}
	
	/**
	 * Only stores the text; it appears on the next getView.
	 */
	public void setCacheSize(String size) {
		this.cacheSize = size;
	}
}
