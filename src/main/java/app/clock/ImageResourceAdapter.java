/*
 * Shows a fixed array of drawable resources as image views, one per position, reusing any recycled
 * view.
 */
package app.clock;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.panagola.app.worldclock.MainActivity;

public final class ImageResourceAdapter extends BaseAdapter {
	public final int[] imageIds;
	public final Context context;

	public ImageResourceAdapter(MainActivity context, int[] imageIds) {
		this.context = context;
		this.imageIds = imageIds;
	}

	@Override
	public int getCount() {
		return imageIds.length;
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
		View icon = view;
		if (icon == null) icon = new ImageView(context);
		// The cast holds because the only views this adapter creates are ImageViews.
		ImageView image = (ImageView)icon;
		image.setImageResource(imageIds[index]);
		// This tints every image white, whatever its own colors.
		image.setColorFilter(Color.WHITE);
		return icon;
	}
}
