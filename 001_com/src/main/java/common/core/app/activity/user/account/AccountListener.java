package common.core.app.activity.user.account;

/**
 * Told when the signed-in user changes.
 */
public interface AccountListener {
    void updateUserTypeManageVisibility(int userId);
}
