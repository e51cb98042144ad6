/*
 * Drives the home screen's channel grid. An RssChannelLoadTask fills channelList through the
 * TaskCallback methods, and onPostExecute reorders that list and copies it into displayList with a
 * trailing null control slot; the ChannelAdapter shows displayList and edit mode trims it. Taps
 * pass through onChannelClick, which handles fixed catalog IDs, and then openChannel, which routes
 * by resource type and ID into LaunchOperation objects. A launch that needs login waits in
 * pendingLaunch until onActivityResult sees request 992 with RESULT_OK. The fragment binds
 * RssCloudService and LoginService when created and unbinds both in onDestroy, and it also handles
 * ISBN scanning, manual ISBN entry and an update-version check.
 */
package com.gartetor.library.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaoxing.bookshelf.BookShelf;
import com.chaoxing.document.Global;
import com.chaoxing.upload.service.UploadService;
import com.gartetor.AppConfig;
import com.gartetor.LibraryApplication;
import com.gartetor.bookstore.prefs.BookstoreAccountPrefs;
import com.gartetor.data.AppPrefs;
import com.gartetor.data.RssChannelDao;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.document.RssInfoConverter;
import com.gartetor.document.WebViewerParams;
import com.gartetor.logic.RssChannelLoadTask;
import com.gartetor.logic.RssCloudBinder;
import com.gartetor.logic.ChannelSyncListener;
import com.gartetor.logic.RssCloudService;
import com.gartetor.scholarship.ScholarshipManager;
import com.gartetor.scholarship.ui.ResourceChannelActivity;
import com.gartetor.school.LoginService;
import com.gartetor.school.LoginListener;
import com.gartetor.school.SchoolInfoManager;
import com.gartetor.school.SchoolPrefs;
import com.gartetor.school.SchoolServiceBinder;
import com.gartetor.school.dao.SchoolDao;
import com.gartetor.superlib.R;
import com.gartetor.superlibshekeyuanyjsytu.util.StoragePaths;
import com.gartetor.superlibshekeyuanyjsytu.widget.StaggeredGridView;
import com.gartetor.task.TaskCallback;
import com.gartetor.ui.BestBeatifulLibActivity;
import com.gartetor.ui.CaptureISBNLoading;
import com.gartetor.ui.LaunchOperation;
import com.gartetor.ui.MyAudios;
import com.gartetor.ui.MyNewspapers;
import com.gartetor.ui.MyVideos;
import com.gartetor.ui.OpenCourseActivity;
import com.gartetor.ui.ScholarshipCallback;
import com.gartetor.ui.ShakeActivity;
import com.gartetor.ui.TittleVideoActivity;
import com.gartetor.ui.WebAppViewerActivity;
import com.gartetor.ui.rss.RssChannelContentActivity;
import com.gartetor.ui.settings.FeedbackActivity;
import com.gartetor.util.Analytics;
import com.gartetor.util.AppConstants;
import com.gartetor.util.LogUtil;
import com.gartetor.util.ScanResultUtil;
import com.gartetor.util.ScreenUtil;
import com.gartetor.util.StringUtil;
import com.gartetor.util.ToastUtil;
import com.google.zxing.client.android.CaptureActivity2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

/**
 * Acts as its own ServiceConnection for RssCloudService, click listener for the edit bar and
 * search panel views, TaskCallback for the channel load task, and listener for the adapter's
 * channel clicks and edit actions.
 */
public class HomeFragment extends Fragment implements ServiceConnection, View.OnClickListener, TaskCallback, ChannelClickCallback, ChannelActionListener {

    private static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * Channel update time read from AppPrefs at creation; onResume reloads channels whenever the
     * stored time differs from this value and then records the new one.
     */
    private long lastSyncTime = 0L;

    /**
     * Raw channels collected by the load task: cleared in onPreExecute, filled one per progress
     * update, then extended and reordered in onPostExecute.
     */
    private List<RssChannelInfo> channelList;
    /**
     * Ordered copy of channelList that the adapter shows, ending with a null entry for the control
     * cell; edit-mode removals and saveChannelOrder work on this list, not on channelList.
     */
    private List<RssChannelInfo> displayList;
    private ChannelAdapter adapter;
    private Handler handler;
    private RssChannelDao channelStore;

    StaggeredGridView gridView;
    private Button editDoneButton;
    private RelativeLayout editBar;

    private LibraryApplication application;

    /**
     * School ID and name seen last; onResume compares them with SchoolPrefs to detect a school
     * switch.
     */
    private int lastSchoolId;
    private String lastSchoolName;

    private SchoolInfoManager schoolService;
    private SchoolDao schoolDao;
    /**
     * Set in onPause and cleared in onResume; while it is true, onClick ignores taps and
     * showUpdateDialog shows nothing.
     */
    private boolean paused;

    /**
     * Set in onServiceConnected and cleared by unbindCloudService; the binding is asynchronous, so
     * each use first checks it for null.
     */
    RssCloudBinder cloudBinder;
    private ChannelSyncListener cloudListener;

