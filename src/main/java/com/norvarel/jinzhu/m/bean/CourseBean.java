package com.norvarel.jinzhu.m.bean;

public class CourseBean {
}
