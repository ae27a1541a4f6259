/*
 * Builds and drives a settings menu screen. initViews runs on every resume: it looks up each menu
 * row, makes this fragment its click listener, and shows or hides it from feature flags,
 * preferences, edition checks, serial-number presence and login state. onClick turns a tapped row
 * into a sub-page through replaceFragment, which first clears the back stack unless instance state
 * has been saved, and then tells the host activity through notifyActivityForMacto. A status
 * listener registered in onActivityCreated highlights the row whose mode number matches the
 * current mode. Receivers and listeners registered here are removed in onDestroy or onDestroyView.
 */
package com.renvenix.x431pro.activity.setting.fragment;

import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvenix.diagnosemodule.wiget.NToast;
import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseActivity;
import com.renvenix.x431pro.activity.BaseFragment;
import com.renvenix.x431pro.activity.GDApplication;
import com.renvenix.x431pro.activity.data.fragment.BackupRestoreFragment;
import com.renvenix.x431pro.activity.info.RepairInfoFragment;
import com.renvenix.x431pro.activity.mine.AITEquipmentFragment;
import com.renvenix.x431pro.activity.mine.AppLogCollectManagerFragment;
import com.renvenix.x431pro.activity.mine.CardStatusFragment;
import com.renvenix.x431pro.activity.mine.DPULinkManagerFragment;
import com.renvenix.x431pro.activity.mine.DiagnoseDataForDebugFragment;
import com.renvenix.x431pro.activity.mine.ModifyPasswordFragment;
import com.renvenix.x431pro.activity.mine.MyOrderFragment;
import com.renvenix.x431pro.activity.mine.PersonInformationFragment;
import com.renvenix.x431pro.activity.mine.RenaultSGWHistoryFragment;
import com.renvenix.x431pro.activity.mine.ReuploadAsTechReportFragment;
import com.renvenix.x431pro.activity.mine.ShowSampleDSFragment;
import com.renvenix.x431pro.activity.mine.VCIManagementFragment;
import com.renvenix.x431pro.activity.mine.VehicleVoltageActivity;
import com.renvenix.x431pro.activity.mine.fragment.AdasProductSelectFragment;
import com.renvenix.x431pro.activity.onlineservice.OnlineServiceActivity;
import com.renvenix.x431pro.activity.setting.AboutFragment;
import com.renvenix.x431pro.activity.setting.DiagsoftRewardFragment;
import com.renvenix.x431pro.activity.setting.DisplayFragment;
import com.renvenix.x431pro.activity.setting.PrintEditInfoFragment;
import com.renvenix.x431pro.activity.setting.SettingActivity;
import com.renvenix.x431pro.activity.setting.SettingActivityForMacto;
import com.renvenix.x431pro.activity.wallet.WalletFragment;
import com.renvenix.x431pro.activity.wallet.WalletRewardFragment;
import com.renvenix.x431pro.module.motorLibrary.MotorActiveFragment;
import com.renvenix.x431pro.widget.MarqueeScrollView;

import common.core.device.config.ConfigUtil;
import app.diagnostic.common.data.PreferenceManager;
import app.platform.message.MessageCenter;
import common.core.message.listener.MessageListener;
import app.diagnostic.pro.util.config.AppConfig;
import common.core.app.activity.SettingBundleHelper;
import common.core.app.activity.user.account.AccountListener;
import app.platform.main.home.account.manager.AccountManager;
import common.core.app.activity.status.StatusManagerImpl;
import common.core.app.control.ActivityPermissionUtil;
import common.core.app.control.StatusManager;
import common.core.app.tracking.EventTracker;
import app.core.diag.function.motorlibrary.DiagnoseAccessChecker;
import app.core.diag.util.AppUtil;
import common.core.app.utils.CacheUtil;
import common.core.app.utils.FeatureUtil;
import app.core.diag.util.NetworkUtils;
import common.core.app.utils.RewardUtil;
import app.platform.main.utils.analytics.PageTracker;
import app.core.diag.widget.dialog.ConfirmCallback;

/**
 * Acts as click listener for every menu row, as message listener for relayed message-count
 * protocols, and as account listener so the user-type row can be re-evaluated when the account
 * changes.
 */
public class SettingFragmentNew extends BaseFragment implements View.OnClickListener, MessageListener, AccountListener {
    /**
     * Row views are found again on every initViews call, so they are null until the first resume;
     * asTechReloadView is only looked up when its feature is enabled, which is why
     * setViewActivated accepts null.
     */
    public View defaultPageView;
    public View displayView;
    public View wifiPrintSetView;
    public View sampleDsView;
    public View carIconClearView;
    public View backupRestoreView;
    public View clearCacheView;
    public MarqueeScrollView marqueeTitleView;
    public View generalView;
    public View personalInfoView;
    public View printInfoView;
    public View freeUpgradePeriodView;
    public View favoritesView;
    public View modifyPasswordView;
    public View aboutView;
    public View cardStatusView;
    public View myOrderView;
    public View settingView;
    public View onlineServiceView;
    public View carsWalletView;
    public View perfectRewardView;
    public View userTypeManageView;
    public View diagnoseDataDebugView;
    public View adasEquipmentView;
    public View asTechReloadView;
    public View aitEquipmentView;
    public View vciManagerView;
    public View dpuLinkView;
    public View appLogCollectView;

