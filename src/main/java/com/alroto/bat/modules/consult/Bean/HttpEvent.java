/*
 * Holds one request's method, relative url, params and expected Data type, and, after HttpClient
 * runs, its result code, message, parsed data and validity flag.
 */
package com.alroto.bat.modules.consult.Bean;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;

public abstract class HttpEvent
{
        public RequestParams params;
        public HttpRequest.HttpMethod method;
        public String url;
        public Type dataType;
        public Object data;
        public int code;
        public String info;
        public boolean isValid;
}
