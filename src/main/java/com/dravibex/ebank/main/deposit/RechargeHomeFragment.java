/*
 * Recharge home section that works on a view and activity the caller passes in, rather than
 * inflating its own. The caller must invoke setupView. setupView records the screen width and
 * shows the new-games list, taking it from the AppState cache or fetching it with request code 3,
 * whose reply GameListResponseHandler renders through showGameList. It also wires the two Vcoin
 * buttons. Each button goes through confirmSendSms, which checks for a SIM and asks yes/no. Yes
 * sends "NAP " plus the account to that button's short code through SendSmsConfirmListener.
 */
package com.dravibex.ebank.main.deposit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.service.net.ApiRequestTask;

import java.util.List;

public final class RechargeHomeFragment extends Fragment {
    private View rootView;
    Activity activity;
    LinearLayout introLayout;
    /**
     * Static, so every instance shares it. It is 0 until setupView first runs, and each later
     * setupView overwrites it.
     */
    public static int screenWidth = 0;
    private GameListResponseHandler gameListHandler = null;

    public RechargeHomeFragment(Activity activity, View rootView) {
      this.activity = activity;
      this.rootView = rootView;
    }

    public final void setupView()
    {
      this.gameListHandler = new GameListResponseHandler(this);
      DisplayMetrics metrics = new DisplayMetrics();
      this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      screenWidth = metrics.widthPixels;
      this.introLayout = ((LinearLayout)this.rootView.findViewById(R.id.intro_gamesms));
      // A null or empty cache triggers a fetch. Otherwise the cached list is drawn at once and no
      // request is made.
      if ((AppState.newGames == null) || (AppState.newGames.size() == 0)) {
        // The request has an empty body, and its code 3 is the case GameListResponseHandler
        // handles. The list is drawn only when that reply arrives.
        new ApiRequestTask(this.activity, "", 3, this.gameListHandler, 2, (ViewGroup)this.rootView).execute(new String[] { "/game?type=3&current_page=1&size=10" });
      }
      else {
        showGameList(this.introLayout, AppState.newGames);
      }
      // For account "abc" this builds "NAP abc". Both buttons share this text and differ only in
      // short code.
      String smsBody = "NAP " + MainActivity.application.getAccount().getAccount();
      ((Button)this.rootView.findViewById(R.id.btn1Vcoin)).setOnClickListener(new Button1VcoinListener(this, smsBody));

      ((Button)this.rootView.findViewById(R.id.btn5Vcoin)).setOnClickListener(new Button5VcoinListener(this, smsBody));
    }

    public final void showGameList(LinearLayout linearLayout, List<CardItem> cards) {
      try
      {
        // Old rows are cleared first, so drawing again after a fetch does not duplicate entries.
        linearLayout.removeAllViews();
        for (int i = 0; i < cards.size(); i++)
        {
          CardItem item = cards.get(i);
          View gameView = LayoutInflater.from(this.activity).inflate(R.layout.item_game_home, null, false);
          TextView priceText = (TextView)gameView.findViewById(R.id.price);
          // The first letter is upper-cased after trimming, so " gold " shows as "Gold". An empty
          // or all-space price throws here. The catch below then stops the loop, and rows added so
          // far stay on screen.
          priceText.setText(((String)item.price.trim().subSequence(0, 1)).toUpperCase() + item.price.trim().substring(1));

          ImageView imageView = (ImageView)gameView.findViewById(R.id.img_game);
          ((TextView)gameView.findViewById(R.id.appName)).setText(item.appName);
          ((TextView)gameView.findViewById(R.id.typeName)).setText(((String)item.typeName.trim().subSequence(0, 1)).toUpperCase() + item.typeName.trim().substring(1));
          String iconUrl = item.iconSrc.length() == 0 ? null : item.iconSrc; // no icon: the placeholder
          Picasso.with(this.activity).load(iconUrl).placeholder(R.drawable.logoid_border_home).into(imageView);
          linearLayout.addView(gameView);
          // Each row gets its own listener that holds the item it shows.
          gameView.setOnClickListener(new SmsGameItemClickListener(this, item));
        }
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }

    public final void confirmSendSms(String shortCode, String smsBody)
    {
      TelephonyManager telephonyManager = (TelephonyManager)this.activity.getSystemService(Context.TELEPHONY_SERVICE);
      // Every SIM state except ABSENT, including unknown or locked, goes on to the confirmation
      // dialog.
      if (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT)
      {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle("Thông báo");
        builder.setMessage("Bạn có muốn gửi SMS không?");
        builder.setPositiveButton("Có", new SendSmsConfirmListener(this, shortCode, smsBody));

        builder.setNegativeButton("Không", new CancelDialogListener(this));

        builder.show();
        return;
      }
      // Reached only when no SIM is present, and then no dialog is shown.
      Toast.makeText(this.activity, "Máy chưa lắp sim", Toast.LENGTH_SHORT).show();
    }
  }
