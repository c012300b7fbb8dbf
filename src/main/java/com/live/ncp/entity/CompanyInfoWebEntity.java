/*
 * Holds a company profile together with its owner member, its images and its releases. All of
 * these are public fields whose names spell the snake_case data keys as they stand, since no
 * annotation renames them. The outer object links down to a MemberBeanBean for the owning member,
 * a list of CompanyImgBeansBean for pictures and a list of ReleaseWebEntity. The member in turn
 * links to an empty CompanyBeanBean.
 */
package com.live.ncp.entity;

import java.util.List;

public class CompanyInfoWebEntity {

    /**
     * member_id is a String here but an int in MemberBeanBean, so one side must be converted
     * before the two are compared.
     */
    public String member_id;
    public int company_id;
    public String contact_name;
    public String contact_mobile;
    public String enterprise_name;
    public String scope;
    public String company_name;
    public String company_email;
    public String company_mobile;
    public String hx_account;
    public String province;
    public String city;
    public String country;
    public String address_detail;
    public String longitude;
    public String latitude;
    public String company_qq;
    public String company_wx;
    public String is_collection;

    public String collection_id;

    /**
     * Owner member record. It repeats several company-level fields, such as company_id,
     * company_name, company_mobile, scope and hx_account, as separate fields, and nothing here
     * keeps them in sync with the outer ones.
     */
    public MemberBeanBean memberBean;

    /**
     * Each CompanyImgBeansBean carries its own company_id and sort, so images can be matched to
     * this company and ordered.
     */
    public List<CompanyImgBeansBean> companyImgBeans;

    public List<ReleaseWebEntity> releaseBeans;

    public static class MemberBeanBean {

        public String member_token;
        public int user_id;
        public int member_id;
        public String member_code;
        public String phone;
        public String mobile_phone;
        public String user_name;
        public String app_auth_code;
        public String head_path;
        public String create_time;
        public String position;
        public String user_rank;
        public String vip_level;
        /**
         * vip_price is a double, the money amounts user_money and frozon_balance are ints, and
         * balance and trust_balance are strings. Each needs its own conversion before arithmetic.
         */
        public double vip_price;
        public int vip_term;
        public String vip_start_time;
        public String vip_end_time;
        public String is_vip;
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
        public String guanzhu;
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
         * CompanyBeanBean declares no fields, so any data under companyBean keeps no values in it.
         */
        public CompanyBeanBean companyBean;
        /**
         * The element type is unchecked, so each element must be cast or inspected before use.
         */
        public List<?> imgBeans;

        public static class CompanyBeanBean {
        }
    }

    public static class CompanyImgBeansBean {

        public int company_img_id;
        public int company_id;
        public String company_img;
        public String create_time;
        /**
         * sort is an int here, so images order numerically, e.g. 2 before 10.
         */
        public int sort;
        public String is_delete;
    }
}
