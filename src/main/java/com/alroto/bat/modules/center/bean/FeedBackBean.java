/*
 * Holds a paged response whose Data is a two-level menu tree: each DataBean carries an int ID, a
 * ParentId and a list of SubMenusBean children with string IDs.
 */
package com.alroto.bat.modules.center.bean;

import java.util.List;

public class FeedBackBean {

    public int ResultCode;
    public Object ResultMessage;
    public int RecordsCount;
    public int PagesCount;
    public List<DataBean> Data;

    public static class DataBean {

        public int ID;
        public String MenuName;
        public int ParentId;
        public List<SubMenusBean> SubMenus;

        public static class SubMenusBean {

            public String ID;
            public String MenuName;

        }
    }
}
