/*
 * Lists one square preview cell per color preset, each using the preset's text and background
 * colors read from preferences, and outlines the selected preset in green. Cell size and border
 * width are fixed at construction. getView applies the size, colors and text size to each reused
 * or new cell.
 */
package app.clock;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.settings.AppSettings;

import com.panagola.app.worldclock.MainActivity;
import com.panagola.app.worldclock.R;

public final class ClockTypeAdapter extends BaseAdapter {
	public final Context context;
	public final SharedPreferences preferences;
	public final int cellSize;
	public final int strokeWidth;

	public ClockTypeAdapter(MainActivity context, SharedPreferences preferences, int cellSize) {
		this.context = context;
		this.preferences = preferences;
		this.cellSize = cellSize;

		int styleStrokeWidth = context.getResources().getDimensionPixelSize(R.dimen.stroke_width);
		// For example, cellSize 160 gives a 5-pixel border unless the style's dimension is larger.
		strokeWidth = Math.max(cellSize / 32, styleStrokeWidth);
	}

	@Override
	public int getCount() {
		return AppSettings.presets.length;
	}

	@Override
	public Object getItem(int index) {
		return null;
	}

	@Override
	public long getItemId(int index) {
		return 0;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		View typeCell = view;
		if (typeCell == null) {
			// use our own layout
			typeCell = View.inflate(context, R.layout.clock_type_cell, null);
		}

		TextView text = typeCell.findViewById(R.id.txtTime);
		GradientDrawable border = (GradientDrawable)text.getBackground();

		int textColor = AppSettings.textColor(preferences, index);
		int backgroundColor = AppSettings.backgroundColor(preferences, index);
		// the selected type gets a green border
		int strokeColor = index == AppSettings.selectedIndex ? Color.GREEN : 0;
		border.setStroke(strokeWidth, strokeColor);
		border.setColor(backgroundColor);

		text.setTextColor(textColor);
		ViewGroup.LayoutParams itemLayout = text.getLayoutParams();
		itemLayout.height = cellSize;
		itemLayout.width = cellSize;
		text.setLayoutParams(itemLayout);
		// Text is a quarter of the cell in pixels, for example 40 for a 160-pixel cell.
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellSize / 4);
		return typeCell;
	}
}
