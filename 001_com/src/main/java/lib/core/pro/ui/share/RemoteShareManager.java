package lib.core.pro.ui.share;

/**
 * Shows the link of the report uploaded to the cloud as a QR code to scan.
 */
public class RemoteShareManager extends LocalShareManager {
    private static final RemoteShareManager instance = new RemoteShareManager();

    public static RemoteShareManager getInstance() {
        return instance;
    }
}
