/*
 * Service that, on creation, queues message 1002 for 500 ms later to a handler that only passes it
 * to the base class; onBind returns null, so nothing can bind to it.
 */
package com.melnoro.jiayibao.util;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

public class ReStartService extends Service {
	@Override
	public void onCreate() {
		super.onCreate();
		handler.sendEmptyMessageDelayed(1002, 500);
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	public IBinder onBind(Intent paramIntent) {
		return null;
	}

}
