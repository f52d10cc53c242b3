package com.dravibex.ebank.main.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Home page: the banners, the top-up shortcuts, and the hot / new / download game lists (modes 5,
 * 6 and 7). Online a list is fetched from /game once; offline it is read from the copy in storage.
 */
public final class HomeFragment extends Fragment implements View.OnClickListener {
    /** The list tab on show: 0 none yet, 5 hot, 6 new, 7 download. */
    int listMode = 0;
    ListView listView;
    ResponseListener gameListener;
    View container;
    View tabHot;
    View tabNew;
    View tabDownload;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        container = inflater.inflate(R.layout.fragment_home, viewGroup, false);
        gameListener = new GameResultListener(this);
        listView = (ListView) container.findViewById(R.id.listGame);

        ViewPager bannerPager = (ViewPager) container.findViewById(R.id.pagerBanner);
        // The banners are read from AppState.bannerGames once, when the view is created.
        bannerPager.setAdapter(new BannerPagerAdapter(getChildFragmentManager(), AppState.bannerGames));
        ((PagerSlidingTabStrip) container.findViewById(R.id.bannerIndicator)).setViewPager(bannerPager);

        container.findViewById(R.id.lineQuathecao).setOnClickListener(this);
        container.findViewById(R.id.lineQuaSms).setOnClickListener(this);
        container.findViewById(R.id.lineQuaBank).setOnClickListener(this);

        tabHot = container.findViewById(R.id.tabHot);
        tabNew = container.findViewById(R.id.tabNew);
        tabDownload = container.findViewById(R.id.tabDownload);
        tabHot.setOnClickListener(this);
        tabNew.setOnClickListener(new GameNewClickListener(this));
        tabDownload.setOnClickListener(new GameDownloadClickListener(this));

        showHotGames();
        return container;
    }

    /** Shortcuts go to their top-up page; the hot tab shows the hot list. */
    @Override
    public final void onClick(View view) {
        if (view == tabHot) {
            showHotGames();
        } else {
            // Shortcut view ids double as navigation ids: the id itself is passed to the
            // navigator, with no item.
            MainActivity.navigator.navigate(null, view.getId());
        }
    }

    private void showHotGames() {
        // Already on the hot tab, so nothing is reloaded or redrawn.
        if (listMode == 5) {
            return;
        }
        // Offline, the stored copy replaces the cached list every time. A missing file key or
        // malformed JSON is only logged, and the old list is kept.
        if (!EbankUtils.isNetworkConnected(getActivity())) {
            try {
                AppState.hotGames = EbankUtils.parseAppList(new JSONObject(EbankUtils.readFileAsString("/VtcID/gamehot")).getString("items"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (AppState.hotGames == null || AppState.hotGames.size() == 0) {
            // Request id 1 sends the reply to the hotGames branch of GameResultListener.
            new ApiRequestTask(getActivity(), "", 1, gameListener, 2, (ViewGroup) container).execute(new String[]{"/game?type=1&current_page=1&size=10"});
        }
        // Set before showItems, whose check compares the list against the tab on show. The online
        // request answers later, so a list that is still null shows empty until then.
        listMode = 5;
        tabHot.setSelected(true);
        tabNew.setSelected(false);
        tabDownload.setSelected(false);
        showItems(listView, AppState.hotGames);
    }

    /**
     * Shows games in the list; a null list (not loaded yet) empties it. A reply for a tab that is
     * no longer on show is kept but not drawn.
     */
    public final void showItems(ListView list, List<CardItem> games) {
        // Skips any list that is not AppState's list for the tab now on show, such as a late reply
        // for a tab already left. With listMode 0, any list passes.
        if (games != AppState.hotGames && listMode == 5
                || games != AppState.newGames && listMode == 6
                || games != AppState.downloadGames && listMode == 7) {
            return;
        }
        // Reached when the current tab's list is still null (null equals null above), which clears
        // any rows left from another tab.
        if (games == null) {
            list.setAdapter(null);
            return;
        }
        GameItemAdapter adapter = new GameItemAdapter(getActivity(), games);
        list.setAdapter(adapter);
        list.setOnItemClickListener(adapter);
    }
}
