/*
 * Shows the signed-in player's account details for the selected casino site, or a player number
 * and PIN login form when no one is signed in. initView picks between the two children of a
 * ViewSwitcher. The logged-in path calls loadAccountInfo, which first renders any stored copy and
 * then requests fresh data. The login path validates the inputs and calls performLogin, which on
 * success reloads with refresh set so the switcher flips back to the account view. showAccount
 * splits the entries into a visible list and hidden tier and points values, and the parsed tier
 * progress drives a circular bar that animates once when scrolled into view.
 */
package com.ixremex.johnnyzcasino.fragments;

import android.animation.Animator;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.activity.DashboardActivity;
import com.ixremex.johnnyzcasino.adapter.MyAccountAdapter;
import com.ixremex.johnnyzcasino.customviews.CircularProgressBar;
import com.ixremex.johnnyzcasino.customviews.InteractiveScrollView;
import com.ixremex.johnnyzcasino.dialog.AccountUpdateDialog;
import com.ixremex.johnnyzcasino.dialog.SimpleDialog;
import com.ixremex.johnnyzcasino.listeners.RefreshListener;
import com.ixremex.johnnyzcasino.listeners.ScrollStateListener;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.johnnyzcasino.util.AnalyticsTracker;
import com.ixremex.johnnyzcasino.util.DateUtil;
import com.ixremex.johnnyzcasino.util.DialogUtils;
import com.ixremex.johnnyzcasino.util.Logger;
import com.ixremex.johnnyzcasino.util.NetworkUtils;
import com.ixremex.networkinterface.entity.ContentObjectEntity;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.sitelibrary.entity.MobileMessage;
import com.ixremex.sitelibrary.entity.dynamicentity.DynamicMenuEntity;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;
import com.ixremex.userlibrary.CasinoUserManager;
import com.ixremex.userlibrary.entity.AccountDetailEntity;
import com.ixremex.userlibrary.entity.AccountDetailInfoEntity;
import com.ixremex.userlibrary.interfaces.AccountInformationCallback;
import com.ixremex.userlibrary.interfaces.PlayerLoginCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses the inherited members mContext, selectedSiteId, displayProgressDialog,
 * dismissProgressDialog and manageError. setContentView, initView and setListeners supply this
 * screen's layout, views and click wiring.
 */
