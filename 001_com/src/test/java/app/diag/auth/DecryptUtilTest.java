/*
 * Tests DecryptUtil and ProductModeHelper under Robolectric. The decrypt test builds its own input
 * with a helper that encrypts with DES/CBC, using the key derived from a file id as both key and
 * IV, and writes the result as base64 text, so decryptFile must reverse both steps. Zip fixtures
 * are built in a temporary folder and a recorder logs the unzip listener's calls as one string,
 * which lets a test compare the exact order of start, progress, failure codes and finish. The last
 * test sets the static product key and the device model to check both sources of the product code
 * and type.
 */
package app.diag.auth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import app.core.diag.utils.file.UnzipListener;

@RunWith(RobolectricTestRunner.class)
public class DecryptUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Cipher.init takes the key bytes as IV only if they are 8 bytes long, the DES block size, so
     * the derived key must encode to 8 bytes.
     */
    private File encrypted(byte[] plain) throws Exception {
        String key = DecryptUtil.deriveKeyByFileId("file-42");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("utf-8"))),
                new IvParameterSpec(key.getBytes("utf-8")));
        File src = tmp.newFile();
        Files.write(src.toPath(), Base64.encode(cipher.doFinal(plain), Base64.DEFAULT));
        return src;
    }

    @Test
    public void decryptsABase64DesFileWithTheKeyOfItsId() throws Exception {
        byte[] plain = "vehicle software package".getBytes(StandardCharsets.UTF_8);
        File src = encrypted(plain);

        File decoded = new File(tmp.getRoot(), "pkg.b64");
        File out = new File(tmp.getRoot(), "pkg.zip");
        // The second path receives the decoded intermediate and the third the decrypted output,
        // which must equal the original bytes.
        assertTrue(DecryptUtil.decryptFile(src.getPath(), decoded.getPath(), out.getPath(), "file-42"));
        assertArrayEquals(plain, Files.readAllBytes(out.toPath()));

        // A package of a few megabytes spans several reads of the base64 file.
        byte[] large = new byte[3 * 1024 * 1024 + 5];
        // A fixed seed makes the random content the same on every run.
        new java.util.Random(7).nextBytes(large);
        assertTrue(DecryptUtil.decryptFile(encrypted(large).getPath(), decoded.getPath(), out.getPath(), "file-42"));
        assertArrayEquals(large, Files.readAllBytes(out.toPath()));

        // A different id, an empty id and a missing source file must each give false rather than
        // throw.
        assertFalse(DecryptUtil.decryptFile(src.getPath(), decoded.getPath(), out.getPath(), "other-id"));
        assertFalse(DecryptUtil.decryptFile(src.getPath(), decoded.getPath(), out.getPath(), ""));
        assertFalse(DecryptUtil.decryptFile(new File(tmp.getRoot(), "none").getPath(), decoded.getPath(), out.getPath(), "file-42"));
    }

    /**
     * Appends each callback to one string so a test can assert the full sequence, including
     * failure codes.
     */
    private static class Recorder implements UnzipListener {
        final StringBuilder log = new StringBuilder();
        @Override public void start() { log.append("start "); }
        @Override public void onProgress(int current, int total) { log.append(current).append('/').append(total).append(' '); }
        @Override public void onFail(int code, Exception e) { log.append("fail").append(code).append(' '); }
        @Override public void onFinish() { log.append("finish"); }
    }

    /**
     * Names ending in "/" become folder entries without data; every other entry holds its own name
     * as content, which lets the test check where each file landed.
     */
    private File zip(String... entries) throws Exception {
        File zip = tmp.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                if (!entry.endsWith("/")) {
                    out.write(entry.getBytes(StandardCharsets.UTF_8));
                }
                out.closeEntry();
            }
        }
        return zip;
    }

    @Test
    public void unzipsFoldersAndFilesWithProgress() throws Exception {
        File target = new File(tmp.getRoot(), "out");
        Recorder recorder = new Recorder();
        File zip = zip("car/", "car/a.txt");
        // The true flag has the zip deleted after extraction; progress counts entries, 1/2 for the
        // folder and 2/2 for the file.
        String result = DecryptUtil.unzipFile(zip.getPath(), target.getPath() + "/", true, recorder);
        assertEquals("success", result);
        assertFalse(zip.exists());
        assertEquals("start 1/2 2/2 finish", recorder.log.toString());
        assertEquals("car/a.txt", new String(Files.readAllBytes(new File(target, "car/a.txt").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void refusesAnEntryOutsideTheTargetAndAMissingZip() throws Exception {
        File target = new File(tmp.getRoot(), "out");
        Recorder recorder = new Recorder();
        // The second entry climbs out of the target folder: after the first entry the listener
        // gets failure -3, then finish, and nothing is written outside.
        DecryptUtil.unzipFile(zip("a.txt", "../evil.txt").getPath(), target.getPath() + "/", false, recorder);
        assertEquals("start 1/2 fail-3 finish", recorder.log.toString());
        assertFalse(new File(tmp.getRoot(), "evil.txt").exists());

        Recorder missing = new Recorder();
        // A missing zip is reported both as a message string and as failure -1, still between
        // start and finish.
        assertEquals("File does not exist", DecryptUtil.unzipFile(new File(tmp.getRoot(), "none.zip").getPath(), target.getPath(), false, missing));
        assertEquals("start fail-1 finish", missing.log.toString());
    }

    @Test
    public void productTypeFollowsTheDeviceOrTheKey() {
        // A lowercase key gives the code in upper case, and a null key gives an empty code.
        ProductModeHelper.productKey = "mobdecu";
        assertEquals("MOBDECU", ProductModeHelper.getProductCode(null));
        ProductModeHelper.productKey = "DnaEvzy";
        assertEquals(2, ProductModeHelper.getProductType(null));
        ProductModeHelper.productKey = null;
        assertEquals("", ProductModeHelper.getProductCode(null));
        // With the device model containing the product name, the type comes from the device rather
        // than the key.
        org.robolectric.shadows.ShadowBuild.setModel("X431 MOBDECU");
        assertEquals(1, ProductModeHelper.getProductType(null));
    }
}
