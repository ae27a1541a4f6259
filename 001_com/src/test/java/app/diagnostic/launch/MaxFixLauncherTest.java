/*
 * Tests for MaxFixLauncher, which picks a database app's package, class and action from static
 * edition flags and the area stored in app_settings, then starts it with serial number, VIN and
 * DTC extras. The flags are static fields shared across tests, so reset clears them after each
 * test; a leftover true would change the component the next test expects. setArea writes the area
 * id and area package id that the heavy-duty rules read. Launches are checked through the shadow
 * application's next started activity.
 */
package app.diagnostic.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.GDApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.core.diag.util.AppUtil;
import app.core.diag.util.NetworkUtils;
import app.diagnostic.common.data.PackageConstants;

@RunWith(RobolectricTestRunner.class)
public class MaxFixLauncherTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        // Restores every static flag the tests set to true, because Robolectric keeps static state
        // between tests in the same class.
        GDApplication.mdMaxFlex = GDApplication.mdMaxEdition = GDApplication.mdMax5 = false;
        NetworkUtils.plusEdition = false;
        MaxFixLauncher.isLegacyModel = false;
        AppUtil.oemBuild = false;
    }

    /**
     * Writes both area keys in one commit so the launcher sees a consistent pair.
     */
    private void setArea(String id, String packageId) {
        app.getSharedPreferences("app_settings", 0).edit()
                .putString("current_area_id", id).putString("current_area_package_id", packageId).commit();
    }

    /**
     * Returns null when the launcher started nothing.
     */
    private Intent launch(String serialNo, String vin, String dtc) {
        MaxFixLauncher.startDatabaseActivity(app, serialNo, vin, dtc);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startsTheDatabaseAppOfTheModelWithSerialVinAndDtc() {
        // With every flag false the model 3 component and action are chosen; an empty DTC leaves
        // out the dtc extra entirely rather than sending an empty value.
        Intent intent = launch("SN1", "VIN1", "");
        assertEquals(new ComponentName(PackageConstants.PACKAGE_NAME_MAXFIX_3, PackageConstants.CLASS_NAME_MAXFIX_3),
                intent.getComponent());
        assertEquals("com.matcotools.mobile.diagnostic.mdmax3.ACTION_STARTMAXFIX", intent.getAction());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("SN1", intent.getStringExtra("serialNo"));
        assertEquals("VIN1", intent.getStringExtra("vin"));
        assertFalse(intent.hasExtra("dtc"));

        // An empty serial number starts nothing even when VIN and DTC are given.
        assertNull(launch("", "VIN1", "P0100"));
    }

    @Test
    public void flexPlusEditionPairsItsOwnPackageAndClass() {
        // Flex together with the plus edition selects the flex-plus package with its own class
        // name and the plus action.
        GDApplication.mdMaxFlex = true;
        NetworkUtils.plusEdition = true;
        Intent intent = launch("SN1", "", "P0100");
        assertEquals(new ComponentName(PackageConstants.PACKAGE_MAXFIX_FLEX_PLUS, PackageConstants.CLASS_NAME_MAXLIT_PRO_FLEX_PLUS),
                intent.getComponent());
        assertEquals("com.matcotools.mobile.diagnostic.mdmaxplus.ACTION_STARTMAXFIX", intent.getAction());
        assertEquals("P0100", intent.getStringExtra("dtc"));
    }

    @Test
    public void legacyModelInTheHeavyDutyAreaTakesTheHdEntryAndTitle() {
        // A legacy model in area id hd selects the model 5 class with the HD action and the HD
        // title.
        GDApplication.mdMax5 = true;
        MaxFixLauncher.isLegacyModel = true;
        setArea("hd", "");
        Intent intent = launch("SN1", "", "");
        assertEquals(PackageConstants.CLASS_NAME_MAXFIX_5, intent.getComponent().getClassName());
        assertEquals("com.matcotools.mobile.diagnostic.mdmax5.ACTION_STARTMAXFIXHD", intent.getAction());
        assertEquals(R.string.max_fix_hd, MaxFixLauncher.getMaxFixTitleId());
        TextView title = new TextView(app);
        MaxFixLauncher.setHdTitle(title);
        assertEquals(app.getString(R.string.max_fix_hd), title.getText().toString());

        // An area package id of HD_EU also yields the HD title under a non-HD area id, while EU1
        // gives the plain title.
        setArea("EU", "HD_EU");
        assertEquals(R.string.max_fix_hd, MaxFixLauncher.getMaxFixTitleId());
        setArea("EU", "EU1");
        assertEquals(R.string.max_fix, MaxFixLauncher.getMaxFixTitleId());
    }

    @Test
    public void missingDatabaseAppGivesTheNotFoundToast() {
        // With activity checking on, the unresolvable database app cannot start, so the launcher
        // shows the model 3 not-found toast instead.
        shadowOf(app).checkActivities(true);
        MaxFixLauncher.startDatabaseActivity(app, "SN1", "", "");
        assertEquals(app.getString(R.string.not_found_app_mdmax3), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unrestrictedEditionAndHeavyDutyRules() {
        // The edition flag grants unrestricted use, an HD area takes it away again, and the
        // legacy-model flag restores it inside that area.
        assertFalse(MaxFixLauncher.isUnrestrictedEdition());
        GDApplication.mdMaxEdition = true;
        assertTrue(MaxFixLauncher.isUnrestrictedEdition());
        setArea("HD", "");
        assertFalse(MaxFixLauncher.isUnrestrictedEdition());
        MaxFixLauncher.isLegacyModel = true;
        assertTrue(MaxFixLauncher.isUnrestrictedEdition());

        // The only-henvy preference makes henvy unavailable unless oemBuild is set; with that
        // setup the access checker allows access.
        app.getSharedPreferences("app_settings", 0).edit().putBoolean("matco_only_henvy", true).commit();
        assertFalse(MaxFixLauncher.isHenvyAvailable());
        AppUtil.oemBuild = true;
        assertTrue(MaxFixLauncher.isHenvyAvailable());
        assertTrue(DiagnosticAccessChecker.isAccessAllowed());
    }
}
