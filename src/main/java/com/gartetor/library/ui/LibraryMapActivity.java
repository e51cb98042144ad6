/*
 * Shows a map centred on the library passed in the intent, marks it in red, and looks up nearby
 * libraries in the background. Found libraries arrive one at a time through onUpdateProgress and
 * are grouped by type in corpsByFooter. The marker toggle then shows them: a single group is drawn
 * straight away as blue markers, while several groups are offered as radio buttons in a popup.
 * When the intent carries extra text, an info toggle shows it as HTML in a second popup.
 * Tap-to-route search and the user location layer are also set up in onCreate, and the lifecycle
 * methods cancel or restart the lookup.
 */
package com.gartetor.library.ui;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.map.search.LocationInfo;
import com.baidu.map.search.RouteCourse;
import com.baidu.map.search.RouteSearchManager;
import com.baidu.platform.comapi.geo.GeoPoint;
import com.gartetor.ui.BaseActivity;
import com.gartetor.superlib.ApiUrls;
import com.gartetor.superlib.ErrorToaster;
import com.gartetor.superlib.R;
import com.gartetor.superlib.WuHanGarteTorRoboApplication;
import com.gartetor.superlib.document.CorpInfo;
import com.gartetor.superlib.document.FooterCorpInfo;
import com.gartetor.superlib.document.OpenMapParams;
import com.gartetor.superlibshekeyuanyjsytu.search.CorpListTask;
import com.gartetor.task.TaskCallback;
import com.gartetor.util.LogUtil;
import com.gartetor.util.ScreenUtil;
import com.gartetor.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LibraryMapActivity extends BaseActivity implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener, TaskCallback {
    private static final String TAG = LibraryMapActivity.class.getSimpleName();

    MyLocationMapView mapView = null;
    private com.baidu.a.a.g mapController = null;
    LibraryItemOverlay overlay = null;
    com.baidu.a.a.s tapOverlay = null;
    private PopupWindow listPopup;
    private PopupWindow infoPopup;
    TextView popupTitle = null;
    View popupView = null;
    private View popupRouteButton = null;
    private View popupNaviButton = null;
    private View popupDetailButton = null;

    private OpenMapParams mapParams;
    /**
     * Groups found libraries by a key built from each result's type id and type name. Insertion
     * order is kept, so radio buttons appear in the order their types first arrived. A freshly
     * built key finds an existing group only if FooterCorpInfo equality compares those fields.
     */
    private Map<FooterCorpInfo, List<CorpInfo>> corpsByFooter;
    /**
     * The most recently started lookup. requestSearch reads it without a null check, so
     * startSearch must have run first, as it does in onCreate.
     */
    private CorpListTask searchTask;
    com.baidu.a.a.p selectedMarker = null;
    /**
     * Every lookup started since the last pause, so onPause can cancel all of them.
     */
    private List<CorpListTask> tasks = new ArrayList<CorpListTask>();

    RouteSearchManager searchManager = null;
    LocationClient locationClient;
    int searchRadius = -1;
    RouteCourse searchRequest = null;
    int zoomLevel = -2;
    com.baidu.a.a.aa routeOverlay = null;
    com.baidu.a.a.e locationData = null;
    public UserLocationListener locationListener = new UserLocationListener(
            this);

    UserLocationOverlay locationLayer = null;
    boolean paused = false;
    private boolean searching = false;
    /**
     * True while the nearby-markers toggle is on. onPostExecute shows results only in that state,
     * so a lookup that ends before the user taps just keeps its groups for the next tap.
     */
    private boolean expanded = false;
    private View markerToggle;
    private View infoToggle;
    private ProgressBar progressBar;
    /**
     * Drawn in red, and left out of the blue markers by name.
     */
    private CorpInfo currentCorp;
    private Button backButton;
    private TextView toggleText;
    private ImageView toggleIcon;
    private ImageView infoIcon;
    private TextView infoText;
    private String preTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WuHanGarteTorRoboApplication app = (WuHanGarteTorRoboApplication) this
                .getApplication();
        // The map manager lives on the application, so it is created once and reused by later
        // instances. initSearch attaches route search to it, so it must exist before that call.
        if (app.mapManager == null) {
            app.mapManager = new com.baidu.a.a_2(app.getApplicationContext());
            app.mapManager.a("YOUR_BAIDU_MAP_KEY",
                    new ErrorToaster());
        }

        setContentView(R.layout.activity_library_map);
        // The parcel is both the map parameters and the centred library, and it must be present:
        // bindCorpInfo and initInfoPopup read it next.
        mapParams = getIntent().getParcelableExtra(
                "OpenMapParams");
        currentCorp = mapParams;
        preTitle = getIntent().getStringExtra("preTitle");
        if (preTitle == null) {
            preTitle = getString(R.string.map_title_default);
        }

        bindCorpInfo(currentCorp);
        initInfoPopup();
        mapView = (MyLocationMapView) findViewById(R.id.map_view);
        mapController = mapView.getController();
        mapController.a(true);
        mapController.a(19.0f);
        mapView.setBuiltInZoomControls(true);

        // For example, longitude 114.305 becomes 114305000. The int cast truncates toward zero, so
        // anything smaller than a microdegree is lost.
        double longitude = currentCorp.getLongitude();
        double latitude = currentCorp.getLatitude();
        // map points take coordinates in microdegrees
        GeoPoint center = new GeoPoint(
                (int) (latitude * 1E6),
                (int) (longitude * 1E6));
        mapController.b(center);
        // Must exist before addCorpMarker, which adds its marker to this overlay.
        overlay = new LibraryItemOverlay(this, getResources().getDrawable(
                R.drawable.search_pin), mapView);
        addCorpMarker(currentCorp, true);
        // Runs LibraryMapRefresher through the map view's message queue, after onCreate has
        // returned.
        mapView.post(new LibraryMapRefresher(this));

        popupView = getLayoutInflater().inflate(R.layout.overlay_tip2, null);
        popupRouteButton = popupView.findViewById(R.id.route_button);
        popupNaviButton = popupView.findViewById(R.id.navi_button);
        popupDetailButton = popupView.findViewById(R.id.btn_detail);
        popupTitle = (TextView) popupView.findViewById(R.id.text_name);

        // Created before the lookup starts, because onUpdateProgress writes into it.
        corpsByFooter = new LinkedHashMap<FooterCorpInfo, List<CorpInfo>>();
        initTapOverlay();

        // The lookup starts at once rather than on the first toggle tap, so results are often
        // ready by the time the user asks for them.
        startSearch(mapParams);
        initSearch(app);
        locationClient = new LocationClient(app.getApplicationContext());
        locationData = new com.baidu.a.a.e();

        locationClient.b(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.a(true);
        option.a("bd09ll");
        option.a(5000);
        locationClient.a(option);
        locationClient.c();

        locationLayer = new UserLocationOverlay(this, mapView);
        locationLayer.setLocation(locationData);
        startLocation();
    }

    /**
     * Adds one radio button per library type. A zero width with weight 1 makes the buttons share
     * the row equally. The type id becomes the view id so onCheckedChanged can match checkedId,
     * and the tag holds the key used to look up that type's list.
     */
    private void addLibraryRadios(RadioGroup rg) {
        Set<FooterCorpInfo> libs = corpsByFooter.keySet();
        for (FooterCorpInfo fc : libs) {
            RadioButton toggle = (RadioButton) getLayoutInflater().inflate(R.layout.radio_library_item_view, rg, false);
            RadioGroup.LayoutParams rlp = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            rlp.weight = 1;
            toggle.setId(fc.getId());
            toggle.setText(fc.getName());
            toggle.setTag(fc);
            LogUtil.log(TAG, "addViews4RgLibraries" + fc.getName() + fc.getId());
            rg.addView(toggle, rlp);
        }
    }

    /**
     * Route search results are delivered to LibrarySearchResultListener.
     */
    private void initSearch(WuHanGarteTorRoboApplication app) {
        searchManager = new RouteSearchManager();
        searchManager.attachSession(
                app.mapManager,
                new LibrarySearchResultListener(this));
    }

    /**
     * Fills the title bar and sets up the bottom-bar toggles. The info toggle and its icon and
     * text are only assigned when the map extra is non-empty. Code that touches infoIcon or
     * infoText, such as resetInfoToggle, is therefore usable only in that case.
     */
    private void bindCorpInfo(CorpInfo corp) {
        TextView titleView = (TextView) findViewById(R.id.titlebar_text);
        titleView.setText(corp.getName() == null ? "" : corp.getName());
        findViewById(R.id.btnOpenMap).setVisibility(View.GONE);
        backButton = (Button) findViewById(R.id.button_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        markerToggle = findViewById(R.id.marker_toggle);
        markerToggle.setVisibility(View.VISIBLE);
        toggleIcon = (ImageView) markerToggle.findViewById(R.id.iconImageView);
        toggleText = (TextView) markerToggle.findViewById(R.id.iconTextView);
        toggleIcon.setImageResource(R.drawable.mark_toggle);
        toggleText.setText(R.string.nearby_library);
        markerToggle.setOnClickListener(this);
        if (!TextUtils.isEmpty(mapParams.getMapExtra())) {
            findViewById(R.id.line_vertical).setVisibility(View.VISIBLE);
            infoToggle = findViewById(R.id.nearby_marker_toggle);
            infoToggle.setVisibility(View.VISIBLE);
            infoIcon = (ImageView) infoToggle.findViewById(R.id.iconImageView);
            infoText = (TextView) infoToggle.findViewById(R.id.iconTextView);
            infoIcon.setImageResource(R.drawable.bottom_bar_get_highlight);
            infoText.setText(R.string.library_info);
            infoToggle.setOnClickListener(this);
        }
        progressBar = (ProgressBar) findViewById(R.id.progress);
    }

    /**
     * Clears the tap overlay and drops any earlier request and route overlay before starting a new
     * search between the two points. The same fixed province name is passed for both ends. The
     * search_progress spinner is shown here, and the results go to LibrarySearchResultListener.
     */
    void searchRoute(GeoPoint from, GeoPoint to) {
        if (tapOverlay != null) {
            tapOverlay.a();
        }

        searching = true;
        searchRequest = null;
        routeOverlay = null;
        LocationInfo start = new LocationInfo();
        start.location = from;
        LocationInfo end = new LocationInfo();
        end.location = to;
        searchManager.startRouteSearch("广东省", start, "广东省", end);
        findViewById(R.id.search_progress).setVisibility(View.VISIBLE);
    }

    /**
     * Builds the lookup URL from the template with longitude first, then latitude; for example
     * 114.3 and 30.5 are passed as "114.3" and "30.5". Each call replaces searchTask and records
     * the task for onPause.
     */
    private void startSearch(OpenMapParams params) {
        searchTask = new CorpListTask();
        searchTask.setListener(this);
        LogUtil.log(TAG, "" + params.getMapName());
        searchTask.execute(new String[]{String.format(ApiUrls.libraryNearQueryUrl, "" + params.getLongitude(), "" + params.getLatitude())});
        tasks.add(searchTask);
    }

    /**
     * Rebuilds the list popup on every call, with a fixed height of 100 px. Its width is the
     * screen width less 30 dp; on a 1080 px screen at density 3 that is 1080 − 90 = 990. A
     * background drawable together with outside-touchable lets a tap outside dismiss it.
     */
    public void showLibraryPopup() {
        View contentView = getLayoutInflater().inflate(R.layout.corp_popup_list, null);
        RadioGroup rg = (RadioGroup) contentView.findViewById(R.id.library_rg);
        rg.setOnCheckedChangeListener(this);
        addLibraryRadios(rg);
        int w = ScreenUtil.getScreenWidth(this) - ScreenUtil.dpToPx(this, 30.0F);
        listPopup = new PopupWindow(contentView, w, 100);
        listPopup.setOnDismissListener(new PopupDismissListener(this));
        listPopup.setFocusable(true);
        listPopup.setBackgroundDrawable(new BitmapDrawable(getResources()));
        listPopup.setOutsideTouchable(true);
    }

    /**
     * Built once in onCreate, from the map extra rendered as HTML, with null shown as empty text.
     */
    private void initInfoPopup() {
        View contentView = getLayoutInflater().inflate(R.layout.corp_popup_info, null);
        TextView infoView = (TextView) contentView.findViewById(R.id.library_info_view);
        infoView.setText(Html.fromHtml(mapParams.getMapExtra() == null ? "" : mapParams.getMapExtra()));
        int w = ScreenUtil.getScreenWidth(this) - ScreenUtil.dpToPx(this, 30.0F);
        infoPopup = new PopupWindow(contentView, w, ViewGroup.LayoutParams.WRAP_CONTENT);
        infoPopup.setFocusable(true);
        infoPopup.setBackgroundDrawable(new BitmapDrawable(getResources()));
        infoPopup.setOutsideTouchable(true);
        infoPopup.setOnDismissListener(new PopupDismissRefreshListener(this));
    }

    /**
     * Called before a newly chosen type's markers are drawn, so that only one type's markers are
     * added at a time, followed by a map refresh.
     */
    public void clearOverlay(View view) {
        overlay.e();
        if (tapOverlay != null)
            tapOverlay.a();
        mapView.refresh();
    }

    /**
     * Each task's listener is detached before it is cancelled, so a late callback cannot reach the
     * paused activity.
     */
    @Override
    protected void onPause() {
        mapView.a();
        Iterator<CorpListTask> it = tasks.iterator();
        while (it.hasNext()) {
            CorpListTask task = it.next();
            task.setListener(null);
            task.cancel(true);
        }
        tasks.clear();
        paused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.b();
        paused = false;
        // A search that onPause cancelled while its spinner showed starts again, with whatever it
        // had found dropped.
        if (progressBar.getVisibility() == View.VISIBLE) {
            corpsByFooter.clear();
            startSearch(mapParams);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (searchTask != null) {
            if (!searchTask.isCancelled()) {
                searchTask.cancel(true);
            }
            searchTask.setListener(null);
            searchTask = null;
        }
        mapView.h();
        paused = true;
        if (locationClient != null) {
            locationClient.d();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.b(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mapView.a(savedInstanceState);
    }

    @Override
    public void onPreExecute() {

    }

    /**
     * Acts only while the toggle is on. An empty result turns the toggle off again and shows a
     * failure toast; otherwise the grouped results are shown. The spinner is hidden only in this
     * branch.
     */
    @Override
    public void onPostExecute(Object result) {
        if (expanded) {
            if (corpsByFooter.isEmpty()) {
                collapseMarkers();
                expanded = false;
                ToastUtil.show(this, "对不起，获取附近信息失败");
            } else {
                showResults();
            }
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The current library gets the red drawable and every other library the blue one. Latitude
     * comes first in the point, scaled by a million like the centre point.
     */
    private com.baidu.a.a.p addCorpMarker(CorpInfo corp, boolean isCurrentCorp) {
        GeoPoint pt = new GeoPoint(
                (int) (corp.getLatitude() * 1E6),
                (int) (corp.getLongitude() * 1E6));
        com.baidu.a.a.p searchMarker = new com.baidu.a.a.p(pt, corp.getName(), "");
        int resId = R.drawable.marker_blue;
        if (isCurrentCorp) {
            resId = R.drawable.marker_red;
        }
        searchMarker.a(getResources().getDrawable(resId));
        searchMarker.a(corp.getName());
        searchMarker.b(corp.getName());
        overlay.a(searchMarker);
        return searchMarker;
    }

    private void initTapOverlay() {
        MapRecenterListener listener = new MapRecenterListener(this);
        tapOverlay = new com.baidu.a.a.s(mapView, listener);
    }

    public void startLocation() {
        locationClient.b();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.push_top_out);
    }

    /**
     * Each progress value is a single found library. For example, two libraries of type 3 and one
     * of type 5 end up under two keys, with lists of two and one.
     */
    @Override
    public void onUpdateProgress(Object progress) {
        CorpInfo corp = (CorpInfo) progress;
        // group the found corps by their type
        FooterCorpInfo footerCorp = new FooterCorpInfo();
        footerCorp.setId(corp.getCorpType());
        footerCorp.setName(corp.getCorpTypeName());
        List<CorpInfo> corpList = corpsByFooter.get(footerCorp);
        if (corpList == null) {
            corpList = new ArrayList<CorpInfo>();
            corpsByFooter.put(footerCorp, corpList);
        }
        corpList.add(corp);
    }

    @Override
    public void onClick(View view) {
        // The flag is flipped only after the action, so collapseMarkers and requestSearch still
        // see the old state.
        if (view.equals(markerToggle)) {
            if (expanded) {
                collapseMarkers();
            } else {
                toggleIcon.setImageResource(R.drawable.mark_toggle_selected);
                toggleText.setTextColor(getResources().getColor(R.color.text_color_selected));
                requestSearch();
            }
            // Set to true after requestSearch, so a lookup still running will show its results
            // when onPostExecute fires.
            expanded = !expanded;
        } else if (view.equals(infoToggle)) {
            // Flips the icon's selected state on every tap, whether the popup is opening or
            // closing.
            infoIcon.setSelected(!infoIcon.isSelected());
            if (infoPopup.isShowing()) {
                infoPopup.dismiss();
            } else {
                View parent = findViewById(R.id.bottom_bar);
                int offset = ScreenUtil.dpToPx(this, 50.0F);
                infoPopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, offset);
                infoText.setTextColor(getResources().getColor(R.color.text_color_selected));
            }
        } else if (view.equals(backButton)) {
            finish();
        }
    }

    /**
     * Handles three cases. If the lookup is still running, only the spinner is shown and
     * onPostExecute finishes the work. If it finished with nothing, a new lookup is started. If it
     * finished with groups, they are shown now.
     */
    private void requestSearch() {
        if (!searchTask.isFinished()) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            if (corpsByFooter.isEmpty()) {
                startSearch(mapParams);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                showResults();
            }
        }
    }

    /**
     * One type draws its markers directly; two or more open the radio popup above the bottom bar;
     * zero types do nothing. With the types 3 and 5 example, the popup opens.
     */
    private void showResults() {
        if (corpsByFooter.size() == 1) {
            Object[] libs = corpsByFooter.values().toArray();
            showCorpMarkers((List<CorpInfo>) libs[0]);
        } else if (corpsByFooter.size() > 1) {
            showLibraryPopup();
            View container = findViewById(R.id.bottom_bar);
            int offset = ScreenUtil.dpToPx(this, 50.0F);
            listPopup.showAtLocation(container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, offset);
        }
    }

    /**
     * Restores the normal toggle look and redraws the red marker for the current library on a
     * refreshed map.
     */
    final void collapseMarkers() {
        toggleIcon.setImageResource(R.drawable.mark_toggle_normal);
        toggleText.setTextColor(getResources().getColor(R.color.text_color_normal));
        overlay.e();
        if (tapOverlay != null) {
            tapOverlay.a();
        }
        addCorpMarker(currentCorp, true);
        mapView.refresh();
    }

    final void resetInfoToggle() {
        infoIcon.setSelected(false);
        infoText.setTextColor(getResources().getColor(R.color.text_color_normal));
    }

    /**
     * Walks every button so exactly the chosen one is checked and coloured as selected, and the
     * others show the unchecked colour. The chosen type's markers replace the earlier ones.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton rb = (RadioButton) group.getChildAt(i);
            if (rb.getId() == checkedId) {
                clearOverlay(null);
                FooterCorpInfo corpType = (FooterCorpInfo) rb.getTag();
                showCorpMarkers(corpsByFooter.get(corpType));
                rb.setChecked(true);
                rb.setTextColor(getResources().getColor(R.color.text_color_selected));
            } else {
                rb.setChecked(false);
                rb.setTextColor(getResources().getColor(R.color.radio_text_unchecked));
            }
        }
    }

    /**
     * Skips entries whose name equals the current library's name, so the red marker is not
     * repeated in blue. Each entry needs a non-null name, because equals is called on it.
     */
    private void showCorpMarkers(List<CorpInfo> corpList) {
        for (CorpInfo corp : corpList) {
            if (!corp.getName().equals(currentCorp.getName())) {
                addCorpMarker(corp, false);
            }
        }
        mapView.refresh();
    }
}
