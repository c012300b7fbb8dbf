/*
 * Holds one member's profile as a plain mutable bean. It covers account and identity, contact
 * data, order counters, balances and points, VIP terms, enterprise details, region, referral data
 * and flags. Each private field has a setter that stores the argument unchanged and a getter that
 * returns it, with no validation, no defaults beyond Java's own and no links between fields. The
 * int, long and double fields read 0 until set, and the String, Date and List fields read null.
 * The class is Serializable and declares no field transient, so every field, passwords and tokens
 * included, travels with a serialized instance.
 */
package com.live.ncp.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure. Adding, removing
 * or retyping a field changes that value, and instances serialized before the change will then
 * fail to deserialize.
 */
public class MemberFriendEntity  implements Serializable {

	/**
	 * This is the only camelCase field, and bean introspection exposes it as hostUrl. The
	 * snake_case getters below yield property names such as member_id, so renaming a getter
	 * changes the property name that any bean-based mapper reads or writes.
	 */
	private String hostUrl;
	/**
	 * Held as an int like member_id, so 0 stands for unset and neither id can be null.
	 */
	private int user_id;
	private String	member_account;
	private String member_role;
    /**
     * These four wait_ counters and total_count are text, not numbers. A caller must parse them
     * before comparing or summing, and must handle null when a counter was never set.
     */
    private String total_count;
    private String wait_pay_count;
    private String wait_send_count;
    private String wait_receive_count;
    private String wait_assessment_count;
    private String wx_pub_openid;
    private String qq_openid;
    /**
     * This flag is kept as a String, like is_remind_group, is_delete and is_vip. Of the is_
     * fields, only is_black is an int.
     */
    private String is_top;
    private String member_token;
	private String nick_name;	//昵称
	private String real_name;	//姓名
	private String user_name;	//店铺用户名
	private String mobile_phone;
	private String headimg;
	/**
	 * This amount is an int, while balance and trust_balance are Strings and frozon_balance is an
	 * int. Amounts therefore arrive in two representations, and callers convert between them.
	 */
	private int user_money;
	private String password;
    private String head_path;
	private String age;
	private String sex;
	private String phone;
	/**
	 * Held as text, so a value keeps whatever formatting it was given; for example "12.50" stays
	 * "12.50" instead of becoming a double.
	 */
	private String balance;
	private String invitation_code;
	private int member_id;
	/**
	 * Held as text, while month_integral is an int; this class does not keep the two in step.
	 */
	private String integral;
	private String job_unit;//公司
	private String position;//职位
	private String hobby;//爱好
    /**
     * Separate from invitation_code; no setter copies one into the other.
     */
    private String fill_invitation_code;
    private String fill_member_account;
    private String hx_account;
    private String hx_pass;
	private String hx_nick_name;
	private String backgroup_img;     //vip背景图
	private String member_channel;
	/**
	 * A Date, whereas start_time, end_time and month_time are Strings, so only this field and the
	 * two vip_ dates hold parsed times.
	 */
	private Date create_time;
	private String scope;      //经营范围
    private String enterprise_name;
	/**
	 * The only long field; like the int ids, it reads 0 until set.
	 */
	private long company_id;      //企业id
    private String app_auth_code;
    private String enterprise_type_name;
    private int enterprise_type_id;
    /**
     * An int that reads 0 until set; no unit or range is enforced here.
     */
    private int indate ;
    private int month_integral;
    private String month_time;
    private int is_black;
    private String start_time;
    private String end_time;
    private String business_id;
    private String merchants_account_id;
    /**
     * The region parts are four separate Strings, and this class does not build address_all from
     * them.
     */
    private String country;
    private String province;
    private String city;
    private String district;
    private String is_remind_group;
    private String is_remind_pre;
    private String is_delete;
    private String is_vip;
    private String vip_level;
    private String user_rank;
    private String member_level;
    private int frozon_balance;
    private int enterprise_status;
    /**
     * vip_start_time, cviptime, vip_end_time, vip_term and vip_price are independent. Each setter
     * writes only its own field, so nothing keeps the end date consistent with the start date plus
     * the term.
     */
    private Date vip_start_time;
    private int cviptime;
    private Date vip_end_time;
    private int vip_term;
    /**
     * A double, so binary rounding applies; for example 0.1 + 0.2 does not equal 0.3 exactly, and
     * exact comparisons of prices can fail.
     */
    private double vip_price;
    private String trust_password;
    private String trust_balance;
    private String member_code;
    private String inviter_member_card;
    private String stored_code;
    private String merchants_no;
    /**
     * The three recommend_ fields are set independently; nothing checks that the id, name and
     * phone belong together.
     */
    private String recommend_id;
    private String recommend_name;
    private String recommend_phone;
    private String balance_password;
	/**
	 * Both values are held as text, and this class defines no fixed set of allowed values for
	 * them.
	 */
	private String mon_scope;//手机号权限
	private String g_m_scope;//定位权限
	private String guanzhu;//关注
	private int realname_status;//是否实名认证
	private int nongzi_status;//农资认证状态
	/**
	 * Stored by reference: getImgBeans returns the same List that was set, so changes made through
	 * either holder show up in this entity.
	 */
	private List<String> imgBeans;
    private String address_detail;
    private String address_all;
    private String company_name;
    private String company_mobile;
    private String qrcode_img;
    private String card_id;

