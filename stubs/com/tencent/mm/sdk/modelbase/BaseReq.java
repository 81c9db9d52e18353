// Stand-in for the WeChat SDK (WeChat pay is a payment service that cannot be had here): a request to the WeChat client.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
