/*
 * Groups a month count, a type resource id and two price strings set by the constructor, though
 * every field stays public and writable.
 */
package com.alroto.bat.modules.center.bean;

public class VipTypeBean {
    public int month;
    public int typeResId;
    public String price;
    public String originPrice;

    public VipTypeBean(int month, int typeResId,String price,String originPrice) {
        this.month = month;
        this.typeResId = typeResId;
        this.price=price;
        this.originPrice=originPrice;
    }

}
