/*
 * Builds the tiles of the channel grid. Each getView call inflates a fresh tile, sizes it from the
 * grid height, colors and titles it from its channel, and attaches click and long-click listeners;
 * in edit mode it also attaches an action-button listener. These listeners report through the two
 * listener interfaces. A null item becomes an "add" placeholder tile. Icons come from a cached
 * cover file when one exists; otherwise, or once a day, IconLoadTask fetches them on a background
 * thread and returns them through the handler, imageLoader and prefs fields, which the helper
 * classes read directly. setEditMode changes only the flag, so the views must be refreshed before
 * the change shows.
 */
package com.gartetor.library.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.gartetor.document.RssChannelInfo;
import com.gartetor.superlib.R;
import com.gartetor.superlibshekeyuanyjsytu.util.StoragePaths;
import com.gartetor.superlibshekeyuanyjsytu.widget.GridLayoutParams;
import com.gartetor.util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.util.List;
import java.util.Random;

public class ChannelAdapter extends ArrayAdapter<RssChannelInfo>{
	
	private static final String TAG = ChannelAdapter.class.getSimpleName();
	
	/**
	 * Read in getView: when true, channels whose system flag is 0 show their action button.
	 */
	private boolean editMode;
	
	private List<RssChannelInfo> channels;
	private LayoutInflater inflater;
	
	/**
	 * Package-visible so that IconDisplayTask can start the image load once it has been posted to
	 * the handler's thread.
	 */
	ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	/**
	 * Holds last_load_icon_time. IconLoadListener writes it after saving a cover, and loadIcon
	 * reads it to limit refetching to once a day.
	 */
	SharedPreferences prefs;
	
	/**
	 * Pixel height of the grid, used by createViewHolder to size every tile.
	 */
	private int gridHeight;
	private int spacing;
	
	Context context;
	private int[] colors;
	private Random random;
	
	/**
	 * Read by the listener helper classes at event time; when either is null, the matching event
	 * is dropped.
	 */
	ChannelClickCallback channelClickListener;
	ChannelActionListener itemActionListener;
	/**
	 * Created in the constructor, so it posts to the looper of the thread that built the adapter;
	 * IconLoadTask uses it to leave its worker thread.
	 */
	Handler handler;
	
	public void setChannelClickListener(ChannelClickCallback listener) {
		channelClickListener = listener;
	}
	
	public void setItemActionListener(ChannelActionListener listener) {
		itemActionListener = listener;
	}
	
	public ChannelAdapter(Context context, List<RssChannelInfo> channels, int gridHeight) {
		super(context, R.layout.channel_item, channels);
		this.context = context;
		handler = new Handler();
		
		this.channels = channels;
		this.gridHeight = gridHeight;
		// The 6 dp gap between tiles, converted once to pixels for the tile height formula.
		this.spacing = ScreenUtil.dpToPx(context, 6f);
		this.inflater = LayoutInflater.from(context);
		
		colors = context.getResources().getIntArray(R.array.channel_item_colors);
		random = new Random();
		
		prefs = context.getSharedPreferences("lib_zs", Context.MODE_PRIVATE);
		
		imageLoader = ImageLoader.getInstance();
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(500))
				.build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new tile is inflated on every call and convertView is ignored, so no earlier channel's
		// icon, button or span can carry over.
		View view = inflater.inflate(R.layout.channel_item, parent, false);
		ChannelViewHolder holder = createViewHolder(position, view);
		
		RssChannelInfo channel = getItem(position);
		if (channel == null) {// placeholder item without a channel
			holder.background.setBackgroundResource(R.drawable.channel_item_spacing);
			holder.frontIcon.setImageResource(R.drawable.channel_item_add);
			holder.backIcon.setImageResource(R.drawable.channel_item_add);
			holder.frontIcon.setVisibility(View.VISIBLE);
			holder.backIcon.setVisibility(View.VISIBLE);
			holder.frontTitle.setText(R.string.channel_item_add);
			holder.frontTitle.setTextColor(Color.rgb(179, 179, 179));
			holder.backTitle.setTextColor(Color.rgb(179, 179, 179));
			// The click listener receives a null channel, so the channel click callback gets null
			// for the add tile.
			bindClickListeners(view, channel);
		} else {
			bindChannel(position, holder, channel);
			// The button shows only in edit mode and only when the system flag is 0; bindChannel
			// has already hidden it, so every other tile keeps it gone.
			if (isEditMode() && channel.getSystemFlag() == 0) {
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.actionButton.setOnClickListener(new ChannelButtonListener(this, position, channel));
			}
			bindClickListeners(view, channel);
		}
		
