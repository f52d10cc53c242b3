/*
 * Builds the content view for one tab of a ribbon menu. onCreateView picks a layout by the menu id
 * and tab position kept in the arguments, inflates it, and hands it to a screen helper that binds
 * widgets and listeners. Several screens are wired here field by field: the internet, homephone
 * and eLearning forms, the account, history and SMS banking screens, and the bank top-up form.
 * Screens that need server data start an ApiRequestTask and pass it a callback built before the
 * call. The homephone and eLearning tabs parse AppState.othersJson, which the offline internet tab
 * also writes.
 */
package com.dravibex.ebank.main.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.EBankActivity;
import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.cardbuy.BuyCardController;
import com.dravibex.ebank.main.cardbuy.GameRechargePanel;
import com.dravibex.ebank.main.cardbuy.RechargeMobileFragment;
import com.dravibex.ebank.main.deposit.AmountSelectListener;
import com.dravibex.ebank.main.deposit.BankClickListener;
import com.dravibex.ebank.main.deposit.BankVerifyResponseHandler;
import com.dravibex.ebank.main.deposit.DatePickerClickListener;
import com.dravibex.ebank.main.deposit.DenominationClickListener;
import com.dravibex.ebank.main.deposit.MethodClickListener;
import com.dravibex.ebank.main.deposit.OptionSelectListener;
import com.dravibex.ebank.main.deposit.RechargeHomeFragment;
import com.dravibex.ebank.main.deposit.SmsChannelListener;
import com.dravibex.ebank.main.deposit.BankFormSubmitListener;
import com.dravibex.ebank.main.deposit.TokenChannelListener;
import com.dravibex.ebank.main.deposit.TopupCardFragment;
import com.dravibex.ebank.main.deposit.TopupForm;
import com.dravibex.ebank.main.fontface.CustomEditText;
import com.dravibex.ebank.main.fragment.CardPurchaseClickListener;
import com.dravibex.ebank.main.fragment.CardPurchaseFragment;
import com.dravibex.ebank.main.fragment.CardSelectClickListener;
import com.dravibex.ebank.main.fragment.ContactPickerClickListener;
import com.dravibex.ebank.main.fragment.MobileContactClickListener;
import com.dravibex.ebank.main.fragment.MobileOptionClickListener;
import com.dravibex.ebank.main.fragment.MobileSubmitClickListener;
import com.dravibex.ebank.main.fragment.MobileTopupForm;
import com.dravibex.ebank.main.fragment.PartnerSelectClickListener;
import com.dravibex.ebank.main.fragment.PartnerTopupForm;
import com.dravibex.ebank.main.fragment.PartnerTopupSubmitListener;
import com.dravibex.ebank.main.fragment.PaymentResponseListener;
import com.dravibex.ebank.main.fragment.SetTopBoxCheckFragment;
import com.dravibex.ebank.main.game.GamePanel;
import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.smsbanking.AccountInfoCallback;
import com.dravibex.ebank.main.smsbanking.AccountInfoView;
import com.dravibex.ebank.main.service.smsbanking.FacebookLinkClickListener;
import com.dravibex.ebank.main.smsbanking.HistoryResponseHandler;
import com.dravibex.ebank.main.smsbanking.HistoryScreen;
import com.dravibex.ebank.main.smsbanking.SmsBankingPanel;
import com.dravibex.ebank.main.util.EbankUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Create instances through newInstance. onCreate reads the arguments bundle with no null check, so
 * a fragment made with the bare constructor and never given arguments fails there.
 */
public final class MenuContentFragment extends Fragment
{

    /**
     * The card item and mode of the card-buy tab, per instance. The mode is kept in the arguments;
     * the card item is not, so a fragment the system recreates has none.
     */
    private CardItem cardItem;
    /**
     * Passed unchanged to BuyCardController for the card-buy tab and ignored by every other tab.
     */
    private int extra;
    /**
     * Ribbon menu id that selects the outer switch in onCreateView. An id matching none of the
     * five cases gives no view.
     */
    private int menuActive;
    /**
     * Tab index that selects the inner switch. Within each menu, only the listed positions build a
     * view.
     */
    private int position;

