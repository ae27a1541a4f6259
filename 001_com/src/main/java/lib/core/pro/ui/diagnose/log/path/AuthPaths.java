package lib.core.pro.ui.diagnose.log.path;

import app.diag.pro.utils.PathUtils;

/**
 * Where the diagnose engine writes its files.
 */
public class AuthPaths {
    public static final String LOG_DIR = PathUtils.getRootPath() + "diaglog";
}
