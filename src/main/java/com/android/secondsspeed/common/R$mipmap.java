/*
 * Holds int identifiers for the module's mipmap image resources, which other code hands to Android
 * resource-loading calls; there is no behavior, only constants.
 */
package com.android.secondsspeed.common;

/**
 * Final with only static fields, so it acts purely as a namespace and is never instantiated for
 * use.
 */
public final class R$mipmap {
    /**
     * Each value must match the identifier Android assigns to that image, so editing one by hand
     * makes code load a different image or fail lookup.
     */
    public static final int camera_top_bg = 0x7f0f0005;
    public static final int flashlight_item_bg = 0x7f0f0008;
    public static final int ic_launcher = 0x7f0f000e;
    public static final int ic_upgrade_dialog_top = 0x7f0f0021;
    public static final int icon_girls_bg = 0x7f0f0025;
    public static final int icon_paunch = 0x7f0f0029;
    public static final int icon_paunch_bg = 0x7f0f002a;
    public static final int icon_paunch_finish = 0x7f0f002b;
    public static final int icon_wake_paunch_bg = 0x7f0f002e;
    public static final int icon_zoom_in = 0x7f0f0030;
    public static final int icon_zoom_out = 0x7f0f0031;
    public static final int life_record_top_bg = 0x7f0f0039;
    public static final int logo = 0x7f0f003a;
    public static final int magnifier_item_bg = 0x7f0f003b;
    public static final int receive_icon = 0x7f0f0047;
    public static final int red_packet_bg = 0x7f0f0048;
    public static final int zoom_add = 0x7f0f004e;
}
