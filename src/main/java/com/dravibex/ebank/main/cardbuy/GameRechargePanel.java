/*
 * Runs the game top-up form shown as a list header. The user picks a service, also a game type
 * when the service code is Asia, then a denomination, and enters a game account before paying.
 * Form state sits in package fields that the click listeners and callbacks read and write:
 * selection dialogs reach selectService or selectGameType through GameSelectCallback, and
 * DenominationCallback fills in price, value and amount. bindViews must run first, since it finds
 * the views and creates the response handler that every later request uses.
 */
package com.dravibex.ebank.main.cardbuy;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.EBankActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.TabFragment;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.util.EbankUtils;

import java.util.List;

 public  final class GameRechargePanel implements ListView.OnScrollListener {
	 /**
	  * Set by GameRechargePayClickListener from the amount just before the check request, and sent
	  * with that request.
	  */
	 String orderCode;
       Activity activity;
       /**
        * Vcoin value of the chosen denomination, set by DenominationCallback and compared with the
        * balance before paying.
        */
       int amount;
       private Button nextButton;
       EditText accountInput;
       TextView gameTypeText, valueText, priceText;
       private TextView serviceText;
       private ListView listView;
       private View headerView;
       View rootView;
       private int defaultCount = 12;
       /**
        * First visible list position at the previous scroll state change, used to tell which way
        * the list moved.
        */
       private int lastFirstVisible;
       /**
        * For Asia, gameTypeList and priceList are filled together and must line up, because
        * selectGameType uses a game type's index into priceList.
        */
       List<CardItem> serviceList, gameTypeList, priceList;
       private List<CardItem> cachedItems = null;
       private int selectedPosition;

	    GameSelectCallback serviceCallback = null;
	    DenominationCallback denominationCallback = null;
        /**
         * Empty until a denomination is picked. The pay listener treats empty as nothing chosen,
         * and both select methods reset it.
         */
        String selectedValue = "";
	    BuyCardResponseHandler responseHandler = null;
        /**
         * The service whose items are loaded; selectService compares it by identity to detect a
         * repeat pick.
         */
        CardItem selectedService = null;
        /**
         * The item whose denominations the price dialog offers; while it is null, the price row
         * only shows a note.
         */
        CardItem selectedItem = null;

    /**
     * Both callbacks are created here, before bindViews, so the listeners it creates can pass them
     * to dialogs.
     */
    public GameRechargePanel(Activity parent, View rootView){
       this.activity = parent;
       this.rootView = rootView;
       this.priceList = null;
       this.amount = 0;
       
       this.serviceCallback = new GameSelectCallback(this);
       this.denominationCallback  = new DenominationCallback(this);
    }
       public  final void bindViews() {
           this.listView= ((ListView)rootView.findViewById(R.id.listHist));
           headerView = this.activity.getLayoutInflater().
                                inflate(R.layout.header_rechage_game, null);
           this.listView.addHeaderView(this.headerView);
           this.listView.setOnScrollListener(this);
           // A fully transparent selector, so tapped rows show no highlight.
           this.listView.setSelector(new ColorDrawable(Color.parseColor("#00ffffff")));
                                
           nextButton = ((Button)this.headerView.findViewById(R.id.btn_next_gamerechage));
           serviceText = ((TextView)this.headerView.findViewById(R.id.tv_dvgame));
           gameTypeText = ((TextView)this.headerView.findViewById(R.id.tv_gametype));
           accountInput = ((EditText)this.headerView.findViewById(R.id.edt_acc_gamerechage));
           priceText= ((TextView)this.headerView.findViewById(R.id.tv_value_gamerecharge));
           valueText= ((TextView)this.headerView.findViewById(R.id.tv_valuecard_gamerechage));

           // Created before either request path below, because the online branch passes it in; in
           // that branch, serviceList is not set here.
           this.responseHandler = new BuyCardResponseHandler(this);
           // Offline mode reads the service list from a local file, otherwise it is requested from the server
           if (!EBankActivity.onlineMode)
              serviceList = 
            		     EbankUtils.parseServiceList(
            		    		  EbankUtils.readFileAsString("/VtcID/List_game_recharge"));
           else 
             new ApiRequestTask(this.activity, "", 
            		 5, 
            		 responseHandler, 2, 
            		 (ViewGroup)rootView).execute(new String[] { "/list/game/topup/all" });
           nextButton.setOnClickListener(new GameRechargePayClickListener(this));
           EbankUtils.showServiceList(null, activity, listView);
           serviceText.setOnClickListener(new ServiceTypeClickListener(this));
           gameTypeText.setOnClickListener(new GameTypeClickListener(this));
           priceText.setOnClickListener(new DenominationClickListener(this));

       }

       /**
        * Changing the service clears the selected value, the price and the previous service's item
        * (its denominations). Picking the same item again
        * returns early, after the title has been set and selectedValue cleared.
        */
       public final void selectService(CardItem serviceItem) {
           serviceText.setTextColor(Color.parseColor("#000000"));
           serviceText.setText(serviceItem.serviceName);
           this.selectedValue = "";
           // On the first pick, the game type row is shown, empty with its hint, only for Asia.
           if (selectedService == null){
             if (serviceItem.serviceCode.equals("Asia")){
                gameTypeText.setVisibility(View.VISIBLE);
                gameTypeText.setText("");
                gameTypeText.setHint("Loại game");
                }
           } else{
              if(selectedService == serviceItem) return;
              else {
                // Leaving Asia hides the game type row; moving from another service to Asia shows
                // it empty with its hint.
                if (selectedService.serviceCode.equals("Asia"))
                   gameTypeText.setVisibility(View.GONE);
                 else
                    if (serviceItem.serviceCode.equals("Asia")){
                    gameTypeText.setVisibility(View.VISIBLE);
                    gameTypeText.setText("");
                    gameTypeText.setHint("Loại game");
                    }
               priceText.setText("");
               priceText.setHint("Chọn mệnh giá");
               selectedItem = null;
               }
           }
          selectedService = serviceItem;
          String serviceId = selectedService.serviceCode;
          // Offline, Asia reads both lists from the same R_ file, so game type i and price entry i
          // come from one source; other services read their single item straight into
          // selectedItem.
          if (!EBankActivity.onlineMode){
             if (selectedService.serviceCode.equals("Asia")){
              gameTypeList = EbankUtils.parseServiceList(
                EbankUtils.readFileAsString("/VtcID/R_" + serviceId));
              priceList = EbankUtils.parseServiceList(
                EbankUtils.readFileAsString("/VtcID/R_" + serviceId));
              }
          else
            selectedItem = EbankUtils.parseServiceObject(
                EbankUtils.readFileAsString("/VtcID/R_" + serviceId));
          } else {
              // Online, the list for serviceId is requested and the reply goes to responseHandler.
              new ApiRequestTask(this.activity, "", 
              6, 
              responseHandler, 2, 
              (ViewGroup)this.rootView)
              .execute(new String[] { "/list/game/topup/" + serviceId });
          }
       }

       /**
        * Loads the game type's matching priceList entry as selectedItem and clears the chosen
        * denomination. For example, index 2 picks priceList.get(2), so the index must be below the
        * size of priceList.
        */
       public final void selectGameType(CardItem gameTypeItem) {
           if (this.selectedItem == gameTypeItem) return;
           selectedValue = "";
           this.selectedPosition = gameTypeItem.index;
           this.selectedItem = this.priceList.get(this.selectedPosition);
           gameTypeText.setTextColor(Color.parseColor("#000000"));
           gameTypeText.setText(gameTypeItem.serviceName);
           priceText.setText("");
           priceText.setHint("Chọn mệnh giá");
        }

       /**
        * Left empty; direction is checked only when the scroll state changes.
        */
       @Override
       public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
       }

       @Override
       public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
           // For example, a first visible row of 3 and then 5 sends 127, 5 and then 3 sends 126,
           // and no change sends nothing.
           int firstVisible = this.listView.getFirstVisiblePosition();

           if (firstVisible > this.lastFirstVisible)
               TabFragment.tabListener.onResponse(127, "");
           else if (firstVisible < this.lastFirstVisible)
               TabFragment.tabListener.onResponse(126, "");
            this.lastFirstVisible = firstVisible;
       }
}
