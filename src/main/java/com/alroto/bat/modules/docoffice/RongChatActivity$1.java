package com.alroto.bat.modules.docoffice;

import android.content.Intent;
import android.net.Uri;

import com.alroto.bat.BATApplication;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
* 设置自己头像  信息
*/
class RongChatActivity$1 implements RongIM.UserInfoProvider {
    /**
     * Holds the launching intent so the doctor's id, name and photo extras can be read on demand.
     */
    final RongChatActivity activity;
    final Intent intent;

    RongChatActivity$1(final RongChatActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    /**
    * 获取用户信息
    */
    @Override
    public UserInfo getUserInfo(String s) {
        UserInfo userInfo;
        // Only the id equal to the "doctorId" extra gets the doctor's profile. Every other id is
        // shown with the logged-in user's id, name and photo.
        if (s.equals(intent.getStringExtra("doctorId"))) {
            userInfo = new UserInfo(intent.getStringExtra("doctorId"),
                    intent.getStringExtra("doctorName"),
                    Uri.parse(intent.getStringExtra("doctorPhotoPath")));
        } else {
            userInfo = new UserInfo(BATApplication.getInstance().getRongImId(),
                    BATApplication.getInstance().getUserInfo().getUserName(),
                    Uri.parse(BATApplication.getInstance().getUserInfo().getPhotoPath()));
        }
        return userInfo;
    }
}
