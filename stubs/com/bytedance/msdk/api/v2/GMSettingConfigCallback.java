/* Stand-in for the mediation ad SDK, an ad service no registry serves: only the members this project calls. */
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}
