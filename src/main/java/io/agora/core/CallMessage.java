/*
 * Getter-only holder of the caller's name, photo path and order number; the class never assigns
 * these fields, so any field left unfilled reads as null.
 */
package io.agora.core;

/**
 * 呼叫邀请附带的信息（邀请 extra 中的 JSON）：呼叫方姓名、头像与订单号
 */
public class CallMessage {
    private String name;
    private String photoPath;
    private String orderNo;

    public String getName() {
        return name;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
