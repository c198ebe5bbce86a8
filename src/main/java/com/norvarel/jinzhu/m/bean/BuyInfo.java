/*
 * Declares an empty class with no fields or methods, only the implicit no-argument constructor.
 */
package com.norvarel.jinzhu.m.bean;

public class BuyInfo {
}
