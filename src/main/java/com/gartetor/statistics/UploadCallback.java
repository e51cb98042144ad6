package com.gartetor.statistics;

import com.gartetor.statistics.dao.StatisticInfo;
import com.gartetor.task.TaskCallback;

/**
 * Links a finished UploadTask back to the manager so that the upload queue keeps moving.
 */
class UploadCallback implements TaskCallback {
	
	final StatisticsManager manager;

	UploadCallback(StatisticsManager manager) {
		this.manager = manager;
	}

	@Override
	public void onPreExecute() {

	}

	@Override
	public void onPostExecute(Object result) {
		// A null result means the upload was skipped or failed, so the record is kept and no
		// further upload starts from here.
		if (result != null && result instanceof StatisticInfo) {
			StatisticInfo info = (StatisticInfo) result;
			manager.dao.delete(info.getId());
			manager.uploadStatistics();
		}
	}

	@Override
	public void onUpdateProgress(Object progress) {

	}

}