public class MyAccountFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Menu entry read from the arguments in onCreate. It supplies the title, the analytics
     * category and the linked HTML package for tier benefits, so the fragment is expected to be
     * created through newInstance.
     */
    private DynamicMenuEntity menuEntity;
    private static final String TAG = "k";
    private RecyclerView accountRecycler;
    private MyAccountAdapter infoAdapter;
    private TextView emptyMessageView;
    private Button loginButton;
    private TextView updateEmailButton, emailLabel, emailValue, tierProgressText, tierPointsValueText, pointsText, tierText;
    private ViewSwitcher viewSwitcher;
    private LinearLayout accountInfoLayout;
    /**
     * Time of the last accepted update-email or tier-benefits click, from
     * SystemClock.elapsedRealtime. Both buttons share it, so a click on either one blocks the
     * other for 1000 ms.
     */
    private long lastClickTime = 0;
    private EditText playerIdInput, playerPinInput;
    private CircularProgressBar progressBar;
    private TextView tierBenefitsButton;
    /**
     * Tier progress parsed from the hidden progress entry in showAccount. It stays 0 until a
     * parsable value arrives and keeps its last value when a later one fails to parse.
     */
    private float tierProgress = 0;
    /**
     * Set in onPause and cleared at the end of onResume, so only a resume that follows a pause
     * reloads the account data. The first resume after initView does not reload.
     */
    private boolean wasPaused;
    /**
     * The bar animates at most once per fragment instance. The started flag is set when
     * animateTierProgress first proceeds, and the ended flag is set when the animator ends or is
     * cancelled.
     */
    private boolean tierAnimationStarted, tierAnimationEnded;
    private InteractiveScrollView scrollView;
    /**
     * Last entity passed to showAccount and handed to AccountUpdateDialog. It stays null until
     * account data has been shown.
     */
    private AccountDetailEntity accountDetail;

    public static MyAccountFragment newInstance(DynamicMenuEntity menuEntity) {
        MyAccountFragment myAccountFragment = new MyAccountFragment();
        Bundle args = new Bundle();
        // The key must match the one onCreate reads back; the menu entity travels as a
        // Serializable.
        args.putSerializable("next_screen", menuEntity);
        myAccountFragment.setArguments(args);
        return myAccountFragment;
    }

    /**
     * Show empty data message when there is no account info
     */
    private void showEmptyState()
    {
        emptyMessageView.setVisibility(View.VISIBLE);
        accountInfoLayout.setVisibility(View.GONE);
    }

    /**
     * Show Account information
     *
     * @param accountDetail
     */
    private void showAccount(AccountDetailEntity accountDetail)
    {
        showAccountInfo();
        this.accountDetail = accountDetail;
        List<AccountDetailInfoEntity> filteredItems = new ArrayList<AccountDetailInfoEntity>();
        // Defaults are empty strings, so a response without the matching hidden entries clears the
        // tier, points and progress texts instead of leaving earlier values on screen.
        String points = "", pointsLabel = "", tierProgressText = "", tier = "";
        for (AccountDetailInfoEntity entity : accountDetail.getAccountInfo())
        {
            // Entries flagged for display go to the list. The rest are matched case-insensitively
            // by label against string resources to fill the tier header, and a hidden entry whose
            // label matches none of them is dropped.
            if (entity.isDisplay())
                filteredItems.add(entity);
            else {
                if (entity.getLabel().equalsIgnoreCase(getString(R.string.key_acc_tier_progress_label)))
                    tierProgressText = entity.getValue();
                if (entity.getLabel().equalsIgnoreCase(getString(R.string.key_acc_points_value)))
                    points = entity.getValue();
                if (entity.getLabel().equalsIgnoreCase(getString(R.string.key_acc_points_label)))
                    pointsLabel = entity.getValue();
                if (entity.getLabel().equalsIgnoreCase(getString(R.string.key_acc_tier)))
                    tier = entity.getValue();
                if (entity.getLabel().equalsIgnoreCase(getString(R.string.key_acc_tier_progress_value)))
                {
                    if (!DateUtil.isEmpty(entity.getValue()))
                    {
                        try
                        {
                            // For example, a value of "42.5" gives 42.5f. Text such as "n/a"
                            // throws, is only printed, and tierProgress keeps its earlier value.
                            tierProgress = Float.valueOf(entity.getValue());
                        }
                        catch (NumberFormatException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        filteredItems = new ArrayList<AccountDetailInfoEntity>(filteredItems);
        List<AccountDetailInfoEntity> items = new ArrayList<AccountDetailInfoEntity>();

        // The first displayed entry fills the fixed email row and the rest go to the adapter. For
        // displayed entries [A, B, C], A fills the email row and the list shows B and C. With none
        // displayed, the email row keeps its previous text and the list is empty.
        if (!filteredItems.isEmpty())
        {
            emailLabel.setText(filteredItems.get(0).getLabel());
            emailValue.setText(filteredItems.get(0).getValue());
            if (filteredItems.size() > 1)
                items.addAll(filteredItems.subList(1, filteredItems.size()));
        }
        this.tierProgressText.setText(tierProgressText);

        tierPointsValueText.setText(points);
        pointsText.setText(pointsLabel);
        tierText.setText(tier);
        // A new adapter is built on each call, so repeated loads replace the list rather than
        // appending to it.
        infoAdapter = new MyAccountAdapter(mContext, items);
        accountRecycler.setAdapter(infoAdapter);
        infoAdapter.notifyDataSetChanged();
    }

    /**
     * Get account information from user library and display it on the view
     */
    private void loadAccountInfo(final boolean refresh)
    {
        // The stored copy is rendered at once, so the screen is not blank while the request runs.
        AccountDetailEntity accountDetail = CasinoUserManager.getInstance().getStoredAccountInfo(mContext, selectedSiteId);
        if (accountDetail != null)
            showAccount(accountDetail);
        // Only the first account call for this site shows a spinner; later loads rely on the
        // stored copy already on screen.
        final boolean shouldShowProgress = !CasinoUserManager.getInstance().isAccountCalledOnce(mContext, selectedSiteId);
        if (shouldShowProgress)
        {
            showEmptyState();
            // showEmptyState has just made the message visible, so it is hidden again while the
            // spinner shows. INVISIBLE keeps its space in the layout.
            emptyMessageView.setVisibility(View.INVISIBLE);
            displayProgressDialog();
        }

        // Requests fresh account data. The callbacks check isAdded before touching views because
        // the fragment may have been detached by the time they run.
        CasinoUserManager.getInstance().getAccountInformation(mContext, CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext), 6, "com.calsarel.clubz", new AccountInformationCallback() {
            /**
             * Method called when fetching the data fails
             *
             * @param netError net error
             */
            @Override
            public void onError(NetError netError) {
                // The error goes to handleNetError before the isAdded check, so it is handled even
                // when the fragment is gone; only the view updates below are skipped.
                NetworkUtils.handleNetError(mContext, netError);
                if (!isAdded())
                    return;
                // In the listener given to manageError, onScrollStart repeats the same load with
                // the same refresh flag, and onScrollEnd falls back to the empty state.
                manageError(netError, shouldShowProgress, new ScrollStateListener() {
                    @Override
                    public void onScrollStart() {
                        loadAccountInfo(refresh);
                    }

                    @Override
                    public void onScrollEnd() {
                        showEmptyState();
                    }
                });
            }

            /**
             * Method called when successfully fetch data
             *
             * @param accountDetailEntity entity
             */
            @Override
            public void onSuccess(AccountDetailEntity accountDetailEntity) {
                if (!isAdded())
                    return;
                // The spinner branch is taken only on the first account call for this site. When
                // this is not a refresh, the response replaces the stored copy shown at the start
                // of loadAccountInfo.
                if (!refresh)
                    showAccount(accountDetailEntity);
                // Clears the first-load spinner and makes the account layout visible again,
                // undoing the hidden state set before the request.
                if (shouldShowProgress)
                {
                    dismissProgressDialog();
                    showAccountInfo();
                }

                // Refresh is the path taken after a login. showPrevious moves the switcher back
                // from the login child that initView showed, then the new data is rendered and
                // performLogin's spinner is dismissed.
                if (refresh)
                {
                    viewSwitcher.showPrevious();
                    showAccount(accountDetailEntity);
                    dismissProgressDialog();
                }
            }
        });
    }

    /**
     * Shows Account info
     */
    private void showAccountInfo() {
        emptyMessageView.setVisibility(View.GONE);
        accountInfoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_myaccount;
    }

    /**
     * Method to get fragment title
     *
     */
    @Override
    public String getFragmentTitle() {
        // Falls back to an empty string when the menu entry has no title.
        if (menuEntity.getTitle() != null)
            return menuEntity.getTitle();
        else
            return "";
    }

    /**
     * Method to initializing the view
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ((TextView)view.findViewById(R.id.txtScreenTitle)).setText(menuEntity.getTitle());
        // Nested scrolling is off, so the list scrolls with the outer scroll view instead of on
        // its own.
        accountRecycler = (RecyclerView) view.findViewById(R.id.recycler_myAccount);
        accountRecycler.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        accountRecycler.setLayoutManager(layoutManager);
        emptyMessageView = (TextView) view.findViewById(R.id.emptytxtMyAccount);
        // The no-account text is looked up by message key for the selected site, with resource
        // strings passed alongside the key.
        MobileMessage messageEntity = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_no_accountinfo), getString(R.string.msg_no_account_info), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
        emptyMessageView.setText(messageEntity.getMessage());
        viewSwitcher = (ViewSwitcher) view.findViewById(R.id.viewSwitcherMyAccount);
        accountInfoLayout = (LinearLayout) view.findViewById(R.id.linearMyAccInformation);
        updateEmailButton = (TextView) view.findViewById(R.id.btnUpdateEmailMyAccount);
        emailLabel = (TextView) view.findViewById(R.id.txtLabelEmail);
        emailValue = (TextView) view.findViewById(R.id.txtValueEmail);
        tierProgressText=(TextView) view.findViewById(R.id.txtTierProgress);
        tierBenefitsButton = (TextView) view.findViewById(R.id.btnTierBenefits);
        tierText = (TextView) view.findViewById(R.id.txtTier);
        tierPointsValueText = (TextView) view.findViewById(R.id.txtTierPointsValue);
        pointsText = (TextView) view.findViewById(R.id.txtPoints);
        progressBar = (CircularProgressBar) view.findViewById(R.id.circularProgressBar);
        ContentObjectEntity tierImage = CasinoSiteManager.getInstance().getMyAccountTier(CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
        // The tier image is used only if a file already exists in the local image directory under
        // the name guessed from its URL. Nothing is fetched here, so the bar keeps its default
        // look until that file is present.
        if (tierImage != null && !DateUtil.isEmpty(tierImage.getURL()) && isAdded())
        {
            String name = URLUtil.guessFileName(tierImage.getURL(), null, null);
            String path = NetworkUtils.getImageDirectory(mContext) + File.separator + name;
            File file = new File(path);
            Logger.getInstance().debug("@@@", "my account tier image Path :: " + path + ", isExist :: " + file.exists());
            if (file.exists())
                progressBar.setImage(Uri.fromFile(file), R.drawable.tier_image_pointer, false);
        }

        scrollView = (InteractiveScrollView) view.findViewById(R.id.nestedScrollview);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires once the bottom of the visible area reaches the top of the bar. With
                // scrollY 300 and a height of 800 the bottom is at 1100, so a bar at y 1050 starts
                // animating. animateTierProgress ignores later calls.
                if (scrollY + scrollView.getHeight() >= progressBar.getY())
                {
                    animateTierProgress();
                }
            }
        });

        int casinoSiteId = CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext);
        // Site ids 1, 2 and 3 get matching button backgrounds and text colours; any other id keeps
        // the layout defaults.
        switch (casinoSiteId) {
            case 1:
                updateEmailButton.setBackgroundResource(R.drawable.bg_button_johnnyz);
                tierBenefitsButton.setBackgroundResource(R.drawable.bg_button_johnnyz);
                updateEmailButton.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_johnnyz));
                tierBenefitsButton.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_johnnyz));
                break;
            case 2:
                updateEmailButton.setBackgroundResource(R.drawable.bg_button_grandz);
                tierBenefitsButton.setBackgroundResource(R.drawable.bg_button_grandz);
                updateEmailButton.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_grandz));
                tierBenefitsButton.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_grandz));
                break;
            case 3:
                updateEmailButton.setBackgroundResource(R.drawable.bg_button_blackhawk);
                tierBenefitsButton.setBackgroundResource(R.drawable.bg_button_blackhawk);
                updateEmailButton.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_blackhawk));
                tierBenefitsButton.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_blackhawk));
                break;
        }

        // Logged-out users get the second switcher child with the login form. The account views
        // are still bound above, so a later login can fill them without rebuilding the view.
        if (!CasinoUserManager.getInstance().getIsUserLoggedIn(mContext, CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext))) {
            viewSwitcher.showNext();
            loginButton = (Button) view.findViewById(R.id.btnLogin);
            loginButton.setOnClickListener(this);

            playerIdInput = (EditText) view.findViewById(R.id.edtTxtPlayerId);
            playerPinInput = (EditText) view.findViewById(R.id.edtTxtPlayerPin);

            ((TextView) view.findViewById(R.id.txtMyAccountLoginLabelTwo)).setText(CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_login_to_access_your_account), getString(R.string.guest_user_want_to_access_account), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)).getMessage());
            ((TextView) view.findViewById(R.id.txtMyAccountLoginLabelOne)).setText(CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_label_account_login), getString(R.string.title_account_login), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)).getMessage());

            playerPinInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                    // Treats either a hardware Enter key-down or the keyboard's Done action as a
                    // tap on the login button. Returning false leaves the event unconsumed, so the
                    // editor's default handling still runs.
                    if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) || actionId == EditorInfo.IME_ACTION_DONE)
                    {
                        // Perform login
                        loginButton.performClick();
                    }
                    return false;
                }
            });


            // Apart from the button styling, site 3 uses its own edit-text selector, while sites 1
            // and 2 share the default one.
            switch (casinoSiteId) {
                case 1:
                    loginButton.setBackgroundResource(R.drawable.bg_button_johnnyz);
                    loginButton.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_johnnyz));
                    playerIdInput.setBackgroundResource(R.drawable.selector_edit_text);
                    playerPinInput.setBackgroundResource(R.drawable.selector_edit_text);
                    break;
                case 2:
                    loginButton.setBackgroundResource(R.drawable.bg_button_grandz);
                    loginButton.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_grandz));
                    playerIdInput.setBackgroundResource(R.drawable.selector_edit_text);
                    playerPinInput.setBackgroundResource(R.drawable.selector_edit_text);
                    break;
                case 3:
                    loginButton.setBackgroundResource(R.drawable.bg_button_blackhawk);
                    loginButton.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_blackhawk));
                    playerIdInput.setBackgroundResource(R.drawable.selector_edit_text_blackhawk);
                    playerPinInput.setBackgroundResource(R.drawable.selector_edit_text_blackhawk);
                    break;
            }
        }
        else
        {
            // The user is already logged in, so data loads straight away without a refresh and the
            // switcher stays on the account child.
            loadAccountInfo(false);
        }
        // The screen view is recorded on every initView, whichever branch was taken.
        AnalyticsTracker.trackScreen(mContext, "My Account");
    }

    /**
     * Method to set listeners
     */
    @Override
    public void setListeners() {
        // The login button is wired in initView only when the login form is shown, so only the
        // account buttons are registered here.
        updateEmailButton.setOnClickListener(this);
        tierBenefitsButton.setOnClickListener(this);
        updateEmailButton.setOnClickListener(this);
    }

    /**
     * Method called on activity created.
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Method to set current casino
     */
    @Override
    public void setCurrentCasino() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            if(getArguments().containsKey("next_screen")){
                // Reads back the menu entry stored by newInstance; the title and the linked
                // package used elsewhere come from it.
                menuEntity= (DynamicMenuEntity) getArguments().getSerializable("next_screen");
            }
        }
    }

    /**
     * Method to handle click events
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                // Only valid input is tracked and sent; invalid input gets a message dialog from
                // validateLoginInputs instead.
                if (validateLoginInputs())
                {
                    AnalyticsTracker.trackEvent(mContext, menuEntity.getTitle(), "Account", "Login");
                    performLogin();
                }
                break;

            case R.id.btnUpdateEmailMyAccount:
                // Debounce: with lastClickTime at 5000 ms, a click at 5600 ms gives 600, which is
                // below 1000, so it is ignored. lastClickTime is updated only after the dialog is
                // shown.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                // The dialog gets the button's current text, an empty string and the last shown
                // account entity. Its refresh callback reloads the account data without switching
                // views.
                AccountUpdateDialog updateDialog = new AccountUpdateDialog(mContext, updateEmailButton.getText().toString(), "", accountDetail);
                updateDialog.setUpdateListener(new RefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadAccountInfo(false);
                    }

                    @Override
                    public void onRetry() {

                    }
                });
                updateDialog.show();
                lastClickTime = SystemClock.elapsedRealtime();
                break;

            case R.id.btnTierBenefits:
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                // Tier benefits open only when the menu entry links an HTML package. The click
                // still updates lastClickTime when nothing opens.
                if (menuEntity!=null) {
                    if (menuEntity.isLinkedWithPackage() && menuEntity.getLinkedHTMLPackage() != null) {

                        String title = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_label_tierbenefit), getString(R.string.msg_label_tierbenefit), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)).getMessage();

                        // Builds a PACKAGE menu entry around the linked HTML with a site-specific
                        // title and hands it to the hosting activity, which must be a
                        // DashboardActivity for this cast.
                        DynamicMenuEntity entity = new DynamicMenuEntity();
                        entity.setType("PACKAGE");
                        entity.setHtml(menuEntity.getLinkedHTMLPackage());
                        entity.setTitle(title);

                        ((DashboardActivity) mContext).onDynamicMenuSelected(entity, 2);
                    }
                }
                lastClickTime = SystemClock.elapsedRealtime();
                break;
        }
    }

    /**
     * Validate login inputs
     * @return
     */
    private boolean validateLoginInputs()
    {
        // Input is trimmed, so whitespace alone counts as empty. The player number is checked
        // before the PIN, so with both empty only the player number message appears.
        if (playerIdInput.getText().toString().trim().length() > 0)
        {
            if (playerPinInput.getText().toString().trim().length() > 0)
                return true;
            else
            {
                MobileMessage messageEntity = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_please_enter_pin), getString(R.string.msg_enter_pin), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
                // The dialog's button listener does nothing; the user closes it and edits the
                // field.
                DialogUtils.showMessageDialog(mContext, messageEntity.getTitle(), messageEntity.getMessage(), getString(R.string.ok), new SimpleDialog.SimpleDialogListener() {
                    @Override
                    public void onButtonClick() {

                    }
                });
                return false;
            }
        }
        else
        {
            MobileMessage messageEntity = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_please_enter_player_number), getString(R.string.msg_enter_number), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
            DialogUtils.showMessageDialog(mContext, messageEntity.getTitle(), messageEntity.getMessage(), getString(R.string.ok), new SimpleDialog.SimpleDialogListener() {
                @Override
                public void onButtonClick() {

                }
            });
            return false;
        }
    }

    /**
     * Method to perform login action, then reload the account info
     */
    private void performLogin()
    {
        // After a successful login, this spinner is dismissed by the refresh branch of
        // loadAccountInfo.
        displayProgressDialog();
        // Sends the same trimmed values that validateLoginInputs checked, so surrounding spaces do
        // not reach the login request.
        CasinoUserManager.getInstance().requestToPlayerLogin(mContext, playerIdInput.getText().toString().trim(), playerPinInput.getText().toString().trim(), null, CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext), 6, "com.calsarel.clubz", new PlayerLoginCallback() {
            /**
             * Method called when player failed to login
             *
             * @param netError
             */
            @Override
            public void onError(NetError netError) {
                // Unlike loadAccountInfo, the isAdded check comes first here, so errors that
                // arrive after detachment are not passed to handleNetError.
                if (!isAdded())
                    return;
                NetworkUtils.handleNetError(mContext, netError);
                // The spinner flag is passed as true. The listener's onScrollStart retries the
                // whole login, which shows the spinner again, and onScrollEnd does nothing.
                manageError(netError, true, new ScrollStateListener() {
                    @Override
                    public void onScrollStart() {
                        performLogin();
                    }

                    @Override
                    public void onScrollEnd() {

                    }
                });
            }

            /**
             * Method called when player successfully logged in
             */
            @Override
            public void onSuccess() {
                if (!isAdded())
                    return;
                // After login, the stored inbox messages for the site are cleared and the account
                // reloads with refresh set, so the view switches to the account child. User data
                // is then refreshed and the home screen is told to refresh.
                CasinoSettings.getInstance().removeAllInboxMessages(mContext, CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
                loadAccountInfo(true);
                NetworkUtils.refreshUserData(mContext, CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext), false, false, true);
                ((DashboardActivity)mContext).refreshHome();
            }
        });
    }

    /**
     * Animates the tier progress once, when the progress bar is scrolled into view
     */
    private void animateTierProgress()
    {
        // The flags stop repeat runs, since every scroll event past the bar calls this method.
        if (tierAnimationStarted || tierAnimationEnded)
            return;
        tierAnimationStarted = true;

        // The visibility test is repeated from the scroll view's current position before the bar
        // animates toward tierProgress.
        if (scrollView.getScrollY() + scrollView.getHeight() >= progressBar.getY())
        {
                progressBar.animateTo(tierProgress, 0, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Ending and cancelling both mark the animation finished, so it is never
                        // restarted.
                        tierAnimationEnded = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        tierAnimationEnded = true;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
        }
    }

    /**
     * Method called when fragment on resume
     */
    @Override
    public void onResume() {
        super.onResume();
        // Once an animation has started, resuming sets the bar straight to its final value instead
        // of animating again.
        if (tierAnimationStarted)
            progressBar.setProgress(tierProgress);
        // Reloads only after a pause, and only while the user is still logged in for the selected
        // site.
        if (wasPaused && CasinoUserManager.getInstance().getIsUserLoggedIn(mContext, CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)))
        {
            loadAccountInfo(false);
        }
        wasPaused = false;
    }

    /**
     * Method called when fragment on pause
     */
    @Override
    public void onPause() {
        super.onPause();
        wasPaused = true;
    }

}
