package com.norvarel.jinzhu.m.bean;

/**
 * Describe:提现记录
 */
public class WithDrawalRecordBean {

}
