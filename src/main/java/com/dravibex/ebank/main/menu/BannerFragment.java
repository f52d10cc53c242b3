package com.dravibex.ebank.main.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.util.EbankUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one banner image. It also refreshes AppState.bannerGames from the cached "/VtcID/365"
 * JSON, and the banner2 click reads that list.
 */
public final class BannerFragment extends Fragment {

    private View bannerView;
    /**
     * Kept in the saved state, so a recreated banner shows the same drawable and its click branch.
     */
    int bannerRes;

    public BannerFragment() {
    }

    /**
     * @param res_drawable drawable id of the banner
     * */
    public static BannerFragment newInstance(int res_drawable) {
        BannerFragment bannerFragment = new BannerFragment();
        bannerFragment.bannerRes = res_drawable;
        return bannerFragment;
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        // bannerView is set in onCreateView, which runs before onActivityCreated.
        ImageView bannerImage = (ImageView) bannerView.findViewById(R.id.bannerid);

        try {
            JSONObject jObject = new JSONObject(EbankUtils.readFileAsString("/VtcID/365"));
            long statusCode = jObject.getLong("statusCode");
            String jItems = jObject.getString("items");
            String jMessage = jObject.getString("message");
            // Only statusCode 1 replaces bannerGames. Any other code shows the message and leaves
            // the old list in place.
            if (statusCode == 1) {
                AppState.bannerGames = EbankUtils.parseAppList(jItems);
            } else {
                EbankUtils.showNoteDialog(getActivity(), jMessage);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        bannerImage.setBackgroundResource(bannerRes);
        bannerImage.setOnClickListener(new BannerClickListener(this));
        super.onActivityCreated(bundle);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null && bundle.containsKey("TestFragment:Content")) {
            bannerRes = bundle.getInt("TestFragment:Content");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater,
            ViewGroup viewgroup, Bundle bundle) {
        bannerView = layoutInflater
                .inflate(R.layout.bannerlayout, viewgroup, false);
        return bannerView;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("TestFragment:Content", bannerRes);
    }
}
