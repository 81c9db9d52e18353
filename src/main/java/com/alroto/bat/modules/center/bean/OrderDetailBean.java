/*
 * Holds one drug order's detail reply as a nested, read-only tree in which the outer Data wraps a
 * DataBean with the price lines, the total, the consignee, the logistics fields and two
 * timestamps. No code here assigns a field, so each getter returns what was stored, or null, 0 or
 * 0.0 when a key was absent.
 */
package com.alroto.bat.modules.center.bean;

import java.util.List;

/**
 * 药品订单详情 (Orders?OrderNo=): price lines, consignee and logistics.
 */
public class OrderDetailBean {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        /**
         * One entry per ordered item; it can be null rather than empty when the key is absent, so
         * check it before iterating.
         */
        private List<DetailsBean> Details;
        /**
         * The total is stored as given and is not computed from Details here, so it need not match
         * any sum over the lines.
         */
        private double TotalFee;
        private ConsigneeBean Consignee;
        private String LogisticNo;
        /**
         * LogisticState and PayType are raw integer codes; this class gives their values no
         * meaning.
         */
        private int LogisticState;
        private String LogisticCompanyName;
        private int PayType;
        /**
         * TradeTime and OrderTime stay as unparsed strings; no format check happens here.
         */
        private String TradeTime;
        private String OrderTime;

        public List<DetailsBean> getDetails() {
            return Details;
        }

        public double getTotalFee() {
            return TotalFee;
        }

        public ConsigneeBean getConsignee() {
            return Consignee;
        }

        public String getLogisticNo() {
            return LogisticNo;
        }

        public int getLogisticState() {
            return LogisticState;
        }

        public String getLogisticCompanyName() {
            return LogisticCompanyName;
        }

        public int getPayType() {
            return PayType;
        }

        public String getTradeTime() {
            return TradeTime;
        }

        public String getOrderTime() {
            return OrderTime;
        }

        public static class DetailsBean {
            private int Quantity;
            private String Subject;
            private double Fee;

            public int getQuantity() {
                return Quantity;
            }

            public String getSubject() {
                return Subject;
            }

            public double getFee() {
                return Fee;
            }
        }

        public static class ConsigneeBean {
            private String Name;
            private String Tel;
            private String Address;

            public String getName() {
                return Name;
            }

            public String getTel() {
                return Tel;
            }

            public String getAddress() {
                return Address;
            }
        }
    }
}
