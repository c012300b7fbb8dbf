/*
 * Holds one user or member record as a plain mutable object. Each value sits in a private field
 * reached through a paired getter and setter that store or return it without checks, conversion or
 * defaults beyond Java's own. Most flags, counts, money amounts and times are kept as text, while
 * a few flags and statuses are ints, so callers decide how to parse and compare them. Merchant
 * details appear twice, as flat company fields on the user and as the nested CompanyEntity in the
 * public companyBean field, and nothing links the two. The nested types are Serializable like the
 * outer one, so a whole record, company and images included, can go through Java serialization.
 */
package com.live.ncp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance writes every non-transient field, including companyBean and the lists.
 * For writeObject to succeed, the list objects and their contents must themselves be serializable.
 */
public class UserInfoEntity  implements Serializable{

	/**
	 * user_id and member_id are separate ints that stay 0 until set. No accessor derives one from
	 * the other.
	 */
	private int user_id;

	private int member_id;
	private String member_account;
	private String member_token;
	private String nick_name;
	private String real_name;
	private String user_name;
	/**
	 * user_money is an int while balance below is a String. They are stored independently, so
	 * updating one leaves the other unchanged.
	 */
	private int user_money;
	private String headimg;
	private String mobile_phone;
	private String password;

	private String head_path;
	private String age;
	private String sex;
	private String phone;
	/**
	 * Money and point values such as balance and integral are text here. A caller doing arithmetic
	 * must parse them and handle null, which is what they hold until a setter runs.
	 */
	private String balance;
	private String hostUrl;
	private String job_unit;
	private String position;
	private String hobby;
	private String member_role;
	private String integral;
	private int vip_term;
	private String vip_price;
	private String invitation_code;//邀请码
	private String fill_invitation_code;//根据填的邀请码查询推荐人id
	private String fill_member_account;//根据填的邀请码查询推荐人memberaccount
	private String hx_account;
	private String hx_pass;
	private String hx_nick_name;
	/**
	 * The order count fields are Strings, so an unset count reads as null rather than "0". Display
	 * code has to map null to zero or empty itself.
	 */
	private String total_count;
	private String wait_pay_count;//	待付款订单总数
	private String wait_send_count;//	待发货订单总数
	private String wait_receive_count;//	待收货订单总数
	private String wait_assessment_count;//待评价订单总数

	private String backgroup_img;
	private String member_channel;
	private String create_time;
	private String start_time;
	private String end_time;

	//商家
	private String business_id;
	//商家
	private String merchants_account_id;

	//用戶是否屏蔽群聊消息 0是关闭  1是开启  默认是关闭
	private String is_remind_group;
	//用户是否开启勿扰模式
	private String is_remind_pre;
	//是否冻结
	private String is_delete;
	//是否拉黑 是否是黑名单 0正常    1为黑名单
	private int is_black;
	//是否vip 0是不是   1是
	private String is_vip;
	//vip等级，1普通用户、2买线上tc车技、3月卡会员、4半年卡会员、5年卡会员、6.钻石会员、7.王者会员、8.永久会员
	private String vip_level;
	//	用户排位，（班车总组数+1）七麻袋为一组
	private String user_rank;
	//vip开始时间，精确到时，分，秒
	private String vip_start_time;
	//缓存更新时间戳
	private int cviptime;
	//vip结束时间，精确到时，分，秒
	private String vip_end_time;
	//	奖池获取数据的废弃时间的时间戳 0是入账后15天
	private int indate;
	//奖池金额
	private int month_integral;
	//奖池获取数据的时间
	private String month_time;
	//等级
	private String member_level;
	//冻结的余额	单位：分
	private String frozon_balance;
	//国家
	private String country;
	/**
	 * address_all and address_detail are kept alongside country, province, city and district, and
	 * no code here builds one from the others. Setting the parts does not refresh address_all.
	 */
	private String address_all;
	private String address_detail;
	//省
	private String province;
	//市
	private String city;
	//区
	private String district;
	//商戶號
	private String merchants_no;
	//推荐人id
	private String recommend_id;
	//推荐人姓名
	private String recommend_name;
	//推荐人电话
	private String recommend_phone;
	//入驻商家信息
	public CompanyEntity companyBean;
	//二维码
	private String qrcode_img;
	//身份证
	private String card_id;
	//微信公众号openid
	private String wx_pub_openid;
	//QQ openid
	private String qq_openid;
	//是否置顶  0是未置顶  1是置顶
	private String is_top;
	//是否可以聊天  1是可以  0是不可以
	private int is_chat;
	//是否点击过邀请好友游戏分享按钮  1是点击过  0是没点击过
	private int is_first_share;
	//支付密碼
	private String balance_password;
	//信托支付密碼
	private String trust_password;
	//信托余额
	private String trust_balance;
	//会员编码
	private String member_code;
	//上一级邀请码
	private String inviter_member_card;
	//会员收款码
	private String stored_code;
	//微信id
	private String g_m_scope;
	//抖音id
	private String mon_scope;
	//关注
	private String guanzhu;

