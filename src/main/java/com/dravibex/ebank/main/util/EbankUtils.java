/*
 * Static helpers shared across the app's screens: formatting amounts, dates and digit groups,
 * parsing server JSON into CardItem lists, reading Android menu XML into CardItem lists, and
 * building dialogs whose list clicks are handled by separate listener classes. Most JSON parsers
 * take a bare JSON array, wrap it as the value of key "name" so JSONObject can parse it, then copy
 * fixed keys from each element into a new CardItem. Price data arrives as '#'-separated strings
 * that the private split and cutDigit helpers break apart; getDiscountTxt and showServiceDialog
 * both rely on them. The class holds no per-call state; its static fields are shared keys, codes
 * and format settings.
 */
package com.dravibex.ebank.main.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.ContactAdapter;
import com.dravibex.ebank.main.GlobalApplication;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.cardbuy.DialogDismissClickListener;
import com.dravibex.ebank.main.cardbuy.SupportTelcoAdapter;
import com.dravibex.ebank.main.deposit.CheckItemAdapter;
import com.dravibex.ebank.main.fontface.CustomEditText;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public final class EbankUtils {
	
	/**
	 * Shared integer flag; addAmountWatcher passes FLAG_ONE to AmountTextWatcher as its mode.
	 */
	public static int FLAG_ONE = 1;
	public static int FLAG_ZERO = 0;
	public static String SAVECOUNT = "SAVECOUNT";
	public static int REQUEST_CODE_BASE = 118;
	public static int REQUEST_CODE_EXTRA = 22523;
	public static int RESULT_ZERO = 0;
	public static String key_new_detailt = "key_new_detailt";
	public static String NEWS_ID = "NEWS_ID";
	public static String NEWS_HOT = "NEWS_HOT";
	/**
	 * Pattern text only; formatDate takes a pattern argument, so callers pass this field
	 * explicitly.
	 */
	public static String dateTimeFormat = "HH:mm-dd/MM/yyyy";
	public static String REQUEST_CODE = "REQUEST_CODE";
	public static String categoryNameKey = "CATEGORY_NAME";
	public static String categoryIdKey = "CATEGORY_ID";
	public static String arraysCardKey = "ARRAYS_CARD";
	public static String cardTypeKey = "TYPE_CARD";
	public static String amountKey = "AMOUNT";
	public static String DISCOUNT = "DISCOUNT";
	public static String IDHELP = "IDHELP";
	public static String TYPE_HELP = "TYPE_HELP";
	public static String CATEGORY_LINKIMG = "CATEGORY_LINKIMG";
	public static String pathname = "pathname";
	public static String CARD_TYPE = "CARD_TYPE";
	/**
	 * Index constants for the app's pages; values 0 to 5 each appear once across these six fields.
	 */
	public static int pageTopupCard = 3;
	public static int pageTopupSms = 4;
	public static int pageTopupBank = 5;
	public static int pageAccountInfo = 0;
	public static int pageHistory = 1;
	public static int pageSmsBanking = 2;
	public static int MODE_THREE = 3;
	public static int MODE_FOUR = 4;
	public static String EMPTY_STRING = "";
	public static String EMPTY_STRING_1 = "";
	public static String EMPTY_STRING_2 = "";
	public static String robotoLightFontPath = "fonts/Roboto-Light.ttf";
	public static String robotoBoldFontPath = "fonts/Roboto-Bold.ttf";
	/**
	 * Single shared DecimalFormat with one fixed decimal, e.g. 5 formats as "5.0"; it uses the
	 * default locale's decimal separator and is not synchronized, so share it only from one
	 * thread.
	 */
	public static NumberFormat priceFormat = new DecimalFormat("#0.0");
	/**
	 * Mutable static flag; any code may change it and the change is seen app-wide until the
	 * process ends.
	 */
	public static boolean isDisabledTabHost = false;
	public static String errorNetworkKey = "ERROR_NETWORK";
	public static String errorDataKey = "ERROR_DATA";
	private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);
	
	public static String currentTimestamp() {
		// Builds a 12-digit stamp, two digits each for year, month, day, hour, minute and second,
		// in the default time zone.
		Calendar now = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");
		return format.format(now.getTime());
	}
	
	public static String formatAmount(long amount) {
		// Formats with US grouping and then swaps the commas for dots, e.g. 1234567 becomes
		// "1.234.567"; negative values keep their minus sign.
		String formatted = NumberFormat.getIntegerInstance(Locale.US).format(amount);
		return formatted.replace(",", ".");
	}
	public static String formatAmountWithUnit(long amount, String currency) {
		String formatted = NumberFormat.getIntegerInstance(Locale.US).format(amount);
		// The unit is appended with no separator, so callers pass their own leading space, as
		// bindAccountInfo does with " Vcoin".
		return formatted.replace(",", ".")+currency;
	}
	/**
	 * Percentage by which the first vcoin price is below the first amount, e.g. amount
	 * "10000#20000" and vcoin "9500#19000" give (10000-9500)/10000*100 = 5, shown as "5.0".
	 */
	private static String getDiscountTxt(CardItem item) {
		double discount = 0;
		try {
			String amounts[] = split(item.amount);
			String vcoins[] = split(item.vcoin);
			double amount = Double.valueOf(cutDigit(amounts[0]));
			double vcoin = Double.valueOf(cutDigit(vcoins[0]));
			// A zero amount divides a double by zero and yields NaN or infinity rather than an
			// exception, and priceFormat formats that value as it stands.
			discount = (amount - vcoin) / amount * 100;
		} catch (Exception e) {}
		return EbankUtils.priceFormat.format(discount);
	}
	public static String formatDecimalWithUnit(Double amount, String currency) {
		// The integer instance drops the fraction, rounding to the nearest whole number, before
		// the commas become dots.
		String formatedAmount = NumberFormat.getIntegerInstance(Locale.US).format(amount);
		return formatedAmount.replace(",", ".")+currency;
	}
	/**
	 * Reads the string stored under the key held in the pathname field; malformed JSON or a
	 * missing key yields "".
	 */
	public static String getPathnameFromJson(String data) {
		String pathnameString = "";
		try {
			JSONObject jsonObject = new JSONObject(data);
			pathnameString = jsonObject.getString(pathname);
		} catch (Exception e) {}
		return pathnameString;
	}
	
	/**
	 * Adds or replaces key "odp" and returns the re-serialised object; if the input is not a JSON
	 * object the result is "".
	 */
	public static String putOdpIntoJson(String json, String message) {
		String dataString = "";
		try {
			JSONObject jsonObject = new JSONObject(json);
			jsonObject.put("odp", message);
			dataString = jsonObject.toString();
		} catch (Exception e) {}
		return dataString;
	}
	
	/**
	 * Builds one CardItem per item element of the fixed menu resource; the list is created before
	 * parsing, so on any error the items read so far are returned.
	 */
	public static ArrayList<CardItem> readRechargeMenu(
			Activity context) {
		ArrayList<CardItem> stringList = null;
		try {
			stringList = new ArrayList<CardItem>();
			XmlResourceParser xmlResourceParser = context.getResources().getXml(R.menu.data_recharge);
			
			// Steps past the start-of-document event so the loop starts on the first real tag.
			xmlResourceParser.next();
			int eventType = xmlResourceParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					if (xmlResourceParser.getName().equals("item")) {
						String title = xmlResourceParser.getAttributeValue(
								"http://schemas.android.com/apk/res/android","title");
						String titleCondensed = xmlResourceParser.getAttributeValue(
								"http://schemas.android.com/apk/res/android","titleCondensed");
						String image = xmlResourceParser.getAttributeValue(
								"http://schemas.android.com/apk/res/android","icon");
						String id = xmlResourceParser.getAttributeValue(
								"http://schemas.android.com/apk/res/android","id");
						
						CardItem item = new CardItem();
						item.title = title;
						item.description = titleCondensed;
						// In a compiled resource XML a reference attribute reads as '@' followed
						// by the decimal resource id, so stripping '@' leaves a parseable integer.
						// An item with no id or icon throws here and ends the whole loop.
						item.itemId = Integer.valueOf(id.replace("@", ""));
						item.iconId = Integer.valueOf(image.replace("@", ""));
						stringList.add(item);
					}
				}
				eventType = xmlResourceParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stringList;
	}
	
	/**
	 * Same walk as readRechargeMenu, but for any menu resource and without the titleCondensed
	 * description.
	 */
	public static ArrayList<CardItem> readMenuItems(Activity context,
			int menu) {
		ArrayList<CardItem> stringList = null;
		try {
			stringList = new ArrayList<CardItem>();
			XmlResourceParser xmlResourceParser = context.getResources().getXml(menu);
			
			xmlResourceParser.next();
			int eventType = xmlResourceParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					if (xmlResourceParser.getName().equals("item")) {
						String title = xmlResourceParser.getAttributeValue(
								"http://schemas.android.com/apk/res/android","title");
						String image = xmlResourceParser.getAttributeValue(
								"http://schemas.android.com/apk/res/android","icon");
						String id = xmlResourceParser.getAttributeValue(
								"http://schemas.android.com/apk/res/android","id");
						
						CardItem item = new CardItem();
						item.title = title;
						item.itemId = Integer.valueOf(id.replace("@", ""));
						item.iconId = Integer.valueOf(image.replace("@", ""));
						stringList.add(item);
					}
				}
				eventType = xmlResourceParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stringList;
	}
	
	/**
	 * Gives each name its array position as both id and code, e.g. {"A","B"} yields items with id
	 * "0" and "1"; an empty array gives an empty list.
	 */
	public static List<CardItem> toServiceList(String[] arrays) {
		List<CardItem> list = new ArrayList<CardItem>();
		for (int i = 0; i < arrays.length; i++) {
			CardItem item = new CardItem();
			item.serviceName = arrays[i];
			item.id = item.code = i+"";
			list.add(item);
		}
		return list;
	}
	
	public static void showPriceDialog(int requestCode, Activity context,
			List<CardItem> list, CardActionListener onCardListener, String title) {
		// Shows the given items through SaleAdapter; the click listener receives the request code,
		// the callback and the dialog itself.
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.whilebgr);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.dialogprice);
		DisplayMetrics metrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		TextView titleTextView = (TextView) dialog.findViewById(R.id.lblTitle);
		titleTextView.setText(title.toUpperCase());
		// Width is the screen width minus 10 pixels, e.g. 1080 becomes 1070, with height following
		// the content.
		dialog.getWindow().setLayout(width - 10, LayoutParams.WRAP_CONTENT);
		ListView listView = (ListView) dialog.findViewById(R.id.listsale);
		
		final SaleAdapter adapter = new SaleAdapter(context, list);
		listView.setAdapter(adapter);
		LinearLayout lineButon = (LinearLayout) dialog.findViewById(R.id.lineButon);
		// The dialogprice layout is shared with other dialogs; here its button row is hidden so a
		// choice happens only through a list click.
		lineButon.setVisibility(View.GONE);
		listView.setOnItemClickListener(new PriceItemClickListener(list, adapter, onCardListener, requestCode, dialog));
		dialog.show();
	}
	
	/**
	 * Expands one service into a list of price options, one per '#'-separated entry of
	 * item.amount, each paired with the vcoin entry at the same index.
	 */
	public static void showServiceDialog(Activity context,
			CardItem item, CardSelectListener onPriceListener) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.whilebgr);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.dialogprice);
		DisplayMetrics metrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		dialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);

		List<CardItem> list = new ArrayList<CardItem>();
		// Both fields must be non-null, and vcoin must have at least as many entries as amount,
		// since the loop indexes vcoins by the amount count.
		String[] amounts = split(item.amount);
		String[] vcoins = split(item.vcoin);
		for (int i = 0; i < amounts.length; i++) {
			CardItem priceItem = new CardItem();
			// Only the text before the first '.' is kept, e.g. "50000.00" becomes "50000".
			priceItem.amount = cutDigit(amounts[i]);
			priceItem.vcoin = cutDigit(vcoins[i]);
			priceItem.serviceCode = item.serviceCode;
			priceItem.currency = item.currency;
			list.add(priceItem);
		}

		TextView status = (TextView) dialog.findViewById(R.id.lblStatus);
		status.setVisibility(View.GONE);
		ListView listView = (ListView) dialog.findViewById(R.id.listsale);
		final PriceAdapter adapter = new PriceAdapter(context, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SingleSelectClickListener(list, onPriceListener, dialog, adapter));

		Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new DialogDismissClickListener(dialog));
		
		Button btnOk = (Button) dialog.findViewById(R.id.btnAccept);
		// Only the cancel button stays; a choice is made through SingleSelectClickListener on the
		// list.
		btnOk.setVisibility(View.GONE);
		dialog.show();
	}
	
	public static void showNoteDialog(Activity context,
			String message) {
		// Shows an HTML-formatted message with a single dismiss button.
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_card);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.dialognote);
		DisplayMetrics metrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		// Dialog width is five sixths of the screen, e.g. 1080 pixels gives 900.
		dialog.getWindow().setLayout(5 * width / 6, LayoutParams.WRAP_CONTENT);
		dialog.show();
		// The views come from setContentView above, so they can be looked up after show().
		TextView messageView = (TextView) dialog.findViewById(R.id.lblMessage);
		messageView.setText(Html.fromHtml(message));
		Button btnAccept = (Button) dialog.findViewById(R.id.btnAccept);
		btnAccept.setOnClickListener(new DialogDismissClickListener(dialog));
	}
	
	public static void showHistoryDialog(Activity context,
			String madonhang, String thoigian, String dichvu,
			String nhacungcap, String mota, int vcoinnhan, String thankyou) {
		// Fills one label per argument; every string argument is rendered as HTML, so markup in it
		// is interpreted.
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(
				R.drawable.background_card);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.dialoghistory);
		DisplayMetrics metrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		dialog.getWindow().setLayout(5 * width / 6, LayoutParams.WRAP_CONTENT);
		dialog.show();
		TextView lblMadonhang = (TextView) dialog
				.findViewById(R.id.lblMadonhang);
		TextView lblThoigian = (TextView) dialog.findViewById(R.id.lblThoigian);
		TextView lblDichvu = (TextView) dialog.findViewById(R.id.lblDichvu);
		TextView lblNhacungcap = (TextView) dialog
				.findViewById(R.id.lblNhacungcap);
		TextView lblMota = (TextView) dialog.findViewById(R.id.lblMota);
		TextView lblSoVcoinnhan = (TextView) dialog
				.findViewById(R.id.lblSoVcoinnhan);
		TextView lblTrangthai = (TextView) dialog
				.findViewById(R.id.lblTrangthai);
		lblMadonhang.setText(Html.fromHtml(madonhang));
		lblThoigian.setText(Html.fromHtml(thoigian));
		lblDichvu.setText(Html.fromHtml(dichvu));
		lblNhacungcap.setText(Html.fromHtml(nhacungcap));
		lblMota.setText(Html.fromHtml(mota));
		// The integer count is shown followed by two spaces and the unit.
		lblSoVcoinnhan.setText(Html.fromHtml(vcoinnhan + "  Vcoin"));
		lblTrangthai.setText(Html.fromHtml(thankyou));
		Button btnAccept = (Button) dialog.findViewById(R.id.btnAccept);
		btnAccept.setOnClickListener(new DialogDismissClickListener(dialog));
	}
	
	public static void showStringListDialog(Activity context,
			List<String> list, OnValueSelectedListener onPriceListener, String title) {
		// Lists plain strings through CheckItemAdapter; DialogItemClickListener receives the
		// callback, the list, the dialog and the adapter.
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.whilebgr);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.dialogprice);
		DisplayMetrics metrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;

		TextView titleTextView = (TextView) dialog.findViewById(R.id.lblTitle);
		titleTextView.setText(title.toUpperCase());

		dialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);

		TextView status = (TextView) dialog.findViewById(R.id.lblStatus);
		status.setVisibility(View.GONE);
		ListView listView = (ListView) dialog.findViewById(R.id.listsale);
		final CheckItemAdapter adapter = new CheckItemAdapter(context, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DialogItemClickListener(onPriceListener, list, dialog, adapter));
		Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new DialogDismissClickListener(dialog));
		Button btnOk = (Button) dialog.findViewById(R.id.btnAccept);
		btnOk.setVisibility(View.GONE);
		dialog.show();
	}
	
	/**
	 * Full-screen contact picker: the list shows a copy of the contacts, and typing in the search
	 * box drives ContactSearchWatcher.
	 */
	public static void showContactSearchDialog(final Activity context,
			final List<Contact> listContacts, final PhoneCallback onPhoneListener) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_card);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.search_contacts);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		dialog.show();
		final CustomEditText searchKey = (CustomEditText) dialog.findViewById(R.id.search_key);
		final TextView thongBao = (TextView) dialog.findViewById(R.id.thongbao_id);
		final ListView contactList = (ListView) dialog.findViewById(R.id.listview_contact);
		dialog.findViewById(R.id.btn_contact);
		// The copy is the list the adapter and the click listener read; the watcher gets both the
		// copy and the original, so it can refill the copy from the full list as the query
		// changes.
		List<Contact> listContactSearch = new ArrayList<Contact>();
		for (Contact item : listContacts) {
			listContactSearch.add(item);
		}

		final ContactAdapter adapter = new ContactAdapter(context, listContactSearch);
		contactList.setAdapter(adapter);
		contactList.setOnItemClickListener(new ContactItemClickListener(listContactSearch, onPhoneListener, dialog));
		searchKey.setOnClickListener(new SearchClickListener(searchKey, context, onPhoneListener, dialog));
		searchKey.addTextChangedListener(new ContactSearchWatcher(searchKey, listContactSearch, listContacts, contactList, thongBao, context));
	}
	
	/**
	 * Like showPriceDialog, but at full screen width and with an array of service types handed to
	 * MultiPriceItemClickListener.
	 */
	public static void showPriceDialogWithSelection(Activity context,
			List<CardItem> list, CardActionListener onPriceListener, String title, int[] serviceTypes) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.whilebgr);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.dialogprice);
		DisplayMetrics metrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		TextView titleTextView = (TextView) dialog.findViewById(R.id.lblTitle);
		titleTextView.setText(title.toUpperCase());
		dialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
		ListView listView = (ListView) dialog.findViewById(R.id.listsale);
		final SaleAdapter adapter = new SaleAdapter(context, list);
		listView.setAdapter(adapter);
		LinearLayout lineButon = (LinearLayout) dialog.findViewById(R.id.lineButon);
		lineButon.setVisibility(View.GONE);
		listView.setOnItemClickListener(new MultiPriceItemClickListener(list, serviceTypes, adapter, onPriceListener, dialog));
		dialog.show();
	}
	
	/**
	 * Copies each named asset as UTF-8 text to a file under "/VtcID/" plus the same relative name,
	 * written by FileUtils.
	 */
	public static void copyAssetsToStorage(Activity context, String[] path) {
		AssetManager assetManager = context.getAssets();
		try {
			for (int i = 0; i < path.length; i++) {
				InputStream input = assetManager.open(path[i]);
				int size = input.available();
				byte[] buffer = new byte[size];
				// The whole asset is taken in one read into a buffer sized by available().
				input.read(buffer);
				input.close();
				String text = new String(buffer, "UTF-8");
				String filename = path[i];
				try {
					FileUtils.writeToFile(text, "/VtcID/"+filename);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Walks the view tree depth-first from the given view.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public static void setupUI(View view, final Activity activity) {
		
		//Set up touch listener for non-text box views to hide keyboard.
		if(!(view instanceof EditText)) {
		
	        // Text fields are skipped so touching them does not hide the keyboard they need.
	        view.setOnTouchListener(new HideKeyboardTouchListener(activity));
		}
		
	    //If a layout container, iterate over children and seed recursion.
	    if (view instanceof ViewGroup) {
	   
	        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

	            View innerView = ((ViewGroup) view).getChildAt(i);

	            setupUI(innerView, activity);
	        }
	    }
	}
	
	/**
	 * The view must contain both label ids; the account must be set on the application before this
	 * call.
	 */
	public static void bindAccountInfo(View view, GlobalApplication app) {
		final TextView lblCurrentOdp = (TextView) view.findViewById(R.id.lblCurrentOdp);
		final TextView lblHanmuc = (TextView) view.findViewById(R.id.lblHanmuc);
		lblCurrentOdp.setText(app.getAccount().getAccount());
		// The total is shown with dot grouping, e.g. 250000 becomes "250.000 Vcoin".
		lblHanmuc.setText(EbankUtils.formatAmountWithUnit(app.getAccount().getTotalVcoinPayment(), " Vcoin"));
	}
	
	public static void addAmountWatcher(EditText edt) {
		edt.addTextChangedListener(new AmountTextWatcher(edt, FLAG_ONE));
	}
	public static void setActionBarTitle(String text, Activity context) {
		context.getResources();
		// Looks up the platform's title view id; 0 means the platform has none, so the id from the
		// app's own R is used instead.
		final int actionBarTitleId = Resources.getSystem().getIdentifier( "action_bar_title", "id", "android" );
		final TextView titleView = (TextView)context.findViewById(actionBarTitleId==0 ? R.id.abs__action_bar_title:actionBarTitleId);
		// A Toolbar-based action bar (Android 5 and later) has no title view with that id.
		if (titleView == null) {
			context.setTitle(text);
			return;
		}
    	// Removes any background from the title view before restyling it.
    	titleView.setBackgroundResource(0);
    	// The typeface is loaded from assets again on every call.
    	Typeface typeface = Typeface.createFromAsset(context.getAssets(), robotoLightFontPath);
		titleView.setTypeface(typeface);
    	titleView.setText(text);
	}
	
	public static void showServiceList(List<CardItem> list, Activity context,
			ListView listView) {
		// Rebuilds the adapter from scratch: one empty header item first, then every service in
		// list order.
		try {
			// Clearing the adapter first means a failure below leaves the list empty rather than
			// showing stale rows.
			listView.setAdapter(null);
			SupportTelcoAdapter adapter = new SupportTelcoAdapter(context);
			CardItem header = new CardItem();
			adapter.addSectionHeaderItem(header);
			for (int j = 0; j < list.size(); j++) {
				// Overwrites each item's title in the caller's list with HTML text that embeds the
				// discount percentage from getDiscountTxt.
				list.get(j).title = list.get(j).serviceName
						+ " chiết khấu bất ngờ lên tới <font color='#ff5959'>"
						+ getDiscountTxt(list.get(j)) + " %. </font>";
				adapter.addItem(list.get(j));
			}
			listView.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Sets the flag on every descendant at every depth, but not on vg itself; any exception stops
	 * the walk silently.
	 */
	public static void setEnabledRecursive(boolean enabled, ViewGroup vg){
	    try {
		    for (int i = 0; i < vg.getChildCount(); i++){
		        View child = vg.getChildAt(i);
		        child.setEnabled(enabled);
		        if (child instanceof ViewGroup){
		        	setEnabledRecursive(enabled, (ViewGroup)child);
		        }
		    }
	    } catch (Exception e) {
		}
	}
	
	@SuppressLint("NewApi")
	public static DisplayImageOptions buildDisplayImageOptions(){
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageForEmptyUri(R.drawable.img_erorrs);
		builder.showImageOnFail(R.drawable.img_erorrs);
		builder.showImageOnLoading(R.drawable.img_erorrs);
		builder.resetViewBeforeLoading(true);
		builder.cacheOnDisk(true);
		builder.imageScaleType(ImageScaleType.EXACTLY);
		return builder
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new SimpleBitmapDisplayer())
		.build();
	}
	public static String formatDate(long timestamp, String pattern) {
		// The timestamp is in milliseconds; formatting uses the default locale and time zone.
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(timestamp);
		return format.format(c.getTime());
	}
	
	/**
	 * Expects a bare JSON array; returns null if the text does not parse as an array, or the items
	 * read so far if one element lacks a key.
	 */
	public static List<CardItem> parsedServiceTableData(String json) {
		List<CardItem> items = null;
		String JSON = "{\"name\":"+json+"}";
		try {
			JSONObject jObject  = new JSONObject(JSON);  
			JSONArray jArray = jObject.getJSONArray("name");
			items = new ArrayList<CardItem>();
            for (int i=0; i < jArray.length(); i++) {
            	JSONObject oneObject = jArray.getJSONObject(i);
            	CardItem item = new CardItem();
            	item.serviceName = oneObject.getString("Servicename");
            	item.serviceCode = oneObject.getString("Servicecode");
            	// Every item records the full array length, not its own position.
            	item.total = jArray.length();
            	items.add(item);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return items;
	}
	
	/**
	 * Unlike the other parsers, the array is read from the object under the given key, and the
	 * result is never null: any failure returns an empty or partial list.
	 */
	public static List<CardItem> parseAppListByType(String json, String key) {
		List<CardItem> items = new ArrayList<CardItem>();
		try {
			JSONObject jObject  = new JSONObject(json);  
			JSONArray jArray = jObject.getJSONArray(key);
			items = new ArrayList<CardItem>();
            for (int i=0; i < jArray.length(); i++) {
            	JSONObject oneObject = jArray.getJSONObject(i);
            	CardItem item = new CardItem();
            	item.serviceName = oneObject.getString("Servicename");
            	item.serviceCode = oneObject.getString("Servicecode");
            	item.serviceType = oneObject.getInt("Servicetype");
            	item.amount = oneObject.getString("Amount");
            	item.vcoin = oneObject.getString("Vcoin");
            	item.currency = oneObject.getString("Currency");
            	// index keeps each item's position in the server array.
            	item.index = i;
            	items.add(item); 
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return items;
	}
	
	/**
	 * Hides with HIDE_NOT_ALWAYS; with no focused view getCurrentFocus returns null, and the
	 * exception is caught and logged.
	 */
	public static void hideKeyboardWhenTouchOrDown(Activity activity) {
		try {
			InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// Groups the digits in blocks of four from the right, joined by sep.
	public static String formatWithSeparator(String number, String sep) {
		// Trace with "123456789": the loop takes "6789", then "2345", and leaves "1", giving "1
		// 2345 6789" for separator " "; input of four or fewer characters comes back unchanged.
		String code = "";
		int len = 4;
		int start_len = number.length() - len;
		int end_len = number.length();
		// end_len marks the end of the block still to cut; the loop stops once at most four
		// characters remain, which then become the leading block.
		while (end_len > len) {
			String s = number.substring(start_len, end_len);
			code = sep + s + code;
			end_len = start_len;
			start_len = start_len - len;
		}
		code = number.substring(0, end_len) + code;
		return code;
	}
	
	/**
	 * Each element must carry all fourteen keys; the first one missing ends parsing, and a text
	 * that is not an array returns null.
	 */
	public static List<CardItem> parseAppList(String json) {
		List<CardItem> items = null;
		String JSON = "{\"name\":"+json+"}";
		try {
			JSONObject jObject  = new JSONObject(JSON);  
			JSONArray jArray = jObject.getJSONArray("name");
			items = new ArrayList<CardItem>();
            for (int i=0; i < jArray.length(); i++) {
            	JSONObject oneObject = jArray.getJSONObject(i);
            	CardItem item = new CardItem();
            	item.id = oneObject.getString("id");
            	item.appName = oneObject.getString("appName");
            	item.iconSrc = oneObject.getString("iconSrc");
            	item.downloadLink = oneObject.getString("downloadLink");
            	item.capacity = oneObject.getString("capacity");
            	item.description = oneObject.getString("description");
            	item.typeName = oneObject.getString("typeName");
            	item.downloaded = oneObject.getInt("downloaded");
            	item.rating = oneObject.getDouble("rating");
            	item.downloadAndroid = oneObject.getString("downloadAndroid");
            	item.coverImage = oneObject.getString("coverImage");
            	item.content = oneObject.getString("content");
            	item.cateName = oneObject.getString("cateName");
            	item.price = oneObject.getString("price");
            	item.total = jArray.length();
            	items.add(item);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return items;
	}
	public static void hideKeyboard(Activity activity) {
		try {
			InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Same as hideKeyboardWhenTouchOrDown but with flags 0.
			inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Reads "Number" and "Telco" from each element; returns null when the text does not parse.
	 */
	public static List<CardItem> parseTelcoList(String json) {
		List<CardItem> items = null;
		String JSON = "{\"name\":"+json+"}";
		try {
			JSONObject jObject  = new JSONObject(JSON);  
			JSONArray jArray = jObject.getJSONArray("name");
			items = new ArrayList<CardItem>();
            for (int i=0; i < jArray.length(); i++) {
            	JSONObject oneObject = jArray.getJSONObject(i);
            	CardItem item = new CardItem();
            	item.number = oneObject.getString("Number");
            	item.telco = oneObject.getString("Telco");
            	items.add(item);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return items;
	}
	/**
	 * Returns true as soon as any network reports CONNECTED, whatever its type.
	 */
	public static boolean isNetworkConnected(Activity context) {
		ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectMgr != null) {
			NetworkInfo networkinfo[] = connectMgr.getAllNetworkInfo();
			if (networkinfo != null) {
				for (int i = 0; i < networkinfo.length; i++) {
					if (networkinfo[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * matches() requires the whole string to match, not just a part; the pattern is compiled again
	 * on every call, and a bad pattern throws.
	 */
	public static boolean matchesRegex(String data, String reg) {
  	  final Pattern pattern = Pattern.compile(reg);
  	  final Matcher matcher = pattern.matcher(data);
  	  return matcher.matches();
  	}
	/**
	 * Returns null only when the text is not a JSON object; if a key is missing the item is
	 * returned with the fields read up to that point.
	 */
	public static CardItem parseServiceObject(String JSONData) {
		CardItem item = null;
		try {
			JSONObject obj = new JSONObject(JSONData);
			item = new CardItem();
			item.serviceName = obj.getString("Servicename");
			item.serviceCode = obj.getString("Servicecode");
			item.amount = obj.getString("Amount");
        	item.vcoin = obj.getString("Vcoin");
        	item.currency = obj.getString("Currency");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}
	/**
	 * The result is never null: failures give an empty or partial list, with index set to each
	 * item's array position.
	 */
	public static List<CardItem> parseServiceList(String JSONData) {
		List<CardItem> items = new ArrayList<CardItem>();
		String JSON = "{\"name\":"+JSONData+"}";
		try {
			JSONObject jsonObject = new JSONObject(JSON);  
			JSONArray jsonArray = jsonObject.getJSONArray("name");
			items = new ArrayList<CardItem>();
            for (int i=0; i < jsonArray.length(); i++) {
            	JSONObject obj = jsonArray.getJSONObject(i);
            	CardItem item = new CardItem();
				item.serviceName = obj.getString("Servicename");
				item.serviceCode = obj.getString("Servicecode");
				item.amount = obj.getString("Amount");
	        	item.vcoin = obj.getString("Vcoin");
	        	item.currency = obj.getString("Currency");
	        	item.index = i;
	        	items.add(item);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return items;
	}
	/**
	 * Removes every non-digit, e.g. "1.000 đ" becomes "1000".
	 */
	public static String cutNonDigit(String amount) {
		return amount.replaceAll("\\D", "");
	}
	// Spells out the digits of an amount as Vietnamese words, ending in "đồng".
	public static String numberToVietnameseWords(String amount)
	  {
	 
	  // Only the digits are kept, so separators and currency marks in the input are ignored.
	  amount = cutNonDigit(amount);
	  int length = amount.length();
	  // The two padding characters sit past the last digit; every index the loop reads stays
	  // within the digits themselves.
	  String nunberText = amount+"ss";
	  // nunberDigit holds the word for a position inside a group (index 1 tens, 2 hundreds) and
	  // the group scale words from index 3; nunberStr holds the words for digits 0 to 9.
	  String[] nunberDigit = {"","mươi","trăm","nghìn","triệu","tỉ"};
	  String[] nunberStr = {"không","một","hai","ba","bốn","năm","sáu","bảy","tám","chín"};
	  String numbertoText = "";
	  boolean isTriIsNull = false;
	  int step;
	  // Digits are read in groups: the first group has length%3 digits, or 3 when that is zero,
	  // and every later group has 3, e.g. length 7 gives groups of 1, 3 and 3.
	  for(int i = 0;i<length;i=i+step){
	   step = (length-i+2)%3+1;
	 
	   // Marks whether the group holds any non-zero digit; an all-zero group adds no digit words.
	   boolean isNull = false;
	   for(int k=0; k<step; k++)
	   { 
	    if(nunberText.charAt(i+k)!='0')
	    {
	     isNull=true; 
	     break;
	    }
	   }
	 
	   if(isNull==true){
	    boolean isOneTenthOrOne = false;
	    for(int j=0; j<step; j++)
	    {
	     switch(nunberText.charAt(i+j)){
	     case '0':
	      // step-j is the digit's position from the right of its group: 3 for hundreds, 2 for
	      // tens, 1 for units.
	      if(step-j==3)
	       numbertoText += nunberStr[0];
	      if(step-j==2)
	      {
	       // A zero in the tens place before a non-zero unit inserts "lẻ" and no position word.
	       if(nunberText.charAt(i+j+1)!='0')
	        numbertoText +="lẻ";
	       isOneTenthOrOne = false;
	      }
	      else isOneTenthOrOne = true;
	      break;
	     case '1':
	      switch(step-j){
	      case 1:
	       int prevChar=(i+j == 0)?0:i+j-1;
	       // A units 1 reads as "một" after a 1 or 0 in the tens place, or when it is the very
	       // first digit, and as "mốt" otherwise, e.g. "21" yields "hai mươi mốt".
	       numbertoText += nunberText.charAt(prevChar)=='1'
	       ||nunberText.charAt(prevChar)=='0'
	       ?nunberStr[1]:"mốt";
	       isOneTenthOrOne = true;
	       break;
	      case 2:
	       // A 1 in the tens place writes "mươi" alone, and clearing the flag stops the position
	       // word from being added a second time.
	       numbertoText += "mươi";
	       isOneTenthOrOne = false;
	       break;
	      case 3:
	       numbertoText += nunberStr[1];
	       isOneTenthOrOne = true;
	       break;
	      }
	      break;
	     case '5':
	      // A 5 that is the number's last digit reads "lăm", e.g. "15" yields "mươi lăm"; any
	      // other 5 reads "năm".
	      if((i+j) == length-1)
	       numbertoText += "lăm";
	      else numbertoText += nunberStr[5];
	      isOneTenthOrOne = true;
	      break;
	     default:
	      numbertoText += nunberStr[Integer.valueOf(String.valueOf(nunberText.charAt(i + j)))];
	      isOneTenthOrOne = true;
	      break;
	     }
	     numbertoText+=" ";
	     if(isOneTenthOrOne == true){
	      // Appends the position word for this digit; for units it is the empty entry at index 0.
	      numbertoText+=nunberDigit[step-j - 1]+" ";
	     }
	     isTriIsNull = true;
	    }
	   }
	        
	   // After a group, the count of digits still left picks the scale word: a multiple of 9
	   // appends "tỉ" once per nine, and otherwise index ((left+1)%9)/3+2 applies, e.g. 3 left
	   // gives "nghìn" and 6 left gives "triệu".
	   if(length - i - step>0)
	   {
	         
	    if((length - i - step)%9==0)
	    {
	     // The "tỉ" words are written only if some digit word was added since the last "tỉ", so an
	     // all-zero stretch does not repeat them.
	     if(isTriIsNull == true)
	     {
	      for (int t = 0; t < (length - i - step)/9; t++) {
	       numbertoText += "tỉ ";
	      }
	     }
	     isTriIsNull = false;
	 
	    }
	    else 
	     if(isNull)
	      numbertoText += nunberDigit[((length-i-step+1) % 9)/3+2]+" ";
	   }
	  }
	  // A single 0 or 5 is replaced by its plain word: 0 writes nothing in the loop, and a lone 5
	  // would otherwise read "lăm".
	  if (length==1&&(nunberText.charAt(0)=='0'||nunberText.charAt(0)=='5'))
	   numbertoText = nunberStr[Integer.valueOf(String.valueOf(nunberText.charAt(0)))];
	 
	  // Collapses the runs of spaces left by empty position words before capitalising the first
	  // letter and adding the currency word.
	  numbertoText = numbertoText.replaceAll("\\s+", " ");
	  if(numbertoText.length() > 2)
	   numbertoText = numbertoText.substring(0, 1).toUpperCase()+numbertoText.substring(1, numbertoText.length());
	 
	  if(numbertoText.length() > 2)
	   numbertoText += " đồng";
	  return numbertoText;
	 }
	/**
	 * Returns the MD5 digest of the string as 32 lowercase hex characters, or null if the platform
	 * has no MD5.
	 */
	public static String md5Hex(String password){
        MessageDigest digest=null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        digest.reset();
        // getBytes() uses the platform default charset, so non-ASCII input hashes differently if
        // that charset changes.
        digest.update(password.getBytes());
        byte[] hash=digest.digest();
        int len=hash.length;
        StringBuilder sb=new StringBuilder(len<<1);
        for(int i=0;i<len;i++){
            // Each byte becomes two hex digits, high nibble first; the masks strip sign extension
            // from negative bytes.
            sb.append(Character.forDigit((hash[i]&0xf0)>>4, 16));
            sb.append(Character.forDigit(hash[i]&0x0f, 16));
            
        }
        return sb.toString();

    }
	/**
	 * The path is appended directly to the external storage root, so it must start with a
	 * separator; lines are joined with no newline between them.
	 */
	public static String readFileAsString(String relativePath) {
		String text = "";
		try{
            File myFile = new File(Environment.getExternalStorageDirectory()+relativePath);
	            if (myFile.exists()) {
	                    Scanner fileReader = new Scanner(myFile);
	                    
	                    while (fileReader.hasNextLine()) {
	                            text =  text + fileReader.nextLine();
	                    }
	                    fileReader.close();
	            }
	    } catch( Exception e ) {
	        }
		return text;
	}
	
	/**
	 * Keeps the text before the first '.'; on any failure, such as null input or a string of only
	 * dots, the input is returned unchanged.
	 */
	private static String cutDigit(String str) {
		try {
			String[] num = str.split("\\.");
			str = num[0];
		} catch (Exception e) {
		}
		return str;
	}
	/**
	 * Splits on '#', e.g. "10000#20000" gives two entries; null input returns null instead of
	 * throwing.
	 */
	private static String[] split(String str) {
		String[] s = null;
		try {
			s = str.split("\\#");
		} catch (Exception e) {
		}
		return s;
	}
}
