/*
 * Shows the cards bought in one purchase as a list under a header of actions: top up a phone with
 * the first selected card, or send the selected cards by SMS or email. The card data arrives as
 * JSON and is parsed into CardInfo objects in the package-visible cards list, which the item click
 * listener and CardSelectCallback change before they redraw through the adapter. The JSON, amount,
 * name and status are also stored as arguments, so a fragment the system recreates rebuilds the
 * same state in onCreate. onCreateView must run before any listener fires, because it creates the
 * adapter, the email input, the send button and the sliding layer those listeners use.
 */
package com.dravibex.ebank.main.cardbuy;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.SlidingLayer;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CardListFragment extends Fragment {
	/**
	 * This field is static and reassigned by each onCreateView, so it holds the progress bar of
	 * the most recently built view.
	 */
	public static SmoothProgressBar progressBar;
    /**
     * Static so listeners can open it without a fragment reference. Accept hands card to
     * CallTopupClickListener and Cancel only dismisses the dialog.
     */
    public static void showConfirmDialog(Activity activity, String message, CardInfo card) {
        Dialog dialog = new Dialog(activity);
        // FEATURE_NO_TITLE must be requested before setContentView or the call throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_card);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialogmessage);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        // The dialog takes five sixths of the screen width, e.g. 720 px gives 600 px, and
        // WRAP_CONTENT for height.
        dialog.getWindow().setLayout(width * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        ((TextView)dialog.findViewById(R.id.lblMessage)).setText(Html.fromHtml(message));
        ((Button)dialog.findViewById(R.id.btnCancel)).setOnClickListener(new DialogDismissClickListener(dialog));
        ((Button)dialog.findViewById(R.id.btnAccept)).setOnClickListener(new CallTopupClickListener(activity, card, dialog));
    }
    
    /**
     * Shown in the header title; it is set from categoryName, the same source as provider.
     */
    private String accountName = "";
    private String amountText;
    
    /**
     * Null until the constructor or onCreate parses the JSON. Listeners index it by list position
     * minus one and flip the selected and expanded flags of its items.
     */
    ArrayList<CardInfo> cards = null;
    EditText emailInput;
    private String provider;
    /**
     * A value of 1 enables the purchase row in the header; any other value greys that row out and
     * disables it.
     */
    private int status;
    private ImageLoader imageLoader;
    SlidingLayer slidingLayer;
    Button sendMailButton;
    /**
     * Created in onCreateView. The item click listener and CardSelectCallback call
     * notifyDataSetChanged on it after they change card flags.
     */
    CardListAdapter adapter;
    private CardSelectCallback cardSelectCallback;
    
    /** Used when the system recreates the fragment; its values come back from the arguments. */
    public CardListFragment() {
    }

    /**
     * cardsJson is the server JSON with the cards; amountText is the amount text, which
     * onCreateView parses with Long.parseLong, so it must be a plain integer.
     */
    public CardListFragment(String cardsJson, String amountText, CardItem cardItem)
    {
      this.amountText = amountText;
      this.accountName = cardItem.categoryName;
      this.status = cardItem.cardType;
      this.provider = cardItem.categoryName;
      // parseCards copies provider and amountText into each card, so both are assigned before this
      // call.
      this.cards = parseCards(cardsJson);
      this.cardSelectCallback = new CardSelectCallback(this);
      // Saved under the keys onCreate reads, so the no-argument constructor path can restore the
      // same state.
      Bundle args = new Bundle();
      args.putString("cards", cardsJson);
      args.putString("amount", amountText);
      args.putString("name", cardItem.categoryName);
      args.putInt("status", cardItem.cardType);
      setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // cards is null here only after the no-argument constructor; a fragment built with data has
      // already parsed its cards, so it skips this block.
      if (this.cards == null && getArguments() != null) {
        this.amountText = getArguments().getString("amount");
        this.accountName = this.provider = getArguments().getString("name");
        this.status = getArguments().getInt("status");
        // Parsed after amountText and provider are restored, for the same reason as in the
        // constructor.
        this.cards = parseCards(getArguments().getString("cards"));
        this.cardSelectCallback = new CardSelectCallback(this);
      }
    }


    
    /**
     * Builds one CardInfo per array entry, each carrying this fragment's provider and amount.
     * Returns null if the text is not a JSON array; if an entry fails, it returns the cards parsed
     * before that entry. The exception is only printed.
     */
    private	ArrayList<CardInfo> parseCards(String cardsJson)
    {
       // Lowercases the whole text, so the keys read below must be lowercase, and serial and card
       // code values also come out in lower case. cardsJson must not be null, because this call
       // runs outside the try.
       cardsJson = cardsJson.toLowerCase();
      JSONArray cardArray = null;
      ArrayList<CardInfo> parsed = null;
      CardInfo cardInfo = null;
      try
      {
        cardArray = new JSONArray(cardsJson);
        parsed = new ArrayList<CardInfo>();
        int i = 0;
        while (i < cardArray.length())
        {
           JSONObject card = cardArray.getJSONObject(i);
           cardInfo = new  CardInfo();
           cardInfo.serial = (card.getString("serial"));
          // Cards with no expireddate keep expiryDate empty, and buildShareText then prints an
          // empty HSD.
          if (!card.isNull("expireddate"))
            cardInfo.expiryDate = EbankUtils.formatDate(card.getLong("expireddate"), EbankUtils.dateTimeFormat);
          cardInfo.cardCode = (card.getString("cardcode"));
          cardInfo.provider = this.provider;
          cardInfo.amount = amountText;
          parsed.add(cardInfo);
          i++;
        }
      }
      catch (Exception e){
         e.printStackTrace(); 
      }
      return parsed;
    }

    /**
     * Starts with the wallet label and account, then appends one block per selected card in list
     * order, with provider, amount, code, serial and expiry. For example, two selected cards give
     * the header once, followed by both blocks. With no card selected, only the header is
     * returned.
     */
    public final String buildShareText(){
       String account = MainActivity.application.getAccount().getAccount();
       String thenap= "EWALLET\nTK: "+account;
        for (int i =0;i< cards.size();i++) {
           CardInfo selectCard = cards.get(i);
           if (selectCard.selected) {
              String thecao = thenap + selectCard.provider + " " +
                            selectCard.amount +
                            " đ\nMa the: " + 
			       	selectCard.cardCode + 
			       	"\nSerial: " + 
			       	selectCard.serial + 
			        "\nHSD : " + selectCard.expiryDate;
              thenap = thecao;
            }
         }
       return thenap;
    
    }
    
    /**
     * Opens the SMS app with the text prefilled in sms_body. Any failure to start it, such as no
     * matching app, becomes a toast instead of an exception.
     */
    protected final void sendSms(String text) {
	    try {
	      Intent intent = new Intent(Intent.ACTION_VIEW);
	      intent.putExtra("sms_body", text); 
	      intent.setType("vnd.android-dir/mms-sms");
	      startActivity(intent);
	    } catch (Exception ex) {
	    	Toast.makeText(getActivity(), 
	    			"SMS faild, please try again later!", Toast.LENGTH_LONG).show();
	      ex.printStackTrace();
	      return;
	    }
	  }

	 /**
	  * Offers the apps that handle message/rfc822 through a chooser. The first argument goes into
	  * EXTRA_EMAIL and the third into EXTRA_SUBJECT; EmailSubmitClickListener passes the typed
	  * address first and the card provider third.
	  */
	 protected final void sendEmail(String subject, String mail_body, String toEmail) {
	    String s[] = { subject };
	    
	    Intent emailIntent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
	    emailIntent.setType("message/rfc822");
	    emailIntent.putExtra(Intent.EXTRA_EMAIL, s);
	    emailIntent.putExtra(Intent.EXTRA_SUBJECT, toEmail);
	    emailIntent.putExtra(Intent.EXTRA_TEXT, mail_body);
	    
	    try {
	    	startActivity(Intent.createChooser(emailIntent, "Choose an email client from..."));
	    }
	    catch (ActivityNotFoundException ex) {
	    	Toast.makeText(getActivity(), 
	    			"No email client installed.", Toast.LENGTH_LONG).show();
	    }
	  }
   /**
    * Returns the first selected card in list order, or null when none is selected; the action
    * listeners treat null as "show the choose-card note".
    */
   public final CardInfo getSelectedCard(){
      for (int i=0;i<cards.size();i++)
       if (cards.get(i).selected)
          return cards.get(i);
       return null;

     }
        
        
     @Override
     public final View onCreateView(LayoutInflater inflate, ViewGroup container,
             Bundle savedInstanceState) {
         // Initialises the shared ImageLoader singleton with a default configuration built from
         // the application context.
         imageLoader = ImageLoader.getInstance();
 		imageLoader
 				.init(ImageLoaderConfiguration.createDefault(this
 						.getActivity().getApplicationContext()));

         View view = inflate.inflate(R.layout.fragment_listcard_buypin,container, false);
         emailInput = (EditText) view.findViewById(R.id.edEmail);
         sendMailButton = (Button) view.findViewById(R.id.btnSendMail);
         progressBar = (SmoothProgressBar) view.findViewById(R.id.google_now);

         ListView cardListView = (ListView) view.findViewById(R.id.lv_cards);
         View headerView= 
        		 	   inflate.inflate(R.layout.header_listcards_buypin, null);
         TextView allowPurchase = (TextView)headerView.findViewById(R.id.lblNapngay);
         LinearLayout napngay = (LinearLayout)headerView.findViewById(R.id.lineNapngay);

         if (status == 1)
            napngay.setEnabled(true);
         else {
            allowPurchase.setTextColor(Color.parseColor("#c4c4c4"));
            napngay.setEnabled(false);
         }
         
         DisplayMetrics metrics = new DisplayMetrics();
         getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
         int heightPixels = metrics.heightPixels;

         // The sliding email layer is pinned to the top, full width and a third of the screen
         // tall; for example, 1920 px gives 640 px.
         slidingLayer = ((SlidingLayer)view.findViewById(R.id.slidingLayer));
         RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)slidingLayer.getLayoutParams();
         slidingLayer.setStickTo(-4);
         layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
         layoutParams.width = RelativeLayout.LayoutParams.FILL_PARENT;
         layoutParams.height = (heightPixels / 3);
         slidingLayer.setLayoutParams(layoutParams);
         
         slidingLayer.setShadowWidthRes(R.dimen.shadow);
         slidingLayer.setShadowDrawable(R.drawable.sidebar_shadow);


         // Each header row gets its action: top-up here, email next, and SMS further down.
         napngay.setOnClickListener(new BuyCardClickListener(this));
         LinearLayout emailLayout = (LinearLayout) headerView.findViewById(R.id.lineGuiEmail);
         emailLayout.setOnClickListener(new SendCardEmailClickListener(this));
         // Added before setAdapter, which older ListView versions require. The header takes
         // position 0, which is why CardItemClickListener subtracts one to reach a card.
         cardListView.addHeaderView(headerView);
         // The adapter shares this cards list, so flag changes made by the listeners appear after
         // notifyDataSetChanged.
         this.adapter = new CardListAdapter(getActivity(),
        		 this.cards, this.status, this.cardSelectCallback);
         
         TextView rechargeTitle = (TextView)headerView.findViewById(R.id.lblTitleCard);
         // For example, amountText 50000 is parsed and formatted with the unit đ inside the bold
         // tag, between the account name and the success text.
         String rechargeInfo = "Giao dịch "+this.accountName+"<br>" +
        		  "<b>"+EbankUtils.formatAmountWithUnit(Long.parseLong(this.amountText),"đ")+"</b>"+
        		  " thành công";
               rechargeTitle.setText(Html.fromHtml(rechargeInfo));
         cardListView.setAdapter(this.adapter);
         cardListView.setOnItemClickListener(new CardItemClickListener(this));
         LinearLayout smsLayout = (LinearLayout) headerView.findViewById(R.id.lineGuiSms);
         smsLayout.setOnClickListener(new SendCardSmsClickListener(this));
         cardListView.setOnItemLongClickListener(new CardItemLongClickListener(this));
         return view;
      }
}
