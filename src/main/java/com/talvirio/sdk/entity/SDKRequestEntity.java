/*
 * Carries the common fields of an ad request on top of what SDKBaseEntity holds: app key, token,
 * platform, screen size, placement ids, per-placement native style, cache flag and ad count. The
 * three initRequestEntity overloads fill it for one placement, for a list of placements, or for a
 * list with one native style option each. Each overload sets platform to android and the version.
 * Each reads the screen size only when width or height is still 0, and fills device, user and app
 * info only where they are still null, so values set earlier through setters are kept.
 */
package com.talvirio.sdk.entity;

import android.content.Context;

import com.talvirio.sdk.core.util.ScreenUtils;
import com.talvirio.sdk.utils.AppInfoUtils;
import com.talvirio.sdk.utils.DeviceUtils;
import com.talvirio.sdk.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SDKRequestEntity extends SDKBaseEntity {
    private String geo;
    private String platform;
    private String token;
    private String appKey;
    /**
     * w and h start at 0, which initRequestEntity treats as not yet set.
     */
    private Integer w = 0;
    private Integer h = 0;
    private String placementId;
    private List<String> placementIds;
    private Map<String, Integer> nativeStyle = new HashMap<>();
    /**
     * Held as 1 or 0 rather than a boolean; setCache and isCache convert at the edges.
     */
    private Integer cache = 0;
    /**
     * Defaults to one ad per request until setAdCount changes it.
     */
    private Integer adCount = 1;

    public Integer getAdCount() {
        return adCount;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getGeo() {
        return geo;
    }

    public Integer getH() {
        return h;
    }

    public Map<String, Integer> getNativeStyle() {
        return nativeStyle;
    }

    public String getPlacementId() {
        return placementId;
    }

    public List<String> getPlacementIds() {
        return placementIds;
    }

    public String getPlatform() {
        return platform;
    }

    public String getToken() {
        return token;
    }

    public Integer getW() {
        return w;
    }

    public void initRequestEntity(Context context, String appKey, String placementId, String token) {
        this.appKey = appKey;
        this.placementId = placementId;
        this.platform = "android";
        this.token = token;
        this.setVer("4.1.2.5");
        // If either side is 0, both are replaced: w 320 with h 0 becomes the full screen size.
        // Index 0 of getScreenSize goes to w and index 1 to h.
        if (w == 0 || h == 0) {
            w = ScreenUtils.getScreenSize(context)[0];
            h = ScreenUtils.getScreenSize(context)[1];
        }

        // Only missing parts are built from the context, so a device set beforehand survives the
        // call.
        if (this.getDevice() == null) {
            this.setDevice(DeviceUtils.getDevice(context));
        }
        if (this.getUserInfo() == null) {
            this.setUserInfo(UserInfoUtils.getUserInfo(context));
        }
        if (this.getAppInfo() == null) {
            this.setAppInfo(AppInfoUtils.getAppInfo(context));
        }
    }


    /**
     * Same steps as the single-placement form, but it stores placementIds and leaves placementId
     * as it was.
     */
    public void initRequestEntity(Context context, String appkey, List<String> placementIds, String token) {
        this.appKey = appkey;
        this.placementIds = placementIds;
        this.platform = "android";
        this.token = token;
        this.setVer("4.1.2.5");
        if (w == 0 || h == 0) {
            w = ScreenUtils.getScreenSize(context)[0];
            h = ScreenUtils.getScreenSize(context)[1];
        }
        if (this.getDevice() == null) {
            this.setDevice(DeviceUtils.getDevice(context));
        }
        if (this.getUserInfo() == null) {
            this.setUserInfo(UserInfoUtils.getUserInfo(context));
        }
        if (this.getAppInfo() == null) {
            this.setAppInfo(AppInfoUtils.getAppInfo(context));
        }
    }

    public void initRequestEntity(Context context, String appkey, List<String> placementIds, String token, int options) {
        this.appKey = appkey;
        this.placementIds = placementIds;
        // placementIds must not be null here because the loop iterates it. Every id gets the same
        // options value, a repeated id just writes it again, and entries already in nativeStyle
        // for other ids stay.
        for (String placementId : placementIds) {
            this.nativeStyle.put(placementId, options);
        }
        this.platform = "android";
        this.token = token;
        this.setVer("4.1.2.5");
        if (w == 0 || h == 0) {
            w = ScreenUtils.getScreenSize(context)[0];
            h = ScreenUtils.getScreenSize(context)[1];
        }
        if (this.getDevice() == null) {
            this.setDevice(DeviceUtils.getDevice(context));
        }
        if (this.getUserInfo() == null) {
            this.setUserInfo(UserInfoUtils.getUserInfo(context));
        }
        if (this.getAppInfo() == null) {
            this.setAppInfo(AppInfoUtils.getAppInfo(context));
        }
    }


    public boolean isCache() {
        // Only the stored value 1 reads as true.
        return cache == 1;
    }

    public void setAdCount(Integer adCount) {
        this.adCount = adCount;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setCache(boolean cache) {
        this.cache = cache ? 1 : 0;
    }

    public void setGeo(String geo) {
        this.geo = geo;
    }

    public void setH(Integer h) {
        this.h = h;
    }

    /**
     * Replaces the whole map; the options overload of initRequestEntity then puts into whichever
     * map is set, so that overload needs a non-null map.
     */
    public void setNativeStyle(Map<String, Integer> nativeStyle) {
        this.nativeStyle = nativeStyle;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setPlacementIds(List<String> placementIds) {
        this.placementIds = placementIds;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setW(Integer w) {
        this.w = w;
    }
}
