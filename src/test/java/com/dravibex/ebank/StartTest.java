package com.dravibex.ebank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.dravibex.ebank.main.EBankActivity;
import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.game.FragmentGameDetait;
import com.dravibex.ebank.main.util.FileUtils;
import com.pelleren.vtcid.lib.VTCidActivity;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandIns;

/** J1/J2: the launcher's splash, the main screen with its drawer, home's game lists and its taps. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void servers() throws Exception {
        StandIns.start();
        Start.freshProcess();
    }

    @After
    public void catalogue() throws Exception {
        // Runs even when a test fails, so the game added with id 190 does not leak into the next
        // test's lists.
        Start.removeAddedGames();
    }

    @Test
    public void launcherOpensMainWithDrawerAndGameListsFromTheServer() throws Exception {
        // a game only the server knows (the offline copies in the assets don't have it), on all three lists
        Start.addGame(190, "Hiệp Sĩ Bóng Đêm");

        MainActivity main = Start.launch();
        // Launching writes the hot-games copy under FileUtils.rootPath, which freshProcess points
        // at external storage.
        assertTrue(new File(FileUtils.rootPath + "/VtcID/gamehot").exists());

        ExpandableListView drawer = (ExpandableListView) main.findViewById(R.id.rbm_listview);
        Start.openDrawer(main);
        assertTrue(Ui.texts(drawer).contains("Đăng nhập"));
        String items = Start.drawerItems(main);
        assertTrue(items, items.startsWith("Trang chủ\nNạp Vcoin\nChuyển Vcoin\n"));
        assertTrue(items, items.endsWith("Game và ứng dụng\nCài đặt\n"));

        ListView games = (ListView) main.findViewById(R.id.listGame);
        Ui.waitFor(() -> Start.names(games).contains("Hiệp Sĩ Bóng Đêm"));
        // Four rows: the waitFor above only proves the added game arrived, while this pins the hot
        // list's full size.
        assertEquals(4, Start.names(games).size());
        main.findViewById(R.id.tabNew).performClick();
        // Waiting on a name from the new tab as well as the added game tells that tab's own rows
        // apart from the previous tab's.
        Ui.waitFor(() -> Start.names(games).contains("Nông Trại Vui") && Start.names(games).contains("Hiệp Sĩ Bóng Đêm"));
        main.findViewById(R.id.tabDownload).performClick();
        Ui.waitFor(() -> Start.names(games).contains("Cờ Tướng Online") && Start.names(games).contains("Hiệp Sĩ Bóng Đêm"));
    }

    @Test
    public void drawerChoicesOpenTheirScreensAndBackGoesHome() {
        MainActivity main = Start.launch();
        Start.homeButton(main);
        assertTrue(Start.drawerOpen(main));
        Start.homeButton(main);
        assertFalse(Start.drawerOpen(main));

        Start.choose(main, "Chuyển Vcoin");
        // The drawer choice runs when the drawer closes, which Start.choose settles before the
        // fragment tag is read.
        assertEquals("fragmentChuyenTien", MainActivity.currentFragment.getTag());
        assertEquals("Chuyển Vcoin", Start.title(main));
        assertTrue(MainActivity.currentFragment.isVisible());

        main.onBackPressed();
        Start.settle(main);
        assertEquals("fragmentHome", MainActivity.currentFragment.getTag());
        assertEquals("Trang chủ", Start.title(main));

        // a screen that needs a signed-in user asks for sign-in first
        Start.choose(main, "Nạp Vcoin");
        // The protected page is not shown; home stays current while the SDK sign-in screen is
        // started instead.
        assertEquals("fragmentHome", MainActivity.currentFragment.getTag());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(VTCidActivity.class.getName(), login.getComponent().getClassName());
        // so does a home shortcut to a top-up page
        main.findViewById(R.id.lineQuaSms).performClick();
        assertEquals(VTCidActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a tab screen left before its pager is built
        main.handleMenuAction(null, R.id.ribbon_menu_gameungdung, "", 0);
        // Back is pressed 100 ms in, before the 400 ms that Shop.shopTab waits for the pager, so
        // the screen is left half built.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("fragmentHome", MainActivity.currentFragment.getTag());
    }

    @Test
    public void afterTurningTheDeviceHomeActsOnTheNewScreen() {
        EBankActivity splash = Robolectric.buildActivity(EBankActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().visible();
        // recreate stands for turning the device: a new MainActivity instance replaces the first,
        // and settle pumps the drawer frames afterwards.
        MainActivity main = controller.recreate().get();
        Start.settle(main);

        // the banners keep their games and menus, and a menu opens on the new screen
        ViewPager banners = (ViewPager) main.findViewById(R.id.pagerBanner);
        assertTrue(detailOfBanner(main, banners, 1).contains("Vương Quốc 365"));
        // Banner 3 opens a menu screen in place of a game detail, so the title is checked, not a
        // started activity.
        tapBanner(main, banners, 3);
        assertEquals("Game và ứng dụng", Start.title(main));
    }

    @Test
    public void withoutNetworkHomeShowsTheStorageCopiesAndABannerOpensItsGame() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both calls make the connectivity service report no network at all, so home has to use
        // the copies in storage.
        shadowOf(network).setDefaultNetworkActive(false);
        shadowOf(network).setActiveNetworkInfo(null);
        MainActivity main = Start.launch();
        ListView games = (ListView) main.findViewById(R.id.listGame);
        // The offline copies hold exactly these two hot games, in this order; comparing the
        // toString keeps the order in the check.
        assertEquals("[Chiến Binh Rồng, Đua Xe Tốc Độ]", Start.names(games).toString());
        main.findViewById(R.id.tabDownload).performClick();
        assertEquals("[Cờ Tướng Online, Chiến Binh Rồng]", Start.names(games).toString());

        // the second banner opens the detail of the game read from the "365" copy
        ViewPager banners = (ViewPager) main.findViewById(R.id.pagerBanner);
        assertTrue(detailOfBanner(main, banners, 1).contains("Vương Quốc 365"));
    }

    /** Taps the banner at this position and returns the texts of the game detail it opens. */
    private static String detailOfBanner(MainActivity main, ViewPager banners, int position) {
        // The detail is a separate activity, so it is taken from the started intent and built with
        // that intent to read its texts.
        tapBanner(main, banners, position);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(FragmentGameDetait.class.getName(), detail.getComponent().getClassName());
        FragmentGameDetait screen = Robolectric.buildActivity(FragmentGameDetait.class, detail).setup().get();
        return Ui.texts(Ui.root(screen));
    }

    private static void tapBanner(MainActivity main, ViewPager banners, int position) {
        // Jumps without smooth scrolling, so once frames are pumped getScrollX equals the chosen
        // page's left edge.
        banners.setCurrentItem(position, false);
        Start.settle(main);
        // The pager keeps neighbouring pages laid out beside the current one, so the banner tapped
        // is the image whose page (its grandparent) starts at the pager's scroll offset; get()
        // throws if no page lines up.
        Ui.all(banners, android.widget.ImageView.class).stream()
                .filter(v -> v.getId() == R.id.bannerid && ((android.view.View) v.getParent().getParent()).getLeft() == banners.getScrollX())
                .findFirst().get().performClick();
    }
}
