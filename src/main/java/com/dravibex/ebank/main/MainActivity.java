/*
 * Main screen with a navigation drawer. onCreate publishes this instance and its helper objects
 * through static fields, shows the home fragment, builds the drawer menu and initializes the VTCid
 * SDK. Drawer clicks store the chosen id in pendingMenuId, and handleMenuAction maps an id to a
 * screen. It uses showFragment for single fragments, showSubFragment for tabbed TabFragments, or
 * starts another activity. Pages that need an account first record their page code in requestCode;
 * when no account is signed in they call navigator.navigate(null, 10) instead of opening the page.
 */
package com.dravibex.ebank.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.InitModel;
import com.dravibex.ebank.main.deposit.RechargeMethodsFragment;
import com.dravibex.ebank.main.game.FragmentGameDetait;
import com.dravibex.ebank.main.game.GameLauncher;
import com.dravibex.ebank.main.menu.HomeFragment;
import com.dravibex.ebank.main.menu.adapter.MenuAdapter;
import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.ui.TransferFragment;
import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.OdpActivity;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends SherlockFragmentActivity 
  implements ExpandableListView.OnChildClickListener, 
  ExpandableListView.OnGroupClickListener {
  
  private final int modeNone = 0;
  private final int modeGroup = 1;
  private final int modeChild = 2;
  /**
   * The page code of the last account page asked for, set before the sign-in check; logout resets
   * it to Integer.MAX_VALUE.
   */
  int requestCode =100;
  private DrawerLayout drawerLayout;
  private MenuAdapter menuAdapter;
  private ExpandableListView menuList;
  private LinearLayout menuContainer;
  private ActionBarDrawerToggle drawerToggle;
  /**
   * The header TextViews and loading bars are static so other classes can update them, as
   * VcoinPaymentListener does with sloganText and TabFragment does with loadingBar. They refer to
   * the views made by the latest onCreate.
   */
  public static TextView sloganText;
  public static TextView accountText;
  public static ProgressBar loadingBar;
  private ImageLoader imageLoader;
  /**
   * Tag of the fragment last requested through showFragment or showSubFragment; it is set before
   * the fragment lookup by tag.
   */
  public static String currentTag;
  private View headerView;
  public static SmoothProgressBar smoothProgressBar;
  /**
   * The menu id chosen in the drawer, or Integer.MAX_VALUE when nothing is pending;
   * handleMenuAction and logout reset it to that value.
   */
  public static int pendingMenuId;
  public static Activity activity;
  /**
   * Credentials and environment passed to VTCid.initWithAppID in onCreate.
   */
  public static String partnerId = "YOUR_PARTNER_ID";
  public static String privateKey ="YOUR_PRIVATE_KEY";
  public static String facebookId = "YOUR_FACEBOOK_APP_ID";
  public static int environment = 0;
  public static MainNavigator navigator = null;
  public static MessageResultListener titleListener = null;
  public static ResultNavigator resultNavigator = null;
  public static OdpNavigator odpNavigator = null;
  /**
   * The fragment last shown. handleMenuAction compares its tag so it can switch tabs in place
   * instead of rebuilding, and onBackPressed checks it for the home tag.
   */
  public static Fragment currentFragment = null;
  public static NoOpResultListener noOpListener = null;
  public static LoginSuccessListener loginSuccessListener = null;
  public static String currentTitle = "";
  public static GlobalApplication application = null;
  public static VtcIdResultListener loginCallback = null;
  /**
   * Top-level drawer entries and their child lists. refreshMenu keeps the two lists in step, so
   * index i of submenus holds the children of group i, or null.
   */
  List<CardItem> menuItems = new ArrayList<CardItem>();
  List<List<CardItem>> submenus = new ArrayList<List<CardItem>>();
  
@Override
  protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helpers are static and built on each onCreate, so after the activity is recreated
        // they act on the new MainActivity instance.
        navigator = new MainNavigator(this);
        resultNavigator = new ResultNavigator(this);
        odpNavigator = new OdpNavigator(this);
        noOpListener = new NoOpResultListener(this);
       
        // Published statically for other code; handleMenuAction passes it to GameLauncher, and
        // logout passes it to VTCid.
        activity = this;
        // Must be set before refreshMenu and any menu action, because both read getAccount to
        // decide what a signed-out user sees.
        application = (GlobalApplication) getApplicationContext();
        imageLoader = ImageLoader.getInstance();
        // Configures the ImageLoader singleton with default settings taken from the application
        // context.
        imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        setContentView(R.layout.activity_main);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setIcon(getResources().getDrawable(R.drawable.logo_id));
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        getSupportActionBar().setTitle("Trang chủ");
        // The home fragment is committed before the drawer views are looked up; showFragment uses
        // only the action bar title and the fragment manager.
        showFragment("fragmentHome", R.id.ribbon_menu_home, "Trang chủ");
        loadingBar = (ProgressBar)findViewById(R.id.loadding);
        smoothProgressBar = (SmoothProgressBar)findViewById(R.id.google_now);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        drawerToggle = new MainDrawerToggle(this, this, drawerLayout);
        drawerLayout.setDrawerListener(drawerToggle);
        menuContainer = (LinearLayout)findViewById(R.id.lineMenu);
        // The account header is inflated without a parent and later added to the menu list by
        // refreshMenu; its two TextViews become the static sloganText and accountText.
        headerView = getLayoutInflater().inflate(R.layout.header_account,null);
        sloganText = (TextView)headerView.findViewById(R.id.txtMoney);
        accountText = (TextView)headerView.findViewById(R.id.txtAccountMenu);
        menuList = (ExpandableListView)findViewById(R.id.rbm_listview);
        menuList.setClickable(true);
        menuList.setOnChildClickListener(this);
        menuList.setOnGroupClickListener(this);
        // Needs menuList, headerView and application to be set above; it adds the header and fills
        // the drawer.
        refreshMenu();
        headerView.setOnClickListener(new LoginRequiredClickListener(this));
      
        // VTCid is initialized with the static credentials before loginCallback is created, and
        // startLogin depends on both.
        InitModel initModel = new InitModel();
        initModel.setPartnerId(partnerId);
        initModel.setPrivateKey(privateKey);
        initModel.setFacebookId(facebookId);
        initModel.setEnvironment(environment);
        VTCid.initWithAppID(initModel);
        loginCallback = new VtcIdResultListener(this);
  }
  /**
   * Shows the fragment for tag. If a fragment with that tag already exists, it is shown. Otherwise
   * one is created for tabType (HomeFragment, RechargeMethodsFragment or TransferFragment) and
   * replaces the content of frame_container under that tag. The title, currentTag and
   * currentFragment are updated along the way, and any exception is caught and ignored.
   */
  private void showFragment(final String tag,final int tabType,final String title)
  {
    NoOpResultListener noOpListener = MainActivity.noOpListener;
     try
     {
       currentTitle = title;
       EbankUtils.setActionBarTitle(title, this);
       FragmentManager fragmentManager = getSupportFragmentManager();
       FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
       currentTag = tag;
       Fragment fragment = fragmentManager.findFragmentByTag(currentTag);
       if(fragment == null)
       {
         switch (tabType) {
      
          case R.id.ribbon_menu_home:
            fragment = new HomeFragment();
            break;
            
          case R.id.ribbon_naptien:
            fragment = RechargeMethodsFragment.getInstance();
            break;
          
          case R.id.ribbon_chuyentien:
            fragment = TransferFragment.getInstance();
            break;
        }
        fragmentTransaction.replace(R.id.frame_container,fragment, currentTag);
      }else fragmentTransaction.show(fragment);
       fragmentTransaction.commit();
       currentFragment = fragment;
     
       }catch (Exception e) {
      }
  }
  /**
   * Passes loginCallback, which is created in onCreate, so this must run after onCreate.
   */
  public final void startLogin()
  {
    Intent intent = VTCid.getInstance().login(loginCallback, this, 7);
    startActivity(intent);
  }
  /**
   * Signs out. It ends the VTCid session if the SDK instance exists, restores the header texts,
   * and clears the account and the static PaymentRequests fields (accountId becomes
   * Integer.MAX_VALUE). It resets requestCode and pendingMenuId, rebuilds the drawer (which drops
   * the logout entry now that getAccount is null) and returns to home.
   */
  private void logout(){
    if (VTCid.getInstance() != null) {
      VTCid.getInstance().logout(activity);
    }
    accountText.setText("Đăng nhập");
    sloganText.setText(R.string.lblslogan);
    application.setAccount(null);
    PaymentRequests.accessToken =null;
    PaymentRequests.accountId=Integer.MAX_VALUE;
    PaymentRequests.accountName=null;
    requestCode = Integer.MAX_VALUE;
    pendingMenuId = Integer.MAX_VALUE;
    refreshMenu();
    showFragment("fragmentHome", R.id.ribbon_menu_home,"Trang chủ");
  }
  /**
   * Opens the screen for a menu id. parent is the CardItem behind the choice and may be null; json
   * and keyoption are forwarded only for id 99. Account pages follow one pattern, shown here for
   * R.id.lineQuaSms. It sets requestCode to pageTopupSms, and if nobody is signed in it navigates
   * with code 10 and stops. If fragmentNapTien is already current, it only moves that pager to
   * page 1. Otherwise it opens fragmentNapTien with parent type ribbon_naptien and start page 1.
   */
  public final void handleMenuAction(final CardItem parent, final int id,final String json,int keyoption) {
    switch (id)
    {
    case R.id.ribbon_menu_home:
      currentTitle = "Trang chủ";
      EbankUtils.setActionBarTitle("Trang chủ", this);
      showFragment("fragmentHome", id,currentTitle);
      break;
    case R.id.ribbon_menu_logout:
        // Logs out only when an account is signed in; otherwise this choice does nothing.
        if(application.getAccount()!=null)
      {
          logout();
      }
      break;
     
    // Parent layer 2
   
    case R.id.ribbon_naptien:
    {
      requestCode = EbankUtils.pageTopupCard;
      if(application.getAccount()==null)
      {
        navigator.navigate(null, 10);
        break;
      }
     // A break inside these inner ifs leaves the whole switch, so the reset of pendingMenuId after
     // the switch still runs.
     if (currentFragment.getTag().equals("fragmentNapTien")) {
        TabFragment.viewPager.setCurrentItem(0);
        break;
     }
     showSubFragment("fragmentNapTien", id, 0,getResources().getString(R.string.lblNaptien),null,0);
      break;
    }
    // Mirrors ribbon_naptien. It passes ribbon_naptien as the parent type because TabFragment
    // picks its tab titles by that id.
    case R.id.lineQuathecao:
    {
      requestCode = EbankUtils.pageTopupCard;
      if(application.getAccount()==null)
      {
        navigator.navigate(null, 10);
        break;
      }
     if (currentFragment.getTag().equals("fragmentNapTien")) {
        TabFragment.viewPager.setCurrentItem(0);
        break;
     }
     showSubFragment("fragmentNapTien", R.id.ribbon_naptien, 0,getResources().getString(R.string.lblNaptien),null,0);
      break;
    }
    case R.id.lineQuaSms:
    {
      requestCode = EbankUtils.pageTopupSms;
      if(application.getAccount()==null)
      {
        navigator.navigate(null, 10);
        break;
      }
      if (currentFragment.getTag().equals("fragmentNapTien")) {
          TabFragment.viewPager.setCurrentItem(1);
          break;
       }
       showSubFragment("fragmentNapTien", R.id.ribbon_naptien, 1,getResources().getString(R.string.lblNaptien),null,0);
      break;
    }
    case R.id.lineQuaBank:
    {
      requestCode = EbankUtils.pageTopupBank;
      if(application.getAccount()==null)
      {
        navigator.navigate(null, 10);
        break;
      }
      if (currentFragment.getTag().equals("fragmentNapTien")) {
          TabFragment.viewPager.setCurrentItem(2);
          break;
       }
       showSubFragment("fragmentNapTien", R.id.ribbon_naptien, 2,getResources().getString(R.string.lblNaptien),null,0);
      break;
    }
    
    case R.id.ribbon_chuyentien:
      showFragment("fragmentChuyenTien", id,"Chuyển Vcoin");
      break;
    case R.id.ribbon_submenu_history:
      requestCode = EbankUtils.pageHistory;
      if(application.getAccount()==null)
      {
        navigator.navigate(null, 10);
        break;
      }
      // These three ids map to pages 1, 0 and 2 of the fragmentCaiDat pager, so when that fragment
      // is already open only the page changes.
      if (currentFragment.getTag().equals("fragmentCaiDat")) {
        TabFragment.viewPager.setCurrentItem(1);
        break;
     }
      showSubFragment("fragmentCaiDat", R.id.ribbon_menu_caidat, 1,getResources().getString(R.string.lblCaidat),parent,0);
     break;
    case R.id.ribbon_submenu_taikhoan:
      requestCode = EbankUtils.pageAccountInfo;
      if(application.getAccount()==null)
      {
        navigator.navigate(null, 10);
        break;
      }
      if (currentFragment.getTag().equals("fragmentCaiDat")) {
        TabFragment.viewPager.setCurrentItem(0);
        break;
     }
      showSubFragment("fragmentCaiDat", R.id.ribbon_menu_caidat, 0,getResources().getString(R.string.lblCaidat),parent,0);
      break;
    // This entry needs a network connection but no account; without a connection a notice dialog
    // is shown instead.
    case R.id.ribbon_menu_gameungdung:
      if (EbankUtils.isNetworkConnected(this)) {
        showSubFragment("fragmentGAME", id, 0,getResources().getString(R.string.lblGame),parent,0);
      } else {
        EbankUtils.showNoteDialog(this, "Vui lòng kiểm tra lại kết nối Internet của bạn");
      }
      break;
    case R.id.ribbon_submenu_smsplus:
      requestCode = EbankUtils.pageSmsBanking;
      if(application.getAccount()==null)
      {
        navigator.navigate(null, 10);
        break;
      }
      if (currentFragment.getTag().equals("fragmentCaiDat")) {
        TabFragment.viewPager.setCurrentItem(2);
        break;
     }
      showSubFragment("fragmentCaiDat", R.id.ribbon_menu_caidat, 2,getResources().getString(R.string.lblCaidat),parent,0);
      break;
    case R.id.ribbon_submenu_dvnds:
      showSubFragment("fragmentDVNDS", id, 0,getResources().getString(R.string.lblEshop),parent,0);
      break;
    case R.id.ribbon_submenu_ttdd:
      showSubFragment("fragmentTTDD", id, 0,getResources().getString(R.string.lblEshop),parent,0);
      break;
    // Ids 1 to 3 store the choice on parent.selectedOption and open the fragmentEshop pager. Ids 1
    // and 2 open page 0 with keyChitiet 1 or 2, and id 3 opens page 1.
    case 1:
      if (parent != null) {
        parent.selectedOption = 1;
      }
      showSubFragment("fragmentEshop", R.id.ribbon_submenu_ttdd, 0,getResources().getString(R.string.lblEshop),parent,1);
      break;
    case 2:
      if (parent != null) {
        parent.selectedOption = 2;
      }
      showSubFragment("fragmentEshop", R.id.ribbon_submenu_ttdd, 0,getResources().getString(R.string.lblEshop),parent,2);
      break;
    case 3:
      if (parent != null) {
        parent.selectedOption = 3;
      }
      showSubFragment("fragmentEshop", R.id.ribbon_submenu_ttdd, 1,getResources().getString(R.string.lblEshop),parent,0);
      break;
    // Ids 5 to 7 build a GameLauncher over the hot, new or download game list from AppState.
    case 5:
      if (parent != null) {
        parent.selectedOption = 5;
      }
      // The list from AppState may still be null.
      new GameLauncher(activity, AppState.hotGames);
      break;
    case 6:
      if (parent != null) {
        parent.selectedOption = 6;
      }
      new GameLauncher(activity, AppState.newGames);
      break;
    case 7:
      if (parent != null) {
        parent.selectedOption = 7;
      }
      new GameLauncher(activity, AppState.downloadGames);
      break;
    case 130:
      startActivity(new Intent(this, FragmentGameDetait.class));
        break;
    // Forwards the raw json and keyoption to OdpActivity; id is always 99 here.
    case 99:
      Intent intent = new Intent(this, OdpActivity.class);
      intent.putExtra("json", json);
      intent.putExtra("id", id);
      intent.putExtra("keyoption",keyoption);
      startActivity(intent);
      pendingMenuId = Integer.MAX_VALUE;
      break;
    }
    // Clears the pending choice after any id, whether it matched a case or not.
    pendingMenuId = Integer.MAX_VALUE;
  }

  /**
   * Like showFragment, but always builds a TabFragment. parentTabType selects its tab titles,
   * tabType its start page, and parentItem and keyChitiet are passed on. If a fragment with this
   * tag already exists, it is shown unchanged and keeps its current page, because newInstance is
   * not called. commitAllowingStateLoss lets the switch happen even after the activity state has
   * been saved.
   */
  public final void showSubFragment(final String tag,final int parentTabType, final int tabType, String title,final CardItem parentItem,final int keyChitiet) {
    try {
      currentTitle = title;
      EbankUtils.setActionBarTitle(title, this);
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      currentTag = tag;
      Fragment fragment = fragmentManager.findFragmentByTag(currentTag);
      if(fragment == null)
      {
        fragment = TabFragment.newInstance(parentTabType, tabType,parentItem,keyChitiet);
        fragmentTransaction.replace(R.id.frame_container, fragment, currentTag);
      }else fragmentTransaction.show(fragment);
        fragmentTransaction.commitAllowingStateLoss();
        currentFragment = fragment;
  } catch (Exception e) {
    e.printStackTrace();
  }
  }

  /**
   * Closes the drawer only when it is open, so callers need not check first.
   */
  public final void closeDrawer() {
    if (drawerLayout.isDrawerOpen(menuContainer)) {
      drawerLayout.closeDrawer(menuContainer);
    }
  }

  /**
   * Rebuilds the drawer from R.menu.ribbon_menu with a new adapter on every call. The header is
   * added only once, because getHeaderViewsCount is 0 only before the first call.
   */
  public final void refreshMenu() {
    if (menuList.getHeaderViewsCount() == 0) {
      menuList.addHeaderView(headerView);
    }

    menuItems = EbankUtils.readMenuItems(this, R.menu.ribbon_menu);
    boolean signedIn = application.getAccount()!=null;
    // Hide the logout entry when nobody is signed in
    if(signedIn==false)
      for (int i = menuItems.size() - 1; i >=0; i--) {
        if (menuItems.get(i).itemId == R.id.ribbon_menu_logout) {
          menuItems.remove(i);
          break;
        }
    }
    // submenus is rebuilt with menuItems, so index i matches its group; onChildClick reads by
    // group position.
    submenus.clear();
    // Only the ribbon_menu_caidat group gets children, read from R.menu.menu_setup; every other
    // group gets null.
    List<CardItem> menuItemList = EbankUtils.readMenuItems(this, R.menu.menu_setup);
    for (int i= 0; i<menuItems.size(); i++) {
      if (menuItems.get(i).itemId == R.id.ribbon_menu_caidat) {
        submenus.add(menuItemList);
      } else {
        submenus.add(null);
      }
    }
    this.menuAdapter = new MenuAdapter(menuItems, submenus);
    this.menuAdapter.init((LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE), this);
    this.menuList.setAdapter(this.menuAdapter);
  }

  /**
   * The action bar's home button toggles the drawer, and every item, home included, is still
   * passed to super.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean isOpen = drawerLayout.isDrawerOpen(menuContainer);
    switch (item.getItemId()) {
      case android.R.id.home:
        if (isOpen) {
          drawerLayout.closeDrawer(menuContainer);
        } else {
          drawerLayout.openDrawer(menuContainer);
        }
        break;
      default:
        break;
      }
    return super.onOptionsItemSelected(item);
  }




  /**
   * On the home fragment, back finishes the activity and ends the process. On any other screen it
   * returns to home, marks home as pending and closes the drawer.
   */
  @Override
  public void onBackPressed() {
    if(currentFragment.getTag()=="fragmentHome")
    {
      finish();
      System.exit(0);
    }else
    {
      showFragment("fragmentHome", R.id.ribbon_menu_home,"");
      pendingMenuId = R.id.ribbon_menu_home;
      EbankUtils.setActionBarTitle("Trang chủ", this);
      this.closeDrawer();
    }
  }

  /**
   * Only records the child's id and closes the drawer; returning false leaves the click
   * unconsumed.
   */
  @Override
  public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
    pendingMenuId = submenus.get(groupPosition).get(childPosition).itemId;
    this.closeDrawer();
    return false;
  }



  /**
   * ribbon_menu_caidat returns false so the list expands it and shows its children, and logout
   * signs out at once. Any other group records its id, closes the drawer and returns true so the
   * list does not expand it.
   */
  @Override
  public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
    pendingMenuId= menuItems.get(groupPosition).itemId;
    if (pendingMenuId == R.id.ribbon_menu_caidat) {
      menuList.setClickable(true);
      return false;
    } else if (pendingMenuId == R.id.ribbon_menu_logout) {
      logout();
      return false;
    } else {
      this.closeDrawer();
      return  true;
    }
  }

}
