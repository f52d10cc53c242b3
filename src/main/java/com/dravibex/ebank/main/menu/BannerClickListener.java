/*
 * Opens the screen that matches the banner's drawable id when the banner is tapped. banner3 and
 * banner4 open ribbon menus with no item. banner2 stores the first banner game as the previous
 * item, then opens it with code 130. Any other drawable does nothing.
 */
package com.dravibex.ebank.main.menu;

import android.view.View;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;

final class BannerClickListener implements View.OnClickListener {
    /**
     * Read at click time, so a bannerRes restored after recreation still picks the branch.
     */
    final BannerFragment bannerFragment;

    BannerClickListener(BannerFragment fragment) {
        bannerFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (bannerFragment.bannerRes == R.drawable.banner3) {
            MainActivity.navigator.navigate(null, R.id.ribbon_submenu_taikhoan);
        } else if (bannerFragment.bannerRes == R.drawable.banner4) {
            MainActivity.navigator.navigate(null, R.id.ribbon_menu_gameungdung);
        } else if (bannerFragment.bannerRes == R.drawable.banner2) {
            // This assumes bannerGames holds at least one item. If it is empty or null, this call
            // throws.
            AppState.previousItem = AppState.bannerGames.get(0);
            MainActivity.navigator.navigate(AppState.bannerGames.get(0), 130);
        }
    }
}
