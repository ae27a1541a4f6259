/*
 * Drives the authorization-code dialog under Robolectric, recording which of its two callbacks run
 * into one string. A code is cut to eight characters before onStartAuth; an empty code or a
 * missing network only shows a toast; and a second click on start within half a second of the
 * previous one is ignored. Each helper click first moves the clock on by a second so that the
 * double-click check lets it through.
 */
package app.diag.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.renvenix.x431.diag.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.core.diag.utils.DiagUtils;

@RunWith(RobolectricTestRunner.class)
public class BindAuthCodeDialogTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final StringBuilder calls = new StringBuilder();
    private BindAuthCodeDialog dialog;

    @Before
    public void setUp() {
        DiagUtils.isFastDoubleClick();
        // The anonymous subclass overrides both callbacks to append to calls, so each test can
        // compare the exact sequence.
        dialog = new BindAuthCodeDialog(app) {
            @Override
            public void onStartAuth(String authCode) {
                calls.append("start:").append(authCode);
            }

            @Override
            public void onCancelAuth() {
                calls.append("cancel");
            }
        };
        dialog.show();
    }

    private void click(int id) {
        // A second on the clock between clicks keeps the half-second double-click guard from
        // dropping test clicks.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        dialog.findViewById(id).performClick();
    }

    @Test
    public void startsTheAuthorizationWithTheCodeCutToEightCharacters() {
        // Eleven characters; only the first eight, ABCD1234, must reach onStartAuth.
        dialog.authCodeInput.setText("ABCD1234XYZ");
        click(R.id.bt_start_auth);
        assertEquals("start:ABCD1234", calls.toString());
        click(R.id.bt_cancel_auth);
        assertEquals("start:ABCD1234cancel", calls.toString());
    }

    @Test
    public void emptyCodeOrNoNetworkOnlyToast() {
        click(R.id.bt_start_auth);
        // With no code typed, the dialog only asks for one in a toast.
        assertEquals(app.getString(R.string.auth_code_input_tips), ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a disconnected WiFi network as the active one, so the dialog sees no network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        dialog.authCodeInput.setText("ABCD");
        click(R.id.bt_start_auth);
        assertEquals(app.getString(R.string.common_network_unavailable), ShadowToast.getTextOfLatestToast());
        // Neither click reached onStartAuth.
        assertEquals("", calls.toString());
    }

    @Test
    public void aSecondClickWithinHalfASecondIsDropped() {
        dialog.authCodeInput.setText("ABCD");
        click(R.id.bt_start_auth);
        // Moves the clock only 100 ms past the previous click, under the half-second limit, so
        // this click is ignored.
        SystemClock.sleep(100);
        dialog.findViewById(R.id.bt_start_auth).performClick();
        assertEquals("start:ABCD", calls.toString());
    }
}
