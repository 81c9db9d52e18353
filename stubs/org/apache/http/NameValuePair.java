// Stand-in for Apache HttpCore's NameValuePair (the android-all class path lacks org.apache.http).
package org.apache.http;

public interface NameValuePair {
    String getName();

    String getValue();
}
