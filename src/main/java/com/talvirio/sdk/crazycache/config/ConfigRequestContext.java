/*
 * Builds the SDK config request for one placement, sends it through ConfigRequestManager and, on a
 * good reply, stores the placement config before reporting back. updateConfig fills an
 * SDKConfigRequestEntity from the app key and token, device, user and app details, then hands it
 * to the manager with a callback that routes to onSuccess or onFailed. The ConfigUpdateCallback
 * may be null on every path, and each path checks it before calling.
 */
package com.talvirio.sdk.crazycache.config;

import android.content.Context;

import com.talvirio.sdk.ads.configration.AdConfigManager;
import com.talvirio.sdk.ads.configration.AdPlacementManager;
import com.talvirio.sdk.common.context.BaseContext;
import com.talvirio.sdk.core.callback.RequestCallback;
import com.talvirio.sdk.core.response.ApiResponse;
import com.talvirio.sdk.entity.PlacementEntity;
import com.talvirio.sdk.entity.SDKConfigRequestEntity;
import com.talvirio.sdk.log.SdkLogger;
import com.talvirio.sdk.utils.AppInfoUtils;
import com.talvirio.sdk.utils.DeviceUtils;
import com.talvirio.sdk.utils.UserInfoUtils;

public class ConfigRequestContext extends BaseContext {
    private static final String TAG = "[ConfigRequestContext]";

    /**
     * The constructor assigns this with the context itself, so the manager can reach app info and
     * the Android context through it.
     */
    private ConfigRequestManager configRequestManager = null;

    public ConfigRequestContext(BaseContext baseContext, Context context) {
        super(baseContext, context);
        configRequestManager = new ConfigRequestManager(this);
    }

    public void updateConfig(final String placementId, final ConfigUpdateCallback callback) {
        // Without a manager the caller is told of failure at once, and no request entity is built.
        if (configRequestManager == null) {
            if (null != callback) {
                callback.onUpdateFailed();
            }
            return;
        }

        SDKConfigRequestEntity configRequestEntity = new SDKConfigRequestEntity();
        configRequestEntity.setAppKey(getAppInfo().getAppkey());
        configRequestEntity.setToken(getAppInfo().getToken());
        // Version, geo and M are fixed values here, not read from the device or the app.
        configRequestEntity.setVer("4.1.2.5");
        configRequestEntity.setDevice(DeviceUtils.getDevice(getContext()));
        configRequestEntity.setUserInfo(UserInfoUtils.getUserInfo(getContext()));
        configRequestEntity.setAppInfo(AppInfoUtils.getAppInfo(getContext()));
        configRequestEntity.setPlacementId(placementId);
        configRequestEntity.setGeo("US");
        configRequestEntity.setM(111);

        configRequestManager.requestConfig(configRequestEntity, new RequestCallback<PlacementEntity>() {
            @Override
            public void onRequestSuccess(ApiResponse<PlacementEntity> response) {
                onSuccess(placementId, response, callback);
            }

            @Override
            public void onRequestFailed(ApiResponse<PlacementEntity> response) {
                onFailed(callback);
            }
        });
    }

    private void onFailed(ConfigUpdateCallback callback) {
        SdkLogger.log(TAG + "get ad config failed, callback");
        if (null != callback) {
            callback.onUpdateFailed();
        }
    }

    private void onSuccess(String placementId, ApiResponse<PlacementEntity> response, ConfigUpdateCallback callback) {
        // Success needs both errNum 0 and non-null data; if either check fails, control falls
        // through to onFailed, so an errNum 0 reply with no PlacementEntity counts as a failure.
        if (response.getErrNum() == 0) {
            PlacementEntity placementEntity = response.getData();
            if (placementEntity != null) {
                // The placement is written to PlacementConfigStore, AdConfigManager and the
                // capping data before onUpdateSuccess fires, so the callback runs with the new
                // config already in place.
                PlacementConfigStore.getInstance().savePlacement(placementId, placementEntity, true);

                AdConfigManager.getInstance().setPlacement(placementId, placementEntity);
                AdPlacementManager.getInstance().saveCappingData(getContext(), placementId);
                SdkLogger.log(TAG + "get ad config success");
                if (null != callback) {
                    callback.onUpdateSuccess();
                }
                return;
            }
        }
        onFailed(callback);
    }

}
