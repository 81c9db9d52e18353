/*
 * Gson model of the update-check reply that UpdateManager.callBack parses. Field names are written
 * with capitals to match the JSON keys exactly, because Gson maps keys to fields by name. Keys
 * with no field, such as Reason in the sample, are skipped. DataEntity holds the update flag,
 * download address, version and change notes. Each note is an entry with a single Keyword.
 */
package com.alroto.bat.utils.update;

import java.util.List;

public class UpdateBean {

    /**
     * ResultCode : 0
     * Reason : success
     * Data : {"IsUpdate":true,"UpAddress":"...","VersionId":"3.0.10","UpdateMessageList":[{"Keyword":"设备连接稳定性提高"},{"Keyword":"Bug修复和其他"},{"Keyword":"性能优化"}]}
     */

    private int ResultCode;
    /**
     * Stays null when the reply has no Data key. UpdateManager.callBack then throws on getData()
     * and catches it.
     */
    private DataEntity Data;

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public DataEntity getData() {
        return Data;
    }

    public void setData(DataEntity Data) {
        this.Data = Data;
    }

    /**
     * Holds the decision and details for one update offer. UpdateManager uses UpAddress for the
     * download and VersionId plus UpdateMessageList for the dialog.
     */
    public static class DataEntity {
        /**
         * IsUpdate : true
         * UpAddress : 安装包下载地址
         * VersionId : 3.0.10
         * UpdateMessageList : [{"Keyword":"设备连接稳定性提高"},{"Keyword":"Bug修复和其他"},{"Keyword":"性能优化"}]
         */

        private boolean IsUpdate;
        private String UpAddress;
        private String VersionId;
        /**
         * Left null when the key is absent, which is why UpdateManager checks it before copying.
         */
        private List<UpdateMessageListEntity> UpdateMessageList;

        /**
         * The getter name repeats "is" because it is built from the field name IsUpdate.
         */
        public boolean isIsUpdate() {
            return IsUpdate;
        }

        public void setIsUpdate(boolean IsUpdate) {
            this.IsUpdate = IsUpdate;
        }

        public String getUpAddress() {
            return UpAddress;
        }

        public void setUpAddress(String UpAddress) {
            this.UpAddress = UpAddress;
        }

        public String getVersionId() {
            return VersionId;
        }

        public void setVersionId(String VersionId) {
            this.VersionId = VersionId;
        }

        public List<UpdateMessageListEntity> getUpdateMessageList() {
            return UpdateMessageList;
        }

        public void setUpdateMessageList(List<UpdateMessageListEntity> UpdateMessageList) {
            this.UpdateMessageList = UpdateMessageList;
        }

        /**
         * One line of change notes. The dialog shows Keyword prefixed with "--".
         */
        public static class UpdateMessageListEntity {
            /**
             * Keyword : 设备连接稳定性提高
             */

            private String Keyword;

            public String getKeyword() {
                return Keyword;
            }

            public void setKeyword(String Keyword) {
                this.Keyword = Keyword;
            }
        }
    }
}
