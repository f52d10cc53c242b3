package com.dravibex.ebank.main;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Games of the gallery under the tabs: icon and name of each. The games are the program's hot-games
 * list (AppState.hotGames, loaded by its home screen); none are shown while it is not loaded.
 */
public class GalleryAdapter extends BaseAdapter {
	private Activity activity;
	private List<CardItem> games;

	public GalleryAdapter(Activity activity, List<CardItem> games) {
		this.activity = activity;
		this.games = games;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getItem and getView are not asked for rows before the
		// hot games load.
		return games == null ? 0 : games.size();
	}

	@Override
	public Object getItem(int position) {
		// No bounds or null check; only positions below getCount are expected.
		return games.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardItem game = games.get(position);
		// convertView is ignored, so every call builds a new cell.
		LinearLayout cell = new LinearLayout(activity);
		cell.setOrientation(LinearLayout.VERTICAL);
		cell.setGravity(Gravity.CENTER_HORIZONTAL);
		ImageView icon = new ImageView(activity);
		// The default icon is set first. It stays when iconSrc is null or empty, and Picasso shows
		// it as the placeholder while loading.
		icon.setImageResource(R.drawable.ic_g);
		if (game.iconSrc != null && game.iconSrc.length() > 0) {
			Picasso.with(activity).load(game.iconSrc).placeholder(R.drawable.ic_g).into(icon);
		}
		TextView name = new TextView(activity);
		name.setText(game.appName);
		cell.addView(icon);
		cell.addView(name);
		return cell;
	}
}
