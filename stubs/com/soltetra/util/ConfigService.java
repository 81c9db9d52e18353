// Stand-in for the AnyChat video-call SDK (renamed package com.soltetra; a call server that cannot be had here): loads the demo's video settings; nothing is stored, so the defaults come back.
package com.soltetra.util;

import android.content.Context;

public class ConfigService {
    public static ConfigEntity LoadConfig(Context context) {
        return new ConfigEntity();
    }
}