    /**
     * reloadChannels starts a new task only when this is null, finished or cancelled, so repeated
     * reload requests do not stack new loads on a running one.
     */
    private RssChannelLoadTask channelLoadTask;

    /**
     * Launch waiting on a login step; launch() clears it, and onActivityResult for request 992
     * either runs it or drops it.
     */
    protected LaunchOperation pendingLaunch = null;

    Activity activity;

    protected CoreServiceConnection loginServiceConnection;
    /**
     * While this is null, the login checks in openChannel and onChannelClick are skipped and
     * launches run at once.
     */
    protected SchoolServiceBinder loginChecker;

    /**
     * Search panel animations, loaded on first use by toggleSearchPanel and reused after that.
     */
    private Animation showAnimation = null;
    private Animation hideAnimation = null;

    private TextView searchHintLeft;
    private TextView searchHintRight;
    private Button searchButton;
    private Button cancelSearchButton;
    EditText isbnInput;
    private View searchPanel;

    Handler uiHandler = new UiHandler(this);
    LoginListener accountListener = new SchoolCallback(this);

    /**
     * Puts "tag" = "home" in the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static HomeFragment newInstance() {
        HomeFragment f = new HomeFragment();

        Bundle b = new Bundle();
        b.putString("tag", "home");
        f.setArguments(b);

        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.channel_grid_frame, container, false);

        // bindViews converts dp with the activity field, which onAttach has already set because
        // attach precedes view creation.
        bindViews(v);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        handler = new Handler();

        schoolDao = SchoolDao.getInstance(getActivity().getApplicationContext());
        lastSchoolName = SchoolPrefs.getSchoolName(activity);
        application = (LibraryApplication) getActivity().getApplication();

        // Both lists and the DAO must exist before reloadChannels, because the task callbacks
        // write into channelList and the task reads through channelStore.
        channelList = new ArrayList<RssChannelInfo>();
        displayList = new ArrayList<RssChannelInfo>();
        channelStore = RssChannelDao.getInstance(activity.getApplicationContext());

        reloadChannels();

        lastSchoolId = SchoolPrefs.getSchoolId(activity);
        // Baseline for onResume, which reloads only if the stored update time changes after this
        // point.
        lastSyncTime = AppPrefs.getChannelUpdateTime(activity);

        ScholarshipManager.getInstance().setCallback(new ScholarshipCallback(getActivity()));

        // The cloud service is started as well as bound, so unbinding in onDestroy does not by
        // itself end it.
        activity.startService(new Intent(activity, RssCloudService.class));
        application.registerService(RssCloudService.SERVICE_ID);
        activity.bindService(new Intent(activity, RssCloudService.class), this, Context.BIND_AUTO_CREATE);

        loginServiceConnection = new CoreServiceConnection(this);
        activity.bindService(new Intent(activity, LoginService.class), loginServiceConnection, Context.BIND_AUTO_CREATE);
        application.registerService(LoginService.SERVICE_ID);

        // Runs the version check only when the AppConfig flag is set.
        if (AppConfig.checkUpdate) {
            startVersionCheck();
        }

        loadSchoolInfo();

        // process capture result if any
        handleCaptureResult(getActivity().getIntent());

        // The grid has no height until its first layout, and setupAdapter sizes the adapter from
        // gridView.getHeight(), so layout completion is observed here.
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
    }

    /**
     * Builds the adapter over displayList with the grid's current height and registers this
     * fragment for both item actions and channel clicks; calling it before layout would pass a
     * height of 0.
     */
    final void setupAdapter() {
        int height = gridView.getHeight();
        adapter = new ChannelAdapter(activity, displayList, height);
        adapter.setItemActionListener(this);
        gridView.setAdapter(adapter);
        adapter.setChannelClickListener(this);
    }

    private void bindViews(View v) {
        TextView title = (TextView)v.findViewById(R.id.title_text);
        title.setText(getString(R.string.souyedang));

        gridView = (StaggeredGridView)v.findViewById(R.id.grid_view);
        // Three columns, with a 6 dp gap converted to pixels for this screen.
        gridView.setColumnCount(3);
        gridView.setItemMargin(ScreenUtil.dpToPx(activity, 6.0F));

        editBar = (RelativeLayout)v.findViewById(R.id.layout_edit_bar);
        editDoneButton = (Button)v.findViewById(R.id.btn_done);
        editDoneButton.setOnClickListener(this);


        searchPanel = v.findViewById(R.id.search_panel);
        isbnInput = (EditText) searchPanel.findViewById(R.id.input_isbn);
        cancelSearchButton = (Button) searchPanel.findViewById(R.id.btn_cancel);
        searchButton = (Button) searchPanel.findViewById(R.id.btn_search);
        searchHintLeft = (TextView) searchPanel.findViewById(R.id.hint_text_left);
        searchHintRight = (TextView) searchPanel.findViewById(R.id.hint_text_right);
        cancelSearchButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        searchHintLeft.setOnClickListener(this);
        searchHintRight.setOnClickListener(this);
        // The keyboard's editor action on the ISBN field is handled by SearchActionListener rather
        // than by onClick.
        isbnInput.setOnEditorActionListener(new SearchActionListener(this));
    }


