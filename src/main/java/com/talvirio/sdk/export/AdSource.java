/*
 * Maps ad network names to integer source flags and back. The string constants are the names and
 * the SOURCE_FLAG constants are the ids; getAdSourceFlag and getAdSourceName each translate in one
 * direction with a single switch. For the 28 networks that appear in both switches the round trip
 * holds: getAdSourceFlag("AdMob") gives 1, and getAdSourceName(1) gives "AdMob". Names without a
 * case come back as -1, and ids without a case come back as null.
 */
package com.talvirio.sdk.export;

public class AdSource {
    // 渠道名称
    public final static String ADMOB = "AdMob";
    public final static String FACEBOOK = "Facebook";
    public final static String UNITYADS = "UnityAds";
    public final static String MOPUB = "MoPub";
    public final static String APPLOVIN = "AppLovin";
    public final static String VUNGLE = "Vungle";
    public final static String IRONSOURCE = "IronSource";
    public final static String INMOBI = "InMobi";
    public final static String FYBER = "Fyber";
    public final static String LEADBOLT = "Leadbolt";
    public final static String FLURRY = "Flurry";
    public final static String MINTEGRAL = "Mintegral";
    public final static String GOOGLEDFP = "GoogleDFP";
    public final static String CRITEO = "Criteo";
    public final static String SMAATO = "Smaato";
    public final static String STARTAPP = "StartApp";
    public final static String PUBNATIVE = "PubNative";
    public final static String BYTEDANCE = "ByteDance";
    public final static String GDTMOB = "GDTMob";
    public final static String KUAISHOU = "KuaiShou";
    public final static String TRITON = "Triton";
    public final static String ODEEO = "Odeeo";

    /**
     * The names from PREBID_MOPUB down form a second group. Of these, only TAPPX, TIKTOK,
     * SNAPCHAT, HUAWEI, OKSPIN and SHAREIT have a case in getAdSourceFlag; the others map to -1.
     */
    public final static String PREBID_MOPUB = "PrebidMoPub";
    public final static String TAPPX = "Tappx";
    public final static String ADMOB_MEDIATION = "AdMobMediation";
    public final static String IRONSOURCE_MEDIATION = "IronSourceMediation";
    public final static String APPLOVIN_MEDIATION = "AppLovinMediation";
    public final static String MOPUB_MEDIATION = "MoPubMediation";
    public final static String TIKTOK = "TikTok";
    public final static String SNAPCHAT = "SnapChat";
    public final static String NOXMOBI = "Noxmobi";
    public final static String HUAWEI = "HuaWei";
    public final static String OKSPIN = "OKSpin";
    public final static String SHAREIT = "ShareIt";

    /**
     * Flag values are not contiguous: 13 and 18 to 21 are unused, and the four mediation flags are
     * negative, from -1 to -4. Each value appears once, which every switch case in getAdSourceName
     * relies on.
     */
    public final static int SOURCE_FLAG_ADMOB = 1;
    public final static int SOURCE_FLAG_FACEBOOK = 2;
    public final static int SOURCE_FLAG_UNITYADS = 3;
    public final static int SOURCE_FLAG_MOPUB = 4;
    public final static int SOURCE_FLAG_APPLOVIN = 5;
    public final static int SOURCE_FLAG_VUNGLE = 6;
    public final static int SOURCE_FLAG_IRONSOURCE = 7;
    public final static int SOURCE_FLAG_INMOBI = 8;
    public final static int SOURCE_FLAG_FYBER = 9;
    public final static int SOURCE_FLAG_LEADBOLT = 10;
    public final static int SOURCE_FLAG_FLURRY = 11;
    public final static int SOURCE_FLAG_MINTEGRAL = 12;
    public final static int SOURCE_FLAG_GOOGLEDFP = 14;
    public final static int SOURCE_FLAG_CRITEO = 15;
    public final static int SOURCE_FLAG_SMAATO = 16;
    public final static int SOURCE_FLAG_STARTAPP = 17;
    /**
     * From TikTok on, the flags are not declared in numeric order; 22 here sits among values in
     * the twenties and thirties.
     */
    public final static int SOURCE_FLAG_TIKTOK = 22;
    public final static int SOURCE_FLAG_TAPPX = 25;
    public final static int SOURCE_FLAG_PUBNATIVE = 27;
    public final static int SOURCE_FLAG_BYTEDANCE = 28;
    public final static int SOURCE_FLAG_GDTMOB = 29;
    public final static int SOURCE_FLAG_KUAISHOU = 30;
    public final static int SOURCE_FLAG_TRITON = 31;
    public final static int SOURCE_FLAG_ODEEO = 32;
    public final static int SOURCE_FLAG_HUAWEI = 33;
    /**
     * None of these negative flags has a case in getAdSourceName, so passing one returns null;
     * their names have no case in getAdSourceFlag either.
     */
    public final static int SOURCE_FLAG_ADMOB_MEDIATION = -4;
    public final static int SOURCE_FLAG_IRONSOURCE_MEDIATION = -2;
    public final static int SOURCE_FLAG_APPLOVIN_MEDIATION = -1;
    public final static int SOURCE_FLAG_MOPUB_MEDIATION = -3;
    public final static int SOURCE_FLAG_SNAPCHAT = 38;
    public final static int SOURCE_FLAG_OKSPIN = 40;
    public final static int SOURCE_FLAG_SHAREIT = 43;

