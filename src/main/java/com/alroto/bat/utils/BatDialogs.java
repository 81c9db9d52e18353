/*
 * Shared alert dialogs. One says a patient archive is incomplete and, on confirm, opens
 * PersonCenterActivity with that patient attached. The other shows a message with a single OK
 * button.
 */
package com.alroto.bat.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.modules.center.bean.MyPatientListBean;

/**
 * 公用提示框
 */
public class BatDialogs {

    /**
     * 就诊人档案不完善：确定后打开该就诊人的档案编辑（与就诊人管理相同的入口）
     */
    public static void showArchiveUnsound(final Context context, final MyPatientListBean.DataEntity patient) {
        // Cancel has no listener, so it only closes the dialog.
        new AlertDialog.Builder(context).setTitle("提示").setMessage("该就诊人档案不完善，请先完善档案")
                .setNegativeButton("取消", null)
                .setPositiveButton("去完善", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, PersonCenterActivity.class);
                        intent.putExtra("fragment", 22);
                        // type is 2 when the patient's relation is nonzero and 3 when it is 0. The
                        // patient is passed as an extra, so DataEntity must be Parcelable or
                        // Serializable for putExtra to accept it.
                        intent.putExtra("type", patient.getRelation() != 0 ? 2 : 3);
                        intent.putExtra("patient", patient);
                        context.startActivity(intent);
                    }
                }).show();
    }

    public static void showHintDialog(Context context, String message) {
        // OK has no listener and only dismisses; the builder shows the dialog at once.
        new AlertDialog.Builder(context).setTitle("提示").setMessage(message).setPositiveButton("确定", null).show();
    }
}