    public View vehicleVoltageView;
    /**
     * May be null if the layout lacks the login button, so every write to it is null-checked; its
     * text switches between exit_login and login_right.
     */
    public TextView loginStatusText;
    /**
     * Fetched lazily on the first click and reused afterwards.
     */
    public InputMethodManager inputMethodManager;
    /**
     * Re-read from preferences on each initViews, defaulting to false when the key is absent.
     */
    public boolean onlineServiceEnabled = false;
    public boolean serialAvailable = false;
    /**
     * True from onSaveInstanceState until the next onResume; replaceFragment reads it to skip
     * popping the back stack while the state is saved.
     */
    public boolean stateSaved;
    /**
     * Set on the first registration of refreshReceiver so that later resumes, which call initViews
     * again, do not register the same receiver a second time.
     */
    public boolean refreshReceiverRegistered;
    /**
     * Created lazily in registerSerialNoReceiver and set back to null in
     * unregisterSerialNoReceiver, so its null state shows whether it is currently registered.
     */
    public BroadcastReceiver serialNoReceiver;
    public View loginView;
    /**
     * Created in onActivityCreated and used when the VCI manager row is tapped.
     */
    public NetworkUtils.VciConnectionHelper vciConnectionHelper;
    public View x431FixMotorView;
    public View renaultSgwHistoryView;
    public View manageSubscriptionsView;
    public View manageSoftwareDataView;

