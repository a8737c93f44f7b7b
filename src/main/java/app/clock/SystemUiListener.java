package app.clock;

import android.os.Handler;
import android.view.View;

import com.panagola.app.worldclock.MainActivity;

/** Re-enters immersive ("full-screen") mode a few seconds after the system bars become visible. */
public final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
	public final MainActivity act;

	public SystemUiListener(MainActivity activity) {
		act = activity;
	}

	@Override
	public final void onSystemUiVisibilityChange(int visibility) {
		if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
			Handler handler = act.uiHandler;
			// Removes everything pending on this handler, so repeated bar reveals restart the 5 s
			// wait instead of queuing several tasks.
			handler.removeCallbacksAndMessages(null);
			handler.postDelayed(new UiUpdateTask(act, 1), 5000L);
		}
	}
}
