/*
 * Binds game CardItems to reusable rows and also serves as the list's click listener, so the
 * object that draws a row also handles its tap. getView fills three text fields and starts an icon
 * load for each row. onItemClick stores the tapped game in AppState.previousItem and then asks
 * MainActivity.navigator to open it.
 */
package com.dravibex.ebank.main.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Game rows (R.layout.item_game_home: icon, name, type, price) for the home and game lists; a tap
 * opens the game's detail screen (menu id 130) for that game.
 */
public final class GameItemAdapter extends ArrayAdapter<CardItem> implements AdapterView.OnItemClickListener {
    private final Activity activity;

    public GameItemAdapter(Activity owner, List<CardItem> games) {
        super(owner, R.layout.item_game_home, games);
        this.activity = owner;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is assumed to come from item_game_home, since its child views are looked
        // up by those ids without checks.
        View row = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.item_game_home, parent, false);
        CardItem item = getItem(position);
        ((TextView) row.findViewById(R.id.appName)).setText(item.appName);
        ((TextView) row.findViewById(R.id.typeName)).setText(item.typeName);
        ((TextView) row.findViewById(R.id.price)).setText(item.price);
        // Picasso refuses an empty path; null just keeps the placeholder.
        String icon = item.iconSrc == null || item.iconSrc.length() == 0 ? null : item.iconSrc;
        // The placeholder shows until the icon loads, and it stays when the path is null.
        Picasso.with(activity).load(icon).placeholder(R.drawable.logoid_border_home)
                .into((ImageView) row.findViewById(R.id.img_game));
        return row;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the parent, so the position is resolved by the list the tap
        // came from rather than by this adapter directly.
        CardItem item = (CardItem) parent.getItemAtPosition(position);
        // Stored before navigate runs, so AppState.previousItem already holds this game during
        // navigation.
        AppState.previousItem = item;
        MainActivity.navigator.navigate(item, 130);
    }
}
