// Stand-in for the AnyChat video-call SDK (renamed package com.soltetra; a call server that cannot be had here): the demo's video settings (0 = SDK default).
package com.soltetra.util;

public class ConfigEntity {
    public int configMode;
    public int videoBitrate;
    public int videoQuality;
    public int videoFps;
    public int resolution_width;
    public int resolution_height;
    public int videoPreset;
    public int enableP2P;
    public int videoOverlay;
    public int enableAEC;
    public int useHWCodec;
    public int videorotatemode;
    public int fixcolordeviation;
    public int videoShowGPURender;
    public int videoAutoRotation;
}
