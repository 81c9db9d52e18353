/*
 * Plain holder of four public, mutable string fields, with no logic or checks.
 */
package com.alroto.bat.modules.home.share;

public class ShareBean {
    public String msgTitle;
    public String msgDesc;
    public String msgImgUrl;
    public String msgLink;
}
