/*
 * Tests cover the system status code list. A scan JSON is written to the file that
 * DiagnoseProcessInfoUtil reads. A DiagnoseActivity is then built, which shows a
 * SystemStatusCodeFragment in fragment_container. The fragment's adapter is queried directly for
 * group and child views, so no real list layout pass is needed. The scan holds two systems with
 * codes (status 2), one with an empty code list (status 3) and one with no list (status 4).
 * Together they exercise mode filtering, colours, search and repair actions, view recycling and
 * condition choice. The static filterSystemList and BasicSystemStatusBeanWrap sectioning rules are
 * checked too. Preferences that change the rows must be stored before the views are rendered or
 * the activity is built.
 */
package diagnose.ui.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.renvenix.diagnosemodule.bean.BasicConditionFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.renvenix.diagnosemodule.utils.DiagnoseProcessInfoUtil;
import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.GDApplication;
import com.renvenix.x431pro.activity.diagnose.DiagnoseActivity;
import com.renvenix.x431pro.activity.diagnose.fragment.SystemStatusCodeFragment;
import com.renvenix.x431pro.activity.info.RepairInfoFragment;
import com.renvenix.x431pro.module.diagnose.model.BasicSystemStatusBeanWrap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.diagnostic.common.data.PackageConstants;

/**
 * Landscape by default; the phone test overrides this with a portrait configuration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class SystemStatusCodeListAdapterTest {

    /**
     * Echoed back as the "vin" extra of the database intent.
     */
    public static final String VIN = "WAUZZZ8K9BA123456";
    /**
     * The ABS code carries two conditions whose matching codes sit at the same index in arrDTC.
     * The Engine code text "CONSULT HANDBOOK" is shown as the localized diagnose_consult_handbook
     * string.
     */
    public static final String SCAN = "{\"vin\":\"" + VIN + "\",\"systems\":["
            + "{\"systemName\":\"Engine\",\"systemID\":\"E1\",\"scanStatus\":2,\"systemFaultCodeBean\":["
            + "{\"title\":\"P0301\",\"context\":\"CONSULT HANDBOOK\",\"status\":\"Current\"},"
            + "{\"title\":\"P0420\",\"context\":\"Catalyst efficiency low\",\"status\":\"History\"}]},"
            + "{\"systemName\":\"ABS\",\"systemID\":\"A1\",\"scanStatus\":2,\"systemFaultCodeBean\":["
            + "{\"title\":\"C0035\",\"context\":\"Wheel sensor\",\"status\":\"Current\",\"arrCondition\":[\"Front left\",\"Front right\"],"
            + "\"arrDTC\":[{\"title\":\"C0035\",\"context\":\"Left wheel sensor\",\"status\":\"Current\"},"
            + "{\"title\":\"C0040\",\"context\":\"Right wheel sensor\",\"status\":\"History\"}]}]},"
            + "{\"systemName\":\"Airbag\",\"systemID\":\"B1\",\"scanStatus\":3,\"systemFaultCodeBean\":[]},"
            + "{\"systemName\":\"Radio\",\"systemID\":\"R1\",\"scanStatus\":4}]}";

    private final Application app = RuntimeEnvironment.getApplication();
    private SystemStatusCodeFragment page;

    /** Puts the scan where the diagnose engine stand-in reads it. */
    public static void writeScan(String json) throws Exception {
        File file = DiagnoseProcessInfoUtil.getScanFile();
        // The parent directories may not exist in a fresh sandbox, and Files.write would then
        // fail.
        file.getParentFile().mkdirs();
        // Files.write replaces any earlier content, so a test can swap in a different scan
        // mid-run.
        Files.write(file.toPath(), json.getBytes("UTF-8"));
    }

    @Before
    public void setUp() throws Exception {
        // Written before the activity is built so the fragment's first load reads this scan.
        writeScan(SCAN);
        DiagnoseActivity activity = Robolectric.buildActivity(DiagnoseActivity.class).setup().get();
        // The cast assumes the diagnose activity opens with the status code fragment in its
        // container.
        page = (SystemStatusCodeFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private List<String> groups() {
        List<String> names = new ArrayList<>();
        // Names reflect only the groups the current mode keeps, not the whole scan.
        for (int i = 0; i < page.adapter.getGroupCount(); i++) {
            names.add(((BasicSystemStatusBean) page.adapter.getGroup(i)).getSystemName());
        }
        return names;
    }

    private View group(int position) {
        // A null convertView makes the adapter inflate a new row each call.
        return page.adapter.getGroupView(position, false, null, page.listView);
    }

    private View child(int group, int child) {
        return page.adapter.getChildView(group, child, false, null, page.listView);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheScanFilteredByModeWithStatusColoursAndCodes() {
        // The default mode keeps only status 2 systems, in scan order: Engine then ABS.
        assertEquals(List.of("Engine", "ABS"), groups());
        View engine = group(0);
        assertEquals(app.getString(R.string.tv_status_abnormal), text(engine, R.id.tv_systemstatus));
        // The count shows the group's two codes in the form "( 2 )", and the system name turns
        // red.
        assertEquals("( 2 )", text(engine, R.id.tv_codenumber));
        assertEquals(app.getColor(R.color.red), ((TextView) engine.findViewById(R.id.tv_systemname)).getCurrentTextColor());
        View handbook = child(0, 0);
        // The code title is followed by the localized handbook string in place of the raw context.
        assertEquals("P0301 " + app.getString(R.string.diagnose_consult_handbook), text(handbook, R.id.tv_syscontent));
        // The status is padded with a space on each side and coloured red for "Current".
        assertEquals(" Current ", text(handbook, R.id.tv_system_status));
        assertEquals(app.getColor(R.color.red), ((TextView) handbook.findViewById(R.id.tv_system_status)).getCurrentTextColor());

        // The normal mode keeps the status 3 system and labels it tv_status_normal; the
        // not-equipped mode keeps the status 4 system.
        page.showMode(SystemStatusCodeListAdapter.MODE_NORMAL);
        assertEquals(List.of("Airbag"), groups());
        assertEquals(app.getString(R.string.tv_status_normal), text(group(0), R.id.tv_systemstatus));
        page.showMode(SystemStatusCodeListAdapter.MODE_NOT_EQUIPPED);
        assertEquals(List.of("Radio"), groups());
    }

    @Test
    public void theSearchIconSelectsTheCodeAndOpensTheDatabase() {
        app.getSharedPreferences("app_settings", 0).edit().putString("serialNo", "SN1").commit();
        // Searching child (0,1) records {0, 1} as the selected position, so that row renders
        // activated.
        child(0, 1).findViewById(R.id.iv_search).performClick();
        assertEquals(0, page.adapter.getSelectedPosition()[0]);
        assertEquals(1, page.adapter.getSelectedPosition()[1]);
        assertTrue(child(0, 1).isActivated());
        // The intent targets the PACKAGE_NAME_MAXFIX_3 package and carries the code "P0420" and
        // the scan's VIN.
        Intent database = shadowOf(app).getNextStartedActivity();
        assertEquals(PackageConstants.PACKAGE_NAME_MAXFIX_3, database.getComponent().getPackageName());
        assertEquals("P0420", database.getStringExtra("dtc"));
        assertEquals(VIN, database.getStringExtra("vin"));
    }

    private int repair(int group, int child) {
        return child(group, child).findViewById(R.id.iv_repair).getVisibility();
    }

    @Test
    public void theCodesWithCodeAssistShowTheRepairButtonThatOpensTheirRepairInfo() {
        // With no code_assist_codes stored, the repair button is hidden.
        assertEquals(View.GONE, repair(0, 1));
        app.getSharedPreferences("app_settings", 0).edit().putString("code_assist_codes", "P0420,C0035").commit();
        // The activity is built again after the preference is stored, because the earlier page
        // does not show the new list.
        DiagnoseActivity activity = Robolectric.buildActivity(DiagnoseActivity.class).setup().get();
        page = (SystemStatusCodeFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_container);
        // Only codes in the comma list show the button: P0301 stays hidden, while P0420 and the
        // ABS code C0035 show it.
        assertEquals(View.GONE, repair(0, 0));
        assertEquals(View.VISIBLE, repair(0, 1));
        assertEquals(View.VISIBLE, repair(1, 0));
        child(0, 1).findViewById(R.id.iv_repair).performClick();
        // The click queues a fragment transaction, and this runs it so the container holds the
        // repair page.
        activity.getFragmentManager().executePendingTransactions();
        Fragment info = activity.getFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(info instanceof RepairInfoFragment);
        assertEquals("P0420", info.getArguments().getString("dtc"));
    }

    @Test
    public void aRecycledRowShowsOnlyWhatItsNewCodeAndSystemHave() {
        // Stored before any child view is rendered, so the first bind sees the motor library list.
        app.getSharedPreferences("app_settings", 0).edit().putString("motor_library_codes", "P0301").commit();
        View row = child(0, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_motor_library).getVisibility());
        // The same view is rebound to P0420, which is not in the list, so the button goes back to
        // GONE instead of keeping its old state.
        page.adapter.getChildView(0, 1, false, row, page.listView);
        assertEquals(View.GONE, row.findViewById(R.id.btn_motor_library).getVisibility());

        // A static flag, restored in finally so the other tests keep the default button look.
        GDApplication.coloredDiagnoseButton = true;
        try {
            View engine = group(0);
            group(1);
            page.showMode(SystemStatusCodeListAdapter.MODE_NORMAL);
            // The Engine view is reused for the normal-mode Airbag group; its diagnose button gets
            // the textcolr_002c77 colour as a plain ColorDrawable.
            page.adapter.getGroupView(0, false, engine, page.listView);
            assertEquals(app.getColor(R.color.textcolr_002c77),
                    ((ColorDrawable) engine.findViewById(R.id.btn_diagnose).getBackground()).getColor());
        } finally {
            GDApplication.coloredDiagnoseButton = false;
        }
    }

    @Test
    public void aCodeWithSeveralConditionsOffersTheChoice() {
        View row = child(1, 0);
        TextView condition = (TextView) row.findViewById(R.id.tv_spinner_list);
        // The condition picker shows for a code with several conditions, starting on the first
        // one, "Front left".
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_condition).getVisibility());
        assertEquals("Front left", condition.getText().toString());
        condition.performClick();
        // Choosing item 1 sets the code's current condition to 1 and copies that index's arrDTC
        // title and context into the bean, so the row now reads "C0040 Right wheel sensor".
        page.adapter.conditionPopup.performItemClick(1);
        BasicConditionFaultCodeBean code = (BasicConditionFaultCodeBean) page.adapter.getChild(1, 0);
        assertEquals(1, code.getCurrConditionSn());
        assertEquals("C0040", code.getTitle());
        assertEquals("Right wheel sensor", code.getContext());
        assertEquals("C0040 Right wheel sensor", text(child(1, 0), R.id.tv_syscontent));
    }

    @Test
    public void filterRulesKeepTopBeansByScanStatus() throws Exception {
        ArrayList<BasicSystemStatusBean> all = DiagnoseProcessInfoUtil.getInstance().getArSysData();
        // Null gives null, and mode 0 returns the same list instance unfiltered.
        assertNull(SystemStatusCodeListAdapter.filterSystemList(null, 1));
        assertSame(all, SystemStatusCodeListAdapter.filterSystemList(all, 0));
        writeScan("{\"systems\":[{\"systemName\":\"Body\",\"scanStatus\":2},{\"systemName\":\"Seats\",\"scanStatus\":0}]}");
        // getArSysData picks up the rewritten file, so this list holds only Body (status 2) and
        // Seats (status 0).
        ArrayList<BasicSystemStatusBean> noCodes = DiagnoseProcessInfoUtil.getInstance().getArSysData();
        // Mode 1 keeps Body, and mode 2 keeps only Seats, a single item.
        assertEquals("Body", SystemStatusCodeListAdapter.filterSystemList(noCodes, 1).get(0).getSystemName());
        assertEquals("Seats", SystemStatusCodeListAdapter.filterSystemList(noCodes, 2).get(0).getSystemName());
        assertEquals(1, SystemStatusCodeListAdapter.filterSystemList(noCodes, 2).size());
    }

    @Test
    public void wrapListOrdersTitlesAndRowsAndCountsTheSections() {
        ArrayList<BasicSystemStatusBean> all = DiagnoseProcessInfoUtil.getInstance().getArSysData();
        List<BasicSystemStatusBeanWrap> rows = BasicSystemStatusBeanWrap.getWrapList(all);
        int[] types = new int[rows.size()];
        for (int i = 0; i < rows.size(); i++) {
            types[i] = rows.get(i).getType();
        }
        // For the setUp scan the rows come out as types [0, 1, 2, 2, 3, 4, 5, 6]: the two error
        // systems share type 2, and the ABS row sits at index 3.
        assertEquals("[0, 1, 2, 2, 3, 4, 5, 6]", java.util.Arrays.toString(types));
        assertEquals("ABS", rows.get(3).getBean().getSystemName());
        // The counts match the scan: two status 2 systems, one status 3 and one status 4.
        assertEquals(2, BasicSystemStatusBeanWrap.getErrorSize(all));
        assertEquals(1, BasicSystemStatusBeanWrap.getNormalSize(all));
        assertEquals(1, BasicSystemStatusBeanWrap.getNotEquipSize(all));
        // Null input still gives four rows.
        assertEquals(4, BasicSystemStatusBeanWrap.getWrapList(null).size());
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp-port")
    public void phonesLeaveTheNotEquippedSectionOut() {
        List<BasicSystemStatusBeanWrap> rows = BasicSystemStatusBeanWrap.getWrapList(DiagnoseProcessInfoUtil.getInstance().getArSysData());
        // In portrait the full scan gives six rows instead of eight, and an empty list gives
        // three.
        assertEquals(6, rows.size());
        assertEquals(3, BasicSystemStatusBeanWrap.getWrapList(new ArrayList<>()).size());
    }
}
