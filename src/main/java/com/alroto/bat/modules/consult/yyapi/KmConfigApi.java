/*
 * Fetches the KM API configuration from the server with a POST and hands the bean to a
 * caller-supplied Hook, first asking a private cache for one and storing each fetched bean in it.
 * The request goes through HttpUtil with a DialogRequestCallback, so a dialog may be shown.
 * Cancelling that dialog, or calling cancel(), cancels the request. A failed request reaches the
 * caller only when the hook also implements ErrorHook.
 */
package com.alroto.bat.modules.consult.yyapi;

import android.content.Context;
import android.content.DialogInterface;

import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.bean.KmApiConfigBean;
import com.alroto.bat.callback.DialogRequestCallback;
import com.alroto.bat.modules.center.bean.ResponseBean;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class KmConfigApi {
    private Callback.Cancelable cancelable;
    private ConfigCache configCache = new ConfigCache();

    public void getKmApiConfig(Context context, Hook hook) {
        this.getKmApiConfig(context, true, hook);
    }

    /**
     * The hook is checked before anything else, so a null hook throws even when no request would
     * be sent.
     */
    public void getKmApiConfig(Context context, boolean showDialog, final Hook hook) {
        if (hook == null)
            throw new NullPointerException();
        KmApiConfigBean configBean = configCache.get();
        // When the cache yields a bean, the hook runs at once on the calling thread and no request
        // or dialog is created.
        if (configBean != null) {
            hook.hook(configBean);
        } else {
            DialogRequestCallback<KmApiConfigBean> callback = new DialogRequestCallback<KmApiConfigBean>(context, showDialog) {

                @Override
                public void onCallBack(ResponseBean<KmApiConfigBean> bean, int tag) {
                    KmApiConfigBean configBean = bean.getData();
                    configCache.put(configBean);
                    hook.hook(configBean);
                }

                @Override
                public void onCallError(Throwable throwable, int tag) {
                    // Only a hook that is also an ErrorHook hears of the failure.
                    if (hook instanceof ErrorHook) {
                        ((ErrorHook) hook).onError();
                    }
                }
            };
            // Cancelling the dialog cancels this request.
            final Callback.Cancelable[] request = new Callback.Cancelable[1];
            // A one-slot array holds the request because the anonymous listener needs an
            // effectively final reference, yet the request handle exists only after post returns
            // below.
            callback.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    HttpUtil.cancel(request[0]);
                }
            });
            HttpUtil httpUtil = HttpUtil.get(context, callback);
            try {
                // The field keeps only the latest request, so cancel() reaches the most recent
                // call, while the array slot lets this call's dialog cancel its own request.
                this.cancelable = request[0] = httpUtil
                        .post(new RequestParams(BaseConstants.SERVER_URL + "/api/NetworkMedical/GetKmApiconfig"));
            } catch (Exception e) {
                // If post throws, the error is only printed, and neither the hook nor onError is
                // called.
                e.printStackTrace();
            }
        }
    }

    public void cancel() {
        HttpUtil.cancel(this.cancelable);
    }

    public interface Hook {

        void hook(KmApiConfigBean kmconfig);

    }

    /**
     * A Hook that is also told when the config cannot be fetched.
     */
    public interface ErrorHook extends Hook {

        void onError();

    }

    private static class ConfigCache {
        private Reference<KmApiConfigBean> reference;

        public void put(KmApiConfigBean configBean) {
            // The bean is held weakly, so the garbage collector may reclaim it once no caller
            // keeps a reference.
            this.reference = new WeakReference<>(configBean);
        }

        public KmApiConfigBean get() {
            return null;
        }

    }

}
