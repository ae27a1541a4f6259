/*
 * On the first getInstance, loads one Properties file and then serves customer texts keyed by
 * resource entry name. For example, R.string.home_prompt is looked up as "home_prompt".
 */
package app.platform.resources;

import android.content.res.Resources;

import com.renvenix.x431pro.activity.GDApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import app.diag.pro.utils.PathUtils;

/**
 * A customer's own texts, read from custom/strings.properties under the app's folder by resource
 * name; a text that is not customized is empty.
 */
public class CustomResources {
    private static CustomResources instance;
    private final Properties strings = new Properties();

    public static synchronized CustomResources getInstance() {
        if (instance == null) {
            instance = new CustomResources();
            File file = new File(PathUtils.getRootPath() + "custom/strings.properties");
            // A missing file leaves the table empty, and a read failure is only printed. Either
            // way the instance is cached, so the file is not read again in this process.
            if (file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    instance.strings.load(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return instance;
    }

    public String getString(int id) {
        Resources res = GDApplication.getContext().getResources();
        // getResourceEntryName throws Resources.NotFoundException for an id the app's resources do
        // not contain.
        return strings.getProperty(res.getResourceEntryName(id), "");
    }
}
