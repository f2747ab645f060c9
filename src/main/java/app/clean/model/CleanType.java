/*
 * Fifteen constants without fields; reordering them changes their ordinal() values.
 */
package app.clean.model;

public enum CleanType {
    PIC_CLEAN,
    QQ,
    TIKTOK,
    KS,
    WATER_MELON,
    WECHAT,
    CLEAN,
    BATTERY,
    CPU_COOLING,
    VOLUME,
    APP,
    NOTIFY,
    VIRUS,
    LOCKER,
    RED_ENVELOPE,;
}
