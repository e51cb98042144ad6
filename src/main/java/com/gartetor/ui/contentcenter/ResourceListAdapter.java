/*
 * Backs a list of IResourceInfo rows for one content center category. getView reuses row views
 * through ResourceViewHolder tags and binds either a category row or a subscribable row. The
 * subscribe button carries its row's item as its tag, so the single shared onClick knows which
 * item to flip. A click changes the item's own state in place, reports it with the page's cataId
 * to the SubscribeListener, and redraws.
 */
package com.gartetor.ui.contentcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartetor.cache.ImageCache;
import com.gartetor.document.IResourceInfo;
import com.gartetor.document.RssCataInfo;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.document.WebAppInfo;
import com.gartetor.superlib.R;
import com.gartetor.superlibshekeyuanyjsytu.util.StoragePaths;

import java.util.List;

/**
 * The rows of one content center page. Categories show their name and cataName; channels and web
 * apps show their saved cover and a button that subscribes or unsubscribes them (a channel's
 * addState 2, a web app's followed flag).
 */
public class ResourceListAdapter extends BaseAdapter implements View.OnClickListener {

	private final LayoutInflater inflater;
	/**
	 * The caller's list itself, not a copy; addItem and clear change it and redraw, and the caller
	 * sees those changes too.
	 */
	private final List<IResourceInfo> items;
	/**
	 * Null until setCataId is called, in which case listeners receive a null cataId.
	 */
	private String cataId;
	/**
	 * Optional; without a cache, channel and web app rows show no cover.
	 */
	private ImageCache imageCache;
	/**
	 * Optional; without it, clicks still flip the item's state but nobody is told.
	 */
	private SubscribeListener subscribeListener;

	public ResourceListAdapter(Context context, List<IResourceInfo> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public List<IResourceInfo> getItems() {
		return items;
	}

	public void addItem(IResourceInfo item) {
		items.add(item);
		notifyDataSetChanged();
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	/** The category whose page this is, handed to the SubscribeListener. */
	public void setCataId(String cataId) {
		this.cataId = cataId;
	}

	public void setImageCache(ImageCache imageCache) {
		this.imageCache = imageCache;
	}

	public void setSubscribeListener(SubscribeListener subscribeListener) {
		this.subscribeListener = subscribeListener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as id, so ids change whenever items are added or cleared.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResourceViewHolder holder;
		// A new row is inflated and its button wired once; a recycled row reuses the holder stored
		// in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_resource, parent, false);
			holder = new ResourceViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.ivIcon);
			holder.title = (TextView) convertView.findViewById(R.id.tvName);
			holder.summary = (TextView) convertView.findViewById(R.id.tvSummary);
			holder.subscribeButton = (Button) convertView.findViewById(R.id.btnSubscribe);
			// All buttons share the adapter as listener; the item comes from the button's tag.
			holder.subscribeButton.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (ResourceViewHolder) convertView.getTag();
		}

		IResourceInfo info = items.get(position);
		holder.title.setText(info.getName());
		// Re-tagged on every bind, since a recycled row's button would otherwise still point at
		// the item it showed before.
		holder.subscribeButton.setTag(info);
		if (info instanceof RssCataInfo) {
			// The icon is cleared so a recycled row doesn't keep a previous cover; bindRssCata may
			// set one afterwards.
			holder.icon.setImageDrawable(null);
			holder.summary.setText(((RssCataInfo) info).getCataName());
			holder.subscribeButton.setVisibility(View.GONE);
			bindRssCata((RssCataInfo) info, holder);
		} else {
			// Anything that is not a category or a web app is cast to RssChannelInfo, so the list
			// must hold only these three kinds.
			boolean subscribed = info instanceof WebAppInfo ? ((WebAppInfo) info).isFollowed()
					: ((RssChannelInfo) info).getAddState() == 2;
			holder.icon.setImageBitmap(imageCache == null ? null
					: imageCache.get(StoragePaths.getCoverPath(info.getId())));
			// Cleared so a recycled category row's cataName doesn't linger on a channel or app
			// row.
			holder.summary.setText("");
			holder.subscribeButton.setVisibility(View.VISIBLE);
			holder.subscribeButton.setText(subscribed ? R.string.btn_unsubscribe : R.string.btn_subscribe);
		}
		return convertView;
	}

	/** Styles a category row; subclasses pick its icon. */
	public void bindRssCata(RssCataInfo cataInfo, ResourceViewHolder holder) {
	}

	/** The subscribe button: flips the row's state and tells the SubscribeListener. */
	@Override
	public void onClick(View v) {
		IResourceInfo info = (IResourceInfo) v.getTag();
		if (info instanceof WebAppInfo) {
			WebAppInfo app = (WebAppInfo) info;
			// Followed is set before subscribing and cleared after unsubscribing, so both calls
			// see the followed app (type 10).
			if (app.isFollowed()) {
				notifySubscribe(false, info);
				app.setFollowed(false);
			} else {
				app.setFollowed(true);
				notifySubscribe(true, info);
			}
		} else {
			RssChannelInfo channel = (RssChannelInfo) info;
			// Only addState 2 counts as subscribed: a channel at 1 is subscribed and set to 2, one
			// at 2 is unsubscribed and set to 0.
			boolean subscribe = channel.getAddState() != 2;
			channel.setAddState(subscribe ? 2 : 0);
			notifySubscribe(subscribe, info);
		}
		// Redraws so the button text follows the flipped state.
		notifyDataSetChanged();
	}

	private void notifySubscribe(boolean subscribe, IResourceInfo info) {
		// Without a listener the item's state has already changed; only the notification is
		// skipped.
		if (subscribeListener == null) {
			return;
		}
		if (subscribe) {
			subscribeListener.onSubscribe(cataId, info);
		} else {
			subscribeListener.onUnsubscribe(cataId, info);
		}
	}

}
