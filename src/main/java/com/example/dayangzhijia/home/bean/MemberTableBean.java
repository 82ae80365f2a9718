package com.example.dayangzhijia.home.bean;

/**
 * 会员信息（memberTable）：与 MemberNumBean 是同一张表的同一条记录
 */
public class MemberTableBean extends MemberNumBean {
}
