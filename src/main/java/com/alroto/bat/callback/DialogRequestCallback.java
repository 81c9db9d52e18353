/*
 * Wraps a network callback with an optional progress dialog. start shows it once per request, and
 * both callBack and callError close it first. callBack turns the JSON into a ResponseBean of the
 * subclass's type argument, found by dataType walking up the class chain, and routes parse
 * failures into the error path. callError shows the message as a toast unless filterToast returns
 * true, then calls onCallError. Cancelling the dialog drops it and informs an optional listener.
 */
package com.alroto.bat.callback;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.alroto.bat.base.net.ENetWorkCallBack;
import com.alroto.bat.modules.center.bean.ResponseBean;
import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 带加载对话框的请求回调：开始时显示对话框，结束时关闭；成功的响应按泛型解析成 ResponseBean 交给 onCallBack，
 * 失败时提示错误（filterToast 返回 true 时不提示）后交给 onCallError。取消对话框时回调 onCancel。
 */
public abstract class DialogRequestCallback<T> implements ENetWorkCallBack, DialogInterface.OnCancelListener {

    protected Context context;
    private boolean showDialog;
    private boolean cancelable = true;
    private ProgressDialog dialog;
    private DialogInterface.OnCancelListener onCancelListener;

    public DialogRequestCallback(Context context, boolean showDialog) {
        this.context = context;
        this.showDialog = showDialog;
    }

    /**
     * cancelable 为 false 时加载框不能取消
     */
    public DialogRequestCallback(Context context, boolean showDialog, boolean cancelable) {
        this(context, showDialog);
        this.cancelable = cancelable;
    }

    public abstract void onCallBack(ResponseBean<T> bean, int tag);

    public abstract void onCallError(Throwable e, int tag);

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.onCancelListener = listener;
    }

    @Override
    public void start(int tag) {
        // Checking dialog == null keeps a second start from opening another dialog while one is
        // shown.
        if (showDialog && dialog == null) {
            try {
                dialog = new ProgressDialog(context);
                dialog.setMessage("加载中...");
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(cancelable);
                dialog.setOnCancelListener(this);
                dialog.show();
            } catch (Exception e) {
                // If showing the dialog throws, the request goes on without one.
                dialog = null;
            }
        }
    }

    @Override
    public void callBack(String json, int tag) {
        // The dialog is closed before parsing, so it goes away even when parsing fails.
        onComplete();
        ResponseBean<T> bean;
        try {
            // Builds ResponseBean<T> at run time. For a subclass declared as
            // DialogRequestCallback<UserBean>, this is ResponseBean<UserBean>.
            Type type = $Gson$Types.newParameterizedTypeWithOwner(null, ResponseBean.class, dataType(getClass(), DialogRequestCallback.class));
            bean = new Gson().fromJson(json, type);
        } catch (Exception e) {
            // A parse error, including a failure inside dataType, becomes a normal error: the
            // toast and onCallError follow. Closing the dialog again does nothing.
            callError(e, tag);
            return;
        }
        onCallBack(bean, tag);
    }

    @Override
    public void callError(Throwable e, int tag) {
        onComplete();
        if (!filterToast()) {
            // A null or empty message shows no toast.
            showToast(e.getMessage());
        }
        onCallError(e, tag);
    }

    /**
     * 请求结束（成功或失败）
     */
    protected void onComplete() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
            // Cleared so that a later start can open a new dialog.
            dialog = null;
        }
    }

    /**
     * 返回 true 时失败不弹出提示
     */
    protected boolean filterToast() {
        return false;
    }

    protected void showToast(String msg) {
        if (context != null && msg != null && msg.length() > 0) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // The dialog has already closed itself; only the reference is dropped here.
        dialog = null;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    /**
     * 找到子类在 base 上声明的泛型实参
     */
    static Type dataType(Class<?> clazz, Class<?> base) {
        // Walks up from the concrete class until its direct parent is base. For Foo extends Bar
        // extends DialogRequestCallback<X>, it stops at Bar and returns X. clazz must descend from
        // base, and that step must give a type argument, or the cast fails.
        while (clazz.getSuperclass() != base) {
            clazz = clazz.getSuperclass();
        }
        return ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
