package com.alroto.bat.base.net;

import java.util.Map;

/**
 * HttpClient 的一次请求：接口路径、方法（HttpClient.POST/GET/PUT/DELETE）、参数、文件，
 * 以及结果回调（T 为 Data 解析成的类型）
 */
public abstract class HttpEvent<T> {

    public String mReqAction;
    public int mReqMethod;
    public Map<String, String> mReqParams;
    public Map<String, Object> mImageFiles;
    /** true 时参数放在查询串 */
    public boolean mUseReqParams;
    /** true 时参数以 JSON 请求体发送 */
    public boolean noParmName;

    public abstract void onSuccess(T data);

    public abstract void onError(int code, String msg);
}
