// Stand-in for the AnyChat video-call SDK (renamed package com.soltetra; a call server that cannot be had here): the demo's call dialogs (1 calling, 2 incoming call, 5 end the call?).
package com.soltetra.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class DialogFactory {
    public static Dialog getDialog(int type, int userId, Context context) {
        String message;
        switch (type) {
            case 1:
                message = "正在呼叫 " + userId;
                break;
            case 2:
                message = userId + " 请求与您通话";
                break;
            default:
                message = "确定结束通话？";
                break;
        }
        return new AlertDialog.Builder(context).setMessage(message).create();
    }
}
