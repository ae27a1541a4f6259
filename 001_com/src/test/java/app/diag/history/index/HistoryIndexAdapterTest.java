/*
 * Checks under Robolectric how HistoryIndexAdapter draws its rows, lists and selections. Row
 * colours depend on the selection and on static GDApplication layout and theme flags, which each
 * test sets and the after-hook resets, since they outlive a single test. Under a Chinese locale, a
 * row shows the car name of the vehicle with the matching UID when it has one.
 */
package app.diag.history.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.GDApplication;
import com.renvenix.x431pro.module.history.model.VehicleInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HistoryIndexAdapterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetFlags() {
        GDApplication.padX23 = false;
        GDApplication.throttleModel = GDApplication.customTheme = false;
    }

    private HistoryIndexAdapter adapterWith(String... items) {
        HistoryIndexAdapter adapter = new HistoryIndexAdapter(app);
        adapter.setItems(new ArrayList<>(Arrays.asList(items)));
        // Runs any work setItems posted to the main looper before the test reads the adapter.
        ShadowLooper.idleMainLooper();
        return adapter;
    }

    private TextView row(HistoryIndexAdapter adapter, int position) {
        View view = adapter.getView(position, null, null);
        return (TextView) view.findViewById(R.id.tv_show_index);
    }

    @Test
    public void showsTheMakesAndColoursTheSelectedOne() {
        HistoryIndexAdapter adapter = adapterWith("AUDI", "BMW");
        assertEquals(2, adapter.getCount());
        // Selecting position 1 makes BMW the selected item; its row is activated and yellow-orange
        // while the other row stays black.
        adapter.setSelectedIndex(1);
        assertEquals("BMW", adapter.getSelectedItem());

        TextView selected = row(adapter, 1);
        assertEquals("BMW", selected.getText().toString());
        assertTrue(((View) selected).isActivated());
        assertEquals(app.getResources().getColor(R.color.yellow_orange), selected.getCurrentTextColor());
        TextView other = row(adapter, 0);
        assertFalse(other.isActivated());
        assertEquals(app.getResources().getColor(R.color.black), other.getCurrentTextColor());
    }

    @Test
    public void anOutOfRangeSelectionIsClearedAndGivesEmptyText() {
        HistoryIndexAdapter adapter = adapterWith("AUDI");
        // An index past the end, here 5 with one item, resets the selection to -1 and the selected
        // item to empty text.
        adapter.setSelectedIndex(5);
        assertEquals("", adapter.getSelectedItem());
        assertEquals(-1, adapter.selectedIndex);
    }

    @Test
    public void wideLayoutUsesItsOwnColours() {
        // The wide layout draws the selected row in classic blue and the others in white.
        GDApplication.padX23 = true;
        HistoryIndexAdapter adapter = adapterWith("AUDI", "BMW");
        adapter.setSelectedIndex(0);
        assertEquals(app.getResources().getColor(R.color.classic_blue), row(adapter, 0).getCurrentTextColor());
        assertEquals(app.getResources().getColor(R.color.white), row(adapter, 1).getCurrentTextColor());
    }

    @Test
    public void compactThemedRowsLoseTheHighlightWhenAnotherIsSelected() {
        // Both flags on give the themed colour to the selected row.
        GDApplication.throttleModel = GDApplication.customTheme = true;
        HistoryIndexAdapter adapter = adapterWith("AUDI", "BMW");
        adapter.setSelectedIndex(0);
        View audi = adapter.getView(0, null, null);
        assertEquals(adapter.themeTextColor, ((TextView) audi.findViewById(R.id.tv_show_index)).getCurrentTextColor());
        adapter.setSelectedIndex(1);
        // Rebinding the recycled AUDI view after BMW was selected must clear its activated state
        // and themed colour.
        TextView rebound = (TextView) adapter.getView(0, audi, null).findViewById(R.id.tv_show_index);
        assertFalse(rebound.isActivated());
        assertEquals(app.getResources().getColor(R.color.black), rebound.getCurrentTextColor());
    }

    @Test
    @Config(qualifiers = "zh")
    public void chineseRowsShowTheCarNameOfTheVehicle() {
        // In this locale the items are vehicle UIDs; UID1 has a car name, UID2 has none and falls
        // back to its UID.
        HistoryIndexAdapter adapter = adapterWith("UID1", "UID2");
        VehicleInfo named = new VehicleInfo();
        named.setVehicleUID("UID1");
        named.setCar_name("Audi A4");
        VehicleInfo unnamed = new VehicleInfo();
        unnamed.setVehicleUID("UID2");
        adapter.setVehicles(new ArrayList<>(Arrays.asList(named, unnamed)));
        assertEquals("Audi A4", row(adapter, 0).getText().toString());
        assertEquals("UID2", row(adapter, 1).getText().toString());
    }
}
