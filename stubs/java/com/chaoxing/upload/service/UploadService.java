/*
 * Stand-in for the book upload service of the larger reader program: a service that runs and
 * uploads nothing, so the home screen can stop it.
 */
package com.chaoxing.upload.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class UploadService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
