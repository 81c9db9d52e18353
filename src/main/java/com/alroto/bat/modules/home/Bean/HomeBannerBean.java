/*
 * Models a carousel response: a status code and message wrap a list of BannerBean entries whose
 * public fields a mapper fills by exact name. Several fields are typed Object and hold whatever
 * generic value arrives.
 */
package com.alroto.bat.modules.home.Bean;

import java.util.List;

public class HomeBannerBean {

    public String ResultMessage;
    public int ResultCode;
    public List<BannerBean> Data;

    public static class BannerBean {

        public String ID;
        public String CarouselTitle;
        public String CarouselUrl;
        public String RelationID;
        public int CarouselType;
        public Object CarouselTypeName;
        public Object CarouseRemark;
        public String CreatedBy;
        public String CreatedTime;
        public Object LastModifiedBy;
        public Object LastModifiedTime;
        public boolean IsDeleted;
        public String LinkAddress;
    }
}
