/*
 * Checks under Robolectric that AdasSecondaryAdapter shows one row per item with the item's name
 * in its label. The text colour and background are applied only after the test sets them on the
 * adapter, and a recycled row is rebound with them; a null item list gives no rows.
 */
package app.diag.adas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.renvenix.x431.diag.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.core.diag.model.adas.SecondaryPageItem;

@RunWith(RobolectricTestRunner.class)
public class AdasSecondaryAdapterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsEachItemWithTheOptionalColourAndBackground() {
        AdasSecondaryAdapter adapter = new AdasSecondaryAdapter(app,
                Arrays.asList(new SecondaryPageItem("Front camera"), new SecondaryPageItem("Radar")));
        assertEquals(2, adapter.getCount());
        // No recycled view and no parent: the adapter inflates a new row, which has no background
        // until one is set.
        View plain = adapter.getView(1, null, null);
        TextView label = (TextView) plain.findViewById(R.id.tv_show_name);
        assertEquals("Radar", label.getText().toString());
        assertNull(plain.getBackground());

        // Set after the first row was drawn, so the next bind must apply them to a view that
        // already exists.
        adapter.textColor = Color.RED;
        adapter.backgroundRes = R.color.classic_blue;
        // Passes the earlier row as the view to recycle; the label read below is from that first
        // row, so the check shows the view was reused and rebound.
        View styled = adapter.getView(0, plain, null);
        assertEquals("Front camera", label.getText().toString());
        assertEquals(Color.RED, label.getCurrentTextColor());
        // The background must come from the colour resource set on the adapter.
        assertEquals(R.color.classic_blue, shadowOf(styled.getBackground()).getCreatedFromResId());
    }

    @Test
    public void hasNoRowsWithoutEntries() {
        // A null list is counted as empty rather than failing.
        assertEquals(0, new AdasSecondaryAdapter(app, null).getCount());
    }
}
