/*
 * Sends the SDK config request and turns the server reply into a KSResponseEntity of
 * PlacementEntity. create builds the request against ServerUrls.CONFIG_URL with a SecurityConfig
 * attached, serializeRequest turns the SDKConfigRequestEntity into JSON, and parseResponse reads
 * the body. When the body's sss field is anything other than 2021111, the body is decrypted and
 * written back as plain JSON on the same ResponseWrapper before the shared parse step runs, so
 * both reply shapes reach response.parse in the same form.
 */
package com.talvirio.sdk.crazycache.config;

import android.util.Log;

import com.talvirio.sdk.common.context.BaseContext;
import com.talvirio.sdk.core.request.BaseRequest;
import com.talvirio.sdk.core.request.wrapper.RequestWrapper;
import com.talvirio.sdk.core.request.wrapper.ResponseWrapper;
import com.talvirio.sdk.core.util.JsonUtils;
import com.talvirio.sdk.core.util.SecurityConfig;
import com.talvirio.sdk.entity.KSResponseEntity;
import com.talvirio.sdk.entity.KSSecurityResponseEntity;
import com.talvirio.sdk.entity.KSSecurityTempResponseEntity;
import com.talvirio.sdk.entity.PlacementEntity;
import com.talvirio.sdk.entity.SDKConfigRequestEntity;
import com.talvirio.sdk.log.SdkLogger;
import com.talvirio.sdk.setting.server.ServerUrls;
import com.talvirio.sdk.utils.crypto.CipherUtils;
import com.talvirio.sdk.utils.crypto.RsaUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ConfigRequest extends BaseRequest<SDKConfigRequestEntity, PlacementEntity> {

    public ConfigRequest(BaseContext context, String url) {
        super(context, url);
    }


    /**
     * Use this factory instead of the bare constructor so the request carries a fresh
     * SecurityConfig as well as the config URL.
     */
    public static ConfigRequest create(BaseContext context) {
        ConfigRequest request = new ConfigRequest(context, ServerUrls.CONFIG_URL);
        request.setSecurityConfig(SecurityConfig.create());
        return request;
    }

    @Override
    protected String serializeRequest(RequestWrapper<SDKConfigRequestEntity> aReq) {
        SDKConfigRequestEntity sdkConfigRequestEntity = aReq.getEntity();
        try {
            // Gson is tried first; the JsonUtils fallback below runs only when Gson throws, after
            // a warning is logged.
            return new Gson().toJson(sdkConfigRequestEntity);
        }catch(Exception e) {
            Log.w("NoxMobiSDK", "object to json error:" + e.toString());
        }
        return JsonUtils.objectToJson(sdkConfigRequestEntity);
    }

    @Override
    protected KSResponseEntity<PlacementEntity> parseResponse(ResponseWrapper<PlacementEntity> response) {
        try {
            String result = response.getBody();
            SdkLogger.log("ConfigResult: " + result);
            Log.e("ConfigRequest", "result:" + result);
            // The body is first read into the small temp entity only to check sss, which picks
            // between the encrypted and plain shapes; if fromJson returns null, the getSss call
            // throws and the catch returns null.
            KSSecurityTempResponseEntity tempEntity = JsonUtils.fromJson(result, KSSecurityTempResponseEntity.class);
            if (tempEntity.getSss() != 2021111) {
                // Encrypted response: the sid carries the key for the payload
                KSSecurityResponseEntity securityResponseEntity = JsonUtils.fromJson(result, KSSecurityResponseEntity.class);
                String content = securityResponseEntity.getResponseData();
                String sid = securityResponseEntity.getSid();
                // The RSA step yields the key that CipherUtils then applies to responseData; a
                // failure in either step lands in the catch and the method returns null.
                String key = RsaUtils.decryptWithPrivateKey(sid, "PRIVATE_KEY_PLACEHOLDER");
                String decryptedContent = CipherUtils.decrypt(content, key);
                PlacementEntity responseData = JsonUtils.fromJson(decryptedContent, PlacementEntity.class);

                KSResponseEntity<PlacementEntity> entity = new KSResponseEntity<>();
                entity.setErrNum(securityResponseEntity.getErrNum());
                entity.setMessage(securityResponseEntity.getMessage());
                entity.setResponseData(responseData);
                // The rebuilt entity replaces the body, so response.parse below and anything that
                // reads the body later see plain JSON with errNum, message and the decrypted data.
                String cacheContent = JsonUtils.toJson(entity);
                response.setBody(cacheContent);
                SdkLogger.log("Config parsed Result: " + cacheContent);
                Log.e("ConfigRequest", "parsed result:" + cacheContent);
            }
            // Both shapes reach this line: plain bodies are parsed as received, decrypted ones as
            // rewritten above.
            return response.parse(new TypeToken<KSResponseEntity<PlacementEntity>>() {});
        } catch (Exception e) {
            Log.e("ConfigRequest", "parse error:" + e);
            // Any exception ends here as a null result rather than a thrown error, so callers must
            // handle null.
            return null;
        }
    }
}
