/*
 * Robolectric tests of the games-and-apps screens. One adds a game to the server catalogue, opens
 * the pager page titled "Mới", finds the game in that page's list and opens FragmentGameDetait,
 * which must show its size and description; the other opens the game launcher dialog through menu
 * action 5 and starts the detail screen of the chosen game. Each test starts after
 * StandIns.start() and Start.freshProcess(), and the @After step removes the games a test added.
 */
package com.dravibex.ebank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.TabFragment;
import com.dravibex.ebank.main.game.FragmentGameDetait;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/** J20: the games-and-apps tabs filled from the server, the game detail screen and GameLauncher. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    @Before
    public void servers() throws Exception {
        StandIns.start();
        Start.freshProcess();
    }

    @After
    public void catalogue() throws Exception {
        // Games added by a test are taken off the catalogue so later tests do not see them.
        Start.removeAddedGames();
    }

    @Test
    public void gameTabsListTheServersGamesAndAGameOpensItsDetail() throws Exception {
        // Game 191 gets the lists, capacity and content fields; the capacity and content must
        // later show on the detail screen.
        Start.addGame(191, "Mê Cung Ánh Sáng").put("lists", "3").put("capacity", "12 MB").put("content", "Thoát khỏi mê cung");
        MainActivity main = Start.launch();
        Start.choose(main, "Game và ứng dụng");
        // 400 ms of main looper time lets the menu change and the title update run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("Game và ứng dụng", Start.title(main));

        ViewPager pager = TabFragment.viewPager;
        assertEquals("Mới", pager.getAdapter().getPageTitle(1));
        // Switching pages without animation, then settling, lets page 1 load its list.
        pager.setCurrentItem(1, false);
        Start.settle(main);
        ListView list = page(pager, 1);
        Ui.waitFor(() -> Start.names(list).contains("Mê Cung Ánh Sáng"));
        assertTrue(Start.names(list).toString(), Start.names(list).contains("Nông Trại Vui"));

        // The row index found by name is used both for getView and as the clicked position and id.
        int row = Start.names(list).indexOf("Mê Cung Ánh Sáng");
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(FragmentGameDetait.class.getName(), detail.getComponent().getClassName());
        FragmentGameDetait screen = Robolectric.buildActivity(FragmentGameDetait.class, detail).setup().get();
        String texts = Ui.texts(Ui.root(screen));
        assertTrue(texts, texts.contains("Dung lượng: 12 MB") && texts.contains("Thoát khỏi mê cung"));
    }

    @Test
    public void gameLauncherListsTheLoadedGamesAndOpensTheChosenOne() {
        MainActivity main = Start.launch();
        ListView home = (ListView) main.findViewById(R.id.listGame);
        Ui.waitFor(() -> Start.names(home).contains("Bắn Cá Đại Dương"));
        // Menu action 5 opens the launcher dialog, whose list is searched by name like the home
        // list.
        main.handleMenuAction(null, 5, "", 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView games = dialog.getListView();
        int row = Start.names(games).indexOf("Bắn Cá Đại Dương");
        games.performItemClick(games.getAdapter().getView(row, null, games), row, row);
        Intent detail = shadowOf(main).getNextStartedActivity();
        FragmentGameDetait screen = Robolectric.buildActivity(FragmentGameDetait.class, detail).setup().get();
        assertTrue(Ui.texts(Ui.root(screen)).contains("Bắn Cá Đại Dương"));
    }

    /** The list of the pager's page at this position (the page views sit side by side). */
    static ListView page(ViewPager pager, int position) {
        // Pages sit side by side, so page n starts at n times the pager width plus page margin;
        // with a 480 px pager and no margin, page 1 starts at 480. Each list is walked up to its
        // direct child of the pager to compare that edge.
        for (ListView list : Ui.all(pager, ListView.class)) {
            android.view.View page = list;
            while (page.getParent() != pager) page = (android.view.View) page.getParent();
            if (page.getLeft() == position * (pager.getWidth() + pager.getPageMargin())) return list;
        }
        // No list has a page starting at that edge, so the test fails here.
        throw new AssertionError("no page " + position);
    }
}
