package com.wellaren.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs doInBackground on its own thread between onPreExecute and onPostExecute, which run on the
 * main thread.
 */
public abstract class BackgroundTask {

	public enum Status { PENDING, RUNNING, FINISHED }

	public volatile Status status = Status.PENDING;

	public final void execute() {
		status = Status.RUNNING;
		onPreExecute();
		Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			Object result = doInBackground();
			main.post(() -> {
				onPostExecute(result);
				status = Status.FINISHED;
			});
		}).start();
	}

	protected abstract void onPreExecute();

	protected abstract Object doInBackground();

	protected abstract void onPostExecute(Object result);

	protected abstract void onCancelled();
}
