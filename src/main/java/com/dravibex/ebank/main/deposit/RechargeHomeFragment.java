package com.dravibex.ebank.main.deposit;

import android.app.Activity;
import android.app.AlertDialog;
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
    public static int screenWidth = 0;
    private GameListResponseHandler gameListHandler = null;

    public RechargeHomeFragment(Activity paramActivity, View paramView) {
      this.activity = paramActivity;
      this.rootView = paramView;
    }

    public final void setupView()
    {
      this.gameListHandler = new GameListResponseHandler(this);
      DisplayMetrics localDisplayMetrics = new DisplayMetrics();
      this.activity.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
      screenWidth = localDisplayMetrics.widthPixels;
      this.introLayout = ((LinearLayout)this.rootView.findViewById(R.id.intro_gamesms));
      if ((AppState.newGames == null) || (AppState.newGames.size() == 0)) {
        new ApiRequestTask(this.activity, "", 3, this.gameListHandler, 2, (ViewGroup)this.rootView).execute(new String[] { "/game?type=3&current_page=1&size=10" });
      }
      else {
        showGameList(this.introLayout, AppState.newGames);
      }
      String str = "NAP " + MainActivity.application.getAccount().getAccount();
      ((Button)this.rootView.findViewById(R.id.btn1Vcoin)).setOnClickListener(new Button1VcoinListener(this, str));

      ((Button)this.rootView.findViewById(R.id.btn5Vcoin)).setOnClickListener(new Button5VcoinListener(this, str));
    }

    public final void showGameList(LinearLayout linearLayout, List<CardItem> cards) {
      new CardItem();
      try
      {
        linearLayout.removeAllViews();
        for (int i = 0; i < cards.size(); i++)
        {
          CardItem localCardItem2 = (CardItem)cards.get(i);
          View localView = LayoutInflater.from(this.activity).inflate(R.layout.item_game_home, null, false);
          TextView localTextView = (TextView)localView.findViewById(R.id.price);
          localTextView.setText(((String)localCardItem2.price.trim().subSequence(0, 1)).toUpperCase() + localCardItem2.price.trim().substring(1));

          ImageView localImageView = (ImageView)localView.findViewById(R.id.img_game);
          ((TextView)localView.findViewById(R.id.appName)).setText(localCardItem2.appName);
          ((TextView)localView.findViewById(R.id.typeName)).setText(((String)localCardItem2.typeName.trim().subSequence(0, 1)).toUpperCase() + localCardItem2.typeName.trim().substring(1));
          String str4 = localCardItem2.iconSrc.length() == 0 ? null : localCardItem2.iconSrc; // no icon: the placeholder
          Picasso.with(this.activity).load(str4).placeholder(R.drawable.logoid_border_home).into(localImageView);
          linearLayout.addView(localView);
          localView.setOnClickListener(new GameItemClickListener2(this, localCardItem2));
        }
        return;
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }

    public final void confirmSendSms(String paramString1, String paramString2)
    {
      TelephonyManager localTelephonyManager = (TelephonyManager)this.activity.getSystemService("phone");
      if (localTelephonyManager.getSimState() != 1)
      {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.activity);
        localBuilder.setIcon(17301543);
        localBuilder.setTitle("Thông báo");
        localBuilder.setMessage("Bạn có muốn gửi SMS không?");
        localBuilder.setPositiveButton("Có", new SendSmsConfirmListener(this, paramString1, paramString2));

        localBuilder.setNegativeButton("Không", new CancelDialogListener(this));

        localBuilder.show();
        return;
      }
      Toast.makeText(this.activity, "Máy chưa lắp sim", 0).show();
    }
  }
