/*
 * Stand-in for the feature-unlock service (payment or reward) that guards WeChat, QQ and picture
 * clean. The service is not available here, and nothing in the app ever unlocks a feature: each
 * answers locked and its prompt says so. Only unlock(), which the real service would call after a
 * purchase, opens one; the app never calls it.
 */
package modules.shared.clean.core.app.util.access.lock;

import android.content.Context;
import android.widget.Toast;

import java.util.HashSet;
import java.util.Set;

public final class AppPrefs {
    public static final String WECHAT_CLEAN = "wechat_clean";
    public static final String QQ_CLEAN = "qq_clean";
    public static final String PICTURE_CLEAN = "picture_clean";

    private static final Set<String> unlocked = new HashSet<>();

    public static synchronized void unlock(String feature) {
        unlocked.add(feature);
    }

    private static synchronized boolean isLocked(String feature) {
        return !unlocked.contains(feature);
    }

    private static void showUnlock(Context context, String name) {
        Toast.makeText(context, name + "功能已锁定，解锁后可用", Toast.LENGTH_SHORT).show();
    }

    public static boolean isWechatCleanLocked(Context context) {
        return isLocked(WECHAT_CLEAN);
    }

    public static void showWechatCleanUnlock(Context context) {
        showUnlock(context, "微信专清");
    }

    public static boolean isQqCleanLocked(Context context) {
        return isLocked(QQ_CLEAN);
    }

    public static void showQqCleanUnlock(Context context) {
        showUnlock(context, "QQ专清");
    }

    public static boolean isPictureCleanLocked(Context context) {
        return isLocked(PICTURE_CLEAN);
    }

    public static void showPictureCleanUnlock(Context context) {
        showUnlock(context, "图片清理");
    }
}
