/*
 * Follows the same dialog and error flow as DialogRequestCallback. The difference is that callBack
 * parses the JSON into a YYResponseBean of the type argument given to this class and passes it to
 * the YYResponseBean overload of onCallBack.
 */
package com.alroto.bat.callback;

import android.content.Context;

import com.alroto.bat.modules.center.bean.ResponseBean;
import com.alroto.bat.modules.consult.Bean.YYResponseBean;
import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

/**
 * 药房(YY)接口的请求回调：与 DialogRequestCallback 相同，响应解析成 YYResponseBean
 */
public abstract class YYDialogRequestCallback<T> extends DialogRequestCallback<T> {

    public YYDialogRequestCallback(Context context, boolean showDialog) {
        super(context, showDialog);
    }

    public YYDialogRequestCallback(Context context, boolean showDialog, boolean cancelable) {
        super(context, showDialog, cancelable);
    }

    public abstract void onCallBack(YYResponseBean<T> bean, int tag);

    /**
     * Final and empty: this callback never delivers the ResponseBean form, so subclasses implement
     * only the YYResponseBean form.
     */
    @Override
    public final void onCallBack(ResponseBean<T> bean, int tag) {
    }

    @Override
    public void callBack(String json, int tag) {
        onComplete();
        YYResponseBean<T> bean;
        try {
            // dataType stops at YYDialogRequestCallback, so T is the argument a subclass gives
            // this class.
            Type type = $Gson$Types.newParameterizedTypeWithOwner(null, YYResponseBean.class, dataType(getClass(), YYDialogRequestCallback.class));
            bean = new Gson().fromJson(json, type);
        } catch (Exception e) {
            callError(e, tag);
            return;
        }
        onCallBack(bean, tag);
    }
}
