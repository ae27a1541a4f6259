package app.core.common.config.path;

import java.io.File;

import app.diag.pro.utils.PathUtils;

/**
 * Where the app stores its files.
 */
public class StorageConfig {
    public static final String reportPath = PathUtils.getRootPath() + "report" + File.separator;
}