    /**
     * Fallback router for channels that onChannelClick did not handle; a null channel forwards to
     * the content center, and nothing opens while the grid is in edit mode.
     */
    public void openChannel(RssChannelInfo info) {
        if (info == null) {
            forwardToContentCenter();
            return;
        }

        int type = info.getResourceType();
        if (adapter.isEditMode()) {
            return;
        }

        // Resource type 5 skips the status check. For other types, status 0 shows the notice if
        // there is one and stops; status 2 shows the notice and still opens the channel.
        if (info.getResourceType() != 5) {
            String msg = info.getNotice();
            if (0 == info.getStatus()) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(activity, info.getNotice());
                }
                return;
            }

            if (2 == info.getStatus()) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(activity, info.getNotice());
                }
            }
        }

        // Types 10, 15 and 0 are app channels picked by catalog ID; every other type opens as an
        // RSS feed in RssChannelContentActivity.
        if (type == 10
                || type == 15
                || type == 0) {

            // The library channel opens directly, with no login gate and no LaunchOperation.
            if (info.getCataId().equals(activity.getString(R.string.library))) {
                Intent intent = new Intent(activity, BestBeatifulLibActivity.class);
                activity.startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                Analytics.onAppChannelOpened(getActivity(), info.getCataId());

            } else {

                LaunchOperation oper = null;

                if (info.getCataId().equals(activity.getString(R.string.chart))) {
                    // The chart channel uses buildLibraryLaunch, which adds auth credentials to
                    // the web viewer parameters.
                    oper =  buildLibraryLaunch(info);

                } else if (info.getCataId().equals(activity.getString(R.string.issue_channel))) {
                    Intent intent = new Intent(activity, ResourceChannelActivity.class);
                    oper = new LaunchOperation(intent, R.anim.slide_left_in, R.anim.slide_right_out);

                } else if (info.getCataId().equals(activity.getString(R.string.mybooks))) {
                    Intent intent = new Intent(activity, BookShelf.class);
                    intent.putExtra("title", info.getTitle());
                    oper = new LaunchOperation(intent, R.anim.slide_left_in, R.anim.slide_right_out);

                } else if (info.getCataId().equals(activity.getString(R.string.mynewspaper))) {
                    Intent intent = new Intent(activity, MyNewspapers.class);
                    oper = new LaunchOperation(intent, R.anim.slide_left_in, R.anim.slide_right_out);

                } else if (info.getCataId().equals(activity.getString(R.string.myvideo))) {
                    Intent intent = new Intent(activity, MyVideos.class);
                    oper = new LaunchOperation(intent, R.anim.slide_left_in, R.anim.slide_right_out);

                } else if (info.getCataId().equals(activity.getString(R.string.myaudio))) {
                    Intent intent = new Intent(activity, MyAudios.class);
                    oper = new LaunchOperation(intent, R.anim.slide_left_in, R.anim.slide_right_out);

                } else if (info.getCataId().equals(activity.getString(R.string.www_opencourse))) {
                    Intent intent = new Intent(activity, OpenCourseActivity.class);
                    oper = new LaunchOperation(intent, R.anim.slide_left_in, R.anim.slide_right_out);

                } else if (info.getCataId().equals(activity.getString(R.string.tejiashipin))) {
                    Intent intent = new Intent(activity, TittleVideoActivity.class);
                    oper = new LaunchOperation(intent, R.anim.slide_left_in, R.anim.slide_right_out);

                } else {
                    // Any app channel ID not matched above opens its URL in the web viewer with
                    // the channel's own open type and title.
                    Intent intent = new Intent(getActivity(), WebAppViewerJLActivity.class);
                    WebViewerParams params = new WebViewerParams();
                    params.setOpenType(info.getOpenType());
                    params.setUrl(info.getUrl());
                    params.setTitle(info.getTitle());
                    intent.putExtra("webViewerParams", params);

                    oper = new LaunchOperation(intent, R.anim.slide_left_in, R.anim.slide_right_out);
                }

                // When the channel requires login and checkLogin returns true, the operation is
                // parked in pendingLaunch, and only onActivityResult for request 992 with
                // RESULT_OK runs it; otherwise it launches now and the open is logged.
                if (info.getLoginRequired() == 1 && loginChecker != null
                        && loginChecker.checkLogin(getActivity(), 992)) {
                    pendingLaunch = oper;
                } else {
                    launch(oper);
                    Analytics.onAppChannelOpened(getActivity(), info.getCataId());
                }
            }
        } else {
            // The state is changed on the object before it goes into the intent, so the content
            // screen receives state 2.
            info.setChannelState(2);
            Intent intent = new Intent(activity, RssChannelContentActivity.class);
            intent.putExtra("channelInfo", info);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
            Analytics.onRssChannelOpened(activity);
        }
    }

    @Override
    public void onChannelClick(RssChannelInfo info) {
        if (adapter.isEditMode()) {
            return;
        }

        // The null entry is the trailing control cell added in onPostExecute, so tapping it, or a
        // channel without a catalog ID, opens the content center.
        if (info == null || info.getCataId() == null) {
            forwardToContentCenter();
            return;
        }

        if (info != null){
            LaunchOperation oper = null;
            if (info.getCataId().equals(getString(R.string.shake))) {
                Intent intent = new Intent(getActivity(), ShakeActivity.class);
                oper = new LaunchOperation(intent, R.anim.slide_left_in, R.anim.slide_right_out);
            } else if (info.getCataId().equals(getString(R.string.capture_isbn))) {
                // Scanning opens through startIsbnCapture with its own request code and skips the
                // login gate below.
                startIsbnCapture();
                return;
            } else if (getString(R.string.huodonggonggao).equals(info.getCataId())) {
                // The four branches from here open the same bar-style web viewer with auth mode 1
                // and the current AppConstants credentials; the first two also set category IDs
                // 101 and 102 and replace the title with a fixed label.
                Intent intent = new Intent(getActivity(), WebAppViewerActivity.class);
                WebViewerParams params = new WebViewerParams();
                params.setShowTitleBar(true);
                params.setOpenType(info.getOpenType());
                params.setUrl(info.getUrl());
                params.setTitle(info.getTitle());
                params.setTargetActivity("com.gartetor.gdzhongshan.WebAppViewerWithBarActivity");
                params.setAuthMode(1);
                params.setAuthUser(AppConstants.authUser);
                params.setAuthToken(AppConstants.authToken);
                params.setCategoryId(101);
                params.setTitle("活动公告");
                intent.putExtra("webViewerParams", params);

                oper = new LaunchOperation(intent, R.anim.slide_left_in, R.anim.slide_right_out);

            } else if (info.getCataId().equals(getString(R.string.xilieliangzuo))) {
                Intent intent = new Intent(getActivity(), WebAppViewerActivity.class);
                WebViewerParams params = new WebViewerParams();
                params.setShowTitleBar(true);
                params.setOpenType(info.getOpenType());
                params.setUrl(info.getUrl());
                params.setTitle(info.getTitle());
                params.setTargetActivity("com.gartetor.gdzhongshan.WebAppViewerWithBarActivity");
                params.setAuthMode(1);
                params.setAuthUser(AppConstants.authUser);
                params.setAuthToken(AppConstants.authToken);
                params.setCategoryId(102);
                params.setTitle("系列讲座");
                intent.putExtra("webViewerParams", params);

                oper = new LaunchOperation(intent, R.anim.slide_left_in, R.anim.slide_right_out);

            } else if (info.getCataId().equals(getString(R.string.tushuyuedulianmeng))) {
                Intent intent = new Intent(getActivity(), WebAppViewerActivity.class);
                WebViewerParams params = new WebViewerParams();
                params.setShowTitleBar(true);
                params.setOpenType(info.getOpenType());
                params.setUrl(info.getUrl());
                params.setTitle(info.getTitle());
                params.setTargetActivity("com.gartetor.gdzhongshan.WebAppViewerWithBarActivity");
                params.setAuthMode(1);
                params.setAuthUser(AppConstants.authUser);
                params.setAuthToken(AppConstants.authToken);
                intent.putExtra("webViewerParams", params);

                oper = new LaunchOperation(intent, R.anim.slide_left_in, R.anim.slide_right_out);

            }else if(info.getCataId().equals(getString(R.string.lisaixuanshu))){
                Intent intent = new Intent(getActivity(), WebAppViewerActivity.class);
                WebViewerParams params = new WebViewerParams();
                params.setShowTitleBar(true);
                params.setOpenType(info.getOpenType());
                params.setUrl(info.getUrl());
                params.setTitle(info.getTitle());
                params.setTargetActivity("com.gartetor.gdzhongshan.WebAppViewerWithBarActivity");
                params.setAuthMode(1);
                params.setAuthUser(AppConstants.authUser);
                params.setAuthToken(AppConstants.authToken);
                intent.putExtra("webViewerParams", params);

                oper = new LaunchOperation(intent, R.anim.slide_left_in, R.anim.slide_right_out);

            }else if (info.getCataId().equals(getString(R.string.louceng))) {
                //楼层导览
                Intent intent = new Intent(getActivity(), FloorGuideActivity.class);
                WebViewerParams params = new WebViewerParams();
                params.setShowTitleBar(true);
                // Open type is fixed at 0 here, unlike the web branches above, which take the
                // channel's own open type.
                params.setOpenType(0);
                params.setUrl(info.getUrl());
                params.setTitle(info.getTitle());
                intent.putExtra("webViewerParams", params);

                oper = new LaunchOperation(intent, R.anim.slide_left_in, R.anim.slide_right_out);

            }else if(info.getCataId().equals("duzheliuyan")){
                // Matches the entry that onPostExecute appends and opens feedback with a slide-up
                // animation and no login check.
                Intent intent = new Intent(activity, FeedbackActivity.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(
                        R.anim.slide_up_in, R.anim.alpha);
                return;

            }

            // Every branch that built an operation returns here; only IDs matched by no branch
            // reach openChannel.
            if (oper != null) {
                if (info.getLoginRequired() == 1 && loginChecker != null
                        && loginChecker.checkLogin(getActivity(), 992)) {
                    pendingLaunch = oper;
                } else {
                    launch(oper);
                }

                return;
            }
        }

        openChannel(info);
    }

    /**
     * Does not navigate by itself: it only sends a broadcast with this action, so the switch
     * happens only if a receiver for it is registered.
     */
    public void forwardToContentCenter() {
        Intent intent = new Intent("action_br_forward_ContentCenterResourceFragment");
        activity.sendBroadcast(intent);
    }

    /**
     * Web viewer launch for the chart channel with open type 1 and auth mode 1; an empty URL shows
     * a toast but the operation is still returned and used.
     */
    public LaunchOperation buildLibraryLaunch(RssChannelInfo info) {
        Intent intent = new Intent(getActivity(), WebAppViewerJLActivity.class);
        WebViewerParams params = new WebViewerParams();
        params.setOpenType(1);
        params.setUrl(info.getUrl());
        params.setTitle(info.getTitle());
        params.setAuthMode(1);
        params.setAuthUser(AppConstants.authUser);
        params.setAuthToken(AppConstants.authToken);
        intent.putExtra("webViewerParams", params);
        if (StringUtil.isEmpty(info.getUrl())) {
            ToastUtil.show(activity, "馆藏查询链接获取失败，请重新登录或联系客服人员");
        }

        return new LaunchOperation(intent, R.anim.slide_left_in, R.anim.slide_right_out);
    }

    /**
     * Starts the activity with the operation's own enter and exit animations, then clears
     * pendingLaunch so a deferred launch cannot run twice.
     */
    protected void launch(LaunchOperation oper) {
        startActivity(oper.getIntent());
        getActivity().overridePendingTransition(oper.getEnterAnim(), oper.getExitAnim());
        pendingLaunch = null;
    }

    /**
     * Started from the host activity with request 991, the code onActivityResult checks for scan
     * results.
     */
    protected void startIsbnCapture(){
        Intent intent = new Intent(activity, CaptureActivity2.class);
        intent.putExtra("use_defualt_isbn_activity", true);
        getActivity().startActivityForResult(intent, 991);
        getActivity().overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
    }

    /**
     * Starts a fresh load task wired to this fragment and channelStore unless one is still active.
     */
    protected void reloadChannels() {
        if (null == channelLoadTask
                || channelLoadTask.isFinished()
                || channelLoadTask.isCancelled()) {
            channelLoadTask = new RssChannelLoadTask(activity);
            channelLoadTask.setCallback(this);
            channelLoadTask.setChannelDao(channelStore);
            channelLoadTask.execute(new String[]{String.valueOf(5)});
        }
    }

    /**
     * Clears the previous raw list so a reload does not append to old entries.
     */
    @Override
    public void onPreExecute() {
        channelList.clear();
    }

    @Override
    public void onUpdateProgress(Object progress) {
        addChannel((RssCollectionsInfo) progress);
    }

    /**
     * Each progress item is converted to a channel and appended in arrival order; onPostExecute
     * reorders them later.
     */
    protected void addChannel(RssCollectionsInfo rss) {
        RssChannelInfo channel = RssInfoConverter.toChannelInfo(rss);
        channelList.add(channel);
    }

    /**
     * Appends the feedback entry, moves known catalog IDs to fixed slots, copies the result into
     * displayList with a trailing null, and refreshes the adapter if it exists.
     */
    @Override
    public void onPostExecute(Object result) {
        displayList.clear();

        RssChannelInfo rssChannelInfo = new RssChannelInfo();
        rssChannelInfo.setCataId("duzheliuyan");
        rssChannelInfo.setTitle("读者留言");
        rssChannelInfo.setSubscribeState(1);
        channelList.add(rssChannelInfo);

        // Each known ID is swapped into its target index only when the list is larger than that
        // index plus one. For example, with [A, chart, B] the step at i=1 swaps the chart to index
        // 0, giving [chart, A, B].
        for (int i = 0; i < channelList.size(); i++){
            RssChannelInfo info = channelList.get(i);
            if (activity.getString(R.string.chart).equals(info.getCataId())){
                Collections.swap(channelList, i, 0);
            } else if ("通知公告".equals(info.getCataId())){
                if(channelList.size()>2)
                    Collections.swap(channelList, i, 1);
            }else if ("wodetushuguan".equals(info.getCataId())){
                if(channelList.size()>3)
                    Collections.swap(channelList, i, 2);
            }else if ("shujukudaohang".equals(info.getCataId())){
                if(channelList.size()>4)
                    Collections.swap(channelList, i, 3);
            }else if ("benguanxinshu".equals(info.getCataId())){
                if(channelList.size()>5)
                    Collections.swap(channelList, i, 4);
            }else if ("xueshuziyuan".equals(info.getCataId())){
                if(channelList.size()>6)
                    Collections.swap(channelList, i, 5);
            }else if ("duzheliuyan".equals(info.getCataId())){
                if(channelList.size()>7)
                    Collections.swap(channelList, i, 6);
            }
            else if ("shipin".equals(info.getCataId())){
                if(channelList.size()>8)
                    Collections.swap(channelList, i, 7);
            }else if ("baozhi".equals(info.getCataId())){
                if(channelList.size()>9)
                    Collections.swap(channelList, i, 8);
            }else if ("gongkaike".equals(info.getCataId())){
                if(channelList.size()>10)
                    Collections.swap(channelList, i, 9);
            }else if ("tushu".equals(info.getCataId())){
                if(channelList.size()>11)
                    Collections.swap(channelList, i, 10);
            }
        }

        displayList.addAll(channelList);

        // padding one more item for holding control element
        displayList.add(null);

        // The adapter may not exist yet, because it is built only after the grid's first layout.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 991
                && data != null) {
            boolean inputIsbn = data.getBooleanExtra("inputIsbn", false);
            handleCaptureResult(data);

            // The scanner can return inputIsbn instead of a code; the search panel then opens with
            // an empty field and focus, and the keyboard is shown after a delay.
            if (inputIsbn) {
                toggleSearchPanel(true);
                isbnInput.setText("");
                isbnInput.requestFocus();
                scheduleDelayedAction();
                Analytics.onIsbnInputShown(activity);
            }

        } else if (requestCode == 992) {
            // A parked launch runs only when login succeeded with RESULT_OK; any other result
            // discards it.
            if (null != pendingLaunch && resultCode == Activity.RESULT_OK) {
                launch(pendingLaunch);
                pendingLaunch = null;
            } else {
                pendingLaunch = null;
            }
        } else if (requestCode == 993 && resultCode == 1) {
            showConfirmDialog();
        }
    }

    /**
     * The cancel button has no listener, so it only dismisses the dialog; OK is handled by
     * ConfirmClickListener.
     */
    private void showConfirmDialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.msg_exit_setting)
                .setPositiveButton(R.string.btn_ok, new ConfirmClickListener(this))
                .setNegativeButton(R.string.btn_cancel, null)
                .create().show();
    }

    final void openBookShelf() {
        Intent cIntent = new Intent(getActivity().getApplicationContext(),
                BookShelf.class);
        // CLEAR_TOP finishes any activities above an existing BookShelf in the task instead of
        // stacking a second one.
        cIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(cIntent);
        getActivity().overridePendingTransition(R.anim.slide_left_in,
				R.anim.slide_right_out);
    }

    @Override
    public void onResume() {
        super.onResume();

        paused = false;

        long syncTime = AppPrefs.getChannelUpdateTime(activity);
        String schoolName = SchoolPrefs.getSchoolName(activity);
        int schoolId = SchoolPrefs.getSchoolId(activity);
        // A school ID of -1 is stored globally as 0.
        AppConstants.schoolId = schoolId != -1 ? schoolId : 0;

        if (syncTime != lastSyncTime) {
            reloadChannels();
            lastSyncTime = syncTime;
        }

        // A change to either the ID or the name counts as a school switch.
        if (lastSchoolId != schoolId
                || !lastSchoolName.equals(schoolName)) {
            lastSchoolId = schoolId;
            lastSchoolName = schoolName;

            // The cloud sync runs only when logged in and when the service is already bound.
            if (SchoolPrefs.getLoginStatus(activity) == SchoolPrefs.STATUS_LOGGED_IN
                    && cloudBinder != null) {
                cloudBinder.syncChannels();
            }

            // The DAO is switched to the new school before the reload so the new task reads that
            // school's channels.
            RssChannelDao.getInstance(getActivity().getApplicationContext()).switchUser(SchoolPrefs.GUEST, schoolId);
            // A load still running started before the switch: it is dropped, so this one runs.
            if (channelLoadTask != null) {
                channelLoadTask.setCallback(null);
                channelLoadTask.cancel(false);
            }
            reloadChannels();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // cancel(true) may interrupt the load; the field is then cleared so reloadChannels would
        // start fresh.
        if (channelLoadTask != null) {
            if (!channelLoadTask.isCancelled()) {
                channelLoadTask.cancel(true);
            }

            channelLoadTask = null;
        }

        // Runs before teardown so the order the user left in displayList, removals included, is
        // stored for the current school.
        saveChannelOrder();
        // The listener is removed from the binder before the connection itself is unbound.
        unbindCloudService();
        getActivity().unbindService(this);

        if (loginChecker != null) {
            loginChecker.removeListener(accountListener);
        }
        if (schoolService != null) {
            schoolService.removeListener(accountListener);
        }

        getActivity().unbindService(loginServiceConnection);
        getActivity().stopService(new Intent(getActivity(),UploadService.class));
        // Saves empty strings as the bookstore account.
        BookstoreAccountPrefs.saveAccount(activity, "", "");

    }

    /**
     * Stores the catalog IDs in display order with the current school ID and name, skipping the
     * null control cell; nothing is saved if channelStore was never set.
     */
    private void saveChannelOrder() {
        List<String> cataids = new ArrayList<String>();
        for (RssChannelInfo each : displayList) {
            if (null != each) {
                cataids.add(each.getCataId());
            }
        }

        int schoolId = SchoolPrefs.getSchoolId(activity);
        String schoolName = SchoolPrefs.getSchoolName(activity);

        if (channelStore != null) {
            channelStore.saveOrder(cataids, schoolId, schoolName);
        }
    }

    /**
     * Registers accountListener only on the first call, so repeated calls do not add it twice,
     * then asks the manager to load the school from the stored org ID, school ID and name.
     */
    private void loadSchoolInfo() {
        if (schoolService == null) {
            schoolService = SchoolInfoManager.getInstance();
            schoolService.addListener(accountListener);
        }
        int orgId = SchoolPrefs.getOrgId(activity);
        int schoolId = SchoolPrefs.getSchoolId(activity);
        String schoolName = SchoolPrefs.getSchoolName(activity);

        schoolService.load(orgId, schoolId, schoolName, activity);
    }

    /**
     * Routes a scan result taken from the "CaptureIsbn" extra; an intent without that extra does
     * nothing.
     */
    private void handleCaptureResult(Intent intent) {
        String result = intent.getStringExtra("CaptureIsbn");
        if(result!=null){
            Intent i = new Intent(activity, CaptureISBNLoading.class);
            i.putExtra("CaptureIsbn", result);

            Analytics.onIsbnCaptured(activity);
            // Results with either device marker go to the loading screen with request 993, URLs
            // open in an ACTION_VIEW handler, parseable ISBNs go through the login gate, and
            // anything else shows a toast.
            if(result.contains("BORROWMACHINE:") || result.contains("GEDE:")){
                getActivity().startActivityForResult(i, 993);
            } else if(ScanResultUtil.isUrl(result)){

                Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.setData(Uri.parse(result));
                startActivity(viewIntent);
            } else if(ScanResultUtil.parseIsbn(result)!=null){
                // The operation is parked before the check. It runs at once only when loginChecker
                // exists and checkLogin returns false; otherwise it stays in pendingLaunch for
                // request 992.
                LaunchOperation oper = new LaunchOperation(i, 0, 0);
                pendingLaunch = oper;
                if (loginChecker != null
                        && !loginChecker.checkLogin(activity, 992)) {
                    launch(oper);

                }
            }else{
                ToastUtil.show(activity, R.string.msg_not_know);
            }
        }

    }


    /**
     * An empty field only shows a toast. Otherwise the panel is hidden and the typed text goes to
     * the loading screen, with no format check or login gate.
     */
    final void searchIsbn() {
        String isbn = isbnInput.getText().toString();
        if (StringUtil.isEmpty(isbn)) {
            ToastUtil.show(activity, "请输入ISBN号");
        } else {
            toggleSearchPanel(false);

            Intent intent = new Intent(activity, CaptureISBNLoading.class);
            intent.putExtra("CaptureIsbn", isbn);
            startActivity(intent);
        }
    }


    final void startVersionCheck() {
        // The check runs on its own thread, so the UI thread is not blocked.
        new UpdateCheckThread(this).start();
    }

    /**
     * Returns true only when Global.verName is newer than the installed version name and is not
     * the ignored version; numeric segments are compared left to right.
     */
    private boolean isNewerVersionAvailable() {
        boolean newer = false;

        String curVer = null;
        try {
            curVer = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            // Only the text before the first space is compared, so "1.2 beta" becomes "1.2".
            curVer = curVer.split(" ")[0];
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        LogUtil.d(TAG, "Global.verName:" + Global.verName
                + ", local version:" + curVer
                + ", ignore version:" + AppPrefs.getIgnoredVersion(activity));
        // Returns false when no remote version is known or when it equals the local one.
        if (StringUtil.isEmpty(Global.verName)
                || Global.verName.equals(curVer)) {
            return newer;
        }

        String ignoredVersion = AppPrefs.getIgnoredVersion(activity);

        if (Global.verName.equals(ignoredVersion)) {
            return newer;
        }

        // Compares the segments the two versions share. For example, "2.0" against local "1.9"
        // returns true at the first segment. A non-numeric segment makes Integer.parseInt throw
        // NumberFormatException, which this method does not catch.
        String[] cVer = curVer.split("\\.");
        String[] sVer = Global.verName.split("\\.");
        int n = sVer.length > cVer.length ? cVer.length
                : sVer.length;
        for (int i = 0; i < n; i++) {
            int sV = Integer.parseInt(sVer[i]);
            int cV = Integer.parseInt(cVer[i]);
            if (sV > cV) {
                newer = true;
                n = -1;
                break;
            } else if (sV < cV) {
                newer = false;
                n = -1;
                break;
            }
        }

        // n is set to -1 only when a segment differed, which means the loop already decided the
        // result.
        if (n == -1) {
            return newer;
        }

        // All shared segments are equal, so the longer version counts as newer: remote "2.1.3"
        // against local "2.1" returns true.
        return sVer.length > cVer.length;
    }

    /**
     * Shows nothing while paused or when no newer version is available; the message joins the
     * version name with Global.updateInfo.
     */
    final void showUpdateDialog() {
        if(isNewerVersionAvailable() && !paused){
            String msg = getString(R.string.msg_latest_verion)
                    + Global.verName
                    + "\n\n"
                    + getString(R.string.msg_version_desc)
                    + "\n"
                    + Global.updateInfo;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(getString(R.string.tip_update_available))
                    .setMessage(msg)
                    .setPositiveButton(getString(R.string.btn_update), new UpdateConfirmListener(this))
                    .setNegativeButton(getString(R.string.btn_cancel), new DismissClickListener(this))
                    .setNeutralButton(getString(R.string.tip_ignore_this_version), new UpdateConfirmListener(this));
            builder.create().show();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        cloudBinder = (RssCloudBinder)service;
        if (cloudBinder != null) {
            cloudListener = new ResultCallback(this);
            cloudBinder.addListener(cloudListener);

            if (SchoolPrefs.getLoginStatus(activity) == SchoolPrefs.STATUS_LOGGED_IN) {
                cloudBinder.syncChannels();
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        unbindCloudService();
    }

    /**
     * Removes the listener and clears both fields only when both are set; it is shared by
     * onServiceDisconnected and onDestroy.
     */
    private void unbindCloudService() {
        LogUtil.d(TAG, "onServiceDisconnected");
        if (cloudBinder != null && cloudListener != null) {
            cloudBinder.removeListener(cloudListener);
            cloudBinder = null;
            cloudListener = null;
        }
    }

    @Override
    public void onBlankLongClick() {
        if (!adapter.isEditMode()) {
            adapter.setEditMode(true);
            gridView.setEditMode(true);
            adapter.notifyDataSetChanged();

            editBar.setVisibility(View.VISIBLE);
            editBar.startAnimation(AnimationUtils.loadAnimation(activity,
                    R.anim.anim_slide_in_top_next));
        }
    }

    @Override
    public void onChannelButtonClick(int position, RssChannelInfo channel) {
        if (position < 0 || position == displayList.size()) {
            return;
        } else if (channel == null) {
            return;
        }

        // Only displayList loses the entry; the next onPostExecute rebuilds displayList from
        // freshly loaded data.
        displayList.remove(position);
        adapter.notifyDataSetChanged();

        if (channelStore != null) {
            int schoolId = SchoolPrefs.getSchoolId(activity);
            String schoolName = SchoolPrefs.getSchoolName(activity);
            channelStore.deleteChannel(channel.getCataId(), schoolId, schoolName);
        }

        if (cloudBinder != null) {
            cloudBinder.removeChannel(channel.getCataId(), channel.getResourceType());
        }

        // The broadcast carries the tag "subscription" so its receiver can tell which screen to
        // act on.
        activity.sendBroadcast(new Intent("action_br_remove_static_fragment").putExtra("tag", "subscription"));

        // delete the downloaded cover (IconLoadListener saves it at the cover path)
        File cover = new File(StoragePaths.getCoverPath(channel.getCataId()));
        // A missing cover file is skipped, and the result of delete() is not checked.
        if (cover.exists()) {
        	cover.delete();
        }
    }

    @Override
    public void onClick(View v){
        if (paused) {
            return;
        }

        int id = v.getId();
        if (id == R.id.header_right_btn_sub) {
            forwardToContentCenter();

        } else if (id == R.id.btn_done) {
            if (adapter.isEditMode()) {
                adapter.setEditMode(false);
                gridView.setEditMode(false);
                adapter.notifyDataSetChanged();

                editBar.setVisibility(View.GONE);
                editBar.startAnimation(AnimationUtils.loadAnimation(activity,
                        R.anim.anim_slide_out_top_previous));
            }

        } else if (id == R.id.search_btn) {
            startIsbnCapture();
        } else if (id == R.id.btn_cancel) {
            toggleSearchPanel(false);
        } else if (id == R.id.btn_search) {
            searchIsbn();
        } else if (id == R.id.hint_text_left) {
            toggleSearchPanel(false);
        } else if (id == R.id.hint_text_right) {
            toggleSearchPanel(false);
        } else if (id == R.id.header_right_btn_download) {
            ;
        } else if (id == R.id.header_left_btn_sub) {
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.alpha, R.anim.slide_right_out_manual);
        }
    }

    /**
     * Shows or hides the search panel with lazily loaded animations; hiding also closes the soft
     * keyboard if the input method is active.
     */
    private void toggleSearchPanel(boolean show) {
        if (show) {
            if (showAnimation == null) {
                showAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_down_in);
            }

            searchPanel.setVisibility(View.VISIBLE);
            searchPanel.startAnimation(showAnimation);
        } else {
            if (hideAnimation == null) {
                hideAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_down_out);
            }

            searchPanel.setVisibility(View.GONE);
            searchPanel.startAnimation(hideAnimation);

            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(isbnInput.getWindowToken(), 0);
            }
        }
    }

    private void scheduleDelayedAction() {
        // Runs ShowKeyboardTask once after 300 ms; a Timer runs its tasks on its own background
        // thread, not on the UI thread.
        new Timer().schedule(new ShowKeyboardTask(this), 300L);
    }
}
