/*
 * Holds one member record as public fields named for snake_case keys, covering account, VIP,
 * balance, address, messaging and company details. The class is Serializable, so every field type
 * that is set must serialize too. The scalars and String do, and CompanyBeanBean is declared
 * Serializable, but imgBeans holds elements of unchecked type.
 */
package com.live.ncp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 会员关注
 */
public class MemberAttentionEntity implements Serializable {

    public String member_token;
    public int user_id;
    /**
     * user_id and member_id are ints, so values that are never set read as 0.
     */
    public int member_id;

    public String user_name;
    public String app_auth_code;
    public String head_path;
    public String create_time;
    public String phone;
    public String mobile_phone;
    public String position;
    public String user_rank;
    public String is_vip;
    public String vip_level;
    /**
     * vip_price is an int in this class, so it cannot hold a fractional price.
     */
    public int vip_price;
    public int vip_term;
    public String vip_start_time;
    public String vip_end_time;
    public int indate;
    public String balance_password;
    public String trust_password;
    public String trust_balance;
    public String month_time;
    public int cviptime;
    public String end_time;
    public String start_time;
    public String mon_scope;
    public String g_m_scope;
    public String hobby;
    public String job_unit;
    public String age;
    public String sex;
    public int user_money;
    /**
     * balance is text while user_money and frozon_balance are ints, so sums across them need
     * parsing first.
     */
    public String balance;
    public int frozon_balance;
    public String is_top;
    public String password;
    public String integral;
    public String nick_name;
    public String real_name;
    public int realname_status;
    public String headimg;
    public String wx_pub_openid;
    public String qq_openid;
    public String country;
    public String province;
    public String city;
    public String district;
    public String address_detail;
    public int month_integral;
    public String enterprise_name;
    public int enterprise_type_id;
    public String recommend_id;
    public String recommend_name;
    public String recommend_phone;
    public String hx_nick_name;
    public String hx_account;
    public String hx_pass;
    public String hostUrl;
    public int nongzi_status;
    public int company_id;
    public String scope;
    public String total_count;
    public String wait_pay_count;
    public String wait_assessment_count;
    public String wait_send_count;
    public String wait_receive_count;
    public String stored_code;
    public String qrcode_img;
    /**
     * guanzhu is an int here, so numeric checks on it need no parsing.
     */
    public int guanzhu;
    public String company_name;
    public String company_mobile;
    public String fill_member_account;
    public String invitation_code;
    public String inviter_member_card;
    public String backgroup_img;
    public String member_account;
    public String member_channel;
    public String member_role;
    public String fill_invitation_code;
    public String address_all;
    public String merchants_account_id;
    public int enterprise_status;
    public String enterprise_type_name;
    public String member_level;
    public String business_id;
    public String card_id;
    public String merchants_no;
    public int is_black;
    public String is_remind_group;
    public String is_remind_pre;
    public String is_delete;
    /**
     * CompanyBeanBean implements Serializable, so companyBean is carried through Java
     * serialization of this object.
     */
    public CompanyBeanBean companyBean;
    /**
     * The element type is unchecked. Java serialization of this member fails with
     * NotSerializableException if imgBeans holds a list or an element that is not Serializable.
     */
    public List<?> imgBeans;
    public String member_code;


    /**
     * Declares no fields, so companyBean carries no values.
     */
    public static class CompanyBeanBean implements Serializable {
    }
}
