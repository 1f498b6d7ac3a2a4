/*
 * Sends config requests for one ConfigRequestContext. Each call to requestConfig builds a new
 * ConfigRequest for that context and passes the entity and the callback straight to it.
 */
package com.talvirio.sdk.crazycache.config;

import com.talvirio.sdk.core.callback.RequestCallback;
import com.talvirio.sdk.entity.PlacementEntity;
import com.talvirio.sdk.entity.SDKConfigRequestEntity;

/**
 * Sends config requests for one ConfigRequestContext.
 */
public class ConfigRequestManager {
    private final ConfigRequestContext context;

    public ConfigRequestManager(ConfigRequestContext context) {
        this.context = context;
    }

    public void requestConfig(SDKConfigRequestEntity entity, RequestCallback<PlacementEntity> callback) {
        ConfigRequest.create(context).request(entity, callback);
    }
}