    /**
     * Matches actions without regard to case; any other action reaching it is ignored.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("refreshtip".equalsIgnoreCase(action)) {
                // Relays the tip refresh as a message-count broadcast, but only when a user id is
                // stored (see sendMineMessageNumChanged).
                sendMineMessageNumChanged();
            } else if ("login".equalsIgnoreCase(action)) {
                if (loginStatusText != null) {
                    // Login and logout broadcasts keep the login row text in step with the account
                    // state between resumes.
                    loginStatusText.setText(R.string.exit_login);
                }
            } else if ("logout".equalsIgnoreCase(action)) {
                if (loginStatusText != null) {
                    loginStatusText.setText(R.string.login_right);
                }
            }
        }
    };

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container; the rows are later found through
        // getActivity().findViewById, so this layout must already sit in the activity's view tree
        // when initViews runs from onResume.
        return inflater.inflate(R.layout.fragment_setting_new, container, false);
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onMessage(int protocol, int... args) {// 刷新桌面MINE页面的消息数量
        // Either of these two protocols is relayed as the same mineMessageNumChanged broadcast,
        // with no login check, unlike sendMineMessageNumChanged; all other protocols are ignored.
        if (protocol == 40028 || protocol == 40031) {
            Intent intent = new Intent("mineMessageNumChanged");
            getActivity().sendBroadcast(intent);
        }
    }

    /**
     * Called from onResume, so all lookups, listeners and visibilities are recomputed on each
     * return to the screen. Later statements override earlier ones: cardStatusView can be hidden
     * by the serial check and again by the edition check, and carIconClearView shown by its
     * feature flag is hidden again in simplified or customized builds.
     */
    public final void initViews() {

        setTitle(R.string.tab_menu_setting);

        // On other devices the mode becomes 0, which matches none of the row modes in the status
        // listener, so no row stays highlighted.
        if (ConfigUtil.isPad(mContext)) {
            StatusManagerImpl.getInstance().refresh();
        } else {
            StatusManagerImpl.getInstance().setMode(0);
        }

        // While a bin download runs the right menu gets 0 instead of the home drawable; onClick
        // refuses taps in the same state.
        if (BaseActivity.isDownloadBinRunning) {
            resetTitleRightMenu(new int[]{0});
        } else {
            resetTitleRightMenu(new int[]{R.drawable.select_right_top_btn_home});
        }

        marqueeTitleView = (MarqueeScrollView) getActivity().findViewById(R.id.btn_car_icon_clear);

        // The marquee title text is only replaced in that customized build; otherwise the layout
        // text is kept.
        if (GDApplication.isMatcoCustomized())
            marqueeTitleView.setText(R.string.matco_software_customization);

        generalView = getActivity().findViewById(R.id.ll_general);
        generalView.setOnClickListener(this);

        vciManagerView = getActivity().findViewById(R.id.ll_vci_manager);
        vciManagerView.setOnClickListener(this);

        appLogCollectView = getActivity().findViewById(R.id.ll_app_log_collect_manager);
        appLogCollectView.setOnClickListener(this);

        manageSubscriptionsView = getActivity().findViewById(R.id.ll_manage_subscrptions);
        manageSubscriptionsView.setOnClickListener(this);

        manageSoftwareDataView = getActivity().findViewById(R.id.ll_manage_software_data);
        manageSoftwareDataView.setOnClickListener(this);

        dpuLinkView = getActivity().findViewById(R.id.ll_dpu_link_manager);
        dpuLinkView.setOnClickListener(this);

        aitEquipmentView = getActivity().findViewById(R.id.ll_ait_equipment);
        aitEquipmentView.setOnClickListener(this);

        personalInfoView = getActivity().findViewById(R.id.ll_personal_info);
        personalInfoView.setOnClickListener(this);

        freeUpgradePeriodView = getActivity().findViewById(R.id.ll_mine_free_upgrade_period);
        freeUpgradePeriodView.setOnClickListener(this);

        displayView = getActivity().findViewById(R.id.ll_mine_display);
        displayView.setOnClickListener(this);
        // The display row is wired in every build but hidden in the simplified edition.
        if(GDApplication.isSimplifiedEdition()){
            displayView.setVisibility(View.GONE);
        }

        renaultSgwHistoryView = getActivity().findViewById(R.id.ll_renault_sgw_history);
        renaultSgwHistoryView.setOnClickListener(this);

        // Visibility is set both ways here, so the row follows the current config on each resume.
        if ( AppUtil.isConfigEnabled(mContext, "renaultSgwEuropleServiceEnable")){
            renaultSgwHistoryView.setVisibility(View.VISIBLE);
        }else{
            renaultSgwHistoryView.setVisibility(View.GONE);
        }

        wifiPrintSetView = getActivity().findViewById(R.id.ll_wifi_printset);
        wifiPrintSetView.setOnClickListener(this);

        sampleDsView = getActivity().findViewById(R.id.ll_sample_ds);
        sampleDsView.setOnClickListener(this);
        // The preference defaults to false, so the sample data stream row stays hidden unless the
        // flag has been stored as true.
        sampleDsView.setVisibility(PreferenceManager.getInstance(getActivity()).getBoolean("is_enable_sample_ds", false) ? View.VISIBLE : View.GONE);

        carIconClearView = getActivity().findViewById(R.id.ll_car_icon_clear);
        carIconClearView.setOnClickListener(this);

        diagnoseDataDebugView = getActivity().findViewById(R.id.ll_diagnose_data_debug);
        diagnoseDataDebugView.setOnClickListener(this);
        boolean is_debug_enable = ConfigUtil.isDebugEnabled("debug_diagnose_data");
        // Shown only when the debug switch for diagnose data is enabled.
        diagnoseDataDebugView.setVisibility(is_debug_enable?View.VISIBLE:View.GONE);

        // The row is looked up, wired and shown only when this feature is enabled; otherwise the
        // field is not assigned here.
        if (GDApplication.isAsTechEnabled()) {
            ImageView reloadImageView = (ImageView) getActivity().findViewById(R.id.image_asTech_reload);
            asTechReloadView = getActivity().findViewById(R.id.ll_asTech_reload);
            asTechReloadView.setOnClickListener(this);
            asTechReloadView.setVisibility(View.VISIBLE);
            // getIdentifier looks the drawable up by name at runtime and returns 0 when the
            // package has none, in which case the layout's own image is kept.
            int imgId = mContext.getResources().getIdentifier("reload_reports", "drawable", mContext.getPackageName());
            if (imgId != 0) {
                reloadImageView.setImageResource(imgId);
            }
        }

        x431FixMotorView = getActivity().findViewById(R.id.ll_x431_fix_motor);
        x431FixMotorView.setOnClickListener(this);
        // Visibility follows the feature flag in both directions on each resume.
        x431FixMotorView.setVisibility(GDApplication.isFixMotorEnabled() ? View.VISIBLE : View.GONE);

        backupRestoreView = getActivity().findViewById(R.id.ll_backup_restore);
        backupRestoreView.setOnClickListener(this);

        // The receiver handles refreshtip, login and logout. It is registered on the first
        // initViews only and unregistered in onDestroy.
        IntentFilter mineIntentFilter = new IntentFilter("refreshtip");
        mineIntentFilter.addAction("login");
        mineIntentFilter.addAction("logout");
        // The filter is built on every call, but the flag lets the receiver be registered only
        // once across resumes.
        if (!refreshReceiverRegistered) {
            getActivity().registerReceiver(refreshReceiver, mineIntentFilter);
            refreshReceiverRegistered = true;
        }

        modifyPasswordView = getActivity().findViewById(R.id.ll_modify_password);
        modifyPasswordView.setOnClickListener(this);

        aboutView = getActivity().findViewById(R.id.ll_about);
        aboutView.setOnClickListener(this);

        loginView = getActivity().findViewById(R.id.ll_login);
        loginView.setOnClickListener(this);

        myOrderView = getActivity().findViewById(R.id.ll_my_order);
        myOrderView.setOnClickListener(this);

        cardStatusView = getActivity().findViewById(R.id.ll_card_status);
        cardStatusView.setOnClickListener(this);

        settingView = getActivity().findViewById(R.id.ll_setting);
        settingView.setOnClickListener(this);

        onlineServiceView = getActivity().findViewById(R.id.ll_online_service);
        onlineServiceView.setOnClickListener(this);
        onlineServiceEnabled = PreferenceManager.getInstance(getActivity()).getBoolean("enable_online_service", false);
        // The row is only hidden here; when the preference is true it keeps whatever visibility
        // the layout or an earlier pass gave it.
        if (!onlineServiceEnabled) {
            onlineServiceView.setVisibility(View.GONE);
        }

        serialAvailable = AppUtil.hasSerialNo(getActivity());
        // Without a serial number the order and card status rows are hidden, since the order page
        // needs a serial number passed to it.
        if (!serialAvailable) {
            myOrderView.setVisibility(View.GONE);
            cardStatusView.setVisibility(View.GONE);
        }
        defaultPageView = getActivity().findViewById(R.id.ll_default_page);
        defaultPageView.setOnClickListener(this);

        printInfoView = getActivity().findViewById(R.id.ll_print_info);
        printInfoView.setOnClickListener(this);

        favoritesView = getActivity().findViewById(R.id.ll_favorites);
        favoritesView.setOnClickListener(this);

        clearCacheView = getActivity().findViewById(R.id.ll_clear_cache);
        clearCacheView.setOnClickListener(this);

        loginStatusText = (TextView) getActivity().findViewById(R.id.btn_login);

        // Found through mContentView rather than the activity; its visibility is left as the
        // layout sets it.
        vehicleVoltageView = mContentView.findViewById(R.id.ll_vehicle_voltage);
        vehicleVoltageView.setOnClickListener(this);

        if (loginStatusText != null) {
            // Sets the initial login text on each resume; refreshReceiver updates it afterwards on
            // login and logout broadcasts.
            if (ActivityPermissionUtil.isLoggedIn(getActivity())) {
                loginStatusText.setText(R.string.exit_login);
            } else {
                loginStatusText.setText(R.string.login_right);
            }
        }

        // The default-page row is hidden on every initViews, so its click case is only reachable
        // if this line changes.
        defaultPageView.setVisibility(View.GONE);
        // When the feature is off, neither the car icon row nor the backup row is touched and both
        // keep their layout visibility.
        if (GDApplication.isCarIconClearEnabled()) {
            carIconClearView.setVisibility(View.VISIBLE);
            if (GDApplication.isSimplifiedEdition() || AppUtil.isCustomizedVersion(mContext)) {
                backupRestoreView.setVisibility(View.GONE);
            } else
                backupRestoreView.setVisibility(View.VISIBLE);
        }

        carsWalletView = mContentView.findViewById(R.id.ll_cars_wallet);
        // Wallet and reward rows depend on their own reward checks and are set both ways each
        // time.
        carsWalletView.setVisibility(RewardUtil.isWalletEnabled(mContext) ? View.VISIBLE : View.GONE);
        carsWalletView.setOnClickListener(this);
        perfectRewardView = mContentView.findViewById(R.id.ll_perfect_reward);
        perfectRewardView.setVisibility(RewardUtil.isRewardEnabled(mContext) ? View.VISIBLE : View.GONE);
        perfectRewardView.setOnClickListener(this);
        userTypeManageView = mContentView.findViewById(R.id.ll_user_type_manage);
        boolean userTypeManagerEnable = GDApplication.isUserTypeManagerEnabled();
        // The row needs both the feature flag and a logged in user, here and in
        // updateUserTypeManageVisibility.
        if (userTypeManagerEnable && ActivityPermissionUtil.isLoggedIn(mContext)) {
            userTypeManageView.setVisibility(View.VISIBLE);
        } else {
            userTypeManageView.setVisibility(View.GONE);
        }
        userTypeManageView.setOnClickListener(this);
        // Runs after the earlier visibility decisions, so in simplified or customized builds these
        // three rows end hidden regardless of the serial or car icon checks.
        if (GDApplication.isSimplifiedEdition() || AppUtil.isCustomizedVersion(mContext)) {
            aitEquipmentView.setVisibility(View.GONE);
            cardStatusView.setVisibility(View.GONE);
            carIconClearView.setVisibility(View.GONE);
        }
        adasEquipmentView = mContentView.findViewById(R.id.ll_adas_equiment);
        adasEquipmentView.setOnClickListener(this);
        // ADAS row visibility follows the feature check for the key passed here, set both ways.
        boolean startToADAS = FeatureUtil.isEnabled(mContext, "OLATBEx");
        if (startToADAS) {
            adasEquipmentView.setVisibility(View.VISIBLE);
        } else {
            adasEquipmentView.setVisibility(View.GONE);
        }
        // entries for the customized version
        if (AppUtil.isCustomizedVersion(mContext)) {
            manageSubscriptionsView.setVisibility(View.VISIBLE);
            manageSoftwareDataView.setVisibility(View.VISIBLE);
            aboutView.setVisibility(View.VISIBLE);
            // The wireless printer row is hidden in the customized version.
            wifiPrintSetView.setVisibility(View.GONE);
            manageSubscriptionsView.setVisibility(View.GONE);
        }
    }

