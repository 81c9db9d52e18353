/*
 * Holds a paged list of contact address entries and marks both the wrapper and its entries
 * Serializable.
 */
package com.alroto.bat.modules.center.bean;

import java.io.Serializable;
import java.util.List;

public class ServerResultBean implements Serializable {

    public int ResultCode;
    public String ResultMessage;
    public int RecordsCount;
    public int PagesCount;
    public List<AddDetail> Data;

    /**
     * Not static, so each AddDetail needs an enclosing ServerResultBean to be created, and
     * serializing one also writes that enclosing object.
     */
    public class AddDetail implements Serializable{

        public String ID;
        public String AccountId;
        public String Consignee;
        public String ProvinceName;
        public String CityName;
        public String AreaName;
        public String Address;
        public String ContactPhone;
        public String FixedTel;
        public String Email;
        public boolean IsDefaultContact;

    }
}