    /**
     * 根据广告来源名称获取广告来源
     */
    public static int getAdSourceFlag(String source) {
        // -1 is the result for any name without a case below, for example "AdMobMediation",
        // "Noxmobi" or an unknown string.
        int type = -1;
        // Matching is exact and case-sensitive, as a string switch compares with equals, so
        // "admob" gives -1. A null source throws NullPointerException because the switch calls
        // hashCode on it.
        switch (source) {
            case ADMOB:
                type = AdSource.SOURCE_FLAG_ADMOB;
                break;
            case FACEBOOK:
                type = AdSource.SOURCE_FLAG_FACEBOOK;
                break;
            case UNITYADS:
                type = AdSource.SOURCE_FLAG_UNITYADS;
                break;
            case MOPUB:
                type = AdSource.SOURCE_FLAG_MOPUB;
                break;
            case APPLOVIN:
                type = AdSource.SOURCE_FLAG_APPLOVIN;
                break;
            case VUNGLE:
                type = AdSource.SOURCE_FLAG_VUNGLE;
                break;
            case IRONSOURCE:
                type = AdSource.SOURCE_FLAG_IRONSOURCE;
                break;
            case INMOBI:
                type = AdSource.SOURCE_FLAG_INMOBI;
                break;
            case FYBER:
                type = AdSource.SOURCE_FLAG_FYBER;
                break;
            case LEADBOLT:
                type = AdSource.SOURCE_FLAG_LEADBOLT;
                break;
            case FLURRY:
                type = AdSource.SOURCE_FLAG_FLURRY;
                break;
            case MINTEGRAL:
                type = AdSource.SOURCE_FLAG_MINTEGRAL;
                break;
            case GOOGLEDFP:
                type = AdSource.SOURCE_FLAG_GOOGLEDFP;
                break;
            case CRITEO:
                type = AdSource.SOURCE_FLAG_CRITEO;
                break;
            case SMAATO:
                type = AdSource.SOURCE_FLAG_SMAATO;
                break;
            case STARTAPP:
                type = AdSource.SOURCE_FLAG_STARTAPP;
                break;
            case PUBNATIVE:
                type = AdSource.SOURCE_FLAG_PUBNATIVE;
                break;
            case BYTEDANCE:
                type = AdSource.SOURCE_FLAG_BYTEDANCE;
                break;
            case GDTMOB:
                type = AdSource.SOURCE_FLAG_GDTMOB;
                break;
            case KUAISHOU:
                type = AdSource.SOURCE_FLAG_KUAISHOU;
                break;
            // Case order differs from the order of the constants but does not change results,
            // since each name matches at most one case.
            case OKSPIN:
                type = AdSource.SOURCE_FLAG_OKSPIN;
                break;
            case TRITON:
                type = AdSource.SOURCE_FLAG_TRITON;
                break;
            case ODEEO:
                type = AdSource.SOURCE_FLAG_ODEEO;
                break;
            case HUAWEI:
                type = AdSource.SOURCE_FLAG_HUAWEI;
                break;
            case TAPPX:
                type = AdSource.SOURCE_FLAG_TAPPX;
                break;
            case TIKTOK:
                type = AdSource.SOURCE_FLAG_TIKTOK;
                break;
            case SNAPCHAT:
                type = AdSource.SOURCE_FLAG_SNAPCHAT;
                break;
            case SHAREIT:
                type = AdSource.SOURCE_FLAG_SHAREIT;
                break;
        }
        // The result is the value set by the matched case; each break stops fall-through into the
        // next case.
        return type;
    }

