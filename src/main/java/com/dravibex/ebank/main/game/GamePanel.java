/*
 * Loads one game list page into a ListView and reports which way the user scrolls to the tab host.
 * initViews must run first: it binds the list, registers this object as the scroll listener and
 * starts the request whose reply comes back through onResponse. onResponse builds a
 * GameItemAdapter that both draws the rows and handles taps. At each scroll state change, the
 * current first visible row is compared with the one seen at the previous change, and the result
 * is sent as code 127 or 126 through TabFragment.tabListener.
 */
package com.dravibex.ebank.main.game;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.TabFragment;
import com.dravibex.ebank.main.menu.GameItemAdapter;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of the games-and-apps tabs: page 0 the hot games (/game type 1), page 1 the new ones
 * (type 3), page 2 the most downloaded (type 2). A tap opens the game's detail screen; scrolling
 * down hides the tab bar and scrolling up shows it again.
 */
public final class GamePanel implements ResponseListener, AbsListView.OnScrollListener {
	/**
	 * Indexed by the page number, so only pages 0 to 2 work; for example, page 1 gives type 3 and
	 * the path "/game?type=3&current_page=1&size=10".
	 */
	private static final int[] gameTypes = { 1, 3, 2 };

	private final Activity activity;
	private final View rootView;
	private final int position;
	private ListView listView;
	/**
	 * First visible row at the previous scroll state change; it starts at 0, so the first move
	 * down from the top counts as downward.
	 */
	private int lastFirstVisible;

	public GamePanel(Activity owner, View view, int page) {
		this.activity = owner;
		this.rootView = view;
		this.position = page;
	}

	public final void initViews() {
		listView = (ListView) rootView.findViewById(R.id.listGameAll);
		listView.setOnScrollListener(this);
		// Only the first page of ten games is requested; gameTypes[position] is also passed as the
		// request's type argument.
		new ApiRequestTask(activity, "", gameTypes[position], this, 2, (ViewGroup) rootView)
				.execute(new String[] { "/game?type=" + gameTypes[position] + "&current_page=1&size=10" });
	}

	@Override
	public final void onResponse(int type, String data) {
		try {
			JSONObject json = new JSONObject(data);
			// Any statusCode other than 1 shows the reply's message in a dialog instead of filling
			// the list.
			if (json.getLong("statusCode") == 1L) {
				GameItemAdapter adapter = new GameItemAdapter(activity, EbankUtils.parseAppList(json.getString("items")));
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(adapter);
			} else {
				EbankUtils.showNoteDialog(activity, json.getString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		int first = listView.getFirstVisiblePosition();
		// The list fires several state changes per gesture, so only a real change of the first row
		// sends a code; for example, going from 3 to 5 sends 127, and staying at 5 sends nothing.
		if (first > lastFirstVisible) {
			TabFragment.tabListener.onResponse(127, "");
		} else if (first < lastFirstVisible) {
			TabFragment.tabListener.onResponse(126, "");
		}
		lastFirstVisible = first;
	}
}
