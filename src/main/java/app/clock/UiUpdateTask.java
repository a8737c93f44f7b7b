package app.clock;

import android.view.View;

import com.panagola.app.worldclock.MainActivity;

/** Runnable that refreshes the clock list or re-enters immersive mode. */
public final class UiUpdateTask implements Runnable {
	/**
	 * 0 refreshes the clock list; every other value re-enters immersive mode.
	 */
	public final int op;
	public final MainActivity act;

	public UiUpdateTask(MainActivity activity, int opCode) {
		op = opCode; act = activity;
	}

	@Override
	public final void run() { switch (op) {
		// Refresh the clock list
		case 0: {
			ClockAdapter clockAdapter = (ClockAdapter)act.clockList.getAdapter();
			// Skipped when no adapter has been set on the list.
			if (clockAdapter != null) clockAdapter.notifyDataSetChanged();
		} break;
		// Re-enter immersive (full-screen) mode
		default: {
			act.getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_IMMERSIVE);
		} break;
	}}
}
