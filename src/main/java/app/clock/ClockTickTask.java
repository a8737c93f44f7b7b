package app.clock;

import com.panagola.app.worldclock.MainActivity;

import java.util.TimerTask;

/** TimerTask that runs the tick runnable on the UI thread. */
public final class ClockTickTask extends TimerTask {
	public final MainActivity act;

	public ClockTickTask(MainActivity activity) {
		act = activity;
	}

	@Override
	public final void run() {
		// Timer tasks run on a background thread, so the tick is handed to the UI thread.
		act.runOnUiThread(act.tickRunnable);
	}
}
