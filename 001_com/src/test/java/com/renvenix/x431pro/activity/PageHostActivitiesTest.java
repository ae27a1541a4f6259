/*
 * Runs two page-hosting activities under Robolectric and checks what each one shows. The message
 * detail activity must show its page with the header taken from the launching intent's "title"
 * extra. The TPMS activity must keep a single page, with its own arguments, after the activity is
 * recreated. Both tests read the header through title().
 */
package com.renvenix.x431pro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.widget.TextView;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.mine.MyMessageDetailFragment;
import com.renvenix.x431pro.activity.tpms.DiagnoseTPMSActivity;
import com.renvenix.x431pro.activity.tpms.fragment.TpmsSoftinfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PageHostActivitiesTest {

    /**
     * Reads the header from the tv_title view of the activity's layout. If that view is absent,
     * this throws instead of failing an assertion.
     */
    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void messageDetailShowsItsPageUnderTheTitleOfItsExtras() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class).putExtra("title", "Update ready");
        MessageDetailActivity activity = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
        // The page is looked up by a tag equal to the fragment's class name, so the test also
        // requires the activity to add the page under that tag.
        assertTrue(activity.getFragmentManager().findFragmentByTag(MyMessageDetailFragment.class.getName()).isVisible());
        assertEquals("Update ready", title(activity));
    }

    @Test
    public void tpmsPageIsAddedOnceEvenAfterRecreation() {
        ActivityController<DiagnoseTPMSActivity> controller = Robolectric.buildActivity(DiagnoseTPMSActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiagnoseTPMSActivity.class).putExtra("marker", "new")).setup();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tire_pressure_diag), title(controller.get()));
        // Marks the live page's arguments. After recreation, a page restored from saved state
        // ("restored") can then be told apart from one built again from the intent extra ("new").
        controller.get().getFragmentManager().getFragments().get(0).getArguments().putString("marker", "restored");
        controller.recreate();
        DiagnoseTPMSActivity activity = controller.get();
        // Exactly one fragment means recreation did not stack a second page on top of the restored
        // one.
        assertEquals(1, activity.getFragmentManager().getFragments().size());
        Fragment page = activity.getFragmentManager().getFragments().get(0);
        assertTrue(page instanceof TpmsSoftinfoFragment);
        assertEquals("restored", page.getArguments().getString("marker"));
        assertEquals(activity.getString(R.string.tire_pressure_diag), title(activity));
    }
}
