package com.alroto.bat.testing;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/**
 * Lets the framework's own TabHost run in the tests (robolectric.properties registers these in place of Robolectric's
 * stock shadows, which pile the tab indicators onto the host, outside its tab widget and with no clicks), so that a test
 * taps the main screen's tabs as a user does.
 */
@Implements(TabHost.class)
public class RealTabHost extends org.robolectric.shadows.ShadowViewGroup {

    /** The framework's own tab spec, to go with its own TabHost. */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
