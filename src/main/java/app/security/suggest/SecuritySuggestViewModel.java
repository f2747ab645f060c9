/*
 * Builds the tool tiles for display from two in-memory flags and from stored cleaning state.
 * virusRisk and overheated are changed through their setters before buildItems is called.
 * buildItems reads AppPrefs and CleanCompleteHelper on every call, so each result reflects the
 * current state. A tile's enabled flag chooses both its text and its position after sorting.
 */
package app.security.suggest;

import android.content.Context;

import com.mcaqwsx.ql.R;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.clean.util.CleanCompleteHelper;
import app.clean.util.data.prefs.AppPrefs;
import app.security.model.SecurityEntryItem;

public final class SecuritySuggestViewModel extends ViewModel {

    /**
     * Both flags start true, so without a setter call the virus and cooling tiles show their
     * warning text and sort as enabled.
     */
    public boolean virusRisk = true;
    public boolean overheated = true;

    public final void setOverheated(boolean overheated) {
        this.overheated = overheated;
    }

    // Has no effect.
    public final void setSpeedWarning(boolean speedWarning) {
    }

    public final void setVirusRisk(boolean virusRisk) {
        this.virusRisk = virusRisk;
    }

    /**
     * Always returns eight items. Collections.sort is stable, so the remaining tiles keep their
     * relative order. Example: with virusRisk false, the virus tile gets sortOrder 1 and moves
     * behind every enabled tile, but it stays first among the disabled ones.
     */
    public final List<SecurityEntryItem> buildItems(Context context) {
        // The speed tile is enabled only when a memory clean is pending and not yet done, and its
        // text follows the same two checks. The notification tile is enabled only while
        // notification cooling is off.
        List<SecurityEntryItem> items = new ArrayList<>(Arrays.asList(new SecurityEntryItem(R.mipmap.main_item_virus, "病毒查杀", this.virusRisk ? "可能存在风险" : "全面防护病毒",
                SecurityEntryItem.ItemType.VIRUS_SCANNER, this.virusRisk, true),
                new SecurityEntryItem(R.mipmap.main_item_speed, "手机加速", !AppPrefs.isMemoryCleanPending(context) || AppPrefs.isSpeedCleaned(context) ? "已达最佳状态" : "内存占用79%", SecurityEntryItem.ItemType.PHONE_SPEED, AppPrefs.isMemoryCleanPending(context) && !AppPrefs.isSpeedCleaned(context), true),
                new SecurityEntryItem(R.mipmap.main_item_noti, "通知清理", CleanCompleteHelper.isNotificationCooling(context) ? "清理完毕" : "一键清理烦人信息", SecurityEntryItem.ItemType.NOTIFI_CLEAN, !CleanCompleteHelper.isNotificationCooling(context), false),
                new SecurityEntryItem(R.mipmap.main_item_titok, "应用锁", "开启保护您的应用", SecurityEntryItem.ItemType.TIKTOK_CLEAN, true, false),
                new SecurityEntryItem(R.mipmap.ic_tool_cooling, "手机降温", this.overheated ? "当前温度过高" : "延长电池寿命", SecurityEntryItem.ItemType.CPU_COOL, this.overheated, false),
                new SecurityEntryItem(R.mipmap.ic_tool_wechat, "微信专清", "微信严重占用空间", SecurityEntryItem.ItemType.WX_CLEAN, false, false),
                new SecurityEntryItem(R.mipmap.ic_tool_clean, "垃圾清理", "节省至少30%空间", SecurityEntryItem.ItemType.RUBBISH_CLEAN, false, false),
                new SecurityEntryItem(R.mipmap.ic_tool_qq, "QQ专清", "一键深度清理qq垃圾文件", SecurityEntryItem.ItemType.QQ_CLEAN, false, false)));
        if(items.size() > 1) {
            // Enabled items first, original order kept otherwise
            Collections.sort(items, new SecurityItemComparator<SecurityEntryItem>());
        }
        return items;
    }
}
