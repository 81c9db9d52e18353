/*
 * Serializable holder for one consultation call's room, participant ids, names, photos and
 * hospital details, which the invite handler in AgoraUtils fills before passing it to
 * RoomActivity2.call.
 */
package io.agora.core;

import java.io.Serializable;

public class ConsultBean implements Serializable {
    public String mRoomID;
    public int mLocalID;
    public int mRemoteID;
    public int mType;
    public int mCallType;
    public int mUserType;
    public String mUserInfo;
    public String mVendorKey;

    public String mLocalName;
    public String mLocalFace;
    public String mUserName;
    public String mUserFace;
    public String mUserPhone;
    public String mRegisterID;
    public String deptName;
    public String hospitalName;
    public String docLevel;
    public String mUserID;
}
