// Stand-in for the ShareSDK share and third-party sign-in service (not to be had here): the data a
// platform keeps about its signed-in user.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
    private final HashMap<String, String> data = new HashMap<>();

    public void put(String key, String value) { data.put(key, value); }
    public String get(String key) { return data.get(key); }
    void clear() { data.clear(); }

    public String getToken() { return data.get("token"); }
    public String getUserGender() { return data.get("gender"); }
    public String getUserIcon() { return data.get("icon"); }
    public String getUserId() { return data.get("userID"); }
    public String getUserName() { return data.get("nickname"); }
}
