/*
 * Abstract base holding an HTTP request's method, URL, parameters and target parse type, plus the
 * response's code, info and data.
 */
package com.alroto.bat.modules.consult.events;

import java.lang.reflect.Type;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * HTTP请求，返回DATA的基本数据
 */
public abstract class HttpEvent {
    public boolean isValid;
    public HttpMethod method;
    public String url;
    public RequestParams params;
    public Type dataType;//请求后需要解析成的数据类型
    public int code;
    public String info;
    public Object data;
}
