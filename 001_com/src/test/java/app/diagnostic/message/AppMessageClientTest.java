/*
 * Checks AppMessageClient against a local MessagePushServer whose URL is written to app_settings
 * under sysAppMessagePushService before the client is built. Queries filter by both serial and
 * language, list the newest message first and report the last published one as latest. An unknown
 * serial yields an empty list, and a stopped server makes both queries return null instead of
 * throwing.
 */
package app.diagnostic.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.renvenix.x431pro.module.mine.model.GetAllPublishMessagesResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.MessagePushServer;

@RunWith(RobolectricTestRunner.class)
public class AppMessageClientTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void queriesThePublishedMessagesOfTheSerialAndLanguage() throws Exception {
        MessagePushServer server = new MessagePushServer();
        app.getSharedPreferences("app_settings", 0).edit().putString("sysAppMessagePushService", server.url()).commit();
        server.publish("S1", "en", "Update 1", "New software");
        server.publish("S2", "en", "Other device", "-");
        server.publish("S1", "zh", "Chinese", "-");
        server.publish("S1", "en", "Update 2", "Newer software");
        AppMessageClient client = new AppMessageClient(app);

        GetAllPublishMessagesResponse all = client.queryAllPublishMessages("S1", "en");
        // Only two of the four published messages match both S1 and en; the later of them comes
        // first.
        assertEquals(2, all.getSysAppMessageDtoList().size());
        assertEquals("Update 2", all.getSysAppMessageDtoList().get(0).getTitle());
        assertEquals("Newer software", client.queryLatestMessages("S1", "en").getSysAppMessage().getContent());
        // An unknown serial gives an empty list, not null.
        assertEquals(0, client.queryAllPublishMessages("S3", "en").getSysAppMessageDtoList().size());

        server.stop();
        // After the server stops, each query returns null instead of throwing.
        assertNull(client.queryAllPublishMessages("S1", "en"));
        assertNull(client.queryLatestMessages("S1", "en"));
    }
}
