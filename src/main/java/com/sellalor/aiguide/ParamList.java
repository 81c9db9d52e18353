package com.sellalor.aiguide;

public class ParamList {
	public String ver;    //当前版本
	public String pay;    //支付宝参数
	public String wxpay;
	public String alpay;
	public String jkytp;   //APP文件服务IP地址
	public String hsptp;   //Hospital图片服务IP地址
	public String dzVer;  //字典当前版本
	public String fUAz;  //轮询的间隔
}
