package com.evdafen.mouth.ui.theorystudy.coursedetails.payorder;

/**
 * 支付宝支付参数
 */
public class AliPayBean {

}
