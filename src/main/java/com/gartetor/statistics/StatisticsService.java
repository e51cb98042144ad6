/*
 * A started service that receives statistic records by intent and hands them to the shared
 * StatisticsManager.
 */
package com.gartetor.statistics;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.gartetor.statistics.dao.StatisticInfo;

public class StatisticsService extends Service {

	private StatisticsManager manager;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		manager = StatisticsManager.getInstance(this);
		manager.setProvider(new SchoolUserInfoProvider());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Only intents whose action is the package name plus ".addStatistic" are handled; for
		// example, package com.a gives com.a.addStatistic. The record is read from the
		// "StatisticInfo" parcelable extra.
		String action = getPackageName() + ".addStatistic";
		if (intent != null && intent.getAction() != null
				&& intent.getAction().equals(action)) {
			StatisticInfo info = intent.getParcelableExtra("StatisticInfo");
			manager.addStatistic(this, info);
		}
		return super.onStartCommand(intent, flags, startId);
	}

}
