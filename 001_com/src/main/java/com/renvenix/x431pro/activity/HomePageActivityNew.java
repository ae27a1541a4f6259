/*
 * Builds and runs the home screen: a grid of tiles whose clicks go to a HomePageController, badge
 * counts kept by a BadgeManager, and a receiver for AI-diagnosis and install-result broadcasts.
 * onCreate applies configuration and language, sets the title, builds the tiles, creates the
 * controller and badge helper, registers the receiver and starts a background install check for a
 * launcher package. Each onResume and configuration change empties the rows and refills them, and
 * the grid is only filled in landscape. Lifecycle, key, result and event callbacks are forwarded
 * to the controller. An install result code of 1 starts a chain that broadcasts a switch to a
 * closed system, polls once a second until the switch is seen, and then broadcasts a reboot.
 */
package com.renvenix.x431pro.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.renvenix.x431.diag.R;

import app.diagnostic.common.data.PreferenceManager;
import app.diagnostic.common.tools.Logger;
import app.core.framework.util.lang.LocaleUtils;
import app.platform.events.api.EventRegistry;
import app.platform.events.core.Services;
import app.platform.main.badge.BadgeManager;
import app.platform.main.config.ActivityConfigurator;
import app.platform.main.config.WebLinkLauncher;
import app.platform.main.home.HomePageController;
import app.platform.main.home.account.manager.AccountManager;
import app.platform.main.home.function.FunctionLauncher;
import app.platform.main.home.notice.NoticeCenter;
import app.platform.main.model.fittings.FittingsConfig;
import app.platform.main.model.tools.ToolItem;
import app.core.diag.util.AppUtil;
import app.platform.main.utils.ForegroundTracker;
import app.diag.pro.utils.PathUtils;
import app.platform.main.utils.StartupHelper;
import app.platform.main.utils.analytics.PageTracker;
import app.platform.main.widget.HomeItem;
import app.platform.main.widget.HomeItemFactory;
import app.core.diag.widget.dialog.DialogHelper;
import app.platform.message.MessageCenter;
import app.platform.resources.CustomResources;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomePageActivityNew extends BaseActivity {

    /**
     * Tiles are created once in initButtons and reused on every rebuild of the grid;
     * addButtonsToLayout places ten of them, two in the first row and four in each of the next
     * two.
     */
    public HomeItem mallButton;
    public HomeItem aiDiagButton;
    public HomeItem localDiagButton;
    public HomeItem healthDiagButton;
    public HomeItem adasButton;
    public HomeItem diagHistoryButton;
    public HomeItem upgradeCenterButton;
    public HomeItem onlineProgrammingButton;
    public HomeItem specialFunctionButton;
    public HomeItem remoteDiagButton;
    public HomeItem feedbackButton;
    public HomeItem maintenanceInfoButton;
    public HomeItem personalCenterButton;
    public HomeItem toolBoxButton;
    public HomeItem fittingsButton;
    public HomeItem recommendButton;
    public HomeItem customerServiceButton;
    public HomeItem otherButton;
    public HomeItem reportButton;
    public HomeItem endoscopeButton;
    public HomeItem insuranceButton;
    public HomeItem awardUploadButton;
    public HomeItem spacerView;
    public HomeItem tirePressureButtonAlt;

    public LinearLayout firstRowLayout;       // 存放AI诊断, 本地诊断
    public LinearLayout secondRowLayout;      // 存放升级中心, 诊断记录, 我的反馈, 特殊功能
    public LinearLayout thirdRowLayout;       // 存放商城, 维修资料, 个人信息, 其他
    public LinearLayout fourthRowLayout;
    public LinearLayout fifthRowLayout;

    /**
     * Registered in onCreate for two actions and unregistered in onDestroy; the AI action starts
     * diagnosis directly, and any other action is handled as an install result.
     */
    public BroadcastReceiver controlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction().equalsIgnoreCase("start_ai_diagnose")) {
                    controller.startAiDiagnose(true);
                } else {
                    Logger.e("HomeLog", "intent.getAction()=" + intent.getAction());
                    // A missing returnCode reads as -1, so only an explicit 1 starts the
                    // closed-system switch.
                    int returnCode = intent.getIntExtra("returnCode", -1);
                    Logger.e("HomeLog", "returnCode=" + returnCode + ",packageName=" + intent.getStringExtra("packageName"));
                    if (returnCode == 1) {
                     // Skipped when the system already reports closed, so a repeated success
                     // result does not start the broadcast and reboot chain again.
                     if (!WebLinkLauncher.isSystemClosed() ) {
                            Logger.e("HomeLog", "发送切换封闭系统广播");
                            sendCloseSystemBroadcast(mContext);
                            showConfigurationTip();
                        }
                    }
                }
            }
        }
    };

    /**
     * Assigned in onCreate after the tiles are built; the tile listeners read this field only when
     * clicked, so clicks after onCreate find it set.
     */
    public HomePageController controller;
    /**
     * Holds badge counts set by numeric key in onResume; released in onDestroy.
     */
    public BadgeManager statsHelper;
    public boolean appReadyFlag;
    public boolean onlineProgrammingEnabled;

    /**
     * The view with id container in the home layout; the row layouts become its children in
     * addButtonsToLayout.
     */
    public LinearLayout containerLayout;
    /**
     * Margins, height, typeface and paddings are filled by initDimensions and read by
     * addButtonsToLayout, so initDimensions must run first.
     */
    public int itemMarginSide;

    public int itemHeight;
    public Typeface itemTypeface;
    public int itemPaddingStart;
    public int itemPaddingTop;
    public int itemPaddingBottom;

    public int itemMarginTop;
    public int rowSpacing;

    @Override
    public void onBottomButtonClick(int id, View v) {
        super.onBottomButtonClick(id, v);
        switch (id) {
            case 0:
                // Logged in means the stored login_state is the string "1"; anything else,
                // including the default "0", counts as logged out, so id 0 opens login instead of
                // an account page.
                if (!PreferenceManager.getInstance(mContext).getString("login_state", "0").equals("1")) {
                    controller.showLogin();
                } else {
                    // The same WebLinkLauncher flag picks the right-title icon in onResume, so the
                    // title and this button lead to the same place.
                    if (WebLinkLauncher.useCustomerServiceEntry())
                        controller.openCustomerService();
                    else controller.openPersonalCenter();
                }

                break;
            case 1:
                // Id 1 does nothing while the user is logged out.
                if (PreferenceManager.getInstance(mContext).getString("login_state", "0").equals("1")) {
                    controller.openPersonalCenter();
                }
                break;
        }
    }

    /**
     * Runs on the background thread started in onCreate, so the file check stays off the main
     * thread. An install request is broadcast only when the app check says the launcher package
     * should be installed and its APK sits under the root path; the answer comes back as the
     * install-result action handled by controlReceiver.
     */
    public final void installLauncher() {
        if (AppUtil.shouldInstallApp(mContext, "com.renvenix.x431.crp919btlauncher")) {
            String launcherApkPath = PathUtils.getRootPath(mContext) + "CRP919BTlauncher.apk";
            File launcherApkFile = new File(launcherApkPath);
            if (launcherApkFile.exists()) {
                Intent installIntent = new Intent("mia_control_installApp");
                // The APK is sent twice, as a file URI under apkName and as a plain path under
                // filePath.
                installIntent.putExtra("apkName", Uri.fromFile(launcherApkFile));
                installIntent.putExtra("filePath", launcherApkPath);
                mContext.sendBroadcast(installIntent);
            }
        }
    }

    /**
     * Builds every tile and the five empty row layouts but places nothing; addButtonsToLayout does
     * the placing. Each click listener only calls the controller when clicked, which lets the
     * controller be created after this method.
     */
    public void initButtons() {
        // All five rows share this one LayoutParams object with weight 1, so they take equal
        // shares of the container's space, and a change to it would reach every row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1.0f
        );

        firstRowLayout = new LinearLayout( mContext );
        secondRowLayout = new LinearLayout( mContext );
        thirdRowLayout = new LinearLayout( mContext );
        fourthRowLayout = new LinearLayout( mContext );
        fifthRowLayout = new LinearLayout( mContext );


        firstRowLayout.setLayoutParams( layoutParams );
        secondRowLayout.setLayoutParams( layoutParams );
        thirdRowLayout.setLayoutParams( layoutParams );
        fourthRowLayout.setLayoutParams( layoutParams );
        fifthRowLayout.setLayoutParams( layoutParams );



        spacerView = HomeItemFactory.createSpacer( this, 5 );
        // 商城
        mallButton = new HomeItem( this )
                .setIcon(com.launch.core.R.drawable.newui_mall)
                .setTitle(R.string.mall)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.openMall();
                    }
                });
        // AI诊断
        aiDiagButton = new HomeItem( this )
                .setIcon(R.drawable.ai_diag)
                .setTitle(com.launch.core.R.string.ai_diag)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.startAiDiagnose(true);
                    }
                });
        // 本地诊断
        localDiagButton = new HomeItem( this )
                .setIcon(R.drawable.home_page_diag)
                .setTitle(com.launch.core.R.string.personal_infomation_local_diagnose)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.openLocalDiagnose();
                    }
                });
        // 健康诊断
        healthDiagButton = new HomeItem( this )
                .setImage(R.drawable.denso_ai_health_diagnose_icon)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.openHealthDiagnose(true);
                    }
                });
        // ADAS
        adasButton = new HomeItem( this )
                .setIcon(R.drawable.home_page_adas_diag)
                .setTitle(R.string.adas)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.openAdas();
                    }
                });
        // 诊断记录
        diagHistoryButton = new HomeItem( this )
                .setIcon(R.drawable.home_page_diag_record)
                .setTitle(com.launch.core.R.string.diagnostic_history)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.openDiagnoseHistory();
                    }
                });
        // 胎压
        tirePressureButtonAlt = new HomeItem( this )
                .setIcon(com.launch.core.R.drawable.icon_tpms_img)
                .setTitle(R.string.tire_pressure_diag)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.openTirePressure();
                    }
                });
        // 升级中心
        upgradeCenterButton = new HomeItem( this )
                .setIcon(R.drawable.home_page_upgrade_center)
                .setTitle(com.launch.core.R.string.home_softupdate_text)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.openUpgradeCenter();
                    }
                });
        // 在线编程
        onlineProgrammingButton = new HomeItem( this )
                .setIcon(R.drawable.home_page_online_programming)
                .setTitle(com.launch.core.R.string.home_online_programming_text)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.openOnlineProgramming();
                    }
                });
        // 特殊功能
        specialFunctionButton = new HomeItem( this )
                .setIcon(R.drawable.home_page_special_function)
                .setTitle(com.launch.core.R.string.diagnose_reset_title)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.openSpecialFunction();
                    }
                });
        // 远程诊断
        remoteDiagButton = new HomeItem( this )
                .setIcon(R.drawable.home_page_remote_diag)
                .setTitle(com.launch.core.R.string.dialog_remotediag_handler_title)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.openRemoteDiagnose();
                    }
                });
        // 我的反馈
        feedbackButton = new HomeItem( this )
                .setIcon(R.drawable.home_page_diag_feedback)
                .setTitle(com.launch.core.R.string.setting_onekey_feedback_txt)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.openFeedback();
                    }
                });
        // 维修资料
        boolean isChinese = LocaleUtils.getLanguage().equalsIgnoreCase("zh");
        // The title is fixed when the tile is built, while the click handler reads the language
        // again on each click. Example: with language zh the tile shows the maintenance title and
        // opens maintenance info; any other language shows the info-center title and opens the
        // info center.
        int maintenanceInfoTextId = isChinese ? R.string.home_maintance_text : R.string.home_info_center_text;
        maintenanceInfoButton = new HomeItem( this )
                .setIcon(R.drawable.home_page_maintenance_information)
                .setTitle(maintenanceInfoTextId)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (LocaleUtils.getLanguage().equalsIgnoreCase("zh")) {
                            controller.openMaintenanceInfo();
                        }else {
                        controller.openInfoCenter();
                        }
                    } });
        // 个人信息
        personalCenterButton = new HomeItem( this )
                .setIcon(R.drawable.home_page_personal)
                .setTitle(com.launch.core.R.string.personal_center)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.openPersonalCenter();
                    }
                });
        personalCenterButton.bindUser(mContext);
        // 工具箱
        toolBoxButton = new HomeItem( this )
                .setIcon(R.drawable.home_page_box)
                .setTitle(com.launch.core.R.string.home_tool_text)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.openToolBox();
                    }
                });
        // 配件
        int fittingIcon = FittingsConfig.useFittingsEntry() ? R.drawable.batulu : R.drawable.home_page_fitting_search;
        // Icon and title are read from the same FittingsConfig flag, so they change together; the
        // click opens fittings search in both cases.
        int fittingText = FittingsConfig.useFittingsEntry() ? R.string.homepage_fittings : R.string.homepage_smalleco_fittings_search;
        fittingsButton = new HomeItem( this )
                .setIcon(fittingIcon)
                .setTitle(fittingText)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.openFittingsSearch();
                    }
                });
        // 推荐
        recommendButton = new HomeItem( this )
                .setIcon(com.launch.core.R.drawable.home_page_recommend)
                .setTitle(R.string.wallet_recommend)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.openRecommend();
                    }
                });
        // 在线客服
        customerServiceButton = new HomeItem( this )
                .setIcon(R.drawable.home_page_online_service)
                .setTitle(R.string.mine_customer_service_title)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.openCustomerService();
                    }
                });
        // 其它
        otherButton = new HomeItem( this )
                .setIcon(R.drawable.home_page_other)
                .setTitle(com.launch.core.R.string.other)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.openOther();
                    }
                });

        // 报告
        reportButton = new HomeItem(mContext)
                .setIcon(com.launch.core.R.drawable.home_page_report)
                .setTitle(R.string.btn_report)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.openReport();
                    }
                });

        // 内窥镜
        endoscopeButton = new HomeItem(mContext)
                .setIcon(R.drawable.tools_endoscopy_normal)
                .setTitle(R.string.tool_item_name_endoscope)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FunctionLauncher.getInstance().launch(HomePageActivityNew.this.mContext, 524288);
                    }
                });

        // 车险
        insuranceButton = new HomeItem(mContext)
                .setIcon(R.drawable.x431_insurance_icon)
                .setTitle(R.string.s_insurance)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openFunction("0", 1, 0);
                    }
                });

        // 有奖上传
        awardUploadButton = new HomeItem(mContext)
                .setIcon(R.drawable.home_page_award_upload)
                .setTitle(R.string.award_upload)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.openAwardUpload();
                    }
                });


    }

    /**
     * getDimension returns pixels as a float and the cast drops the fraction, so 12.75 px becomes
     * 12. Height, typeface and paddings are fixed values handed straight to setTextStyle for every
     * tile.
     */
    public final void initDimensions() {
        itemMarginSide = (int) mContext.getResources().getDimension(R.dimen.home_page_item_margin_value);
        itemMarginTop = (int) mContext.getResources().getDimension(R.dimen.home_page_margin_top);
        rowSpacing = (int) mContext.getResources().getDimension(R.dimen.dp_20);
        itemHeight = 80;
        itemTypeface = Typeface.DEFAULT_BOLD;
        itemPaddingStart = 0;
        itemPaddingTop = 15;
        itemPaddingBottom = 15;
    }

    /**
     * Only landscape fills the container; in portrait the rows stay empty after removeAllRows.
     * Callers must empty the rows first, since addButtonsToLayout appends to layouts that are
     * reused.
     */
    public final void refreshLayoutForOrientation() {
        int orientation = getResources().getConfiguration().orientation;
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                addButtonsToLayout();
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                break;
        }
    }

    /**
     * 默认没有额外的工具项, 返回null
     */
    public List<ToolItem> getExtraToolItems() {
        return null;
    }

    /**
     * 默认没有额外的工具项, 返回null
     */
    public List<ToolItem> getExtraToolItemsAlt() {
        return null;
    }

    /**
     * Returns a new list on each call, in display order. With language zh it holds 14 items, the
     * manual and FAQ entries inserted after the first three; with any other language it holds 12.
     */
    public List<ToolItem> buildToolList() {
        List<ToolItem> toolItems = new ArrayList<>();
        toolItems.add(new ToolItem(com.launch.core.R.string.home_tool_text, R.drawable.home_page_box));
        toolItems.add(new ToolItem( R.string.tool_item_name_team_viewer, com.launch.core.R.drawable.tools_team_viewer_normal ));
        toolItems.add(new ToolItem( com.launch.core.R.string.text_measurabecar, R.drawable.home_page_car_model));
        // 按地区显示
        if ( LocaleUtils.getLanguage().equalsIgnoreCase("zh") ) {
            toolItems.add(new ToolItem( R.string.product_manual, R.drawable.home_page_product_manual ));
            toolItems.add(new ToolItem( R.string.help_common_question_answer, R.drawable.home_page_frequently_asked_questions ));
        }

        toolItems.add(new ToolItem(R.string.home_tablet_setting, com.launch.core.R.drawable.tools_system_setting_normal));
        toolItems.add(new ToolItem(R.string.tool_item_name_files, com.launch.core.R.drawable.tools_file_manager));
        toolItems.add(new ToolItem( R.string.tool_item_name_ota_upgrade, com.launch.core.R.drawable.tools_ota_upgrade_normal ));

        toolItems.add(new ToolItem( R.string.tool_item_name_du_recorder, com.launch.core.R.drawable.tools_screen_recording ));
        toolItems.add(new ToolItem( R.string.tool_item_name_calculator, com.launch.core.R.drawable.tools_calculator_normal ));
        toolItems.add(new ToolItem( R.string.tool_item_name_browser, R.drawable.tools_browser_normal));
        toolItems.add(new ToolItem( R.string.tool_item_name_gmail, R.drawable.tools_gmail_normal));
        toolItems.add(new ToolItem( R.string.tool_item_name_photograph, R.drawable.tools_photograph_normal ));
        toolItems.add(new ToolItem( R.string.tool_item_name_album, com.launch.core.R.drawable.tools_album_normal));
        return toolItems;
    }

    /**
     * Appends to the reused row layouts and the container without clearing them, so it must follow
     * removeAllRows. Each tile gets weight 1, so the two first-row tiles split the row in halves
     * and the other rows split in quarters.
     */
    public void addButtonsToLayout() {
        // First Row
        // AI诊断, 本地诊断
        firstRowLayout.addView(aiDiagButton.setLayoutWeight(1f, itemMarginSide).setTextStyle(itemHeight, itemTypeface, itemPaddingStart, itemPaddingTop).setMarginTop(itemMarginTop).build());
        firstRowLayout.addView(localDiagButton.setLayoutWeight(1f, itemMarginSide).setTextStyle(itemHeight, itemTypeface, itemPaddingStart, itemPaddingTop).setMarginTop(itemMarginTop).build());
        // Second Row
        // 升级中心, 诊断记录, 我的反馈, 特殊功能
        secondRowLayout.addView( upgradeCenterButton.setLayoutWeight( 1f, itemMarginSide ).setTextStyle( itemHeight, itemTypeface, itemPaddingStart, itemPaddingTop ).setMarginTop( itemMarginTop ).build() );
        secondRowLayout.addView( diagHistoryButton.setLayoutWeight( 1f, itemMarginSide ).setTextStyle( itemHeight, itemTypeface, itemPaddingStart, itemPaddingTop ).setMarginTop( itemMarginTop ).build() );
        secondRowLayout.addView( feedbackButton.setLayoutWeight( 1f, itemMarginSide ).setTextStyle( itemHeight, itemTypeface, itemPaddingStart, itemPaddingTop ).setMarginTop( itemMarginTop ).build() );
        secondRowLayout.addView( specialFunctionButton.setLayoutWeight( 1f, itemMarginSide ).setTextStyle( itemHeight, itemTypeface, itemPaddingStart, itemPaddingTop ).setMarginTop( itemMarginTop ).build() );
        // Third Row
        // 商城, 维修资料, 个人信息, 其他
        thirdRowLayout.addView( mallButton.setLayoutWeight( 1f, itemMarginSide ).setTextStyle( itemHeight, itemTypeface, itemPaddingStart, itemPaddingTop ).setMarginTop( itemMarginTop ).build() );
        thirdRowLayout.addView(maintenanceInfoButton.setLayoutWeight(1f, itemMarginSide).setTextStyle(itemHeight, itemTypeface, itemPaddingStart, itemPaddingTop).setMarginTop(itemMarginTop).build());
        thirdRowLayout.addView(personalCenterButton.setLayoutWeight(1f, itemMarginSide).setTextStyle(itemHeight, itemTypeface, itemPaddingStart, itemPaddingTop).setMarginTop(itemMarginTop).build());
        thirdRowLayout.addView( otherButton.setLayoutWeight( 1f, itemMarginSide ).setTextStyle( itemHeight, itemTypeface, itemPaddingStart, itemPaddingTop ).setMarginTop( itemMarginTop ).build() );

        // The rows are stacked top to bottom in the order they are added here.
        containerLayout.addView( firstRowLayout );
        containerLayout.addView( secondRowLayout );
        containerLayout.addView( thirdRowLayout );
    }

    /**
     * The container is cleared first so the row layouts lose their parent. Android refuses to add
     * a view that still has a parent, and addButtonsToLayout adds these same row objects again.
     */
    public void removeAllRows() {
        containerLayout.removeAllViews();
        firstRowLayout.removeAllViews();
        secondRowLayout.removeAllViews();
        thirdRowLayout.removeAllViews();
        fifthRowLayout.removeAllViews();
        fourthRowLayout.removeAllViews();
    }

    /**
     * Asks the system side to switch to the closed state, sending a file URI for wallpaper.png
     * under the root path and the launcher package name. Any exception is printed and swallowed,
     * so the caller goes on to showConfigurationTip whether or not the send worked.
     */
    public void sendCloseSystemBroadcast(Context context) {
        try {
            Intent intent = new Intent("com.renvenix.system.status");
            intent.putExtra("currentStatusClosed", true);
            String wallpaperPath = PathUtils.getRootPath(context) + "wallpaper.png";
            intent.putExtra("wallpaperPath", Uri.fromFile(new File(wallpaperPath)));
            intent.putExtra("cnlauncherPckName", "com.renvenix.x431.crp919btlauncher");
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the configuration tip and starts rebootSystem one second later on the main thread.
     * Example: if the closed state is first seen on the third check, the checks run at 1, 2 and 3
     * s and the reboot broadcast goes out at about 8 s.
     */
    public final void showConfigurationTip() {
        DialogHelper.showLoadingDialog(mContext, mContext.getString(R.string.configuration_system_tip), true);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                rebootSystem();
            }
        }, 1000);

    }

    public final void rebootSystem() {
        // 等待切换到封闭系统后再提示重启: until then it looks again every second
        if (!WebLinkLauncher.isSystemClosed()) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    rebootSystem();
                }
            }, 1000);
            return;
        }
        // Once the closed state is seen, the configuration tip is dismissed before the reboot tip
        // takes its place.
        DialogHelper.dismissLoadingDialog(mContext);

        DialogHelper.showLoadingDialog(mContext, mContext.getString(R.string.reboot_system_tip), true);
        // The Timer runs its task on its own thread after 5000 ms; that task only sends a
        // broadcast and touches no views.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mContext.sendBroadcast(new Intent("com.bsktek.systemui.reboot"));
            }
        }, 5000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class gets the result first, then the controller.
        super.onActivityResult(requestCode, resultCode, data);
        controller.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (controller != null) {
            controller.onConfigurationChanged();
        }
        // The grid is torn down and rebuilt for the new configuration: filled in landscape, left
        // empty in portrait.
        removeAllRows();
        refreshLayoutForOrientation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Configuration and the chosen language are applied before super.onCreate, so they come
        // ahead of the base class setup and the resource lookups below.
        ActivityConfigurator.configure(this);
        LocaleUtils.applyLanguage(this);

        super.onCreate(savedInstanceState);

        Services.get(EventRegistry.class).register(this, 2456);
        // True only when the stored preference and the platform support check both allow it; a
        // missing preference reads as false.
        onlineProgrammingEnabled = PreferenceManager.getInstance(mContext).getBoolean("enable_online_programming", false) && AppUtil.isOnlineProgrammingSupported();

        appReadyFlag = GDApplication.isReady();
        // The app name comes from CustomResources when that gives a non-empty string, otherwise
        // from the app's own resources. Example: name Diag and version 1.2 give the title "Diag
        // V1.2"; if the package lookup fails, the title ends in a bare "V".
        String appName = CustomResources.getInstance().getString(com.example.tpns.R.string.app_name);

        if (TextUtils.isEmpty(appName)) {
            appName = getResources().getString(com.example.tpns.R.string.app_name);
        }
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logException(e);
        }
        super.setContentWithTitle(appName + " V" + versionName, 0, R.layout.home_page_activity, R.string.login_right);


        // Looked up only after setContentWithTitle has set the layout; it stays empty until
        // onResume calls addButtonsToLayout.
        containerLayout = findViewById(abbi.io.abbisdk.R.id.container);
        initDimensions();
        initButtons();

        // Created after initButtons, so the tiles already exist when the badge helper receives
        // them.
        controller = new HomePageController(this);
        statsHelper = new BadgeManager(this, remoteDiagButton, upgradeCenterButton, null, null, feedbackButton);

        // Clears any stored search text each time the home screen is created.
        PreferenceManager.getInstance(mContext).putString("search_key", "");

        controller.onCreate();
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("start_ai_diagnose");
        intentFilter.addAction("mia_control_installApp_result");
        // Only a sender that may install apps, as the installer that answers does, reaches it.
        registerReceiver(controlReceiver, intentFilter, Manifest.permission.INSTALL_PACKAGES, null);

        // Started with an empty callback, so nothing in this activity reacts to its completion.
        StartupHelper.getInstance(mContext).start(new StartupHelper.Callback() {

        });

        // The install check and broadcast run on a plain background thread; their result comes
        // back later through controlReceiver on the main thread.
        Thread thread = new Thread() {
            @Override
            public void run() {
                installLauncher();
            }
        };
        thread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup runs after super.onDestroy, and the receiver is unregistered last, matching its
        // registration in onCreate.
        NoticeCenter.getInstance().unregister(controller);

        statsHelper.release();
        controller.onDestroy();

        unregisterReceiver(controlReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back presses on ACTION_DOWN go to the controller, and its return value decides
        // whether the key is consumed; every other key takes the base class path.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return controller.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches onResume, which sets the foreground flag back to true.
        ForegroundTracker.setForeground(mContext, false);
        PageTracker.onPageEnd(this, "HomePageActivityNew");
        controller.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        ForegroundTracker.setForeground(mContext, true);


        // Logged in means login_state is "1". Then the unread message count goes to badge key 32
        // only when a user id is stored, and the saved shop statistics go to key 1024; when logged
        // out, keys 32, 1024 and 4 are set to zero so no old badge stays visible.
        String loginState = PreferenceManager.getInstance(mContext).getString("login_state", "0");
        if (loginState != null && loginState.equals("1")) {
            if (!TextUtils.isEmpty(PreferenceManager.getInstance(mContext).getString("user_id", ""))) {
                int val = MessageCenter.getInstance(mContext).getUnreadCount();
                statsHelper.setCount(32, val);
                statsHelper.refresh();
            }
            int shopStatusCount = PreferenceManager.getInstance(mContext).getInt("shopStatistics", 0);
            statsHelper.setCount(1024, shopStatusCount);
            // 是否切换成: 登录 -> 在线客服
            if ( WebLinkLauncher.useCustomerServiceEntry() ) {
                setRightTitle(R.drawable.select_right_top_btn_im, AccountManager.getInstance().getUserName(mContext));
            }
            else {
                setRightTitle(AccountManager.getInstance().getUserName(mContext));
            }
        } else {
            statsHelper.setCount(32, 0);
            statsHelper.setCount(1024, 0);
            statsHelper.setCount(4, 0);

            setRightTitle(R.string.login_right);
        }
        if (AppUtil.shouldShowPrompt(mContext)) {
            controller.showPrompt();
        }
        controller.onResume();

        // Every resume empties and refills the rows, so the grid follows the current orientation
        // and the reused tiles are placed again.
        removeAllRows();
        refreshLayoutForOrientation();
    }

    @Override
    public void onStart() {
        super.onStart();
        controller.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        controller.onStop();
    }

    @Override
    public void onEvent(Object eventSource, int eventMsg, Object... parmas) {
        // Each event reaches the base class first and then the controller.
        super.onEvent(eventSource, eventMsg, parmas);
        controller.onEvent(eventSource, eventMsg, parmas);
    }

}