		return view;
	}
	
	private void bindClickListeners(View view, RssChannelInfo channel) {
		if (view != null) {
			view.setOnClickListener(new ChannelItemClickListener(this, channel));
			view.setOnLongClickListener(new ChannelLongClickListener(this));
		}
	}
	
	private ChannelViewHolder createViewHolder(int position, View convertView) {
		ChannelViewHolder holder = new ChannelViewHolder();
		holder.container = (RelativeLayout) convertView.findViewById(R.id.container);
		// Tile height from the grid height: with 1080 px and 18 px spacing, (1080 - 72) / 4.5 = 224
		// px.
		int height = (int) ((gridHeight - spacing * 4) / 4.5f);
		ViewGroup.LayoutParams containerParams = holder.container.getLayoutParams();
		containerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		containerParams.height = height;
		holder.container.setLayoutParams(containerParams);
		holder.background = (ImageView) convertView.findViewById(R.id.imgBackground);
		holder.flipper = (ViewFlipper) convertView.findViewById(R.id.flipper);
		holder.frontIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
		holder.frontTitle = (TextView) convertView.findViewById(R.id.txtTitle);
		holder.backIcon = (ImageView) convertView.findViewById(R.id.imgBackIcon);
		holder.backTitle = (TextView) convertView.findViewById(R.id.txtBackTitle);
		// White is the default text color; the add placeholder later overrides it with gray.
		holder.frontTitle.setTextColor(context.getResources().getColor(android.R.color.white));
		holder.backTitle.setTextColor(context.getResources().getColor(android.R.color.white));
		
		holder.actionButton = (Button) convertView.findViewById(R.id.btnAction);
		// Tiles at positions 0 and 2 span two grid columns and show the flipper's second child;
		// all others span one column and show the first. The span is carried by a GridLayoutParams
		// that wraps the inflated params.
		if (position == 0 || position == 2) {
			holder.flipper.setDisplayedChild(1);
			GridLayoutParams viewParams = 
					new GridLayoutParams(convertView.getLayoutParams());
			viewParams.span = 2;
			convertView.setLayoutParams(viewParams);
		} else {
			holder.flipper.setDisplayedChild(0);
			GridLayoutParams viewParams = 
					new GridLayoutParams(convertView.getLayoutParams());
			viewParams.span = 1;
			convertView.setLayoutParams(viewParams);
		}
		
		return holder;
	}
	
	protected void bindChannel(int position, ChannelViewHolder holder, RssChannelInfo channel) {
		// Hidden first, so that only getView's edit-mode check can make the button visible.
		holder.actionButton.setVisibility(View.GONE);
		
		//背景色
		int bgColor = Color.rgb(8, 102, 174);
		// The key is matched against string resources and literal keys, and the first matching
		// branch wins; an unmatched key keeps the default rgb(8, 102, 174).
		if (context.getString(R.string.bar_title_TuShuManYouJi).equals(channel.getKey())	
				|| context.getString(R.string.bar_title_BenGuanJiZhu).equals(channel.getKey())) {
			bgColor = Color.rgb(26, 167, 88);
		} else if ("\u901a\u77e5\u516c\u544a".equals(channel.getKey())
				|| context.getString(R.string.bar_title_BenGuanWenHua).equals(channel.getKey())
				|| "duzheliuyan".equals(channel.getKey())) {
			bgColor = Color.rgb(9, 101, 174);
		} else if (context.getString(R.string.bar_title_CaiJingShangYe).equals(channel.getKey())
				|| "wodetushuguan".equals(channel.getKey())) {
			bgColor = Color.rgb(231, 109, 32);
		} else if ("shujukudaohang".equals(channel.getKey())
				|| "benguanxinshu".equals(channel.getKey())) {
			bgColor = Color.rgb(2, 137, 203);
		} else if (context.getString(R.string.bar_title_JiaoYuKeJi).equals(channel.getKey())
				|| context.getString(R.string.bar_title_BenGuanTeSe).equals(channel.getKey())) {
			bgColor = Color.rgb(33, 155, 179);
		}
		holder.background.setImageDrawable(new ColorDrawable(bgColor));
		
		//图标
		holder.frontIcon.setImageResource(android.R.color.transparent);
		holder.frontIcon.setVisibility(View.VISIBLE);
		holder.frontTitle.setText(channel.getName());
		
		holder.backIcon.setImageResource(android.R.color.transparent);
		holder.backIcon.setVisibility(View.VISIBLE);
		holder.backTitle.setText(channel.getName());
		
		loadIcon(position, holder, channel);
	}
	
	private void loadIcon(int position, ChannelViewHolder holder, RssChannelInfo channel) {
		// Three keys get bundled icons, and resource types 16 and 17 get the default icon; none of
		// these branches reaches the network.
		if (channel.getKey().equals(context.getString(R.string.bar_title_JiaoYuKeJi))) {
			holder.frontIcon.setImageResource(R.drawable.bar_icon_jiaoyu);
			holder.backIcon.setImageResource(R.drawable.bar_icon_jiaoyu);
		} 
		else if (channel.getKey().equals(context.getString(R.string.bar_title_DuShuTuiJian))) {
			holder.frontIcon.setImageResource(R.drawable.bar_icon_dushu);
			holder.backIcon.setImageResource(R.drawable.bar_icon_dushu);
		}
		else if (channel.getKey().equals("duzheliuyan")) {
			holder.frontIcon.setImageResource(R.drawable.bar_icon_liuyan);
			holder.backIcon.setImageResource(R.drawable.bar_icon_liuyan);
		}
		else if (channel.getResourceType() == 17 || channel.getResourceType() == 16) {
			holder.frontIcon.setImageResource(R.drawable.bar_icon_default);
			holder.backIcon.setImageResource(R.drawable.bar_icon_default);
		}
		else {
			// All other channels use a cover file from StoragePaths keyed by the channel key. For
			// resource type 5 the cover replaces the tile background and both icons are hidden;
			// otherwise the cover fills both icons.
			File imgFile = new File(StoragePaths.getCoverPath(channel.getKey()));
			if (imgFile.exists()) {
				if (channel.getResourceType() == 5) {
					holder.background.setImageBitmap(BitmapFactory.decodeFile(imgFile.toString()));
					holder.frontIcon.setVisibility(View.GONE);
					holder.backIcon.setVisibility(View.GONE);
				} else {
					holder.frontIcon.setImageBitmap(BitmapFactory.decodeFile(imgFile.toString()));
					holder.backIcon.setImageBitmap(BitmapFactory.decodeFile(imgFile.toString()));
				}
				// If the cover exists and the last save was less than a day ago, the method stops
				// here. For example, a stored time of 10:00 checked at 18:00 the same day gives 8
				// h < 24 h, so nothing is fetched. The timestamp is a single value for all
				// channels, and a missing value reads as 0, which always triggers a fetch.
				long lastLoadTime = prefs.getLong("last_load_icon_time", 0);
				if (System.currentTimeMillis() - lastLoadTime < DateUtils.DAY_IN_MILLIS) {
					return;
				}
			} else {
				// Without a cached file, the default icon shows until a download succeeds.
				holder.frontIcon.setImageResource(R.drawable.bar_icon_default);
				holder.backIcon.setImageResource(R.drawable.bar_icon_default);
			}
			// Each call that reaches this line starts a new thread, and the task writes into the
			// holder of the tile just created.
			new Thread(new IconLoadTask(this, channel, holder)).start();
		}
	}
	
	/**
	 * @return the editMode
	 */
	public boolean isEditMode() {
		return editMode;
	}

	/**
	 * @param editMode the editMode to set
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

}
