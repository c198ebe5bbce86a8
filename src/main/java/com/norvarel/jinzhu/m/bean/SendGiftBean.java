package com.norvarel.jinzhu.m.bean;

/**
 * Has no fields, so an instance carries no data beyond its type.
 */
public class SendGiftBean {

}
