/*
 * Routes item clicks from several lists to their actions, choosing by kind and casting owner and
 * data to the types each kind expects. Kind 0 forwards a position to a dialog list's listener,
 * kind 1 relays a popup pick to the adapter view it drives, and kind 2 applies a color theme. Kind
 * 3 runs a text-keyed menu, and any other kind runs an icon-keyed menu; both hide the popup menu
 * first. The theme grid built by kind 3 registers a kind 2 listener whose data is the dialog just
 * shown.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import app.clock.ClockTypeAdapter;
import app.clock.ColorDialogListener;
import app.clock.DrawableImageGetter;
import app.clock.HelpDialogListener;
import app.clock.HorizontalRuleTagHandler;
import app.settings.AppSettings;
import app.text.HtmlConverter;
import app.widget.ListPopupDialog;
import com.panagola.app.worldclock.MainActivity;
import com.panagola.app.worldclock.R;

public final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;

    public final Object owner;

    public final Object data;

    public MenuItemClickListener(Object owner, int kind, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        switch (kind) {
            case 0 -> {
                DialogListHolder params = (DialogListHolder) owner;
                DialogInterface.OnClickListener onClickListener = params.onClickListener;
                DialogController controller = (DialogController) data;
                // The client listener is notified before any close, and a single-choice list stays
                // open after the click while any other list closes.
                onClickListener.onClick(controller.dialog, position);
                if (!params.isSingleChoice) {
                    controller.dialog.close();
                }
            }
            case 1 -> {
                ListPopupDialog popup = (ListPopupDialog) owner;
                // The selection moves first; performItemClick runs only when the adapter view has
                // a listener, using the popup adapter's id for that row, and the popup is
                // dismissed either way.
                popup.adapterView.setSelection(position);
                AdapterView<?> adapterView = popup.adapterView;
                if (adapterView.getOnItemClickListener() != null) {
                    adapterView.performItemClick(v, position, popup.adapter.getItemId(position));
                }
                popup.dismiss();
            }
            case 2 -> {
                // The grid position becomes the global theme index, which is saved before the
                // clocks redraw; the theme dialog passed as data is then dismissed.
                AppSettings.selectedIndex = position;
                MainActivity activity = (MainActivity) owner;
                MainActivity.savePreferences(activity);
                activity.refreshClocks();
                ((AlertDialog) data).dismiss();
            }
            case 3 -> {
                MainActivity activity = (MainActivity) owner;
                activity.hidePopupMenu(null);
                // The key array is parallel to the list rows, so the position indexes it directly.
                String key = ((String[]) data)[position];
                if (key.equals("ADD")) {
                    // With two or more zones present, the add is refused with a notice; otherwise
                    // editClock is called with -1.
                    if (activity.zones.size() >= 2) {
                        new AlertDialog.Builder(activity).setTitle("Clocks Limit Reached!").setMessage("You already have the maximum number of clocks supported.\n\nPlease remove one or more clocks to add new clocks.").setNegativeButton("CLOSE", null).show();
                    } else {
                        activity.editClock(-1);
                    }
                } else if (key.equals("THEME")) {
                    GridView grid = new GridView(activity);
                    // Each cell is sized to a quarter of the shorter screen side, so a 1080 by
                    // 1920 display gives 270, with four columns on wide screens and three
                    // otherwise.
                    grid.setAdapter(new ClockTypeAdapter(activity, activity.prefs, Math.min(AppSettings.displayWidth, AppSettings.displayHeight) / 4));
                    grid.setNumColumns(!activity.wideScreen ? 3 : 4);
                    AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("Select Color Theme").setView(grid).setNeutralButton("EDIT COLORS", new ColorDialogListener(0, activity)).setNegativeButton("CANCEL", null).show();
                    // The listener is attached after show() so it can hold the created dialog,
                    // which kind 2 later dismisses.
                    grid.setOnItemClickListener(new MenuItemClickListener(activity, 2, dialog));
                } else if (key.equals("BRIGHT")) {
                    activity.hideOverlays();
                    activity.showLayout(R.id.layoutBrightness);
                } else {
                    // 24HR, LED and MULTI flip a boolean and reach the shared save and refresh
                    // below; HELP and PRO show a dialog and return without saving, and an
                    // unrecognized key does nothing.
                    if (key.equals("24HR")) {
                        AppSettings.use24Hour = !AppSettings.use24Hour;
                    } else if (key.equals("LED")) {
                        activity.ledMode = !activity.ledMode;
                    } else {
                        if (!key.equals("MULTI")) {
                            if (key.equals("HELP")) {
                                String message = "Click on the clocks to set your preferred time zones.<br><br>Click the menu <img src='ic_menu_small'> button in the top-right corner to change the color theme, screen brightness or the 24-hr mode.";
                                // The version footer is added only when package info is found; on
                                // NameNotFoundException the shorter help text is shown.
                                try {
                                    PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                                    message = "Click on the clocks to set your preferred time zones.<br><br>Click the menu <img src='ic_menu_small'> button in the top-right corner to change the color theme, screen brightness or the 24-hr mode.<hr><small>" + activity.getString(R.string.app_name) + " v" + packageInfo.versionName + " by Example Studio<br><img src='ic_web_small'> studio.example<br><img src='ic_mail_small'> support@studio.example</small>";
                                } catch (PackageManager.NameNotFoundException e) {
                                }
                                Html.ImageGetter imageGetter = new DrawableImageGetter(activity);
                                Html.TagHandler tagHandler = new HorizontalRuleTagHandler(activity.getResources().getDimensionPixelSize(R.dimen.hr_stroke_width));
                                // API 24 and later use the converter with flags 0; older releases
                                // call Html.fromHtml without flags, both with the same image
                                // getter and tag handler.
                                Spanned spanned = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? HtmlConverter.fromHtml(message, 0, imageGetter, tagHandler) : Html.fromHtml(message, imageGetter, tagHandler);
                                new AlertDialog.Builder(activity).setTitle("How To Use").setIcon(R.mipmap.ic_launcher).setMessage(spanned).setPositiveButton("CLOSE", null).show();
                                return;
                            }
                            if (key.equals("PRO")) {
                                new AlertDialog.Builder(activity)
                                        .setTitle("Pro Features")
                                        .setMessage(Html.fromHtml("<b>Add More Clocks</b><br><i>Track all your friends and family with up to <b>24 clocks</b>.</i><br><br><i><b>Create Home Screen Widgets</b><br>Show multiple world clocks right on you home screen.</i><br><br><i><b>Custom Color Themes</b><br>Use your own favorite colors for the clock screen.</i><br><br><i><b>Multi-color Mode</b><br><i>Option to make each clock a different color.</i><br><br>Get World Clock Pro from Google Play Store today!"))
                                        .setPositiveButton("GET PRO", new HelpDialogListener(activity, 2)).setNeutralButton("CANCEL", null).show();
                            }
                            return;
                        }
                        // Only MULTI reaches this line, since every other key in this branch has
                        // returned above.
                        activity.multiColor = !activity.multiColor;
                    }
                    MainActivity.savePreferences(activity);
                    activity.refreshClocks();
                }
            }
            default -> {
                MainActivity activity = (MainActivity) owner;
                activity.hidePopupMenu(null);
                // The drawable id array is parallel to the rows, so each action is matched by its
                // icon; an id matching none of the checks does nothing.
                int iconId = ((int[]) data)[position];
                if (iconId == R.drawable.ic_exit) {
                    activity.finish();
                } else if (iconId == R.drawable.ic_share) {
                    // The send intent goes through a chooser, and any exception from starting it
                    // is reported with a short toast instead of propagating.
                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_url));
                        activity.startActivity(Intent.createChooser(intent, "Share via"));
                    } catch (Exception e) {
                        Toast.makeText(activity, "Unable to share app link", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (iconId == R.drawable.ic_rate) {
                        new AlertDialog.Builder(activity)
                                .setTitle("Feedback Please")
                                .setMessage("Hope you like this app. If you found it useful, please leave us a 5-star rating on Google Play Store.\n\nIn case of any concerns or suggestions for improvement please mail us.")
                                .setPositiveButton("RATE APP", new HelpDialogListener(activity, 0))
                                .setNeutralButton("CLOSE", null)
                                .setNegativeButton("MAIL", new HelpDialogListener(activity, 1)).show();
                    } else if (iconId == R.drawable.ic_apps) {
                        new AlertDialog.Builder(activity)
                                .setTitle("Get More Apps!")
                                .setMessage("Do you wish to checkout more apps and games from Example Studio on Google Play Store?")
                                .setPositiveButton("GET APPS", new ColorDialogListener(1, activity))
                                .setNegativeButton("CLOSE", null).show();
                    }
                }
            }
        }
    }
}