    /**
     * 发送消息提示给MINE页面
     */
    public final void sendMineMessageNumChanged() {
        // The id defaults to an empty string, so a missing key counts as logged out and no
        // broadcast is sent.
        String userId = PreferenceManager.getInstance(mContext).getString("user_id", "");
        if (!TextUtils.isEmpty(userId)) {//只有在用户登录的情况才进行消息数量判断
            Intent intent = new Intent("mineMessageNumChanged");
            getActivity().sendBroadcast(intent);
        }
    }

    public final void onSerialNoChanged() {
    }

    /**
     * The receiver object is built once and reused; each call registers it for
     * login_change_serialno, and unregisterSerialNoReceiver clears the field so the next call
     * builds a fresh one.
     */
    public final void registerSerialNoReceiver() {
        if (serialNoReceiver == null) {
            serialNoReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onSerialNoChanged();
                }
            };
        }
        mContext.registerReceiver(serialNoReceiver, new IntentFilter("login_change_serialno"));
    }


    /**
     * Null-tolerant so rows that were never looked up can still be passed by the status listener.
     */
    public void setViewActivated(View view, boolean activated) {
        if (view != null) {
            view.setActivated(activated);
        }
    }

    /**
     * The cast requires the host activity to be SettingActivityForMacto; under any other host
     * every sub-page click ends in a ClassCastException.
     */
    public final void notifyActivityForMacto() {
        ((SettingActivityForMacto) getActivity()).onSubPageOpened();
    }

    /**
     * Registers the message, status and account listeners once per activity creation; the status
     * listener is keyed by this class name, which onDestroy uses to remove it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        MessageCenter.getInstance(getActivity()).register(this);
        StatusManagerImpl.getInstance().register(new StatusManager.StatusListener() {
            @Override
            public void onStatusChanged(int mode) {
                // Each row is activated when the mode equals its own number and deactivated
                // otherwise; all the numbers here are distinct, so at most one row is highlighted.
                // For example, tapping the SGW history row sets mode 71, which activates that row
                // and clears the rest.
                setViewActivated(generalView, mode == 28);
                setViewActivated(dpuLinkView, mode == 4);
                setViewActivated(aitEquipmentView, mode == 40);
                setViewActivated(printInfoView, mode == 17);
                setViewActivated(personalInfoView, mode == 10);
                setViewActivated(freeUpgradePeriodView, mode == 35);
                setViewActivated(displayView, mode == 42);
                setViewActivated(wifiPrintSetView, mode == 18);
                setViewActivated(sampleDsView, mode == 31);
                setViewActivated(carIconClearView, mode == 14);
                setViewActivated(backupRestoreView, mode == 32);
                setViewActivated(modifyPasswordView, mode == 11);
                setViewActivated(aboutView, mode == 20);
                setViewActivated(loginView, mode == 12);
                setViewActivated(userTypeManageView, mode == 51);
                setViewActivated(vciManagerView, mode == 53);
                setViewActivated(appLogCollectView, mode == 49);
                setViewActivated(x431FixMotorView, mode == 67);
                setViewActivated(myOrderView, mode == 8);
                setViewActivated(renaultSgwHistoryView, mode == 71);
                setViewActivated(diagnoseDataDebugView, mode == 74);
                setViewActivated(adasEquipmentView, mode == 75);
                setViewActivated(asTechReloadView, mode == 83);
                setViewActivated(manageSubscriptionsView, mode == 79);
                setViewActivated(manageSoftwareDataView, mode == 80);

            }
        }, SettingFragmentNew.class.getName());
        registerSerialNoReceiver();
        AccountManager.getInstance().addListener(this);
        vciConnectionHelper = new NetworkUtils.VciConnectionHelper();
    }

    /**
     * Steps run in order: download guard, keyboard hide, fast-click guard, then dispatch on the
     * row id.
     */
    @Override
    public void onClick(View view) {
        // During a bin download every tap only shows a toast, so no page opens and nothing is
        // tracked.
        if (BaseActivity.isDownloadBinRunning) {
            NToast.shortToast(getActivity(), R.string.downloadbin_exit_hit);
            return;
        }
        // hide the soft keyboard
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // The keyboard is hidden before the fast-click check, so even a tap that is then dropped
        // still closes it.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // Taps that NetworkUtils.isFastClick(300L) flags are dropped, so a double tap cannot open
        // the same page twice.
        if (NetworkUtils.isFastClick(300L)) {
            return;
        }

        switch (view.getId()) {
            case R.id.ll_general://常规
                replaceFragment(GeneralFragmentForMacto.class.getName(), 0);
                notifyActivityForMacto();
                EventTracker.getInstance().trackEvent(AppUtil.getModuleName(mContext), "常规设置");
                break;
            case R.id.ll_print_info://打印信息设置
                replaceFragment(PrintEditInfoFragment.class.getName(), 0);
                notifyActivityForMacto();
                EventTracker.getInstance().trackEvent(AppUtil.getModuleName(mContext), "打印信息设置");
                break;
            case R.id.ll_default_page://默认页面
                replaceFragment(DefaultPageFragment.class.getName(), 0);
                notifyActivityForMacto();
                EventTracker.getInstance().trackEvent(AppUtil.getModuleName(mContext), "默认页面");
                break;
            case R.id.ll_favorites://收藏
                replaceFragment(RepairInfoFragment.class.getName(), 0);
                notifyActivityForMacto();
                EventTracker.getInstance().trackEvent(AppUtil.getModuleName(mContext), "收藏");
                break;
            case R.id.ll_cars_wallet:
                // When checkPermission(mContext, 1) returns false nothing is opened, notified or
                // tracked; the same gate guards the reward, personal info, password, ADAS and
                // subscription rows.
                if (ActivityPermissionUtil.checkPermission(mContext, 1)) {
                    replaceFragment(WalletFragment.class.getName(), 1);
                    notifyActivityForMacto();
                    EventTracker.getInstance().trackEvent(AppUtil.getModuleName(mContext), "元积分");
                }
                break;
            case R.id.ll_perfect_reward:
                if (ActivityPermissionUtil.checkPermission(mContext, 1)) {
                    replaceFragment(WalletRewardFragment.class.getName(), 1);
                    notifyActivityForMacto();
                    EventTracker.getInstance().trackEvent(AppUtil.getModuleName(mContext), "完善报告有奖");
                }
                break;
            case R.id.ll_user_type_manage:
                // Opens without a permission check; the row is only visible when the feature is
                // enabled and a user is logged in.
                replaceFragment(UserTypeManagerFragment.class.getName(), 1);
                notifyActivityForMacto();
                EventTracker.getInstance().trackEvent(AppUtil.getModuleName(mContext), "设备账号管理");
                break;
            case R.id.ll_personal_info://个人信息
                if (ActivityPermissionUtil.checkPermission(mContext, 1)) {
                    replaceFragment(PersonInformationFragment.class.getName(), 1);
                    notifyActivityForMacto();
                    EventTracker.getInstance().trackEvent(AppUtil.getModuleName(mContext), "个人信息");
                }
                break;
            case R.id.ll_mine_free_upgrade_period://免费升级期限
                replaceFragment(DiagsoftRewardFragment.class.getName(), 1);
                notifyActivityForMacto();
                EventTracker.getInstance().trackEvent(AppUtil.getModuleName(mContext), "免费升级期限");
                break;
            case R.id.ll_mine_display:
                boolean isCustomizedVersion = AppUtil.isCustomizedVersion(mContext);
                String fragmentName;
                // The customized version opens the icon size page instead of the display page from
                // the same row.
                if (isCustomizedVersion) {
                    fragmentName = IconSizeFragment.class.getName();
                } else {
                    fragmentName = DisplayFragment.class.getName();
                }
                replaceFragment(fragmentName, 0);
                notifyActivityForMacto();
                EventTracker.getInstance().trackEvent(AppUtil.getModuleName(mContext), "Display");
                break;
            case R.id.ll_renault_sgw_history:
                replaceFragment(RenaultSGWHistoryFragment.class.getName(), 1);
                notifyActivityForMacto();
                // These history, debug and report rows set the status mode directly after opening,
                // which the status listener turns into their highlight, and send no tracking
                // event.
                StatusManagerImpl.getInstance().setMode(71);
                break;
            case R.id.ll_wifi_printset://无线打印机设置
                replaceFragment(WifiPrintSettingFragmentForMacto.class.getName(), 0);
                notifyActivityForMacto();
                EventTracker.getInstance().trackEvent(AppUtil.getModuleName(mContext), "无线打印机设置");
                break;
            case R.id.ll_sample_ds: // 样本数据流
                replaceFragment(ShowSampleDSFragment.class.getName(), 0);
                notifyActivityForMacto();
                EventTracker.getInstance().trackEvent(AppUtil.getModuleName(mContext), "样本数据流");
                break;
            case R.id.ll_car_icon_clear:
                // Runs in place: no sub-page is opened and the host activity is not notified.
                NetworkUtils.clearCarIcon(getActivity(), true);
                break;
            case R.id.ll_diagnose_data_debug:
                replaceFragment(DiagnoseDataForDebugFragment.class.getName(), 1);
                notifyActivityForMacto();
                StatusManagerImpl.getInstance().setMode(74);
                break;
            case R.id.ll_asTech_reload:
                replaceFragment(ReuploadAsTechReportFragment.class.getName(), 1);
                notifyActivityForMacto();
                StatusManagerImpl.getInstance().setMode(83);
                break;
            case R.id.ll_backup_restore://数据备份
                replaceFragment(BackupRestoreFragment.class.getName(), 0);
                notifyActivityForMacto();
                EventTracker.getInstance().trackEvent(AppUtil.getModuleName(mContext), "数据备份");
                break;
            case R.id.ll_clear_cache:
                // The tracking event fires as soon as the dialog is shown, not on confirm. Confirm
                // clears the cache and then either kills the process or restarts the app according
                // to the application flag; cancel does nothing.
                new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        CacheUtil.clear(mContext);
                        if (GDApplication.isKillProcessOnClearCache()) {
                            android.os.Process.killProcess(android.os.Process.myPid());
                        } else {
                            NetworkUtils.restartApp();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }.show(mContext, R.string.dialog_title_default, R.string.clear_cache_tip, true);
                EventTracker.getInstance().trackEvent(AppUtil.getModuleName(mContext), "清除缓存");
                break;
            case R.id.ll_modify_password://修改密码
                if (ActivityPermissionUtil.checkPermission(mContext, 1)) {
                    replaceFragment(ModifyPasswordFragment.class.getName(), 1);
                    notifyActivityForMacto();
                    EventTracker.getInstance().trackEvent(AppUtil.getModuleName(mContext), "修改密码");
                }
                break;
            case R.id.ll_about://关于
                replaceFragment(AboutFragment.class.getName(), 1);
                notifyActivityForMacto();
                EventTracker.getInstance().trackEvent(AppUtil.getModuleName(mContext), "关于");
                break;
            case R.id.ll_login://登录
                ActivityPermissionUtil.login(getActivity());
                EventTracker.getInstance().trackEvent(AppUtil.getModuleName(mContext), "登录");
                break;
            case R.id.ll_my_order://我的订单
                Bundle extra = new Bundle();
                String serialNo;
                String serialNoKey = "serialNo";
                // Looks up serial numbers in order serialNo, carSerialNo, heavydutySerialNo and
                // stops at the first non-empty one. For example, with serialNo empty and
                // carSerialNo set, the car serial is passed. Whichever key matched, the value is
                // stored under the "serialNo" key, and if all three are empty the last lookup's
                // result is passed.
                serialNo = PreferenceManager.getInstance(getActivity()).getString(serialNoKey);
                if (TextUtils.isEmpty(serialNo)) {
                    serialNoKey = "carSerialNo";
                    serialNo = PreferenceManager.getInstance(getActivity()).getString(serialNoKey);
                    if (TextUtils.isEmpty(serialNo)) {
                        serialNoKey = "heavydutySerialNo";
                        serialNo = PreferenceManager.getInstance(getActivity()).getString(serialNoKey);
                    }
                }
                extra.putString("serialNo", serialNo);
                // Uses the bundle overload so the serial number reaches the order page.
                replaceFragment(MyOrderFragment.class.getName(), extra, 1);
                notifyActivityForMacto();
                EventTracker.getInstance().trackEvent(AppUtil.getModuleName(mContext), "我的订单");
                break;
            case R.id.ll_card_status:
                replaceFragment(CardStatusFragment.class.getName(), 1);
                notifyActivityForMacto();
                EventTracker.getInstance().trackEvent(AppUtil.getModuleName(mContext), "点卡查询");
                break;
            case R.id.ll_online_service://在线客服
                OnlineServiceActivity.launch(getActivity());
                EventTracker.getInstance().trackEvent(AppUtil.getModuleName(mContext), "在线客服");
                break;
            case R.id.ll_setting:
                // Opens a separate settings activity with a prepared bundle instead of a sub-page,
                // so the host is not notified.
                Bundle bundle = SettingBundleHelper.createBundle(getActivity());
                AppUtil.startActivityWith(getActivity(), SettingActivity.class, bundle);
                EventTracker.getInstance().trackEvent(AppUtil.getModuleName(mContext), "设置");
                break;
            case R.id.ll_adas_equiment:
                boolean isLogin = ActivityPermissionUtil.checkPermission(mContext, 1);
                if (isLogin) {
                    replaceFragment(AdasProductSelectFragment.class.getName(), 1);
                    notifyActivityForMacto();
                    EventTracker.getInstance().trackEvent(AppUtil.getModuleName(mContext), "软件状态");
                }
                break;
            case R.id.ll_vci_manager:
                // The helper is given the DPU link and log collect rows before the VCI page opens.
                vciConnectionHelper.bindViews(dpuLinkView, appLogCollectView);
                replaceFragment(VCIManagementFragment.class.getName(), 1);
                notifyActivityForMacto();
                EventTracker.getInstance().trackEvent(AppUtil.getModuleName(mContext), "我的接头");
                break;
            case R.id.ll_app_log_collect_manager:
                replaceFragment(AppLogCollectManagerFragment.class.getName(), 1);
                notifyActivityForMacto();
                EventTracker.getInstance().trackEvent(AppUtil.getModuleName(mContext), "应用日志收集管理");
                break;
            case R.id.ll_x431_fix_motor:
                // Opens only when the access check passes; no tracking event is sent for this row.
                if (DiagnoseAccessChecker.hasAccess(mContext)) {
                    replaceFragment(MotorActiveFragment.class.getName(), 1);
                    notifyActivityForMacto();
                }
                break;
            case R.id.ll_dpu_link_manager:
                replaceFragment(DPULinkManagerFragment.class.getName(), 1);
                notifyActivityForMacto();
                EventTracker.getInstance().trackEvent(AppUtil.getModuleName(mContext), "诊断接头连接管理");
                break;
            case R.id.ll_ait_equipment:
                replaceFragment(AITEquipmentFragment.class.getName(), 1);
                notifyActivityForMacto();
                EventTracker.getInstance().trackEvent(AppUtil.getModuleName(mContext), "Roxie设备管理");
                break;
            case R.id.ll_vehicle_voltage://车辆电压
                // Starts its own activity rather than a sub-page.
                Intent intentVol = new Intent(mContext, VehicleVoltageActivity.class);
                startActivity(intentVol);
                EventTracker.getInstance().trackEvent(AppUtil.getModuleName(mContext), "车辆电压");
                break;
            case R.id.ll_manage_subscrptions:
                boolean isManageSubscriptionsLogin = ActivityPermissionUtil.checkPermission(mContext, 1);
                if (isManageSubscriptionsLogin) {
                    replaceFragment(ManageSubscriptionFragment.class.getName(), 1);
                    notifyActivityForMacto();
                    EventTracker.getInstance().trackEvent(AppUtil.getModuleName(mContext), "manage_subscription");
                }
                break;
            case R.id.ll_manage_software_data:
                replaceFragment(ManageSoftwareDataFragment.class.getName(), 0);
                notifyActivityForMacto();
                EventTracker.getInstance().trackEvent(AppUtil.getModuleName(mContext), "manager_software_data");
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The title is reset only on pads outside the Macto configuration; the status handling
        // below matches initViews.
        if (ConfigUtil.isPad(mContext) && !AppConfig.isMacto) {
            setTitle(R.string.tab_menu_setting);
        }

        if (ConfigUtil.isPad(mContext)) {
            StatusManagerImpl.getInstance().refresh();
        } else {
            StatusManagerImpl.getInstance().setMode(0);
        }
    }

    /**
     * Removes the refresh receiver and the message, status and account listeners; the refresh
     * receiver is unregistered without checking refreshReceiverRegistered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(refreshReceiver);
        MessageCenter.getInstance(getActivity()).unregister(this);
        StatusManagerImpl.getInstance().unregister(SettingFragmentNew.class.getName());
        AccountManager.getInstance().removeListener(this);
    }

    @Override
    public void onDestroyView() {
        // The serial number receiver is released with the view, before the superclass tears the
        // view down.
        unregisterSerialNoReceiver();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.trackPageEnd(getActivity(), "MineFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before initViews so sub-page replacement may pop the back stack again once the
        // fragment is resumed.
        stateSaved = false;
        initViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // FragmentManager throws IllegalStateException for back stack pops after state is saved,
        // so this flag makes replaceFragment skip the pop in that window.
        stateSaved = true;
    }

    public final void unregisterSerialNoReceiver() {
        if (serialNoReceiver != null) {
            mContext.unregisterReceiver(serialNoReceiver);
            serialNoReceiver = null;
        }
    }

    @Override
    public void replaceFragment(String actionName, int tag) {
        // Delegates with an empty bundle so every sub-page receives non-null arguments.
        replaceFragment(actionName, new Bundle(), tag);
    }

    @Override
    public void replaceFragment(String fragmentName, Bundle toBundle, int tag) {
        // When entries exist and state is not saved, every entry is popped inclusively, so a new
        // sub-page replaces the current one instead of stacking. For example, with two sub-pages
        // open, tapping a row pops both and then adds the new one.
        if (getFragmentManager().getBackStackEntryCount() > 0 && !stateSaved) {
            getActivity().getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // The superclass call always receives false here.
        super.replaceFragment(fragmentName, toBundle, false);
    }

    @Override
    public void updateUserTypeManageVisibility(int userId) {
        // Returns early when the fragment is not attached, since mContext and the row may not be
        // usable then; otherwise it applies the same feature and login rule as initViews.
        if (!isAdded()) return;
        userTypeManageView.setVisibility(GDApplication.isUserTypeManagerEnabled() && ActivityPermissionUtil.isLoggedIn(mContext) ? View.VISIBLE : View.GONE);
    }

}
