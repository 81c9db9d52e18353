/*
 * Holds a page of cancer-screening orders: the total record count and one DataBean per order, with
 * product name, total fee, creation time, status and a link.
 */
package com.alroto.bat.modules.center;

import java.util.List;

/**
 * 癌症筛查订单列表 (api/Tumour/GetOrderLst). OrderStatus 0 未支付 1 已支付 2 完成 3 取消.
 */
public class CancerOrder {

    private int RecordsCount;
    private List<DataBean> Data;

    public int getRecordsCount() {
        return RecordsCount;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private String ProductName;
        /**
         * The fee is a double.
         */
        private double TotalFee;
        private String CreateDateTime;
        /**
         * The status is kept as a String although its codes are digits, so callers compare text
         * such as "1".
         */
        private String OrderStatus;
        private String LinkUrl;

        public String getProductName() {
            return ProductName;
        }

        public double getTotalFee() {
            return TotalFee;
        }

        public String getCreateDateTime() {
            return CreateDateTime;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }

        public String getLinkUrl() {
            return LinkUrl;
        }
    }
}