    public static String getAdSourceName(int sourceId) {
        // null is returned for any id without a case, such as -1 or any mediation flag.
        String sourceTitle = null;
        // The literals below equal the name constants, so a string from this method can be passed
        // back to getAdSourceFlag to get the same id.
        switch (sourceId) {
            case AdSource.SOURCE_FLAG_ADMOB:
                sourceTitle = "AdMob";
                break;
            case AdSource.SOURCE_FLAG_FACEBOOK:
                sourceTitle = "Facebook";
                break;
            case AdSource.SOURCE_FLAG_MINTEGRAL:
                sourceTitle = "Mintegral";
                break;
            case AdSource.SOURCE_FLAG_UNITYADS:
                sourceTitle = "UnityAds";
                break;
            case AdSource.SOURCE_FLAG_LEADBOLT:
                sourceTitle = "Leadbolt";
                break;
            case AdSource.SOURCE_FLAG_FYBER:
                sourceTitle = "Fyber";
                break;
            case AdSource.SOURCE_FLAG_MOPUB:
                sourceTitle = "MoPub";
                break;
            case AdSource.SOURCE_FLAG_FLURRY:
                sourceTitle = "Flurry";
                break;
            case AdSource.SOURCE_FLAG_APPLOVIN:
                sourceTitle = "AppLovin";
                break;
            case AdSource.SOURCE_FLAG_IRONSOURCE:
                sourceTitle = "IronSource";
                break;
            case AdSource.SOURCE_FLAG_VUNGLE:
                sourceTitle = "Vungle";
                break;
            case AdSource.SOURCE_FLAG_INMOBI:
                sourceTitle = "InMobi";
                break;
            case AdSource.SOURCE_FLAG_GOOGLEDFP:
                sourceTitle = "GoogleDFP";
                break;
            case AdSource.SOURCE_FLAG_CRITEO:
                sourceTitle = "Criteo";
                break;
            case AdSource.SOURCE_FLAG_SMAATO:
                sourceTitle = "Smaato";
                break;
            case AdSource.SOURCE_FLAG_STARTAPP:
                sourceTitle = "StartApp";
                break;
            case AdSource.SOURCE_FLAG_PUBNATIVE:
                sourceTitle = "PubNative";
                break;
            case AdSource.SOURCE_FLAG_BYTEDANCE:
                sourceTitle = "ByteDance";
                break;
            case AdSource.SOURCE_FLAG_GDTMOB:
                sourceTitle = "GDTMob";
                break;
            case AdSource.SOURCE_FLAG_KUAISHOU:
                sourceTitle = "KuaiShou";
                break;
            case AdSource.SOURCE_FLAG_TRITON:
                sourceTitle = "Triton";
                break;
            case AdSource.SOURCE_FLAG_ODEEO:
                sourceTitle = "Odeeo";
                break;
            case AdSource.SOURCE_FLAG_HUAWEI:
                sourceTitle = "HuaWei";
                break;
            case AdSource.SOURCE_FLAG_TAPPX:
                sourceTitle = "Tappx";
                break;
            case AdSource.SOURCE_FLAG_TIKTOK:
                sourceTitle = "TikTok";
                break;
            // SnapChat, OKSpin and ShareIt use 38, 40 and 43, above the main run of flags.
            case AdSource.SOURCE_FLAG_SNAPCHAT:
                sourceTitle = "SnapChat";
                break;
            case AdSource.SOURCE_FLAG_OKSPIN:
                sourceTitle = "OKSpin";
                break;
            case AdSource.SOURCE_FLAG_SHAREIT:
                sourceTitle = "ShareIt";
                break;
        }
        // The result can be null, so callers that print or compare it need a null check first.
        return sourceTitle;
    }
}
