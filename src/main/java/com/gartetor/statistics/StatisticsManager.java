/*
 * Drives a queue of statistic records for the whole process. Each new record is stored through
 * StatisticsDao, and then the manager tries to upload one stored record at a time. Only one
 * UploadTask runs at once. When a task succeeds, UploadCallback deletes its record and calls
 * uploadStatistics again, so stored records drain one after another until a fetch returns null, an
 * upload fails or the network is down.
 */
package com.gartetor.statistics;

import android.content.Context;

import com.gartetor.statistics.dao.StatisticInfo;
import com.gartetor.statistics.dao.StatisticsDao;
import com.gartetor.util.HttpUtils;

public class StatisticsManager {
	
	StatisticsDao dao;
	private UploadCallback callback;

	private Context context;
	private UploadTask uploadTask;
	private UserInfoProvider provider;
	private static StatisticsManager instance;

	private StatisticsManager(Context context) {
		this.context = context;
		this.callback = new UploadCallback(this);
		this.dao = StatisticsDao.getInstance(context.getApplicationContext());
	}

	/**
	 * The first caller's context is kept for the life of the process; contexts passed on later
	 * calls are ignored.
	 */
	public synchronized static StatisticsManager getInstance(Context context) {
		if (instance == null) instance = new StatisticsManager(context);
		return instance;
	}
	
	public void addStatistic(Context context, StatisticInfo info) {
		dao.insert(info);
		uploadStatistics();
	}

	public void uploadStatistics() {
		if (HttpUtils.isNetworkAvailable(context)) {
			int uid = getUserId();
			String uname = getUserName();
			StatisticInfo info = dao.getStatistic(uid, uname);
			startUpload(info);
		}
	}

	public void startUpload(StatisticInfo info) {
		// If a task is still running, the call does nothing and the record stays in the store for
		// a later pass.
		if ((uploadTask == null || uploadTask.isFinished()) && info != null) {
			uploadTask = new UploadTask(context.getApplicationContext());
			uploadTask.setListener(callback);
			uploadTask.start(new StatisticInfo[] { info });
		}
	}

	public void setProvider(UserInfoProvider provider) {
		this.provider = provider;
	}
	
	public String getUserName() {
		if (provider != null)
			return provider.getUserName(context);
		return null;
	}
	
	/**
	 * -1 here, and null from getUserName, stand for no provider being set.
	 */
	public int getUserId() {
		if (provider != null)
			return provider.getUserId(context);
		return -1;
	}
	
}
