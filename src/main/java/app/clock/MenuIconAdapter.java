package app.clock;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.panagola.app.worldclock.MainActivity;
import com.panagola.app.worldclock.R;

/** Adapter for popup menu cells with an icon and a label; the cart item is highlighted. */
public final class MenuIconAdapter extends BaseAdapter {
	public final Context context;
	public final int[] iconIds;
	public final String[] labels;
	/**
	 * Cells whose icon equals this cart drawable are drawn yellow and bold; all others are white
	 * and regular.
	 */
	public final int cartIcon;

	/** Initialized the adapter with the lists of popup menu items defined. */
	public MenuIconAdapter(MainActivity activity, int[] icons, String[] texts) {
		context = activity;
		iconIds = icons;
		labels = texts;
		cartIcon = R.drawable.ic_cart;
	}

	@Override
	public int getCount() {
		// There is one cell per icon, so labels must be at least as long as iconIds.
		return iconIds.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/** Inflates menu items for listing in popup menu. */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// Recycled cells are reused, so the colors and typeface are set again for every position.
		if (convertView == null) v = View.inflate(context, R.layout.popup_menu_cell, null);
		TextView txtTitle = v.findViewById(R.id.text);
		txtTitle.setText(labels[position]);
		int id = iconIds[position];
		boolean isCart = (id == cartIcon);
		int color = isCart ? Color.YELLOW : Color.WHITE;
		ImageView imageView = v.findViewById(R.id.icon);
		imageView.setColorFilter(color); imageView.setImageResource(id);
		txtTitle.setTextColor(color);
		txtTitle.setTypeface(isCart ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
		return v;
	}
}
