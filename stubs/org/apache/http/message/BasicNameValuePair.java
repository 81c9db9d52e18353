// Stand-in for Apache HttpCore's BasicNameValuePair (the android-all class path lacks org.apache.http).
package org.apache.http.message;

import org.apache.http.NameValuePair;

public class BasicNameValuePair implements NameValuePair {
    private final String name;
    private final String value;

    /**
     * A null name is kept in this stub, unlike HttpCore, which throws IllegalArgumentException.
     */
    public BasicNameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value == null ? name : name + "=" + value;
    }
}