    /**
     * Takes a primitive, so passing a null Integer unboxes and throws NullPointerException before
     * the field is touched.
     */
    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public int getMember_id() {
        return member_id;
    }

    /**
     * user_id and member_id are separate fields; setting one leaves the other at its previous
     * value, or 0 if it was never set.
     */
    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setWx_pub_openid(String wx_pub_openid) {
        this.wx_pub_openid = wx_pub_openid;
    }

    public String getWx_pub_openid() {
        return wx_pub_openid;
    }

    public void setQq_openid(String qq_openid) {
        this.qq_openid = qq_openid;
    }

    public String getQq_openid() {
        return qq_openid;
    }

    /**
     * Like every setter here, assigns without trimming or checking, so an empty string or null is
     * kept exactly as given.
     */
    public void setMember_account(String member_account) {
		this.member_account = member_account;
	}

	public String getMember_account() {
		return member_account;
	}

	public void setMember_token(String member_token) {
		this.member_token = member_token;
	}

	public String getMember_token() {
		return member_token;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_money(int user_money) {
		this.user_money = user_money;
	}

	public int getUser_money() {
		return user_money;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public String getHeadimg() {
		return headimg;
	}

	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}

	public String getMobile_phone() {
		return mobile_phone;
	}

	/**
	 * Stores the value as passed, as do setBalance_password and setTrust_password. Nothing in this
	 * class hashes these values or excludes them from serialization.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	public String getPassword() {
		return password;
	}

    public void setHead_path(String head_path) {
        this.head_path = head_path;
    }

    public String getHead_path() {
        return head_path;
    }

    public void setAge(String age) {
		this.age = age;
	}

	public String getAge() {
		return age;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getSex() {
		return sex;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return phone;
	}

    /**
     * Accepts any text, including a value that will not parse as a number; a parse failure shows
     * up only where a caller converts it.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalance() {
        return balance;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
    }

    public String getHostUrl() {
        return hostUrl;
    }

    public void setJob_unit(String job_unit) {
        this.job_unit = job_unit;
    }

    public String getJob_unit() {
        return job_unit;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getHobby() {
        return hobby;
    }

    public void setMember_role(String member_role) {
        this.member_role = member_role;
    }

    public String getMember_role() {
        return member_role;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getIntegral() {
        return integral;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setFill_invitation_code(String fill_invitation_code) {
        this.fill_invitation_code = fill_invitation_code;
    }

    public String getFill_invitation_code() {
        return fill_invitation_code;
    }

    public void setFill_member_account(String fill_member_account) {
        this.fill_member_account = fill_member_account;
    }

    public String getFill_member_account() {
        return fill_member_account;
    }

    public void setHx_account(String hx_account) {
        this.hx_account = hx_account;
    }

    public String getHx_account() {
        return hx_account;
    }

    public void setHx_pass(String hx_pass) {
        this.hx_pass = hx_pass;
    }

    public String getHx_pass() {
        return hx_pass;
    }

    public void setHx_nick_name(String hx_nick_name) {
        this.hx_nick_name = hx_nick_name;
    }
    /**
     * Returns hx_nick_name, which is separate from nick_name; setting one never changes the other.
     */
    public String getHx_nick_name() {
        return hx_nick_name;
    }

    /**
     * Not recomputed from the wait_ counters; each counter is set by its own call.
     */
    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setWait_pay_count(String wait_pay_count) {
        this.wait_pay_count = wait_pay_count;
    }

    public String getWait_pay_count() {
        return wait_pay_count;
    }

    public void setWait_send_count(String wait_send_count) {
        this.wait_send_count = wait_send_count;
    }

    public String getWait_send_count() {
        return wait_send_count;
    }

    public void setWait_receive_count(String wait_receive_count) {
        this.wait_receive_count = wait_receive_count;
    }

    public String getWait_receive_count() {
        return wait_receive_count;
    }

    public void setWait_assessment_count(String wait_assessment_count) {
        this.wait_assessment_count = wait_assessment_count;
    }

    public String getWait_assessment_count() {
        return wait_assessment_count;
    }

    public void setBackgroup_img(String backgroup_img) {
        this.backgroup_img = backgroup_img;
    }
    public String getBackgroup_img() {
        return backgroup_img;
    }
    public void setMember_channel(String member_channel) {
        this.member_channel = member_channel;
    }
    public String getMember_channel() {
        return member_channel;
    }

    /**
     * Keeps the caller's Date object itself, so changing that Date later with setTime also changes
     * this entity's create_time, and the getter hands out the same instance.
     */
    public void setCreate_time(Date create_time) {
        this.create_time = create_time;
    }

    public Date getCreate_time() {
        return create_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public String getBusiness_id() {
        return business_id;
    }

    public void setMerchants_account_id(String merchants_account_id) {
        this.merchants_account_id = merchants_account_id;
    }

    public String getMerchants_account_id() {
        return merchants_account_id;
    }

    /**
     * Takes the flag as text, so "1", "true" and null are all stored as given; any interpretation
     * of the flag happens in callers, not here.
     */
    public void setIs_remind_group(String is_remind_group) {
        this.is_remind_group = is_remind_group;
    }

    public String getIs_remind_group() {
        return is_remind_group;
    }

    public void setIs_remind_pre(String is_remind_pre) {
        this.is_remind_pre = is_remind_pre;
    }

    public String getIs_remind_pre() {
        return is_remind_pre;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public int getIs_black() {
        return is_black;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public String getVip_level() {
        return vip_level;
    }

    public void setUser_rank(String user_rank) {
        this.user_rank = user_rank;
    }

    public String getUser_rank() {
        return user_rank;
    }

    /**
     * The same shared-instance rule as for create_time applies to both vip dates.
     */
    public void setVip_start_time(Date vip_start_time) {
        this.vip_start_time = vip_start_time;
    }

    public Date getVip_start_time() {
        return vip_start_time;
    }

    public void setCviptime(int cviptime) {
        this.cviptime = cviptime;
    }

    public int getCviptime() {
        return cviptime;
    }

    public void setVip_end_time(Date vip_end_time) {
        this.vip_end_time = vip_end_time;
    }

    public Date getVip_end_time() {
        return vip_end_time;
    }

    /**
     * Does not move vip_end_time, which keeps its previous value.
     */
    public void setVip_term(int vip_term) {
        this.vip_term = vip_term;
    }

    public int getVip_term() {
        return vip_term;
    }

    public void setVip_price(double vip_price) {
        this.vip_price = vip_price;
    }

    public double getVip_price() {
        return vip_price;
    }

    public void setIndate(int indate) {
        this.indate = indate;
    }

    public int getIndate() {
        return indate;
    }

    /**
     * Writes only month_integral; month_time and integral are left unchanged.
     */
    public void setMonth_integral(int month_integral) {
        this.month_integral = month_integral;
    }

    public int getMonth_integral() {
        return month_integral;
    }

    public void setMonth_time(String month_time) {
        this.month_time = month_time;
    }

    public String getMonth_time() {
        return month_time;
    }

    public void setMember_level(String member_level) {
        this.member_level = member_level;
    }

    public String getMember_level() {
        return member_level;
    }

    /**
     * Stores an int, so a fractional amount cannot be held here, unlike in the String balance.
     */
    public void setFrozon_balance(int frozon_balance) {
        this.frozon_balance = frozon_balance;
    }

    public int getFrozon_balance() {
        return frozon_balance;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict() {
        return district;
    }

    public void setQrcode_img(String qrcode_img) {
        this.qrcode_img = qrcode_img;
    }

    public String getQrcode_img() {
        return qrcode_img;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setRecommend_id(String recommend_id) {
        this.recommend_id = recommend_id;
    }

    public String getRecommend_id() {
        return recommend_id;
    }

    public void setRecommend_name(String recommend_name) {
        this.recommend_name = recommend_name;
    }

    public String getRecommend_name() {
        return recommend_name;
    }

    public void setRecommend_phone(String recommend_phone) {
        this.recommend_phone = recommend_phone;
    }

    public String getRecommend_phone() {
        return recommend_phone;
    }

    public void setBalance_password(String balance_password) {
        this.balance_password = balance_password;
    }

    public String getBalance_password() {
        return balance_password;
    }

    public void setTrust_password(String trust_password) {
        this.trust_password = trust_password;
    }

    public String getTrust_password() {
        return trust_password;
    }

    public void setTrust_balance(String trust_balance) {
        this.trust_balance = trust_balance;
    }

    public String getTrust_balance() {
        return trust_balance;
    }

    public void setMember_code(String member_code) {
        this.member_code = member_code;
    }

    public String getMember_code() {
        return member_code;
    }

    public void setInviter_member_card(String inviter_member_card) {
        this.inviter_member_card = inviter_member_card;
    }

    public String getInviter_member_card() {
        return inviter_member_card;
    }

    public void setStored_code(String stored_code) {
        this.stored_code = stored_code;
    }

    public String getStored_code() {
        return stored_code;
    }

    public void setMerchants_no(String merchants_no) {
        this.merchants_no = merchants_no;
    }

    public String getMerchants_no() {
        return merchants_no;
    }

    /**
     * Null is accepted and stored, so getImgBeans may return null, and code that iterates the list
     * needs a null check.
     */
    public void setImgBeans(List<String> imgBeans) {
        this.imgBeans = imgBeans;
    }

    public List<String> getImgBeans() {
        return imgBeans;
    }

    /**
     * address_detail and address_all are stored separately, and setting one does not rebuild the
     * other.
     */
    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_all(String address_all) {
        this.address_all = address_all;
    }

    public String getAddress_all() {
        return address_all;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_mobile(String company_mobile) {
        this.company_mobile = company_mobile;
    }

    public String getCompany_mobile() {
        return company_mobile;
    }

    public void setEnterprise_type_id(int enterprise_type_id) {
        this.enterprise_type_id = enterprise_type_id;
    }

    public int getEnterprise_type_id() {
        return enterprise_type_id;
    }

    /**
     * enterprise_name, company_name and enterprise_type_name are independent fields, and nothing
     * keeps them in sync.
     */
    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_type_name(String enterprise_type_name) {
        this.enterprise_type_name = enterprise_type_name;
    }

    public String getEnterprise_type_name() {
        return enterprise_type_name;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getScope() {
        return scope;
    }

    /**
     * Accepts a long, so an int argument widens without loss.
     */
    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public long getCompany_id() {
        return company_id;
    }


    public void setApp_auth_code(String app_auth_code) {
        this.app_auth_code = app_auth_code;
    }
    public String getApp_auth_code() {
        return app_auth_code;
    }

	public void setMon_scope(String mon_scope) {
		this.mon_scope = mon_scope;
	}
	public String getMon_scope() {
		return mon_scope;
	}

	public void setG_m_scope(String g_m_scope) {
		this.g_m_scope = g_m_scope;
	}
	public String getG_m_scope() {
		return g_m_scope;
	}

	public void setGuanzhu(String guanzhu) {
		this.guanzhu = guanzhu;
	}
	public String getGuanzhu() {
		return guanzhu;
	}

	/**
	 * Status codes are plain ints with no range check, so any value, negatives included, is
	 * stored.
	 */
	public void setRealname_status(int realname_status) {
		this.realname_status = realname_status;
	}
	public int getRealname_status() {
		return realname_status;
	}

	/**
	 * An int status that reads 0 until set; any int is accepted.
	 */
	public void setEnterprise_status(int enterprise_status) {
		this.enterprise_status = enterprise_status;
	}
	public int getEnterprise_status() {
		return enterprise_status;
	}

	public void setNongzi_status(int nongzi_status) {
		this.nongzi_status = nongzi_status;
	}
	/**
	 * Returns 0 when never set, the same as an explicit 0, so this getter cannot tell the two
	 * cases apart.
	 */
	public int getNongzi_status() {
		return nongzi_status;
	}
}
