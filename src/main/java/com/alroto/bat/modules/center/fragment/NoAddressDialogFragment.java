package com.alroto.bat.modules.center.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.alroto.bat.R;
import com.alroto.bat.modules.center.AddressAddOrEditActivity;

/**
 * Shown when the user has no delivery address: offers to add one. The new-address screen reports
 * back to the hosting activity with request code 1001, which then reloads its addresses.
 */
public class NoAddressDialogFragment extends DialogFragment {

    public static NoAddressDialogFragment newInstance() {
        return new NoAddressDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.remind_for_add_address)
                .setNegativeButton("取消", null)
                .setPositiveButton("添加", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AddressAddOrEditActivity.startActivityForResultByAdd(getActivity(), 1001);
                    }
                })
                .create();
    }
}
