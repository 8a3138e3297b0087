/*
 * Receives the app-configuration response requested by WelcomeActivity and passes it to
 * ConfigCache only when the result code is 1000 and a config object is present; any other outcome
 * leaves the cached configuration untouched.
 */
package com.teldeza.app;

import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.config.AppConfigModel;
import com.teldeza.app.model.config.BizResultAppConfig;

class AppConfigCallback extends ResultHandler<BizResultAppConfig> {

    final WelcomeActivity activity;

    AppConfigCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, BizResultAppConfig bizResultAppConfig) {
        if (bizResultAppConfig != null && bizResultAppConfig.getCode() == 1000) {
            AppConfigModel appConfig = bizResultAppConfig.getReturnObject();
            if (appConfig != null) {
                ConfigCache.cacheAppConfig(appConfig);
            }
        }
    }
}
