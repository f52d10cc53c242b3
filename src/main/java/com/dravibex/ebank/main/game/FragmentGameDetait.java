/*
 * The game comes from the shared AppState.previousItem, not from intent extras, so whoever opens
 * this screen must set it first. With none set, the screen closes at once. Cover and icon load
 * asynchronously through Picasso, each behind its own placeholder. Text fields show the game's
 * values as they are; a null typeName or cateName appears as "null" in the joined type line.
 */
package com.dravibex.ebank.main.game;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.util.EbankUtils;
import com.squareup.picasso.Picasso;

/**
 * Detail screen of the game last tapped (AppState.previousItem): cover, icon, name, type, size,
 * downloads, rating, price and description; the button opens the game's Android download link
 * (or its general link when there is none).
 */
public class FragmentGameDetait extends SherlockActivity implements View.OnClickListener {
	private CardItem game;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_game_detail);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The game is read once here, so later changes to AppState.previousItem do not affect an
		// open screen.
		game = AppState.previousItem;
		if (game == null) {
			finish();
			// The return stops onCreate from touching fields of a null game.
			return;
		}
		getSupportActionBar().setTitle(game.appName);
		// An empty cover or icon URL becomes null through orNull, so only the placeholder is
		// shown.
		Picasso.with(this).load(orNull(game.coverImage)).placeholder(R.drawable.img_erorrs).into((ImageView) findViewById(R.id.imgCover));
		Picasso.with(this).load(orNull(game.iconSrc)).placeholder(R.drawable.logoid_border_home).into((ImageView) findViewById(R.id.imgIcon));
		((TextView) findViewById(R.id.lblAppName)).setText(game.appName);
		((TextView) findViewById(R.id.lblTypeName)).setText(game.typeName + " - " + game.cateName);
		((TextView) findViewById(R.id.lblCapacity)).setText("Dung lượng: " + game.capacity);
		((TextView) findViewById(R.id.lblDownloaded)).setText("Lượt tải: " + game.downloaded);
		((RatingBar) findViewById(R.id.ratingGame)).setRating((float) game.rating);
		((TextView) findViewById(R.id.lblPrice)).setText(game.price);
		((TextView) findViewById(R.id.lblContent)).setText(game.content != null && game.content.length() > 0 ? game.content : game.description);
		findViewById(R.id.btnDownload).setOnClickListener(this);
	}

	/** Picasso refuses an empty path; null just keeps the placeholder. */
	private static String orNull(String url) {
		return url == null || url.length() == 0 ? null : url;
	}

	@Override
	public void onClick(View view) {
		// The Android link wins when it is non-empty. For example, with downloadAndroid "" and a
		// downloadLink set, downloadLink is opened; if both are empty, a note is shown instead.
		String link = orNull(game.downloadAndroid) != null ? game.downloadAndroid : orNull(game.downloadLink);
		if (link == null) {
			EbankUtils.showNoteDialog(this, "Game này chưa có link tải");
			return;
		}
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			// Returning true marks the up press as handled; any other item goes to the superclass.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
