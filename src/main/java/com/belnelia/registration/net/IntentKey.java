/*
 * Collects the string keys and int values that screens pass to each other in Intents, plus two
 * action strings and a request code.
 */
package com.belnelia.registration.net;

/**
 * <p/>
 * 存放页面传输数据的key
 *
 */
public class IntentKey implements DataKey{
    //com.kmt
    public static final String ACTION_UPDATE_VOLUNTEER_1="com.kmt.action.update.volunteer1";
    public static final String ACTION_UPDATE_VOLUNTEER_2="com.kmt.action.update.volunteer2";
    /**
     * Every String key here is distinct; a new key must not reuse existing text, because a second
     * put under the same key in one Intent replaces the first.
     */
    public static final String KEY_BUY_TIME="buyTime";//服务时长
    public static final String KEY_FAMILY="family";//完善家庭信息
    public static final String KEY_FOUCSE="foucse";//关注
    public static final String MAP="map";//发送短信息map
    public static final String PRICE="price";//支付费用
    public static final int VALUVE_FOUCSE=0;
    /**
     * These keys are numeric strings, so KEY_PATIETN_ID is the text "1005" and never clashes with
     * the int VALUVE_TYPE_PHONE, which is also 1005 but is a value, not a key.
     */
    public static final String KEY_PATIETN_ID="1005";//病人信息
    public static final String KEY_PATIETN_NAME="1006";//姓名
    public static final String KEY_PATIETN_SEX="1007";//性别
    public static final String KEY_VOLUNTEER="1008";//志愿内容
    public static final String KEY_NEWS_TYPE="1009";//新闻的类型
    public static final String KEY_TYPE_SERVICE="1003";//服务的类别
    public static final int REQUEST_PAY_PWD=1011;//前往设置支付密码
    public static final String SERVICE_TYPE="type";//服务的类别theType
    public static final String EVALUATE_DOCTOR="evaluate";
    public static final String KEY_EVALUATE="0";//评论
    public static final int VALUVE_TYPE_LINE=1004;//转诊类型为在线
    public static final int VALUVE_TYPE_PHONE=1005;//转诊类型为电话通知
    public static final int VALUVE_TYPE_VISIT=1006;//转诊类型为上门护理
    public static final String KEY_VISIT_CONTAST="contact";//转诊联系人
    public static final String KEY_VISIT_PHONE="phone";//转诊联系方式
    public static final String KEY_VISIT_ADRESS="address";//转诊联系地址
    public static final String KEY_VISIT_STATE="visit_state";//转诊状态
    public static final String KEY_VISIT_CHECK_STATE="check_state";//转诊状态
    public static final int VALUVE_NEWS_TYPE_1=1;
    public static final int VALUVE_NEWS_TYPE_2=2;
    public static final int VALUVE_NEWS_TYPE_3=3;
    public static final String KEY_PLUSNUM_RECORDID="key_hungnum_recordid";
    public static final String KEY_OFFER_REWARD_STATE="key_offer_reward_state";//我的悬赏-是否有悬赏
    /**
     * 0 and 1 are the only two states defined for KEY_OFFER_REWARD_STATE.
     */
    public static final int VALUVE_OFFER_REWARD_STATE_NOTEXIST=0;//我的悬赏-不存在
    public static final int VALUVE_OFFER_REWARD_STATE_EXIST=1;//我的悬赏-存在
}
