package common.core.app.utils;

import android.content.Context;

/**
 * Build settings of the wallet and reward programs (off in a standard build).
 */
public class RewardUtil {
    public static boolean walletEnabled, rewardEnabled;

    public static boolean isWalletEnabled(Context context) {
        return walletEnabled;
    }

    public static boolean isRewardEnabled(Context context) {
        return rewardEnabled;
    }
}