    /**
     * The framework calls this when it recreates the fragment. The state then comes back only
     * through the arguments bundle, which is why cardItem is lost on recreation.
     */
    public MenuContentFragment() {
    }

    /**
     * position is the tab position, menuActive the ribbon menu id and extra the card-buy mode, and
     * all three survive recreation through the arguments. Only the card-buy tab reads cardItem and
     * extra.
     */
    public static MenuContentFragment newInstance(int position, int menuActive, CardItem cardItem, int extra)
    {
        MenuContentFragment menucontentfragment = new MenuContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("menuactive", menuActive);
        bundle.putInt("extra", extra);
        menucontentfragment.cardItem = cardItem;
        // The bundle set here is the one onCreate reads back, both on first creation and after the
        // system restores the fragment.
        menucontentfragment.setArguments(bundle);
        return menucontentfragment;
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The three ints are read from the arguments on every creation, so the saved-state bundle
        // passed to onCreate is never consulted for them.
        position = getArguments().getInt("position");
        menuActive = getArguments().getInt("menuactive");
        extra = getArguments().getInt("extra");
    }

    /**
     * Inflates each layout with attachToRoot false, because the framework attaches the returned
     * view itself. Each case then wires the inflated view before returning it. The choice is
     * purely by (menuActive, position). For example, R.id.ribbon_naptien with position 2 gives the
     * bank top-up form.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // Stays null when no case matches. The fragment then returns null and shows no content.
        View view = null;
        switch (menuActive)
        {
        default:
            break;

        // Tabs 0 to 2 of this menu are card buying, mobile top-up and game recharge.
        case R.id.ribbon_submenu_ttdd:
            switch (position)
            {
            default:
                break;

            // The card-buy tab takes the card item and extra this fragment was built with.
            case 0:
                view = layoutinflater.inflate(R.layout.mathe_layout, viewgroup, false);
                (new BuyCardController(getActivity(), view, cardItem, extra)).initViews();
                break;

            case 1:
                view = layoutinflater.inflate(R.layout.napdidong_layout, viewgroup, false);
                (new RechargeMobileFragment(getActivity(), view)).initViews();
                break;

            case 2:
                // Reuses the card-buy layout but binds it with GameRechargePanel, so both tabs
                // share view ids.
                view = layoutinflater.inflate(R.layout.mathe_layout, viewgroup, false);
                (new GameRechargePanel(getActivity(), view)).bindViews();
                break;
            }
            break;

        case R.id.ribbon_submenu_dvnds:
            switch (position)
            {
            default:
                break;

            case 0:
                view = layoutinflater.inflate(R.layout.ghth_layout, viewgroup, false);
                (new SetTopBoxCheckFragment(getActivity(), view)).bindViews();
                break;

            // Internet tab. The form's fields are assigned one by one here, and the listeners
            // attached at the end read them when clicked.
            case 1:
                view = layoutinflater.inflate(R.layout.internet_layout, viewgroup, false);
                MobileTopupForm internetForm = new MobileTopupForm(getActivity(), view);
                internetForm.optionsLayout = (LinearLayout) internetForm.rootView.findViewById(R.id.btn_contact_internet);
                internetForm.firstOption = (RadioButton) internetForm.rootView.findViewById(R.id.rd_tratruoc_internet);
                internetForm.secondOption = (RadioButton) internetForm.rootView.findViewById(R.id.rd_trasau_internet);
                internetForm.phoneInput = (CustomEditText) internetForm.rootView.findViewById(R.id.edt_sdt_internet);
                internetForm.submitButton = (Button) internetForm.rootView.findViewById(R.id.btn_next_internet);
                internetForm.priceView = (TextView) internetForm.rootView.findViewById(R.id.tv_value_internet);
                // Created before the request below, because the task receives it as its callback.
                // Setting it later would hand the task a null callback.
                internetForm.checkoutCallback = new PaymentResponseListener(internetForm);
                // Either use the locally stored list or load it from the server
                if (!EBankActivity.onlineMode) {
                    // Offline, the cached file is stored in AppState.othersJson for the homephone
                    // and eLearning tabs. This tab then reads the file a second time to take only
                    // its "Dcom" entries.
                    AppState.othersJson = EbankUtils.readFileAsString("/VtcID/Others");
                    internetForm.cards = EbankUtils.parseAppListByType(EbankUtils.readFileAsString("/VtcID/Others"), "Dcom");
                } else {
                    // When online, cards is not set here. It is filled later through
                    // checkoutCallback when the "/list/others" request finishes.
                    new ApiRequestTask(internetForm.activity, "", 9, internetForm.checkoutCallback, 2,
                            (ViewGroup) internetForm.rootView).execute(new String[]{"/list/others"});
                }
                internetForm.vcoinView = (TextView) internetForm.rootView.findViewById(R.id.tv_valuecard_internet);
                // Each of the three listeners is given the form object, so it sees the field
                // values assigned above when it runs, not their values at this point.
                internetForm.priceView.setOnClickListener(new MobileOptionClickListener(internetForm));
                internetForm.optionsLayout.setOnClickListener(new MobileContactClickListener(internetForm));
                internetForm.submitButton.setOnClickListener(new MobileSubmitClickListener(internetForm));
                break;

            // Homephone tab. Unlike the internet form, it has a third radio option bound to
            // rd_codinh.
            case 2:
                view = layoutinflater.inflate(R.layout.homephone_layout, viewgroup, false);
                PartnerTopupForm homephoneForm = new PartnerTopupForm(getActivity(), view);
                homephoneForm.optionsLayout = (LinearLayout) homephoneForm.rootView.findViewById(R.id.btn_contact_homephone);
                homephoneForm.firstOption = (RadioButton) homephoneForm.rootView.findViewById(R.id.rd_tratruoc_homephone);
                homephoneForm.secondOption = (RadioButton) homephoneForm.rootView.findViewById(R.id.rd_trasau_homephone);
                homephoneForm.thirdOption = (RadioButton) homephoneForm.rootView.findViewById(R.id.rd_codinh);
                homephoneForm.phoneInput = (CustomEditText) homephoneForm.rootView.findViewById(R.id.edt_sdt_homephone);
                homephoneForm.submitButton = (Button) homephoneForm.rootView.findViewById(R.id.btn_next_homephone);
                homephoneForm.priceView = (TextView) homephoneForm.rootView.findViewById(R.id.tv_value_homephone);
                // Parses AppState.othersJson as it stands when this view is built, keeping only
                // "Homephone" entries. No request is started here, so a later change to othersJson
                // reaches this list only when the view is rebuilt.
                homephoneForm.cards = EbankUtils.parseAppListByType(AppState.othersJson, "Homephone");
                homephoneForm.vcoinLabel = (TextView) homephoneForm.rootView.findViewById(R.id.tv_valuecard_homephone);
                homephoneForm.priceView.setOnClickListener(new PartnerSelectClickListener(homephoneForm));
                homephoneForm.optionsLayout.setOnClickListener(new ContactPickerClickListener(homephoneForm));
                homephoneForm.submitButton.setOnClickListener(new PartnerTopupSubmitListener(homephoneForm));
                break;

            // eLearning tab, built on CardPurchaseFragment with its own set of ids.
            case 3:
                view = layoutinflater.inflate(R.layout.hocmai_layout, viewgroup, false);
                CardPurchaseFragment hocmaiForm = new CardPurchaseFragment(getActivity(), view);
                hocmaiForm.phoneInput = (EditText) hocmaiForm.rootView.findViewById(R.id.edt_acc_hm);
                // priceView is a static field on CardPurchaseFragment, so the last eLearning view
                // built owns it.
                CardPurchaseFragment.priceView = (TextView) hocmaiForm.rootView.findViewById(R.id.tv_value_hocmai);
                // Filters the same shared JSON by the "eLearning" type, so this list also depends
                // on othersJson being set before the tab is built.
                hocmaiForm.cards = EbankUtils.parseAppListByType(AppState.othersJson, "eLearning");
                hocmaiForm.vcoinView = (TextView) hocmaiForm.rootView.findViewById(R.id.tv_valuecard_hocmai);
                // The listener is attached through the static field just assigned, which at this
                // moment still points at this view's text view.
                CardPurchaseFragment.priceView.setOnClickListener(new CardSelectClickListener(hocmaiForm));
                hocmaiForm.submitButton = (Button) hocmaiForm.rootView.findViewById(R.id.btn_next_hocmai);
                hocmaiForm.submitButton.setOnClickListener(new CardPurchaseClickListener(hocmaiForm));
                break;
            }
            break;

        // Settings menu. Tabs 0 to 2 are account info, history and SMS banking, and each one fills
        // itself from a server request.
        case R.id.ribbon_menu_caidat:
            switch (position)
            {
            default:
                break;

            case 0:
                view = layoutinflater.inflate(R.layout.account_layout, viewgroup, false);
                AccountInfoView accountInfoView = new AccountInfoView(getActivity(), view);
                // Account screen. The name is shown at once from the signed-in account, while the
                // other text fields are bound empty and left for the callback.
                accountInfoView.accountNameText = (TextView) accountInfoView.rootView.findViewById(R.id.accnameright);
                // This needs the signed-in account to be present when the view is
                // created.
                accountInfoView.accountNameText.setText(MainActivity.application.getAccount().getAccount());
                accountInfoView.vcoinText = (TextView) accountInfoView.rootView.findViewById(R.id.vcoinright);
                accountInfoView.emailText = (TextView) accountInfoView.rootView.findViewById(R.id.emailright);
                accountInfoView.phoneText = (TextView) accountInfoView.rootView.findViewById(R.id.sdtright);
                accountInfoView.genderText = (TextView) accountInfoView.rootView.findViewById(R.id.gioitinhright);
                accountInfoView.birthdayText = (TextView) accountInfoView.rootView.findViewById(R.id.ngaysinhright);
                // Built before the request below, because the task takes it as its callback
                // argument.
                accountInfoView.callback = new AccountInfoCallback(accountInfoView);
                accountInfoView.linkFacebookButton = (Button) accountInfoView.rootView.findViewById(R.id.btn_ganketFb);
                accountInfoView.linkFacebookButton.setOnClickListener(new FacebookLinkClickListener(accountInfoView));
                // The request body is built from PaymentRequests and sent to "/account/info"
                // together with code 50. Each endpoint in this method keeps its own code, so move
                // the code and path as a pair.
                String accountRequest = PaymentRequests.buildAccountInfoRequest();
                new ApiRequestTask(accountInfoView.activity, accountRequest, 50, accountInfoView.callback, 1,
                        (ViewGroup) accountInfoView.rootView).execute(new String[]{"/account/info"});
                break;

            case 1:
                view = layoutinflater.inflate(R.layout.lichsu, viewgroup, false);
                HistoryScreen historyScreen = new HistoryScreen(getActivity(), view);
                // Set before the request below, because the task receives this handler when it is
                // created.
                historyScreen.responseHandler = new HistoryResponseHandler(historyScreen);
                historyScreen.listPanel = (FrameLayout) historyScreen.rootView.findViewById(R.id.FLHistory);
                historyScreen.emptyPanel = (FrameLayout) historyScreen.rootView.findViewById(R.id.FLNull);
                // Kept on the screen object as well as passed to the task, so the screen holds the
                // same body that was sent.
                historyScreen.requestBody = PaymentRequests.buildHistoryRequest();
                new ApiRequestTask(historyScreen.activity, historyScreen.requestBody, 51, historyScreen.responseHandler, 1,
                        (ViewGroup) historyScreen.rootView).execute(new String[]{"/account/historynew"});
                break;

            case 2:
                view = layoutinflater.inflate(R.layout.smsplus_layout, viewgroup, false);
                // SMS banking screen. Unlike the two tabs above, responseHandler is not assigned
                // in this method, so the task gets whatever value the panel's own field holds.
                SmsBankingPanel smsBankingPanel = new SmsBankingPanel(getActivity(), view);
                smsBankingPanel.instructionView = (TextView) smsBankingPanel.rootView.findViewById(R.id.instruction);
                smsBankingPanel.createPanel = (FrameLayout) smsBankingPanel.rootView.findViewById(R.id.smsbanking_create);
                smsBankingPanel.otpPanel = (FrameLayout) smsBankingPanel.rootView.findViewById(R.id.smsbanking_active);
                smsBankingPanel.activePanel = (FrameLayout) smsBankingPanel.rootView.findViewById(R.id.smsbanking1);
                smsBankingPanel.changePanel = (FrameLayout) smsBankingPanel.rootView.findViewById(R.id.smsbanking_change1);
                smsBankingPanel.deletePanel = (FrameLayout) smsBankingPanel.rootView.findViewById(R.id.smsbanking_delete);
                smsBankingPanel.maskedPhoneView = (TextView) smsBankingPanel.rootView.findViewById(R.id.smsright);
                smsBankingPanel.vcoinView = (TextView) smsBankingPanel.rootView.findViewById(R.id.ODPright);
                // The body comes from PaymentRequests and is sent to "/smsbanking/check" with code
                // 52.
                smsBankingPanel.requestBody = PaymentRequests.buildSmsBankingCheckRequest();
                new ApiRequestTask(smsBankingPanel.activity, smsBankingPanel.requestBody, 52, smsBankingPanel.responseHandler, 1,
                        (ViewGroup) smsBankingPanel.rootView).execute(new String[]{"/smsbanking/check"});
                break;
            }
            break;

        // Game menu. Positions 0, 1 and 2 share one layout and one helper.
        case R.id.ribbon_menu_gameungdung:
            switch (position)
            {
            default:
                break;

            case 0:
            case 1:
            case 2:
                view = layoutinflater.inflate(R.layout.activity_pull_to_zoom_list_view, viewgroup, false);
                (new GamePanel(getActivity(), view, position)).initViews();
                break;
            }
            break;

        // Top-up menu. Tabs 0 to 2 are card top-up, top-up by SMS and bank top-up.
        case R.id.ribbon_naptien:
            switch (position)
            {
            default:
                break;

            case 0:
                // TopupCardFragment and TopupForm take the view before the activity, the opposite
                // order from the other helpers here.
                view = layoutinflater.inflate(R.layout.naptien_card, viewgroup, false);
                (new TopupCardFragment(view, getActivity())).setupViews();
                break;

            case 1:
                view = layoutinflater.inflate(R.layout.naptien_quasms, viewgroup, false);
                (new RechargeHomeFragment(getActivity(), view)).setupView();
                break;

            case 2:
                view = layoutinflater.inflate(R.layout.naptien_bank, viewgroup, false);
                TopupForm bankForm = new TopupForm(view, getActivity());
                // Both handlers are created before any widget is looked up, so the listeners built
                // later can reach them through the form.
                bankForm.responseListener = new BankVerifyResponseHandler(bankForm);
                bankForm.optionListener = new OptionSelectListener(bankForm);
                // Account info and general UI setup run on the root view before the fields below
                // are bound.
                EbankUtils.bindAccountInfo(bankForm.rootView, MainActivity.application);
                EbankUtils.setupUI(bankForm.rootView, bankForm.activity);
                bankForm.cardNumberInput = (EditText) bankForm.rootView.findViewById(R.id.edCard);
                bankForm.holderInput = (EditText) bankForm.rootView.findViewById(R.id.edBankAcName);
                bankForm.nameInput = (EditText) bankForm.rootView.findViewById(R.id.edBankAcNameOhter);
                bankForm.accountInput = (EditText) bankForm.rootView.findViewById(R.id.edBankAc);
                bankForm.authGroup = (RadioGroup) bankForm.rootView.findViewById(R.id.radioGroup1);
                bankForm.passwordInput = (EditText) bankForm.rootView.findViewById(R.id.edBankPass);
                bankForm.amountLabel = (TextView) bankForm.rootView.findViewById(R.id.lblVcoin);
                bankForm.priceLabel = (TextView) bankForm.rootView.findViewById(R.id.spAmount);
                // The amount and Vcoin fields start hidden, and the bank form's listeners show them
                // later.
                bankForm.priceLabel.setVisibility(View.GONE);
                bankForm.amountLabel.setVisibility(View.GONE);
                // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList
                // before being handed to the denomination listener.
                List<String> amountList = Arrays.asList(bankForm.activity.getResources().getStringArray(R.array.value_amount_bank));
                ArrayList<String> amountItems = new ArrayList<>(amountList);
                AmountSelectListener amountListener = new AmountSelectListener(bankForm);
                // The denomination listener gets the amount list and the AmountSelectListener,
                // which receives the chosen amount.
                bankForm.priceLabel.setOnClickListener(new DenominationClickListener(bankForm, amountItems, amountListener));
                bankForm.smsRadio = (RadioButton) bankForm.rootView.findViewById(R.id.rdSMS);
                bankForm.smsRadio.setOnClickListener(new SmsChannelListener(bankForm));
                bankForm.tokenRadio = (RadioButton) bankForm.rootView.findViewById(R.id.rdToken);
                bankForm.tokenRadio.setOnClickListener(new TokenChannelListener(bankForm));
                bankForm.amountLayout = (LinearLayout) bankForm.rootView.findViewById(R.id.lineOceanBank);
                // Only this layout starts hidden. The account and identity layouts keep whatever
                // visibility the XML gives them.
                bankForm.amountLayout.setVisibility(View.GONE);
                bankForm.accountLayout = (LinearLayout) bankForm.rootView.findViewById(R.id.lineBidv);
                bankForm.identityLayout = (LinearLayout) bankForm.rootView.findViewById(R.id.lineBankOther);
                bankForm.bankLabel = (TextView) bankForm.rootView.findViewById(R.id.lblBankName);
                bankForm.bankLabel.setOnClickListener(new BankClickListener(bankForm));
                bankForm.dateLabel = (TextView) bankForm.rootView.findViewById(R.id.spPhathanh);
                // The cast requires the host activity to be a FragmentActivity, or it throws
                // ClassCastException. The date picker listener uses this support FragmentManager.
                FragmentManager fragmentManager = ((FragmentActivity) bankForm.activity).getSupportFragmentManager();
                bankForm.dateLabel.setOnClickListener(new DatePickerClickListener(bankForm, fragmentManager));
                bankForm.methodLabel = (TextView) bankForm.rootView.findViewById(R.id.spPhuongthuctt);
                bankForm.methodLabel.setOnClickListener(new MethodClickListener(bankForm));
                bankForm.submitButton = (Button) bankForm.rootView.findViewById(R.id.btnNaptien);
                // Submit is wired last, after every field it may read has been assigned.
                bankForm.submitButton.setOnClickListener(new BankFormSubmitListener(bankForm));
                break;
            }
            break;
        }
        // Returns null when no case matched.
        return view;
    }
}
