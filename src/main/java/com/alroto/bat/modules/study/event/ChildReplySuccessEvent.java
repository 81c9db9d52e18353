/*
 * Holds the data of one reply: two list positions, two account names and the comment text. The
 * constructor sets all five values, and each one can be read or replaced through its own getter
 * and setter pair.
 */
package com.alroto.bat.modules.study.event;

public class ChildReplySuccessEvent {
    private int mPosition;
    private int mChildPosition;
    private String mAccountName;
    private String mReplyAccountName;
    private String mComment;

    public ChildReplySuccessEvent(int position,int childPosition,String accountName,String replyAccountName,String comment){
        mPosition=position;
        mChildPosition=childPosition;
        mAccountName=accountName;
        mReplyAccountName=replyAccountName;
        mComment=comment;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public int getChildPosition() {
        return mChildPosition;
    }

    /**
     * Despite its parameter name, this setter writes the child position, not the outer position.
     */
    public void setChildPosition(int mPosition) {
        this.mChildPosition = mPosition;
    }

    public String getAccountName() {
        return mAccountName;
    }

    public void setAccountName(String mAccountName) {
        this.mAccountName = mAccountName;
    }

    public String getReplyAccountName() {
        return mReplyAccountName;
    }

    public void setReplyAccountName(String mReplyAccountName) {
        this.mReplyAccountName = mReplyAccountName;
    }

    public String getComment() {
        return mComment;
    }

    public void setComment(String mComment) {
        this.mComment = mComment;
    }
}