	/**
	 * The three verification statuses share the same 0 to 3 scale. Because they are ints, a new
	 * instance reports 0, the not-submitted state, for all three until they are set.
	 */
	private int realname_status;//实名状态 0 未提交 1审核中 2 已通过 3 未通过
	private int enterprise_status;//企业认证状态 0 未提交 1审核中 2 已通过 3 未通过
	private int nongzi_status;//农资认证状态 0 未提交 1审核中 2 已通过 3 未通过



	/**
	 * is_chat is an int, so an object that was never filled returns 0, which under the field's
	 * meaning reads as chat not allowed.
	 */
	public int getIs_chat() {
		return is_chat;
	}

	public void setIs_chat(int is_chat) {
		this.is_chat = is_chat;
	}

	/**
	 * Defaults to 0 like is_chat, so an unset object reads as the share button not yet clicked.
	 */
	public int getIs_first_share() {
		return is_first_share;
	}

	public void setIs_first_share(int is_first_share) {
		this.is_first_share = is_first_share;
	}

	/**
	 * This setter and the ones below assign the argument directly with no validation. Null, empty
	 * or out-of-range values pass through and come back unchanged from the matching getter.
	 */
	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}
	public int getMember_id() {
		return member_id;
	}
	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
	public int getUser_id() {
		return user_id;
	}
	/**
	 * is_top is a String flag. A null-safe check such as "1".equals(getIs_top()) treats an unset
	 * value as not pinned instead of throwing.
	 */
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
	public String getHx_nick_name() {
		return hx_nick_name;
	}

	/**
	 * These one-line accessors behave like the multi-line ones. The total count is stored as given
	 * and is not computed from the four waiting counts.
	 */
	public void setTotal_count(String total_count) { this.total_count = total_count; }
	public String getTotal_count() { return total_count; }
	public void setWait_pay_count(String wait_pay_count) { this.wait_pay_count = wait_pay_count; }
	public String getWait_pay_count() { return wait_pay_count; }
	public void setWait_send_count(String wait_send_count) { this.wait_send_count = wait_send_count; }
	public String getWait_send_count() { return wait_send_count; }
	public void setWait_receive_count(String wait_receive_count) { this.wait_receive_count = wait_receive_count; }
	public String getWait_receive_count() { return wait_receive_count; }
	public void setWait_assessment_count(String wait_assessment_count) { this.wait_assessment_count = wait_assessment_count; }
	public String getWait_assessment_count() { return wait_assessment_count; }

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
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getCreate_time() {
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
	 * The field comment gives 0 as the default, but the field is a String. Before
	 * setIs_remind_group runs, this getter returns null, not "0", so callers map null to the
	 * closed state themselves.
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

	/**
	 * Being an int, is_black starts at 0, so a fresh object reads as a normal, non-blacklisted
	 * user.
	 */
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

	/**
	 * vip_level is text, so level checks compare strings, for example "8".equals(getVip_level()).
	 * Numeric range checks need Integer.parseInt, which throws NumberFormatException on null or
	 * non-numeric input.
	 */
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

	public void setVip_start_time(String vip_start_time) {
		this.vip_start_time = vip_start_time;
	}

	public String getVip_start_time() {
		return vip_start_time;
	}

	/**
	 * cviptime is an int that reads 0 until a cache timestamp is set.
	 */
	public void setCviptime(int cviptime) {
		this.cviptime = cviptime;
	}

	public int getCviptime() {
		return cviptime;
	}

	public void setVip_end_time(String vip_end_time) {
		this.vip_end_time = vip_end_time;
	}

	public String getVip_end_time() {
		return vip_end_time;
	}

	public void setVip_term(int vip_term) {
		this.vip_term = vip_term;
	}

	public int getVip_term() {
		return vip_term;
	}

	public String getVip_price() {
		return vip_price;
	}

	public void setVip_price(String vip_price) {
		this.vip_price = vip_price;
	}

	/**
	 * For indate, 0 is both Java's default and the special value described in the field comment.
	 * An instance that was never filled therefore reads as that case.
	 */
	public void setIndate(int indate) {
		this.indate = indate;
	}

	public int getIndate() {
		return indate;
	}

	/**
	 * month_integral is an int while integral is a String. The two are unrelated here and neither
	 * is updated from the other.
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
	 * frozon_balance is held in cents as text. A caller showing it in yuan parses and divides by
	 * 100, so "1250" becomes 12.50.
	 */
	public void setFrozon_balance(String frozon_balance) {
		this.frozon_balance = frozon_balance;
	}

	public String getFrozon_balance() {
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

	/**
	 * balance_password and trust_password are plain String fields. Their getters return exactly
	 * what was set, with no transformation in this class.
	 */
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
	 * The setter keeps the caller's list reference rather than a copy. Later changes made to that
	 * list through either side show up through getImgBeans, and null is stored as is.
	 */
	private List<String> imgBeans;
	public void setImgBeans(List<String> imgBeans) {
		this.imgBeans = imgBeans;
	}
	public List<String> getImgBeans() {
		return imgBeans;
	}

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

	/**
	 *
	 * 入驻商家信息
	 *
	 */
	private String company_name;

	private String company_mobile;

	/**
	 * enterprise_type_id is an int that defaults to 0. enterprise_type_name is a separate String
	 * and is not derived from the id.
	 */
	private int enterprise_type_id;

	private String enterprise_name;
	private String enterprise_type_name;
	private String scope;

	private String app_auth_code;
	private String company_id;

	/**
	 * This company_name is separate from companyBean.company_name. Writing through this setter
	 * leaves the nested object unchanged, and writing the nested field leaves this one unchanged.
	 */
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
	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}
	public String getCompany_id() {
		return company_id;
	}
	public void setApp_auth_code(String app_auth_code) {
		this.app_auth_code = app_auth_code;
	}
	public String getApp_auth_code() {
		return app_auth_code;
	}
	/**
	 * CompanyEntity exposes public fields with no accessors, so any code holding it can read or
	 * replace values directly. latitude and longitude are Strings that must be parsed before any
	 * map or distance math.
	 */
	public static class CompanyEntity implements Serializable {

		public String company_name;
		public String company_mobile;
		public String latitude;
		public String longitude;
		public String member_id;
		public String collection_id;
		public String hx_account;
		public String address_detail;
		public String country;
		public String province;
		public String city;
		public String scope;
		public String company_email;
		public String contact_name;
		public String contact_mobile;
		public String company_wx;
		public String company_qq;
		public String is_collection;
		public String enterprise_name;
		/**
		 * MemberBeanBean declares no fields, so this slot carries no member data. It serializes as
		 * an empty object.
		 */
		public MemberBeanBean memberBean;
		/**
		 * The element type of releaseBeans is unspecified, so elements read from it come back as
		 * Object and need a cast.
		 */
		public List<?> releaseBeans;
		public List<CompanyImgEntity> companyImgBeans;

		public static class MemberBeanBean implements Serializable{
		}

		/**
		 * Each CompanyImgEntity is one company image entry. Its sort value defaults to 0, and
		 * nothing here orders companyImgBeans by it, so callers sort the list themselves if order
		 * matters.
		 */
		public static class CompanyImgEntity implements Serializable{

			public int company_img_id;
			public int company_id;
			public String company_img;
			public String create_time;
			public String is_delete;
			public int sort;
		}
	}

	/**
	 * mon_scope and g_m_scope are plain strings, stored and returned exactly as given.
	 */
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
	 * The status setters accept any int, so values outside 0 to 3 are stored and returned as they
	 * are.
	 */
	public void setRealname_status(int realname_status) {
		this.realname_status = realname_status;
	}

	public int getRealname_status() {
		return realname_status;
	}

	public void setEnterprise_status(int enterprise_status) {
		this.enterprise_status = enterprise_status;
	}

	public int getEnterprise_status() {
		return enterprise_status;
	}

	public void setNongzi_status(int nongzi_status) {
		this.nongzi_status = nongzi_status;
	}

	public int getNongzi_status() {
		return nongzi_status;
	}

}
