/*
 * Holds a top-level record with a record count, a result code, a message and a list of DataBean
 * entries. Each DataBean carries its own lists of CommentsBean and ImgListBean entries, so the
 * data forms a three-level tree. Every class is a plain holder: getters return the stored
 * reference, and setters replace it with no validation, copying or derived values. Reference
 * fields stay null until set, int fields start at 0 and boolean fields at false. An unset count or
 * flag therefore reads the same as an explicit zero or false.
 */
package com.alroto.bat.modules.home.Bean;

import java.util.List;

public class HomeHotDetailBean {

    /**
     * RecordsCount is stored separately from Data, so nothing keeps it equal to getData().size().
     * For example, it can read 20 while the list holds 10 entries or is null.
     */
    private int RecordsCount;
    private int ResultCode;
    private String ResultMessage;
    private List<DataBean> Data;

    public int getRecordsCount() {
        return RecordsCount;
    }

    public void setRecordsCount(int RecordsCount) {
        this.RecordsCount = RecordsCount;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public String getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(String ResultMessage) {
        this.ResultMessage = ResultMessage;
    }

    /**
     * Returns the live list, not a copy, so adding or removing entries through the result changes
     * this object. The result is null until setData is called.
     */
    public List<DataBean> getData() {
        return Data;
    }

    /**
     * Keeps the passed list by reference, so a later change the caller makes to that list shows up
     * through getData.
     */
    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One entry of Data. Comments and imgList nest further beans, while several fields are typed
     * Object and hold whatever value they were given, so callers must check the runtime type
     * before casting.
     */
    public static class DataBean {

        /**
         * ID is typed Object while PostId is a String, so the two identifiers are not
         * interchangeable, and getID needs a type check before use.
         */
        private Object ID;
        private String PostId;
        private String DynamicContent;
        private int PostType;
        private int AccountID;
        private String UserName;
        private String PhotoPath;
        private int AccountType;
        private boolean MarkHelpful;
        /**
         * MarkHelpfulCount and MarkHelpful are independent fields. Changing the flag through its
         * setter does not change the count, so a caller that wants them to agree must set both.
         */
        private int MarkHelpfulCount;
        private String Address;
        /**
         * CommentCount is separate from Comments, so it need not match the size of that list,
         * which may be null, empty or shorter.
         */
        private int CommentCount;
        private int FansNum;
        private String CreatedTime;
        private boolean IsMaster;
        private int Sex;
        /**
         * MarkHelpfuls is typed Object, unlike the int count and boolean flag beside it, and needs
         * a runtime type check before use.
         */
        private Object MarkHelpfuls;
        private String Signature;
        private boolean IsHot;
        private boolean IsCollect;
        private List<CommentsBean> Comments;
        /**
         * imgList starts in lowercase while its neighbours start in uppercase. Its accessors
         * getImgList and setImgList still use the same capitalized form as the others.
         */
        private List<ImgListBean> imgList;

        public Object getID() {
            return ID;
        }

        public void setID(Object ID) {
            this.ID = ID;
        }

        public String getPostId() {
            return PostId;
        }

        public void setPostId(String PostId) {
            this.PostId = PostId;
        }

        public String getDynamicContent() {
            return DynamicContent;
        }

        public void setDynamicContent(String DynamicContent) {
            this.DynamicContent = DynamicContent;
        }

        public int getPostType() {
            return PostType;
        }

        public void setPostType(int PostType) {
            this.PostType = PostType;
        }

        public int getAccountID() {
            return AccountID;
        }

        public void setAccountID(int AccountID) {
            this.AccountID = AccountID;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getPhotoPath() {
            return PhotoPath;
        }

        public void setPhotoPath(String PhotoPath) {
            this.PhotoPath = PhotoPath;
        }

        public int getAccountType() {
            return AccountType;
        }

        public void setAccountType(int AccountType) {
            this.AccountType = AccountType;
        }

        public boolean isMarkHelpful() {
            return MarkHelpful;
        }

        public void setMarkHelpful(boolean MarkHelpful) {
            this.MarkHelpful = MarkHelpful;
        }

        public int getMarkHelpfulCount() {
            return MarkHelpfulCount;
        }

        public void setMarkHelpfulCount(int MarkHelpfulCount) {
            this.MarkHelpfulCount = MarkHelpfulCount;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public int getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(int CommentCount) {
            this.CommentCount = CommentCount;
        }

        public int getFansNum() {
            return FansNum;
        }

        public void setFansNum(int FansNum) {
            this.FansNum = FansNum;
        }

        public String getCreatedTime() {
            return CreatedTime;
        }

        public void setCreatedTime(String CreatedTime) {
            this.CreatedTime = CreatedTime;
        }

        /**
         * Boolean getters here are named is plus the field name, giving isIsMaster, isIsHot and
         * isIsCollect. Renaming them changes the accessor names that any name-based lookup would
         * find.
         */
        public boolean isIsMaster() {
            return IsMaster;
        }

        public void setIsMaster(boolean IsMaster) {
            this.IsMaster = IsMaster;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public Object getMarkHelpfuls() {
            return MarkHelpfuls;
        }

        public void setMarkHelpfuls(Object MarkHelpfuls) {
            this.MarkHelpfuls = MarkHelpfuls;
        }

        public String getSignature() {
            return Signature;
        }

        public void setSignature(String Signature) {
            this.Signature = Signature;
        }

        public boolean isIsHot() {
            return IsHot;
        }

        public void setIsHot(boolean IsHot) {
            this.IsHot = IsHot;
        }

        public boolean isIsCollect() {
            return IsCollect;
        }

        public void setIsCollect(boolean IsCollect) {
            this.IsCollect = IsCollect;
        }

        /**
         * Returns the stored comment list itself. Its entries are CommentsBean objects whose own
         * Comments field is a separate Object value, not this list.
         */
        public List<CommentsBean> getComments() {
            return Comments;
        }

        public void setComments(List<CommentsBean> Comments) {
            this.Comments = Comments;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgListBean> imgList) {
            this.imgList = imgList;
        }

        /**
         * One image record. postId ties it to a post by value only, with no check that it matches
         * the enclosing DataBean's PostId.
         */
        public static class ImgListBean {

            private String postId;
            /**
             * imgs holds one String, and this class does no splitting or parsing of it.
             */
            private String imgs;
            private Object groupName;

            public String getPostId() {
                return postId;
            }

            public void setPostId(String postId) {
                this.postId = postId;
            }

            public String getImgs() {
                return imgs;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            public Object getGroupName() {
                return groupName;
            }

            public void setGroupName(Object groupName) {
                this.groupName = groupName;
            }
        }

        /**
         * One comment record. ParentCommentID, AccountLevel, Comments and ReplyTime are typed
         * Object, so nested replies are not modelled as CommentsBean lists here.
         */
        public static class CommentsBean {

            /**
             * Unlike DataBean.ID, which is an Object, a comment's ID is a String.
             */
            private String ID;
            private Object ParentCommentID;
            private int AccountID;
            private Object AccountLevel;
            private int AccountType;
            private String CommentContent;
            private boolean MarkHelpful;
            private int MarkHelpfulCount;
            private String UserName;
            private String PhotoPath;
            /**
             * PostId is stored as given and is not checked against the PostId of the DataBean
             * whose list holds this comment.
             */
            private String PostId;
            private String CreatedTime;
            private Object Comments;
            private Object ReplyTime;
            private boolean IsMaster;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public Object getParentCommentID() {
                return ParentCommentID;
            }

            public void setParentCommentID(Object ParentCommentID) {
                this.ParentCommentID = ParentCommentID;
            }

            public int getAccountID() {
                return AccountID;
            }

            public void setAccountID(int AccountID) {
                this.AccountID = AccountID;
            }

            public Object getAccountLevel() {
                return AccountLevel;
            }

            public void setAccountLevel(Object AccountLevel) {
                this.AccountLevel = AccountLevel;
            }

            public int getAccountType() {
                return AccountType;
            }

            public void setAccountType(int AccountType) {
                this.AccountType = AccountType;
            }

            public String getCommentContent() {
                return CommentContent;
            }

            public void setCommentContent(String CommentContent) {
                this.CommentContent = CommentContent;
            }

            public boolean isMarkHelpful() {
                return MarkHelpful;
            }

            public void setMarkHelpful(boolean MarkHelpful) {
                this.MarkHelpful = MarkHelpful;
            }

            public int getMarkHelpfulCount() {
                return MarkHelpfulCount;
            }

            public void setMarkHelpfulCount(int MarkHelpfulCount) {
                this.MarkHelpfulCount = MarkHelpfulCount;
            }

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public String getPhotoPath() {
                return PhotoPath;
            }

            public void setPhotoPath(String PhotoPath) {
                this.PhotoPath = PhotoPath;
            }

            public String getPostId() {
                return PostId;
            }

            public void setPostId(String PostId) {
                this.PostId = PostId;
            }

            public String getCreatedTime() {
                return CreatedTime;
            }

            public void setCreatedTime(String CreatedTime) {
                this.CreatedTime = CreatedTime;
            }

            /**
             * Returns the Object value as stored. It is not the list from DataBean.getComments and
             * may be null or any type.
             */
            public Object getComments() {
                return Comments;
            }

            public void setComments(Object Comments) {
                this.Comments = Comments;
            }

            public Object getReplyTime() {
                return ReplyTime;
            }

            public void setReplyTime(Object ReplyTime) {
                this.ReplyTime = ReplyTime;
            }

            public boolean isIsMaster() {
                return IsMaster;
            }

            public void setIsMaster(boolean IsMaster) {
                this.IsMaster = IsMaster;
            }
        }
    }
}
