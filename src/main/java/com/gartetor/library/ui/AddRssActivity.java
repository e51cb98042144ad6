/*
 * Lets the user enter a feed address, fetch the channel it names and subscribe to it. Clicks on
 * the action image and the search button go to AddRssClickListener instances. fetchChannel shows
 * the progress bar and hands the address to SubmitRssRunnable on a new thread. parseChannel turns
 * the server's JSON into an RssChannelInfo, and subscribe either reports a duplicate through the
 * handler or passes the channel to RssAddTask. The activity binds to RssCloudService when it is
 * created and unbinds when it is destroyed.
 */
package com.gartetor.library.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gartetor.data.RssChannelDao;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.logic.RssAddTask;
import com.gartetor.logic.RssCloudService;
import com.gartetor.logic.RssCloudBinder;
import com.gartetor.school.SchoolPrefs;
import com.gartetor.superlib.R;
import com.gartetor.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AddRssActivity extends BaseActivity implements ServiceConnection{
	
	public static final String TAG = AddRssActivity.class.getSimpleName();
	
	private ImageView actionImage;
	private Button rightButton;
	private TextView titleView;
	EditText searchEdit;
	private Button searchButton;
	private ProgressBar progressBar;
	
	Handler handler;
	/**
	 * Catalogue id passed by the caller under the "cataId" extra; it is null when the intent
	 * carries none.
	 */
	String cataId;
	
	private RssChannelDao channelManager;
	/**
	 * Binder to RssCloudService; it stays null until onServiceConnected runs.
	 */
	RssCloudBinder rssService;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_rss);
		handler = new AddRssHandler(this);
		cataId = getIntent().getStringExtra("cataId");
		initViews();
		// Flag 0 omits BIND_AUTO_CREATE, so a connection arrives only once the service is running
		// by other means. onDestroy unbinds with the same connection object.
		bindService(new Intent(this, RssCloudService.class), this, 0);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindService(this);
	}

	private void initViews() {
		// The left button is hidden, and the right button gets the back listener in its place.
		findViewById(R.id.leftBtn).setVisibility(View.GONE);
		actionImage = (ImageView) findViewById(R.id.tvAction);
		actionImage.setVisibility(View.VISIBLE);
		actionImage.setOnClickListener(new AddRssClickListener(this));
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.label_add_rss);
		rightButton = (Button) findViewById(R.id.rightBtn);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(new BackClickListener(this));
		progressBar = (ProgressBar) findViewById(R.id.pbRss);
		searchEdit = (EditText) findViewById(R.id.etRss);
		searchButton = (Button) findViewById(R.id.btnRss);
		// The action image and the search button each get their own AddRssClickListener instance.
		searchButton.setOnClickListener(new AddRssClickListener(this));
	}
	
	void fetchChannel(String rssurl) {
		// The bar shows and the search button stops taking clicks before the thread starts, so
		// that button can't begin a second fetch meanwhile.
		setLoading(1);
		new Thread(new SubmitRssRunnable(this, rssurl)).start();
	}
	
	void subscribe(RssChannelInfo channel) {
		channelManager = RssChannelDao.getInstance(getApplicationContext());
		// A channel counts as a duplicate only for the same uuid, school id and user id. A
		// duplicate sends message 1 (an error: loading ends and the already-exists text shows)
		// instead of adding.
		if(channelManager.exists(channel.getUuid(), SchoolPrefs.getSchoolId(getApplicationContext()), SchoolPrefs.getUserId(getApplicationContext()))) {
			handler.obtainMessage(AddRssHandler.EVENT_ERROR, getString(R.string.already_exists)).sendToTarget();
		} else {
			// Reached only for a channel not yet stored. RssAddTask gets the same DAO used for the
			// duplicate check, and its listener holds the channel being added.
			RssAddTask addTask = new RssAddTask(this, channelManager);
			addTask.setListener(new RssAddSuccessTask(this, channel));
			addTask.addChannels(new RssChannelInfo[]{channel});
		}
	}
	
	/**解析服务器返回的订阅频道信息json
	 */
	final RssChannelInfo parseChannel(String doc){
		// Always returns a new RssChannelInfo and never null. Fields are filled only when the
		// document parses and has a "msg" object; otherwise the blank object comes back. Keys
		// missing inside "msg" come back as empty strings from optString.
		RssChannelInfo channelInfo = new RssChannelInfo();
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(doc);
			if(jsonObject != null){
				JSONObject jo = jsonObject.optJSONObject("msg");
				if(jo != null){
					channelInfo.setType(17);
					channelInfo.setCataName(jo.optString("cataName"));
					channelInfo.setCataId(jo.optString("cataid"));
					channelInfo.setName(jo.optString("name"));
					channelInfo.setUuid(jo.optString("uuid"));
					channelInfo.setUrl(jo.optString("url"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return channelInfo;
	}
	
	void setLoading(int flag) {
		// Only flag 1 means loading. Any other value, such as 0, makes the button clickable again
		// and hides the bar.
		if(flag == 1) {
			searchButton.setClickable(false);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			searchButton.setClickable(true);
			progressBar.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so that the slide-right animation replaces the default exit
		// transition.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// This cast holds only when the service's onBind returns an RssCloudBinder.
		rssService = (RssCloudBinder) service;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

}
