/*
 * Handles three dialog buttons chosen by action: 0 opens the app page URL, 1 starts an e-mail to
 * support, and any other value opens the purchase URL; each URL comes from a string resource.
 */
package app.clock;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.panagola.app.worldclock.MainActivity;
import com.panagola.app.worldclock.R;

/** Dialog button actions: open the app page, e-mail support or open the purchase page. */
public final class HelpDialogListener implements DialogInterface.OnClickListener {
	public final int action;
	public final MainActivity act;

	public HelpDialogListener(MainActivity activity, int actionId) {
		action = actionId; act = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (action) {
			// Visit app's website
			case 0:
				act.openUrl(act.getString(R.string.app_url));
				break;
			// Send email for bugs/concerns/suggestions
			case 1:
				String appLabel = act.getString(R.string.app_name);
				try {
					// If the package lookup fails the subject is just the app name without a
					// version.
					String version = act.getPackageManager().getPackageInfo(act.getPackageName(), 0).versionName;
					appLabel += " v" + version;
				} catch (PackageManager.NameNotFoundException e) { e.printStackTrace(); }
				// Subject and body are URI-encoded so spaces and symbols survive the mailto query
				// string.
				String emailTo = "mailto:support@app.example?subject=" + Uri.encode(appLabel)
					+ "&body=" + Uri.encode("Please provide details of your concern/suggestion.");
				// ACTION_SENDTO with a mailto URI limits the handlers to e-mail apps; when none
				// exists a toast is shown instead.
				Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
				emailIntent.setData(Uri.parse(emailTo));
				try { act.startActivity(emailIntent); }
				catch (ActivityNotFoundException anfe) {
					Toast.makeText(act, "No email app found. Please mail support@app.example", Toast.LENGTH_SHORT).show();
				}
				break;
			// Open the purchase page
			default:
				act.openUrl(act.getString(R.string.buy_url));
				break;
		}
	}
}
