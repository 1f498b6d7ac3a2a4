/*
 * Builds UserInfo from the first locale of the current resource configuration, so the user's top
 * language preference decides both codes.
 */
package com.talvirio.sdk.utils;

import android.content.Context;

import com.talvirio.sdk.entity.UserInfo;

import java.util.Locale;

public class UserInfoUtils {

    public static UserInfo getUserInfo(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return new UserInfo(locale.getLanguage(), locale.getCountry());
    }
}
