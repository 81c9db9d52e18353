/*
 * Shared integer codes and intent-extra keys for the address screens: operation types, request
 * tags, and the keys used to pass the type, address object and state between pages.
 */
package com.alroto.bat.modules.center;

public interface IAddressConstant {
    int TYPE_ADD = 0;                   // 新建收货地址
    int TYPE_EDIT = 1;                  // 编辑收货地址
    int TYPE_GET_REGION_LIST = 2;       // 行政区域级联
    int TYPE_DEL = 3;
    String EXTRA_TYPE = "EXTRA_TYPE";   // 上个页面传递的参数
    String EXTRA_ADDRESS_BEAN = "EXTRA_ADDRESS_BEAN";

    String EXTRA_STATE = "EXTRA_STATE";

    int TAG_REQUEST_LIST = 10000;       // 请求地址列表
    int TAG_REQUEST_DEL = 10001;
    int TAG_REQUEST_SET_DEFAULT = 10002;
}
