/*
 * Holds the host Activity and sends each home-screen action down one of two routes: open() starts
 * a fixed screen class with an explicit intent, and launch() hands a FUNCTION_* code to
 * FunctionLauncher. FunctionLauncher sends an implicit intent and falls back to a not-supported
 * toast. The activity forwards its lifecycle callbacks here; of these, only onCreate does any
 * work, registering the controller with NoticeCenter.
 */
package app.platform.main.home;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.data.ReportActivity;
import com.renvenix.x431pro.activity.diagnose.DiagnoseActivity;
import com.renvenix.x431pro.activity.onlineservice.OnlineServiceActivity;
import com.renvenix.x431pro.activity.setting.SettingActivityForMacto;
import com.renvenix.x431pro.activity.tpms.DiagnoseTPMSActivity;

import app.diagnostic.common.tools.ToastHelper;
import app.platform.main.home.function.FunctionLauncher;
import app.platform.main.home.notice.NoticeCenter;
import common.core.app.control.ActivityPermissionUtil;

/**
 * Routes the home screen's tiles and buttons: to the app's own screens where it has them, and to
 * the functions of other modules through FunctionLauncher.
 */
public class HomePageController {
    /**
     * Each function code is a distinct power of two, from 1 up to 32768, and travels as the int
     * extra "function_code". For example, openToolBox sends 1024 and openMall sends 8192.
     */
    public static final int FUNCTION_AI_DIAGNOSE = 1;
    public static final int FUNCTION_HEALTH_DIAGNOSE = 2;
    public static final int FUNCTION_ADAS = 4;
    public static final int FUNCTION_UPGRADE = 8;
    public static final int FUNCTION_ONLINE_PROGRAMMING = 16;
    public static final int FUNCTION_SPECIAL = 32;
    public static final int FUNCTION_REMOTE_DIAGNOSE = 64;
    public static final int FUNCTION_FEEDBACK = 128;
    public static final int FUNCTION_MAINTENANCE_INFO = 256;
    public static final int FUNCTION_INFO_CENTER = 512;
    public static final int FUNCTION_TOOL_BOX = 1024;
    public static final int FUNCTION_FITTINGS = 2048;
    public static final int FUNCTION_RECOMMEND = 4096;
    public static final int FUNCTION_MALL = 8192;
    public static final int FUNCTION_OTHER = 16384;
    public static final int FUNCTION_AWARD_UPLOAD = 32768;

    private final Activity activity;

    public HomePageController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts the screen from the owning activity with an explicit intent. A screen class missing
     * from the manifest throws ActivityNotFoundException to the caller, because unlike launch()
     * nothing catches it here.
     */
    private void open(Class<? extends Activity> screen) {
        activity.startActivity(new Intent(activity, screen));
    }

    /**
     * Delegates to the shared FunctionLauncher. It catches ActivityNotFoundException, so a code
     * that no installed app handles only produces a toast.
     */
    private void launch(int functionCode) {
        FunctionLauncher.getInstance().launch(activity, functionCode);
    }

    public void openPersonalCenter() {
        open(SettingActivityForMacto.class);
    }

    /**
     * Both openDiagnoseHistory and openReport start ReportActivity with no extras, so the two open
     * the same screen.
     */
    public void openDiagnoseHistory() {
        open(ReportActivity.class);
    }

    public void openReport() {
        open(ReportActivity.class);
    }

    public void openLocalDiagnose() {
        open(DiagnoseActivity.class);
    }

    public void openTirePressure() {
        open(DiagnoseTPMSActivity.class);
    }

    public void openCustomerService() {
        OnlineServiceActivity.launch(activity);
    }

    public void showLogin() {
        ActivityPermissionUtil.login(activity);
    }

    public void startAiDiagnose(boolean fromHome) {
        launch(FUNCTION_AI_DIAGNOSE);
    }

    public void openHealthDiagnose(boolean fromHome) {
        launch(FUNCTION_HEALTH_DIAGNOSE);
    }

    public void openAdas() {
        launch(FUNCTION_ADAS);
    }

    public void openUpgradeCenter() {
        launch(FUNCTION_UPGRADE);
    }

    public void openOnlineProgramming() {
        launch(FUNCTION_ONLINE_PROGRAMMING);
    }

    public void openSpecialFunction() {
        launch(FUNCTION_SPECIAL);
    }

    public void openRemoteDiagnose() {
        launch(FUNCTION_REMOTE_DIAGNOSE);
    }

    public void openFeedback() {
        launch(FUNCTION_FEEDBACK);
    }

    public void openMaintenanceInfo() {
        launch(FUNCTION_MAINTENANCE_INFO);
    }

    public void openInfoCenter() {
        launch(FUNCTION_INFO_CENTER);
    }

    public void openToolBox() {
        launch(FUNCTION_TOOL_BOX);
    }

    public void openFittingsSearch() {
        launch(FUNCTION_FITTINGS);
    }

    public void openRecommend() {
        launch(FUNCTION_RECOMMEND);
    }

    public void openMall() {
        launch(FUNCTION_MALL);
    }

    public void openOther() {
        launch(FUNCTION_OTHER);
    }

    public void openAwardUpload() {
        launch(FUNCTION_AWARD_UPLOAD);
    }

    /**
     * The prompt is shown as a short toast through ToastHelper.show(Context, int), which resolves
     * the string resource first.
     */
    public void showPrompt() {
        ToastHelper.show(activity, R.string.home_prompt);
    }

    /** Back on the home screen is not passed on: the home screen stays. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * NoticeCenter keeps this controller in its process-wide list until
     * NoticeCenter.unregister(this) is called, and through the controller it also holds the
     * activity.
     */
    public void onCreate() {
        NoticeCenter.getInstance().register(this);
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onConfigurationChanged() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onEvent(Object eventSource, int eventMsg, Object... params) {
    }
}
