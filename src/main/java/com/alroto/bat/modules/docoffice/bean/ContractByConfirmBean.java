/*
 * Response model for one contract waiting for confirmation: its creation time, its content text
 * and a numeric state.
 */
package com.alroto.bat.modules.docoffice.bean;

import com.alroto.bat.modules.study.bean.BaseResponseBean;

/**
 * 待确认的签约合同（api/Doctor/GetContractByConfirm）
 */
public class ContractByConfirmBean extends BaseResponseBean {

    /**
     * Data holds a single contract object rather than a list.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private String CreatedTime;
        private String CompactContent;
        private int State;

        public String getCreatedTime() {
            return CreatedTime;
        }

        public String getCompactContent() {
            return CompactContent;
        }

        public int getState() {
            return State;
        }
    }
}
