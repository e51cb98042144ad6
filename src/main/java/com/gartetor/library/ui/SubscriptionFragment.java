/*
 * Fragment that shows a stack of category lists for subscribing to RSS channels and web apps. The
 * root list lives in the fragment's own layout. Tapping a category inflates a new page, pushes it
 * onto pageViews and the gesture layout, and slides it in; its first load starts when the
 * animation ends. Each PageState keeps its adapter, URL template, page counter and load-more
 * flags, and ResourceListLoader listeners feed items back through loadCover and notifyPage. Going
 * back slides the top page out and removes it, and subscribe calls reach the RssCloudService
 * binder once it has connected.
 */
package com.gartetor.library.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartetor.UrlConstants;
import com.gartetor.cache.ImageCache;
import com.gartetor.document.IResourceInfo;
import com.gartetor.document.RssCataInfo;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.document.WebAppInfo;
import com.gartetor.image.loader.ImageFetcher;
import com.gartetor.logic.ResourceListLoader;
import com.gartetor.logic.RssCloudBinder;
import com.gartetor.logic.RssCloudService;
import com.gartetor.school.SchoolPrefs;
import com.gartetor.superlib.ApiUrls;
import com.gartetor.superlib.R;
import com.gartetor.superlibshekeyuanyjsytu.util.StoragePaths;
import com.gartetor.ui.contentcenter.ContentCenterResourceActivity;
import com.gartetor.ui.contentcenter.SubscribeListener;
import com.gartetor.ui.rss.RssChannelContentActivity;
import com.gartetor.util.Analytics;
import com.gartetor.util.AppConstants;
import com.gartetor.util.HttpUtils;
import com.gartetor.util.ScreenUtil;
import com.gartetor.util.StringUtil;
import com.gartetor.util.ToastUtil;
import com.gartetor.widget.GestureRelativeLayout;
import com.gartetor.widget.RefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SubscriptionFragment extends Fragment implements ServiceConnection, GestureDetector.OnGestureListener,
		View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, SubscribeListener {

	/**
	 * Container that pushed page views are added to; RemoveViewTask takes them out again.
	 */
	GestureRelativeLayout gestureLayout;

	private View rootView;

	private View titleBar;
	private Button backButton;
	private TextView titleText;
	private ImageView actionButton;
	private ImageView closeButton;
	private ListView listView;
	/**
	 * Fragment-level reload view. ContentLoadTask shows it when the root list is empty, and
	 * tapping it retries through ReloadClickListener.
	 */
	View emptyView;
	/**
	 * Becomes the root page's emptyView, so the first load result hides this progress view.
	 */
	private View progressView;

	private GestureDetector gestureDetector;
	private Animation slideInAnimation;
	private Animation slideOutAnimation;
	private Animation backInAnimation;
	private Animation backOutAnimation;

	/**
	 * Page stack. Index 0 is the root title bar, whose tag is rootPage, and the last entry is the
	 * visible page. A size of 1 or less means only the root is open.
	 */
	ArrayList<View> pageViews;
	/**
	 * Refresh hook for the page most recently passed to bindLoader; SlideInListener invokes it.
	 */
	RefreshListener pageCallback;
	/**
	 * True while a slide animation runs; animatePage ignores new requests until it is cleared.
	 */
	protected boolean animating;
	Activity activity;

	private final int initialState = 0;
	private final String activityName = ContentCenterResourceActivity.class.getSimpleName();
	private RssCataIconAdapter adapter;
	private List<IResourceInfo> items;
	private ImageCache imageCache;
	private ImageFetcher imageLoader = ImageFetcher.getInstance();

	/**
	 * Root list state. The fragment's list view has no scroll listener, so onScroll never triggers
	 * load-more for this page.
	 */
	PageState rootPage;
	protected int startPage = 1;

	/**
	 * Stays null until onServiceConnected, and the subscribe and unsubscribe calls are skipped
	 * while it is null.
	 */
	private RssCloudBinder cloudService;

	public static SubscriptionFragment newInstance() {
		SubscriptionFragment fragment = new SubscriptionFragment();
		Bundle args = new Bundle();
		args.putString("tag", "subscription");
		fragment.setArguments(args);
		return fragment;
	}

	public SubscriptionFragment() {
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		if (container == null) {
			// Without a parent the fragment inflates no layout and has no view.
			return null;
		}
		rootView = inflater.inflate(R.layout.fragment_subscription, container, false);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The order below matters: views are bound first, and imageCache is fetched before
		// createPage because each page adapter receives it.
		super.onActivityCreated(savedInstanceState);
		
		activity = getActivity(); // 获取父类activity
		bindViews();
		imageCache = ImageCache.getInstance(activity.getApplicationContext());

		slideInAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_left);
		slideOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_right);
		backInAnimation = AnimationUtils.loadAnimation(activity, R.anim.back_in);
		backOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.back_out);

		backButton.setOnClickListener(this);
		titleText.setText(R.string.title_subscription);
		actionButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		pageViews = new ArrayList<View>();
		// The title bar stands in as the root entry of the stack; its tag is set to rootPage below
		// so currentPage resolves to the root.
		pageViews.add(titleBar);

		items = new ArrayList<IResourceInfo>();

		adapter = new RssCataIconAdapter(activity, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		gestureDetector = new GestureDetector(activity, new SubscriptionBackGestureListener(this, activity));
		gestureLayout.setGestureDetector(gestureDetector);

		// 初始化第一页
		rootPage = createPage(false);
		// createPage(false) adds nothing to the layout. Its list, adapter and empty view are
		// swapped for the fragment's own, so rootPage drives the list in the fragment layout.
		titleBar.setTag(rootPage);
		rootPage.emptyView = progressView;
		rootPage.listView = listView;
		rootPage.adapter = adapter;

		// 获得学校id和地区id
		int schoolId = SchoolPrefs.getSchoolId(activity);
		int districtId = SchoolPrefs.getDistrictId(activity);

		// Stays "" if the package lookup fails. A non-empty AppConstants.versionName always wins
		// over the installed version name.
		String version = "";
		try {
			PackageManager pm = activity.getPackageManager();
			PackageInfo info = pm.getPackageInfo(activity.getPackageName(), 0);
			version = info.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		if (!StringUtil.isEmpty(AppConstants.versionName)) {
			version = AppConstants.versionName;
		}

		// Builds the root URL template from the product, district, school, version and screen
		// density. buildUrl later substitutes the page number into it.
		rootPage.urlTemplate = String.format(ApiUrls.resourceCatasUrl, AppConstants.PRODUCT_ID, districtId,
				schoolId, AppConstants.PRODUCT_NAME, version,
				ScreenUtil.getDisplayMetrics(activity.getApplicationContext()).densityDpi);

		// Sent as the second load argument for the root list; pushed pages use the tapped
		// category's type instead.
		rootPage.cataType = -1;
		// bindLoader must run first because it creates the contentTask used on the next line.
		bindLoader(rootPage);
		rootPage.contentTask.load(new String[] { buildUrl(rootPage.urlTemplate, 1),
				"" + rootPage.cataType });
		
		Intent service = new Intent(activity, RssCloudService.class);
		// With flags 0 the service is not created by this call, so cloudService is set only if the
		// service is running or starts later.
		activity.bindService(service, this, 0);
	}

	String buildUrl(String template, int page) {
		// Replaces every placeholder occurrence; for example, a template ending in "page=p_a_g_e"
		// with 3 gives "page=3". A template without the placeholder is returned unchanged.
		return template.replace("p_a_g_e", page + "");
	}

	/**
	 * The result is inverted: it returns true when offline, after showing a toast, so callers stop
	 * early on true.
	 */
	protected boolean checkNetwork() {
		boolean connected = HttpUtils.isNetworkAvailable(activity);
		if (!connected) {
			ToastUtil.showNoNetwork(activity);
		}
		return !connected;
	}

	/**
	 * Builds a page whose list and view tags both point to the new PageState, so onScroll and
	 * currentPage can find it. The footer is added before setAdapter, which older ListView
	 * versions require. When add is true the view is pushed onto the layout and the stack, so it
	 * becomes the current page.
	 */
	PageState createPage(boolean add) {
		List<IResourceInfo> catas = new ArrayList<IResourceInfo>();
		final RssCataIconAdapter adapter = new RssCataIconAdapter(activity, catas);
		adapter.setImageCache(imageCache);
		adapter.setSubscribeListener(this);

		PageState page = new PageState(this);
		View pageView = LayoutInflater.from(activity).inflate(R.layout.page_content_center, null);

		page.backButton = (ImageView) pageView.findViewById(R.id.btnBack);
		if (page.backButton != null) {
			page.backButton.setVisibility(View.VISIBLE);
			page.backButton.setOnClickListener(new SubscriptionBackListener(this));
		}
		page.homeButton = (ImageView) pageView.findViewById(R.id.btn_home);
		page.homeButton.setVisibility(View.VISIBLE);
		page.homeButton.setOnClickListener(this);
		page.titleView = (TextView) pageView.findViewById(R.id.tvTitle);
		page.listView = (ListView) pageView.findViewById(R.id.lvContent);
		page.emptyView = pageView.findViewById(R.id.noneData);
		page.emptyView.setVisibility(View.VISIBLE);

		page.footerView = LayoutInflater.from(activity).inflate(R.layout.more_layout,
				page.listView, false);
		page.footerLayout = (RelativeLayout) page.footerView.findViewById(R.id.more_layout);
		page.footerView.findViewById(R.id.btnRemoveMore).setVisibility(View.GONE);
		// The footer spinner stays hidden until loadMore shows it.
		page.footerLayout.setVisibility(View.GONE);
		page.listView.addFooterView(page.footerView);
		page.listView.setTag(page);
		page.listView.setFooterDividersEnabled(true);
		page.listView.setOnScrollListener(this);
		page.listView.setAdapter(adapter);
		page.listView.setOnItemClickListener(this);
		page.adapter = adapter;
		pageView.setTag(page);

		if (add) {
			gestureLayout.addView(pageView);
			pageViews.add(pageView);
		}
		return page;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 comes from openChannel. A result without data changes nothing.
		if (requestCode == 0 && data != null) {
			boolean isAdded = data.getBooleanExtra("isAdded", false);
			int position = data.getIntExtra("position", -1);
			RssChannelInfo channelInfo = data.getParcelableExtra("channelInfo");

			if (isAdded) {
				List<IResourceInfo> catas = currentPage().adapter.getItems();
				// A position from the channel screen is used directly as an index into the current
				// page's items. A position of -1 falls back to matching the returned channel by
				// id.
				if (position > -1) {
					((RssChannelInfo) catas.get(position)).setAddState(2);
				}
				else if (channelInfo != null) {
					String channelId = channelInfo.getId();
					for (IResourceInfo iResourceInfo : catas) {
						if (iResourceInfo instanceof RssChannelInfo) {
							RssChannelInfo channel = (RssChannelInfo) iResourceInfo;
							if (channel.getId().equals(channelId)) {
								channel.setAddState(2);
								// Only the first channel with the matching id is marked.
								break;
							}
						}
					}
				}
				currentPage().adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Looks up every fragment-level view, so it needs the rootView created in onCreateView.
	 */
	private void bindViews() {
		emptyView = rootView.findViewById(R.id.emptyView);
		emptyView.setOnClickListener(new ReloadClickListener(this));
		rootView.findViewById(R.id.gdefault).setVisibility(View.GONE);
		gestureLayout = (GestureRelativeLayout) rootView.findViewById(R.id.gesturelayout);
		titleBar = rootView.findViewById(R.id.title);

		backButton = (Button) rootView.findViewById(R.id.btnHome);
		titleText = (TextView) rootView.findViewById(R.id.tvTitle);
		actionButton = (ImageView) rootView.findViewById(R.id.btnAction);

		listView = (ListView) rootView.findViewById(R.id.lvContent);
		closeButton = (ImageView) rootView.findViewById(R.id.btnClose);
		progressView = rootView.findViewById(R.id.empty);
		closeButton.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Pops only one page, then broadcasts switchToHomeAction if one is configured.
		case R.id.btn_home:
			goBack();
			if (!StringUtil.isEmpty(AppConstants.switchToHomeAction)) {
				Intent intent = new Intent(AppConstants.switchToHomeAction);
				getActivity().sendBroadcast(intent);
			}
			break;
		// The title bar button hands the back press to the activity.
		case R.id.btnHome:
			getActivity().onBackPressed();
			break;
		case R.id.btnAction:
			if (!StringUtil.isEmpty(AppConstants.switchToHomeAction)) {
				getActivity().sendBroadcast(new Intent(AppConstants.switchToHomeAction));
			}
			break;
		case R.id.btnRemoveMore:
			break;
		case R.id.btnClose:
			activity.overridePendingTransition(R.anim.hold, R.anim.slide_out_left);
			break;
		default:
			break;
		}
	}

	/**
	 * Reads the tag of the top stack entry; for the root this is the tag set on the title bar.
	 */
	private PageState currentPage() {
		return (PageState) pageViews.get(pageViews.size() - 1).getTag();
	}

	/**
	 * Returns true whenever a sub-page is open, even if animatePage ignores the request because an
	 * animation is running. It returns false on the root, so the caller can handle back itself.
	 */
	public boolean goBack() {
		if (pageViews.size() > 1) {
			animatePage(false);
			return true;
		}

		return false;
	}

	/**
	 * Needs at least two stack entries. Forward slides the top view in and pushes the previous one
	 * back; backward slides the top view out and brings the previous one in. A new listener is
	 * attached on each call.
	 */
	private void animatePage(boolean forward) {
		if (!animating) {
			View currentView = pageViews.get(pageViews.size() - 1);
			View previousView = pageViews.get(pageViews.size() - 2);
			if (forward) {
				currentView.setVisibility(View.VISIBLE);
				currentView.startAnimation(slideInAnimation);
				slideInAnimation.setAnimationListener(new SlideInListener(this));
				previousView.startAnimation(backOutAnimation);
			} else {
				currentView.clearAnimation();
				currentView.startAnimation(slideOutAnimation);
				slideOutAnimation.setAnimationListener(new SlideOutListener(this, currentView));
				previousView.startAnimation(backInAnimation);
			}
		}
	}

	/**
	 * The page is reset before anything else so that late load callbacks skip its views. The view
	 * is removed through a posted task, while the stack entry is removed at once and the animation
	 * lock is released.
	 */
	void removePage(View currentView) {
		resetPage((PageState) currentView.getTag());
		Handler handler = new Handler();
		handler.post(new RemoveViewTask(this, currentView));

		animating = false;
		pageViews.remove(currentView);
	}

	/**
	 * Nulling emptyView and footerLayout makes ContentLoadTask and MoreContentLoadTask skip those
	 * views once the page is gone.
	 */
	protected void resetPage(PageState state) {
		state.loadMoreBlocked = false;
		state.emptyView = null;
		state.footerLayout = null;
		state.finished = true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the service connection made in onActivityCreated.
		activity.unbindService(this);
	}

	// OnScrollListener
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * loadMoreBlocked is set before loading, so repeated scroll events send only one request.
	 * Example: 20 rows plus the footer gives total 21, so with first 12 and 9 visible, 12 + 9 == 21
	 * and the next page loads. While still at the top, a load needs the row count minus the footer
	 * to equal totalCount.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		PageState pageState = (PageState) view.getTag();
		// A list holding only the footer, with a total of 1, never loads more.
		if (totalItemCount > 1 && (firstVisibleItem > 0 || totalItemCount - 1 == pageState.totalCount)) {
			boolean loadMore = firstVisibleItem + visibleItemCount == totalItemCount;
			if (loadMore && !pageState.loadMoreBlocked) {
				pageState.loadMoreBlocked = true;
				loadMore(pageState);
			}
		}
	}

	// OnGestureListener
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	// ServiceConnection
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// From this point on, subscribe and unsubscribe calls reach the service.
		cloudService = (RssCloudBinder) service;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

	// SubscribeListener
	@Override
	public void onSubscribe(String cataId, IResourceInfo resource) {
		// Channels pass their own type, while web apps pass 10 when followed and 0 otherwise. The
		// analytics event is recorded even if the service is not connected.
		if (resource instanceof RssChannelInfo) {
			RssChannelInfo channelInfo = (RssChannelInfo) resource;
			if (cloudService != null) {
				cloudService.subscribe(cataId, channelInfo.getId(), channelInfo.getName(),
						channelInfo.getType());
			}
		} else if (resource instanceof WebAppInfo) {
			WebAppInfo webAppInfo = (WebAppInfo) resource;
			if (cloudService != null) {
				cloudService.subscribe(cataId, webAppInfo.getId(),
						webAppInfo.getName(),
						webAppInfo.isFollowed() ? 10 : 0);
			}
		}

		Analytics.trackSubscribe(activity);
	}

	@Override
	public void onUnsubscribe(String cataId, IResourceInfo resource) {
		String imagePath = null;
		if (resource instanceof RssChannelInfo) {
			RssChannelInfo channelInfo = (RssChannelInfo) resource;
			if (cloudService != null && channelInfo != null) {
				cloudService.unsubscribe(channelInfo.getId(), channelInfo.getType());
				imagePath = StoragePaths.getCoverPath(channelInfo.getId());
			}
		} else if (resource instanceof WebAppInfo) {
			WebAppInfo webAppInfo = (WebAppInfo) resource;
			if (cloudService != null && webAppInfo != null) {
				cloudService.unsubscribe(webAppInfo.getId(),
						webAppInfo.isFollowed() ? 10 : 0);
				imagePath = StoragePaths.getCoverPath(webAppInfo.getId());
			}
		}

		// The cached cover is deleted only when the unsubscribe call was made, so the next
		// loadCover for that item downloads it again.
		if (imagePath != null) {
			File image = new File(imagePath);
			if (image.exists()) {
				image.delete();
			}
		}
	}

	// OnItemClickListener
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Nothing opens while offline.
		if (checkNetwork()) {
			return;
		}

		PageState tappedPage = currentPage();
		// The tap position is used directly as an index into the current page's adapter.
		IResourceInfo item = (IResourceInfo) tappedPage.adapter.getItem(position);
		if (item instanceof RssCataInfo) {
			RssCataInfo cata = (RssCataInfo) item;
			int type = cata.getType();
			// A type of 17 opens AddRssActivity instead of pushing a page.
			if (type == 17) {
				Intent intent = new Intent(activity, AddRssActivity.class);
				intent.putExtra("cataId", cata.getId());
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.slide_in_left, R.anim.hold);
			} else {
				PageState page = createPage(true);
				// Records the category on the page it opens. openChannel later sends this id for
				// the channels tapped there.
				page.cataId = cata.getId();
				page.adapter.setCataId(cata.getId());
				page.urlTemplate = cata.getUrl();
				page.cataType = cata.getType();
				// Only the loader and refresh hook are bound here; the first request runs from
				// SlideInListener once the slide-in ends.
				bindLoader(page);
				page.titleView.setText(cata.getName());
				page.titleView.setTextColor(Color.WHITE);
				animatePage(true);
			}
		} else if (item instanceof RssChannelInfo) {
			openChannel(tappedPage, position, item);
		} else if (item instanceof WebAppInfo) {
		}
	}

	/**
	 * Each call makes a new loader and ContentLoadTask and replaces pageCallback, so a refresh
	 * always targets the page bound most recently.
	 */
	void bindLoader(PageState page) {
		ResourceListLoader loader = new ResourceListLoader(activity);
		page.contentTask = loader;
		loader.setImageCache(imageCache);
		loader.setTaskListener(new ContentLoadTask(this, page));
		pageCallback = new PageLoadCallback(this, page);
	}

	/**
	 * Shows the footer spinner and increments the page number before building the URL, so a page
	 * at 1 requests page 2. Each request uses a new loader, stored in moreTask.
	 */
	private void loadMore(PageState page) {
		page.footerLayout.setVisibility(View.VISIBLE);
		ResourceListLoader loader = new ResourceListLoader(activity);
		page.moreTask = loader;
		loader.setImageCache(imageCache);
		loader.setTaskListener(new MoreContentLoadTask(this, page));
		page.page++;
		loader.load(new String[] { buildUrl(page.urlTemplate, page.page),
				"" + page.cataType });
	}

	/**
	 * Adds the item to the adapter first, then fetches a cover only when none is stored yet.
	 * Channels also need a non-empty logo and id, and their image URL is the logo appended to
	 * IMAGE_URL_PREFIX. Web apps use their logo URL as given.
	 */
	void loadCover(PageState page, Object object) {
		IResourceInfo info = (IResourceInfo) object;
		page.adapter.addItem(info);

		if ((info instanceof RssChannelInfo)) {
			RssChannelInfo channel = (RssChannelInfo) info;
			if (channel.getLogo() == null || channel.getLogo().equals("") || channel.getId() == null
					|| channel.getId().equals("")) {
				return;
			}
			String imageUrl = UrlConstants.IMAGE_URL_PREFIX + channel.getLogo();
			String coverPath = StoragePaths.getCoverPath(channel.getId());
			if (StringUtil.isEmpty(coverPath) || new File(coverPath).exists()) {
				return;
			}
			imageLoader.loadImage(imageUrl, new ChannelCoverListener(this, coverPath, page));
		} else if (info instanceof WebAppInfo) {
			WebAppInfo webApp = (WebAppInfo) info;
			String imageUrl = webApp.getLogoUrl();
			String coverPath = StoragePaths.getCoverPath(webApp.getId());
			if (StringUtil.isEmpty(coverPath) || new File(coverPath).exists()) {
				return;
			}
			imageLoader.loadImage(imageUrl, new AppCoverListener(this, coverPath, page));
		}
	}

	final void notifyPage(PageState page) {
		// If the caller is already on the UI thread, runOnUiThread runs the task immediately.
		activity.runOnUiThread(new AdapterRefreshTask(this, page));
	}

	// 点击切换
	private void openChannel(PageState page, int position, IResourceInfo item) {
		// Request code 0 and the extras sent here (position and the page's cataId) are what
		// onActivityResult uses to mark the channel as added.
		RssChannelInfo channel = (RssChannelInfo) item;
		Intent intent = new Intent(activity, RssChannelContentActivity.class);
		intent.putExtra("channelInfo", channel);
		intent.putExtra("from", "contentCenter");
		intent.putExtra("position", position);
		intent.putExtra("cataId", page.cataId);
		startActivityForResult(intent, 0);
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.back_out);
	}

}
