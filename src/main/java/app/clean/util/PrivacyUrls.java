/*
 * Builds the privacy policy, rights and user agreement page addresses from productCode and the
 * build channel. Each getter reads the channel through ChannelUtils on every call. One specific
 * channel value selects the hw-prefixed page, and any other value selects the default page.
 */
package app.clean.util;

import android.content.Context;

import app.clean.util.channel.ChannelUtils;

public class PrivacyUrls {
    /**
     * Public and mutable; all three getters read it at call time, so changing it changes every
     * address produced afterwards.
     */
    public static String productCode = "bsql";

    public static String getPrivacyPolicyUrl(Context context) {
        String channel = ChannelUtils.getChannel(context, "CHANNEL");
        if (channel.equals("huawei")) {
            return "https://share.policy.example/product/terms/" + productCode + "/hwprivacypolicy.html";
        } else {
            return "https://share.policy.example/product/terms/" + productCode + "/privacypolicy.html";
        }
    }

    public static String getRightsUrl(Context context) {
        String channel = ChannelUtils.getChannel(context, "CHANNEL");
        if (channel.equals("huawei")) {
            return "https://share.policy.example/product/terms/" + productCode + "/hwrights.html";
        } else {
            return "https://share.policy.example/product/terms/" + productCode + "/rights.html";
        }
    }

    public static String getUserAgreementUrl(Context context) {
        String channel = ChannelUtils.getChannel(context, "CHANNEL");
        if (channel.equals("huawei")) {
            return "https://share.policy.example/product/terms/" + productCode + "/hwuser.html";
        } else {
            return "https://share.policy.example/product/terms/" + productCode + "/user.html";
        }
    }
}
