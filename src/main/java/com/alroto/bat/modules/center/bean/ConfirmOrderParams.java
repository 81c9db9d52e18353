/*
 * Request body for confirming an order. Callers set the order number, an int privilege and a
 * nested ConsigneeBean. There are no getters, so only reflection-based code such as JSON
 * serialization reads the fields.
 */
package com.alroto.bat.modules.center.bean;

/**
 * Request body of Orders/Confirm: the order, the privilege used and the chosen consignee.
 */
public class ConfirmOrderParams {

    private String OrderNo;
    private int Privilege;
    private ConsigneeBean Consignee;

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public void setPrivilege(int Privilege) {
        this.Privilege = Privilege;
    }

    public void setConsignee(ConsigneeBean Consignee) {
        this.Consignee = Consignee;
    }

    /**
     * Consignee details sent with the order: id, address, name and telephone, all strings.
     */
    public static class ConsigneeBean {
        private String Id;
        private String Address;
        private String Name;
        private String Tel;

        public void setId(String Id) {
            this.Id = Id;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }
    }
}
