package com.alroto.bat.base.constant;

/**
 * 平台自定义URL URL
 */

public interface ICustomURLs {

    /**
     * 获取区域信息
     */
    String CUSTOM_GET_REGION = "api/custom/GetRegion";
    /**
     * 获取区域信息
     */
    String CUSTOM_GET_ALL_REGION_LIST = "/api/custom/GetAllRegionList";
    /**
     * 保存个人补充信息
     */
    String CUSTOM_SAVE = "api/custom/save";
    /**
     *  获取个人补充信息
     */
    String CUSTOM_GET_INFO = "api/custom/getinfo";

    //----------------------------联系人信息-----------------------------------------------
    /**
     *  联系人信息列表
     */
    String CUSTOM_GET_CONTACT_INFO_LIST = "/userAddresses/getUserAddressList";

    /**
     *  新增联系人信息
     */
    String CUSTOM_SAVE_CONTACT_INFO = "/userAddresses/addUserAddress";

    /**
     * 更新联系人信息
     */
    String CUSTOM_UPDATE_CONTACT_INFO = "/userAddresses/updateUserAddress";

    /**
     * 删除联系人信息
     */
    String CUSTOM_DEL_CONTACT_INFO = "/userAddresses/deleteUserAddress";

    /**
     * 默认地址拾取
     */
    String CUSTOM_SET_DEFAULT_CONTACT = "/userAddresses/setDefaultAddress";
}
