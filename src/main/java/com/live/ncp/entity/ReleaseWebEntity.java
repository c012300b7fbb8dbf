/*
 * Holds one release record together with its posting member, that member's company and their image
 * lists as plain mutable objects, and turns the release's price text into a display label. Every
 * outer and nested class implements Serializable and keeps its state in private fields that are
 * reached only through paired getters and setters, so an instance is filled field by field and
 * then passed around whole. Only getPriceDesc and its helper isEmptyPrice compute anything: the
 * helper decides whether release_price holds a real amount, and getPriceDesc then picks either a
 * fixed label or a formatted amount with the price unit name. The nested types form a tree: the
 * release refers to a MemberBeanBean and a ReleaseClassBeanBean and lists ReleaseImgBeansBean
 * entries, and the member refers to a CompanyBeanBean that lists CompanyImgBeansBean entries.
 */
package com.live.ncp.entity;

import com.brivotia.android.lib.utils.StringUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so Java computes one from each
 * class's shape; adding, removing or retyping a field changes that value and can stop earlier
 * serialized instances from being read back. Until a setter runs, String, List and nested-object
 * fields are null and int fields are 0; no accessor here replaces those defaults.
 */
public class ReleaseWebEntity implements Serializable {
    private String category_name;
    private String charge_no;
    private String collection_id;
    private String company_address;
    private String company_mobile;
    private String company_name;
    /**
     * Distance is kept as text; nothing in this class parses it or compares it numerically.
     */
    private String distance;
    private String end_time;
    private String goods_name;
    private String import_country;
    /**
     * is_collection and is_refresh are stored as strings rather than booleans, and no code here
     * interprets what their values mean.
     */
    private String is_collection;
    private String is_refresh;
    private MemberBeanBean memberBean;
    private String member_code;
    /**
     * This member_id is an int on the release itself; MemberBeanBean has its own member_id, and no
     * code here keeps the two in step.
     */
    private int member_id;
    private String nick_name;
    private String one_id;
    private String phone;
    /**
     * refresh_num reads 0 until it is set, which cannot be told apart from an explicit zero.
     */
    private int refresh_num;
    private ReleaseClassBeanBean releaseClassBean;
    private String release_address;
    private String release_car_id;
    private String release_car_no;
    private String release_city;
    private String release_class_uuid;
    private String release_country;
    private String release_create_time;
    private String release_details;
    /**
     * release_id is a separate int from the release_id stored on each ReleaseImgBeansBean; nothing
     * here checks that the images' ids match this one.
     */
    private int release_id;
    private String release_img;
    /**
     * release_is_delete is an int, while the is_delete fields on the image and member types are
     * strings, so comparisons have to respect each field's own type.
     */
    private int release_is_delete;
    private String release_is_top;
    /**
     * Latitude and longitude are held as strings; nothing here converts or checks their range.
     */
    private String release_lat;
    private String release_lng;
    private String release_name;
    /**
     * The count, its attribute id and its attribute name are three independent fields; nothing
     * here combines them into one label the way getPriceDesc does for the price.
     */
    private int release_number;
    private int release_number_attribute_id;
    private String release_number_attribute_name;
    private String release_order_id;
    /**
     * release_parent_id is an int, while release_parent_id1, release_parent_id2 and
     * release_parent_uuid are strings; each is set on its own, with no link enforced between them.
     */
    private int release_parent_id;
    private String release_parent_id1;
    private String release_parent_id2;
    private String release_parent_uuid;
    private String release_phone;
    /**
     * release_price is the only field that computed code reads: isEmptyPrice parses it as a
     * double, and getPriceDesc formats it to at most two decimals. Because it is text, any string
     * can be stored, and the two methods decide at call time how to treat it.
     */
    private String release_price;
    private int release_price_attribute_id;
    /**
     * getPriceDesc appends this name after the slash as the price unit; its id field just below is
     * not read by any method here.
     */
    private String release_price_attribute_name;
    private String release_province;
    private String release_title;
    private String release_top_deadline;
    private String release_top_pay_time;
    /**
     * release_top_price is an int, unlike release_price, and getPriceDesc ignores it.
     */
    private int release_top_price;
    private String release_top_time;
    private String release_type;
    private String release_type_show;
    private String release_uuid;
    /**
     * The field name relesse_car_name and its accessors share this exact spelling, so renaming one
     * side without the other breaks the getter-setter pairing that name-based property lookups
     * rely on.
     */
    private String relesse_car_name;
    private String sort_way;
    private String start_time;
    /**
     * The three transport end fields and the three transport start fields below are independent
     * strings; no method here joins them into a route.
     */
    private String transport_end_city;
    private String transport_end_country;
    private String transport_end_province;
    private String transport_start_city;
    private String transport_start_country;
    private String transport_start_province;
    private String type3_name;
    private String type_name;
    private String vip_level;
    /**
     * Images for the release; the list stays null until setReleaseImgBeans is called, and entries
     * keep whatever order the caller supplied.
     */
    private List<ReleaseImgBeansBean> releaseImgBeans;

    /**
     * Like every accessor in these classes, this one reads or assigns a single field and does
     * nothing more: no validation, no trimming, no null check and no copying of the argument.
     */
    public String getCategory_name() {
        return this.category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCharge_no() {
        return this.charge_no;
    }

    public void setCharge_no(String charge_no) {
        this.charge_no = charge_no;
    }

    public String getCollection_id() {
        return this.collection_id;
    }

    public void setCollection_id(String collection_id) {
        this.collection_id = collection_id;
    }

    public String getCompany_address() {
        return this.company_address;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public String getCompany_mobile() {
        return this.company_mobile;
    }

    public void setCompany_mobile(String company_mobile) {
        this.company_mobile = company_mobile;
    }

    public String getCompany_name() {
        return this.company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getDistance() {
        return this.distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getEnd_time() {
        return this.end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getGoods_name() {
        return this.goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getImport_country() {
        return this.import_country;
    }

    public void setImport_country(String import_country) {
        this.import_country = import_country;
    }

    public String getIs_collection() {
        return this.is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public String getIs_refresh() {
        return this.is_refresh;
    }

    public void setIs_refresh(String is_refresh) {
        this.is_refresh = is_refresh;
    }

    /**
     * Returns the stored member object itself, or null if none was set, so a caller editing the
     * result changes this release's member data.
     */
    public MemberBeanBean getMemberBean() {
        return this.memberBean;
    }

    public void setMemberBean(MemberBeanBean memberBean) {
        this.memberBean = memberBean;
    }

    public String getMember_code() {
        return this.member_code;
    }

    public void setMember_code(String member_code) {
        this.member_code = member_code;
    }

    public int getMember_id() {
        return this.member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public String getNick_name() {
        return this.nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getOne_id() {
        return this.one_id;
    }

    public void setOne_id(String one_id) {
        this.one_id = one_id;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getRefresh_num() {
        return this.refresh_num;
    }

    public void setRefresh_num(int refresh_num) {
        this.refresh_num = refresh_num;
    }

    /**
     * ReleaseClassBeanBean declares no fields, so the object stored here carries no data beyond
     * whether it is present or null.
     */
    public ReleaseClassBeanBean getReleaseClassBean() {
        return this.releaseClassBean;
    }

    public void setReleaseClassBean(ReleaseClassBeanBean releaseClassBean) {
        this.releaseClassBean = releaseClassBean;
    }

    public String getRelease_address() {
        return this.release_address;
    }

    public void setRelease_address(String release_address) {
        this.release_address = release_address;
    }

    public String getRelease_car_id() {
        return this.release_car_id;
    }

    public void setRelease_car_id(String release_car_id) {
        this.release_car_id = release_car_id;
    }

    public String getRelease_car_no() {
        return this.release_car_no;
    }

    public void setRelease_car_no(String release_car_no) {
        this.release_car_no = release_car_no;
    }

    public String getRelease_city() {
        return this.release_city;
    }

    public void setRelease_city(String release_city) {
        this.release_city = release_city;
    }

    public String getRelease_class_uuid() {
        return this.release_class_uuid;
    }

    public void setRelease_class_uuid(String release_class_uuid) {
        this.release_class_uuid = release_class_uuid;
    }

    public String getRelease_country() {
        return this.release_country;
    }

    public void setRelease_country(String release_country) {
        this.release_country = release_country;
    }

    public String getRelease_create_time() {
        return this.release_create_time;
    }

    public void setRelease_create_time(String release_create_time) {
        this.release_create_time = release_create_time;
    }

    public String getRelease_details() {
        return this.release_details;
    }

    public void setRelease_details(String release_details) {
        this.release_details = release_details;
    }

    public int getRelease_id() {
        return this.release_id;
    }

    public void setRelease_id(int release_id) {
        this.release_id = release_id;
    }

    public String getRelease_img() {
        return this.release_img;
    }

    public void setRelease_img(String release_img) {
        this.release_img = release_img;
    }

    public int getRelease_is_delete() {
        return this.release_is_delete;
    }

    public void setRelease_is_delete(int release_is_delete) {
        this.release_is_delete = release_is_delete;
    }

    public String getRelease_is_top() {
        return this.release_is_top;
    }

    public void setRelease_is_top(String release_is_top) {
        this.release_is_top = release_is_top;
    }

    public String getRelease_lat() {
        return this.release_lat;
    }

    public void setRelease_lat(String release_lat) {
        this.release_lat = release_lat;
    }

    public String getRelease_lng() {
        return this.release_lng;
    }

    public void setRelease_lng(String release_lng) {
        this.release_lng = release_lng;
    }

    public String getRelease_name() {
        return this.release_name;
    }

    public void setRelease_name(String release_name) {
        this.release_name = release_name;
    }

    public int getRelease_number() {
        return this.release_number;
    }

    public void setRelease_number(int release_number) {
        this.release_number = release_number;
    }

    public int getRelease_number_attribute_id() {
        return this.release_number_attribute_id;
    }

    public void setRelease_number_attribute_id(int release_number_attribute_id) {
        this.release_number_attribute_id = release_number_attribute_id;
    }

    public String getRelease_number_attribute_name() {
        return this.release_number_attribute_name;
    }

    public void setRelease_number_attribute_name(String release_number_attribute_name) {
        this.release_number_attribute_name = release_number_attribute_name;
    }

    public String getRelease_order_id() {
        return this.release_order_id;
    }

    public void setRelease_order_id(String release_order_id) {
        this.release_order_id = release_order_id;
    }

    public int getRelease_parent_id() {
        return this.release_parent_id;
    }

    public void setRelease_parent_id(int release_parent_id) {
        this.release_parent_id = release_parent_id;
    }

    public String getRelease_parent_id1() {
        return this.release_parent_id1;
    }

    public void setRelease_parent_id1(String release_parent_id1) {
        this.release_parent_id1 = release_parent_id1;
    }

    public String getRelease_parent_id2() {
        return this.release_parent_id2;
    }

    public void setRelease_parent_id2(String release_parent_id2) {
        this.release_parent_id2 = release_parent_id2;
    }

    public String getRelease_parent_uuid() {
        return this.release_parent_uuid;
    }

    public void setRelease_parent_uuid(String release_parent_uuid) {
        this.release_parent_uuid = release_parent_uuid;
    }

    public String getRelease_phone() {
        return this.release_phone;
    }

    public void setRelease_phone(String release_phone) {
        this.release_phone = release_phone;
    }

    public String getRelease_price() {
        return this.release_price;
    }

    /**
     * Nothing is cached from the price, so the next getPriceDesc call uses the newly set text
     * right away.
     */
    public void setRelease_price(String release_price) {
        this.release_price = release_price;
    }

    public int getRelease_price_attribute_id() {
        return this.release_price_attribute_id;
    }

    public void setRelease_price_attribute_id(int release_price_attribute_id) {
        this.release_price_attribute_id = release_price_attribute_id;
    }

    public String getRelease_price_attribute_name() {
        return this.release_price_attribute_name;
    }

    /**
     * The value set here is joined verbatim onto the end of the getPriceDesc result; it is not
     * trimmed or checked.
     */
    public void setRelease_price_attribute_name(String release_price_attribute_name) {
        this.release_price_attribute_name = release_price_attribute_name;
    }

    public String getRelease_province() {
        return this.release_province;
    }

    public void setRelease_province(String release_province) {
        this.release_province = release_province;
    }

    public String getRelease_title() {
        return this.release_title;
    }

    public void setRelease_title(String release_title) {
        this.release_title = release_title;
    }

    public String getRelease_top_deadline() {
        return this.release_top_deadline;
    }

    public void setRelease_top_deadline(String release_top_deadline) {
        this.release_top_deadline = release_top_deadline;
    }

    public String getRelease_top_pay_time() {
        return this.release_top_pay_time;
    }

    public void setRelease_top_pay_time(String release_top_pay_time) {
        this.release_top_pay_time = release_top_pay_time;
    }

    public int getRelease_top_price() {
        return this.release_top_price;
    }

    public void setRelease_top_price(int release_top_price) {
        this.release_top_price = release_top_price;
    }

    public String getRelease_top_time() {
        return this.release_top_time;
    }

    public void setRelease_top_time(String release_top_time) {
        this.release_top_time = release_top_time;
    }

    public String getRelease_type() {
        return this.release_type;
    }

    public void setRelease_type(String release_type) {
        this.release_type = release_type;
    }

    public String getRelease_type_show() {
        return this.release_type_show;
    }

    public void setRelease_type_show(String release_type_show) {
        this.release_type_show = release_type_show;
    }

    public String getRelease_uuid() {
        return this.release_uuid;
    }

    public void setRelease_uuid(String release_uuid) {
        this.release_uuid = release_uuid;
    }

    /**
     * Keeps the relesse spelling of its field, so callers must use this exact getter name.
     */
    public String getRelesse_car_name() {
        return this.relesse_car_name;
    }

    public void setRelesse_car_name(String relesse_car_name) {
        this.relesse_car_name = relesse_car_name;
    }

    public String getSort_way() {
        return this.sort_way;
    }

    public void setSort_way(String sort_way) {
        this.sort_way = sort_way;
    }

    public String getStart_time() {
        return this.start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getTransport_end_city() {
        return this.transport_end_city;
    }

    public void setTransport_end_city(String transport_end_city) {
        this.transport_end_city = transport_end_city;
    }

    public String getTransport_end_country() {
        return this.transport_end_country;
    }

    public void setTransport_end_country(String transport_end_country) {
        this.transport_end_country = transport_end_country;
    }

    public String getTransport_end_province() {
        return this.transport_end_province;
    }

    public void setTransport_end_province(String transport_end_province) {
        this.transport_end_province = transport_end_province;
    }

    public String getTransport_start_city() {
        return this.transport_start_city;
    }

    public void setTransport_start_city(String transport_start_city) {
        this.transport_start_city = transport_start_city;
    }

    public String getTransport_start_country() {
        return this.transport_start_country;
    }

    public void setTransport_start_country(String transport_start_country) {
        this.transport_start_country = transport_start_country;
    }

    public String getTransport_start_province() {
        return this.transport_start_province;
    }

    public void setTransport_start_province(String transport_start_province) {
        this.transport_start_province = transport_start_province;
    }

    public String getType3_name() {
        return this.type3_name;
    }

    public void setType3_name(String type3_name) {
        this.type3_name = type3_name;
    }

    public String getType_name() {
        return this.type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getVip_level() {
        return this.vip_level;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    /**
     * Returns the live stored list, not a copy; adding or removing entries through it changes this
     * release's images.
     */
    public List<ReleaseImgBeansBean> getReleaseImgBeans() {
        return this.releaseImgBeans;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list are
     * seen here too.
     */
    public void setReleaseImgBeans(List<ReleaseImgBeansBean> releaseImgBeans) {
        this.releaseImgBeans = releaseImgBeans;
    }

    /**
     * Decides whether release_price has no usable amount. It returns false only when the text
     * passes StringUtils.isNotEmpty, parses as a double, and that value's magnitude is greater
     * than 0.01; every other path falls through to true. Unparseable text therefore counts as
     * empty instead of raising an error, and negative amounts count as present because their
     * absolute value is compared.
     */
    private boolean isEmptyPrice() {
        if (StringUtils.isNotEmpty(this.release_price)) {
            // A NumberFormatException from text such as abc or 1,000 is caught by the empty
            // handler, so control moves on to the final return of true.
            try {
                // Examples: 12.5 exceeds 0.01 and gives false; 0.01 parses to the same double as
                // the literal, is not greater, and gives true; -3 has magnitude 3 and gives false;
                // NaN parses, but every comparison with NaN is false, so the result is true.
                // Double.parseDouble ignores leading and trailing whitespace, so a padded 8 counts
                // as 8.
                if (Math.abs(Double.parseDouble(this.release_price)) > 0.01d) {
                    return false;
                }
            } catch (NumberFormatException e) {
            }
        }
        // Reached when the text fails the isNotEmpty check, cannot be parsed, is NaN, or lies
        // within 0.01 of zero; getPriceDesc then shows its fixed negotiable-price label.
        return true;
    }

    /**
     * Builds the price line for a release. If isEmptyPrice is true, it returns a constant label
     * reading price, negotiable. Otherwise it rounds the amount to at most two decimal places and
     * returns the price prefix, the amount, the yuan character, a slash and the unit name from
     * release_price_attribute_name. Each call recomputes from the current fields.
     */
    public String getPriceDesc() {
        if (isEmptyPrice()) {
            return "价格:面议";
        }
        // Starts from the raw text so that, if the conversion below throws, the label still shows
        // the price exactly as stored.
        String priceStr = getRelease_price();
        try {
            // The #.## pattern keeps up to two fraction digits, drops trailing zeros and a bare
            // decimal point, and adds no grouping: 100.00 becomes 100, 12.50 becomes 12.5, 3.14159
            // becomes 3.14 and 12345.6 stays 12345.6. Rounding uses DecimalFormat's default
            // HALF_EVEN mode, and the decimal separator comes from the default locale's symbols.
            DecimalFormat df = new DecimalFormat("#.##");
            // Double.valueOf parses the same way as the parseDouble call in isEmptyPrice; a
            // negative amount keeps its minus sign, so -3.456 becomes -3.46.
            priceStr = df.format(Double.valueOf(priceStr));
        } catch (Exception e) {
        }
        // Example: release_price 25.0 with a unit name of kg gives 价格:25元/kg. A null unit name is
        // turned into the four letters null by string concatenation.
        return "价格:" + priceStr + "元/" + getRelease_price_attribute_name();
    }

    /**
     * One image entry belonging to a release; it has only fields and accessors, and its release_id
     * is not linked by code to the enclosing release's id.
     */
    public static class ReleaseImgBeansBean implements Serializable {
        private String create_time;
        private String is_delete;
        /**
         * An int defaulting to 0, separate from the outer class's release_id, even though the two
         * share a name.
         */
        private int release_id;
        private String release_img;
        private int release_img_id;
        /**
         * Stored beside release_img as a separate string; nothing here chooses between the two or
         * requires either to be set.
         */
        private String release_video_img;
        /**
         * sort is only stored; nothing in these classes orders a list by it, so any ordering is up
         * to the caller.
         */
        private int sort;

        /**
         * Each accessor in this nested type reads or assigns its one field, with no checks and no
         * copying.
         */
        public String getCreate_time() {
            return this.create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getIs_delete() {
            return this.is_delete;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public int getRelease_id() {
            return this.release_id;
        }

        public void setRelease_id(int release_id) {
            this.release_id = release_id;
        }

        public String getRelease_img() {
            return this.release_img;
        }

        public void setRelease_img(String release_img) {
            this.release_img = release_img;
        }

        public int getRelease_img_id() {
            return this.release_img_id;
        }

        public void setRelease_img_id(int release_img_id) {
            this.release_img_id = release_img_id;
        }

        public String getRelease_video_img() {
            return this.release_video_img;
        }

        public void setRelease_video_img(String release_video_img) {
            this.release_video_img = release_video_img;
        }

        public int getSort() {
            return this.sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }

    /**
     * Declares no fields or methods; an instance can only be created, stored and serialized, and
     * it holds no data.
     */
    public static class ReleaseClassBeanBean implements Serializable {
    }

    /**
     * Member record hung off a release through memberBean. Several names repeat fields of the
     * outer class, such as member_id, nick_name, company_name, vip_level and phone, but they are
     * separate storage, and nothing copies or compares values between the release and its member.
     */
    public static class MemberBeanBean implements Serializable {
        private String address_all;
        private String address_detail;
        private String age;
        private String app_auth_code;
        private String backgroup_img;
        /**
         * Money-related values use mixed types: balance and trust_balance are strings,
         * frozon_balance and user_money are ints, and vip_price is a double, so arithmetic across
         * them needs explicit conversion.
         */
        private String balance;
        /**
         * These credential-like values are plain String fields; like every other non-transient
         * field, they are included whenever the object is serialized.
         */
        private String balance_password;
        private String business_id;
        private String card_id;
        private String city;
        /**
         * Points to the member's company; it stays null until setCompanyBean is called, even
         * though company_id, company_name and company_mobile are also stored directly on the
         * member.
         */
        private CompanyBeanBean companyBean;
        /**
         * This company_id is an int separate from CompanyBeanBean's own company_id; no code keeps
         * them equal.
         */
        private int company_id;
        private String company_mobile;
        private String company_name;
        private String country;
        private String create_time;
        private int cviptime;
        private String district;
        private String end_time;
        private String enterprise_name;
        private int enterprise_status;
        private int enterprise_type_id;
        private String enterprise_type_name;
        private String fill_invitation_code;
        private String fill_member_account;
        private int frozon_balance;
        private String g_m_scope;
        private String guanzhu;
        private String head_path;
        private String headimg;
        private String hobby;
        /**
         * hostUrl is the one camelCase name among these fields, and its getter and setter follow
         * that spelling.
         */
        private String hostUrl;
        private String hx_account;
        private String hx_nick_name;
        private String hx_pass;

        /**
         * indate and the other int fields read 0 when never set, the same as an explicit zero.
         */
        private int indate;
        private String integral;
        private String invitation_code;
        private String inviter_member_card;
        private int is_black;
        private String is_delete;
        private String is_remind_group;
        private String is_remind_pre;
        private String is_top;
        private String is_vip;
        private String job_unit;
        private String member_account;
        private String member_channel;
        private String member_code;
        /**
         * An int here, while CompanyBeanBean stores member_id as a String, so matching a member to
         * its company needs a conversion on one side.
         */
        private int member_id;
        private String member_level;
        private String member_role;
        private String member_token;
        private String merchants_account_id;
        private String merchants_no;
        private String mobile_phone;
        private String mon_scope;
        private int month_integral;
        private String month_time;
        private String nick_name;
        private int nongzi_status;
        private String password;
        private String phone;
        private String position;
        private String province;
        private String qq_openid;
        private String qrcode_img;
        private String real_name;
        private int realname_status;
        private String recommend_id;
        private String recommend_name;
        private String recommend_phone;
        private String scope;
        private String sex;
        private String start_time;
        private String stored_code;
        private String total_count;
        private String trust_balance;
        private String trust_password;
        private int user_id;
        private int user_money;
        private String user_name;
        private String user_rank;
        private String vip_end_time;
        private String vip_level;
        /**
         * vip_price is the only double field in these classes; it is not rounded or formatted
         * anywhere here.
         */
        private double vip_price;
        private String vip_start_time;
        private int vip_term;
        private String wait_assessment_count;
        private String wait_pay_count;
        private String wait_receive_count;
        private String wait_send_count;
        private String wx_pub_openid;
        /**
         * Untyped list, so callers must cast its elements themselves; no code here puts anything
         * into it or reads from it.
         */
        private List<?> imgBeans;

        /**
         * The accessors below follow no field order; each still touches only its own field, with
         * no side effects.
         */
        public String getTotal_count() {
            return this.total_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public String getMonth_time() {
            return this.month_time;
        }

        public void setMonth_time(String month_time) {
            this.month_time = month_time;
        }

        public String getBusiness_id() {
            return this.business_id;
        }

        public void setBusiness_id(String business_id) {
            this.business_id = business_id;
        }

        public String getIs_remind_group() {
            return this.is_remind_group;
        }

        public void setIs_remind_group(String is_remind_group) {
            this.is_remind_group = is_remind_group;
        }

        public int getVip_term() {
            return this.vip_term;
        }

        public void setVip_term(int vip_term) {
            this.vip_term = vip_term;
        }

        public String getDistrict() {
            return this.district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getNick_name() {
            return this.nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getCompany_name() {
            return this.company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getMember_code() {
            return this.member_code;
        }

        public void setMember_code(String member_code) {
            this.member_code = member_code;
        }

        public String getQq_openid() {
            return this.qq_openid;
        }

        public void setQq_openid(String qq_openid) {
            this.qq_openid = qq_openid;
        }

        public String getGuanzhu() {
            return this.guanzhu;
        }

        public void setGuanzhu(String guanzhu) {
            this.guanzhu = guanzhu;
        }

        public String getSex() {
            return this.sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getMobile_phone() {
            return this.mobile_phone;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public String getWait_assessment_count() {
            return this.wait_assessment_count;
        }

        public void setWait_assessment_count(String wait_assessment_count) {
            this.wait_assessment_count = wait_assessment_count;
        }

        public int getEnterprise_type_id() {
            return this.enterprise_type_id;
        }

        public void setEnterprise_type_id(int enterprise_type_id) {
            this.enterprise_type_id = enterprise_type_id;
        }

        public int getCompany_id() {
            return this.company_id;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public int getNongzi_status() {
            return this.nongzi_status;
        }

        public void setNongzi_status(int nongzi_status) {
            this.nongzi_status = nongzi_status;
        }

        public int getEnterprise_status() {
            return this.enterprise_status;
        }

        public void setEnterprise_status(int enterprise_status) {
            this.enterprise_status = enterprise_status;
        }

        public String getTrust_password() {
            return this.trust_password;
        }

        public void setTrust_password(String trust_password) {
            this.trust_password = trust_password;
        }

        public String getMerchants_no() {
            return this.merchants_no;
        }

        public void setMerchants_no(String merchants_no) {
            this.merchants_no = merchants_no;
        }

        public String getAddress_all() {
            return this.address_all;
        }

        public void setAddress_all(String address_all) {
            this.address_all = address_all;
        }

        public String getVip_start_time() {
            return this.vip_start_time;
        }

        public void setVip_start_time(String vip_start_time) {
            this.vip_start_time = vip_start_time;
        }

        public String getVip_end_time() {
            return this.vip_end_time;
        }

        public void setVip_end_time(String vip_end_time) {
            this.vip_end_time = vip_end_time;
        }

        public String getWait_pay_count() {
            return this.wait_pay_count;
        }

        public void setWait_pay_count(String wait_pay_count) {
            this.wait_pay_count = wait_pay_count;
        }

        public String getWx_pub_openid() {
            return this.wx_pub_openid;
        }

        public void setWx_pub_openid(String wx_pub_openid) {
            this.wx_pub_openid = wx_pub_openid;
        }

        public String getMember_account() {
            return this.member_account;
        }

        public void setMember_account(String member_account) {
            this.member_account = member_account;
        }

        public String getHostUrl() {
            return this.hostUrl;
        }

        public void setHostUrl(String hostUrl) {
            this.hostUrl = hostUrl;
        }

        public int getFrozon_balance() {
            return this.frozon_balance;
        }

        public void setFrozon_balance(int frozon_balance) {
            this.frozon_balance = frozon_balance;
        }

        public String getIntegral() {
            return this.integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        /**
         * Returns the raw double with no rounding, unlike getPriceDesc's handling of the release
         * price.
         */
        public double getVip_price() {
            return this.vip_price;
        }

        public void setVip_price(double vip_price) {
            this.vip_price = vip_price;
        }

        public String getCompany_mobile() {
            return this.company_mobile;
        }

        public void setCompany_mobile(String company_mobile) {
            this.company_mobile = company_mobile;
        }

        public String getScope() {
            return this.scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public String getWait_receive_count() {
            return this.wait_receive_count;
        }

        public void setWait_receive_count(String wait_receive_count) {
            this.wait_receive_count = wait_receive_count;
        }

        public String getPhone() {
            return this.phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIs_remind_pre() {
            return this.is_remind_pre;
        }

        public void setIs_remind_pre(String is_remind_pre) {
            this.is_remind_pre = is_remind_pre;
        }

        public String getRecommend_id() {
            return this.recommend_id;
        }

        public void setRecommend_id(String recommend_id) {
            this.recommend_id = recommend_id;
        }

        public String getIs_delete() {
            return this.is_delete;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public String getHead_path() {
            return this.head_path;
        }

        public void setHead_path(String head_path) {
            this.head_path = head_path;
        }

        public String getVip_level() {
            return this.vip_level;
        }

        public void setVip_level(String vip_level) {
            this.vip_level = vip_level;
        }

        public String getG_m_scope() {
            return this.g_m_scope;
        }

        public void setG_m_scope(String g_m_scope) {
            this.g_m_scope = g_m_scope;
        }

        public String getProvince() {
            return this.province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getHobby() {
            return this.hobby;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
        }

        public String getCard_id() {
            return this.card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getQrcode_img() {
            return this.qrcode_img;
        }

        public void setQrcode_img(String qrcode_img) {
            this.qrcode_img = qrcode_img;
        }

        public String getCreate_time() {
            return this.create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getMember_level() {
            return this.member_level;
        }

        public void setMember_level(String member_level) {
            this.member_level = member_level;
        }

        public String getJob_unit() {
            return this.job_unit;
        }

        public void setJob_unit(String job_unit) {
            this.job_unit = job_unit;
        }

        public String getRecommend_name() {
            return this.recommend_name;
        }

        public void setRecommend_name(String recommend_name) {
            this.recommend_name = recommend_name;
        }

        public String getInviter_member_card() {
            return this.inviter_member_card;
        }

        public void setInviter_member_card(String inviter_member_card) {
            this.inviter_member_card = inviter_member_card;
        }

        public String getMon_scope() {
            return this.mon_scope;
        }

        public void setMon_scope(String mon_scope) {
            this.mon_scope = mon_scope;
        }

        public String getHx_pass() {
            return this.hx_pass;
        }

        public void setHx_pass(String hx_pass) {
            this.hx_pass = hx_pass;
        }

        public String getUser_rank() {
            return this.user_rank;
        }

        public void setUser_rank(String user_rank) {
            this.user_rank = user_rank;
        }

        public String getInvitation_code() {
            return this.invitation_code;
        }

        public void setInvitation_code(String invitation_code) {
            this.invitation_code = invitation_code;
        }

        public String getFill_member_account() {
            return this.fill_member_account;
        }

        public void setFill_member_account(String fill_member_account) {
            this.fill_member_account = fill_member_account;
        }

        /**
         * Returns the stored company object itself, so edits through the result change this
         * member's company data.
         */
        public CompanyBeanBean getCompanyBean() {
            return this.companyBean;
        }

        public void setCompanyBean(CompanyBeanBean companyBean) {
            this.companyBean = companyBean;
        }

        public String getHx_nick_name() {
            return this.hx_nick_name;
        }

        public void setHx_nick_name(String hx_nick_name) {
            this.hx_nick_name = hx_nick_name;
        }

        public int getRealname_status() {
            return this.realname_status;
        }

        public void setRealname_status(int realname_status) {
            this.realname_status = realname_status;
        }

        public String getFill_invitation_code() {
            return this.fill_invitation_code;
        }

        public void setFill_invitation_code(String fill_invitation_code) {
            this.fill_invitation_code = fill_invitation_code;
        }

        public String getEnterprise_type_name() {
            return this.enterprise_type_name;
        }

        public void setEnterprise_type_name(String enterprise_type_name) {
            this.enterprise_type_name = enterprise_type_name;
        }

        public int getMember_id() {
            return this.member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public String getMerchants_account_id() {
            return this.merchants_account_id;
        }

        public void setMerchants_account_id(String merchants_account_id) {
            this.merchants_account_id = merchants_account_id;
        }

        public String getUser_name() {
            return this.user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getStored_code() {
            return this.stored_code;
        }

        public void setStored_code(String stored_code) {
            this.stored_code = stored_code;
        }

        /**
         * Returns the stored text exactly as set, with no transformation.
         */
        public String getPassword() {
            return this.password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public int getIs_black() {
            return this.is_black;
        }

        public void setIs_black(int is_black) {
            this.is_black = is_black;
        }

        public String getBalance() {
            return this.balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getPosition() {
            return this.position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public int getCviptime() {
            return this.cviptime;
        }

        public void setCviptime(int cviptime) {
            this.cviptime = cviptime;
        }

        public String getReal_name() {
            return this.real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getCity() {
            return this.city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAge() {
            return this.age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getCountry() {
            return this.country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getStart_time() {
            return this.start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getApp_auth_code() {
            return this.app_auth_code;
        }

        public void setApp_auth_code(String app_auth_code) {
            this.app_auth_code = app_auth_code;
        }

        public String getIs_top() {
            return this.is_top;
        }

        public void setIs_top(String is_top) {
            this.is_top = is_top;
        }

        public String getEnterprise_name() {
            return this.enterprise_name;
        }

        public void setEnterprise_name(String enterprise_name) {
            this.enterprise_name = enterprise_name;
        }

        public String getHx_account() {
            return this.hx_account;
        }

        public void setHx_account(String hx_account) {
            this.hx_account = hx_account;
        }

        public String getHeadimg() {
            return this.headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getIs_vip() {
            return this.is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public String getEnd_time() {
            return this.end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getMember_role() {
            return this.member_role;
        }

        public void setMember_role(String member_role) {
            this.member_role = member_role;
        }

        public int getMonth_integral() {
            return this.month_integral;
        }

        public void setMonth_integral(int month_integral) {
            this.month_integral = month_integral;
        }

        public String getMember_channel() {
            return this.member_channel;
        }

        public void setMember_channel(String member_channel) {
            this.member_channel = member_channel;
        }

        public String getRecommend_phone() {
            return this.recommend_phone;
        }

        public void setRecommend_phone(String recommend_phone) {
            this.recommend_phone = recommend_phone;
        }

        public String getBalance_password() {
            return this.balance_password;
        }

        public void setBalance_password(String balance_password) {
            this.balance_password = balance_password;
        }

        public String getTrust_balance() {
            return this.trust_balance;
        }

        public void setTrust_balance(String trust_balance) {
            this.trust_balance = trust_balance;
        }

        public int getUser_id() {
            return this.user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getIndate() {
            return this.indate;
        }

        public void setIndate(int indate) {
            this.indate = indate;
        }

        public String getAddress_detail() {
            return this.address_detail;
        }

        public void setAddress_detail(String address_detail) {
            this.address_detail = address_detail;
        }

        public String getWait_send_count() {
            return this.wait_send_count;
        }

        public void setWait_send_count(String wait_send_count) {
            this.wait_send_count = wait_send_count;
        }

        public int getUser_money() {
            return this.user_money;
        }

        public void setUser_money(int user_money) {
            this.user_money = user_money;
        }

        public String getBackgroup_img() {
            return this.backgroup_img;
        }

        public void setBackgroup_img(String backgroup_img) {
            this.backgroup_img = backgroup_img;
        }

        public String getMember_token() {
            return this.member_token;
        }

        public void setMember_token(String member_token) {
            this.member_token = member_token;
        }

        /**
         * Returns the live untyped list; casting its elements is left to the caller.
         */
        public List<?> getImgBeans() {
            return this.imgBeans;
        }

        public void setImgBeans(List<?> imgBeans) {
            this.imgBeans = imgBeans;
        }

        /**
         * Company record reached through a member's companyBean; it holds contact, location and
         * collection fields plus two lists, and has no logic beyond accessors.
         */
        public static class CompanyBeanBean implements Serializable {
            private String address_detail;
            private String city;
            private String collection_id;
            /**
             * The only typed list in this class; entries keep the order the caller supplied, and
             * nothing here sorts them by their sort field.
             */
            private List<CompanyImgBeansBean> companyImgBeans;
            private String company_email;
            /**
             * company_id is an int here while member_id further down is a String, so the two ids
             * follow different types.
             */
            private int company_id;
            private String company_mobile;
            private String company_name;
            private String company_qq;
            private String company_wx;
            private String contact_mobile;
            private String contact_name;
            private String country;
            private String enterprise_name;
            private String hx_account;
            private String is_collection;
            /**
             * Coordinates are strings, as with release_lat and release_lng on the release; nothing
             * here parses them.
             */
            private String latitude;
            private String longitude;
            private String member_id;
            private String province;
            /**
             * Untyped list of releases; it is not tied by code to any ReleaseWebEntity instance,
             * and callers must cast its elements.
             */
            private List<?> releaseBeans;
            private String scope;

            public String getEnterprise_name() {
                return this.enterprise_name;
            }

            public void setEnterprise_name(String enterprise_name) {
                this.enterprise_name = enterprise_name;
            }

            public String getProvince() {
                return this.province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCountry() {
                return this.country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getAddress_detail() {
                return this.address_detail;
            }

            public void setAddress_detail(String address_detail) {
                this.address_detail = address_detail;
            }

            public String getCompany_name() {
                return this.company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public String getCompany_email() {
                return this.company_email;
            }

            public void setCompany_email(String company_email) {
                this.company_email = company_email;
            }

            /**
             * Returns member_id as a String, unlike the int member_id on MemberBeanBean and on the
             * release.
             */
            public String getMember_id() {
                return this.member_id;
            }

            public void setMember_id(String member_id) {
                this.member_id = member_id;
            }

            public String getLatitude() {
                return this.latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getCity() {
                return this.city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getContact_mobile() {
                return this.contact_mobile;
            }

            public void setContact_mobile(String contact_mobile) {
                this.contact_mobile = contact_mobile;
            }

            public String getHx_account() {
                return this.hx_account;
            }

            public void setHx_account(String hx_account) {
                this.hx_account = hx_account;
            }

            public String getCompany_mobile() {
                return this.company_mobile;
            }

            public void setCompany_mobile(String company_mobile) {
                this.company_mobile = company_mobile;
            }

            public int getCompany_id() {
                return this.company_id;
            }

            public void setCompany_id(int company_id) {
                this.company_id = company_id;
            }

            public String getCompany_qq() {
                return this.company_qq;
            }

            public void setCompany_qq(String company_qq) {
                this.company_qq = company_qq;
            }

            public String getCompany_wx() {
                return this.company_wx;
            }

            public void setCompany_wx(String company_wx) {
                this.company_wx = company_wx;
            }

            public String getLongitude() {
                return this.longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getScope() {
                return this.scope;
            }

            public void setScope(String scope) {
                this.scope = scope;
            }

            public String getCollection_id() {
                return this.collection_id;
            }

            public void setCollection_id(String collection_id) {
                this.collection_id = collection_id;
            }

            public String getIs_collection() {
                return this.is_collection;
            }

            public void setIs_collection(String is_collection) {
                this.is_collection = is_collection;
            }

            public String getContact_name() {
                return this.contact_name;
            }

            public void setContact_name(String contact_name) {
                this.contact_name = contact_name;
            }

            /**
             * Returns the live stored list, untyped, or null if none was set.
             */
            public List<?> getReleaseBeans() {
                return this.releaseBeans;
            }

            public void setReleaseBeans(List<?> releaseBeans) {
                this.releaseBeans = releaseBeans;
            }

            /**
             * Returns the stored list reference, so edits made through it change this company's
             * images directly.
             */
            public List<CompanyImgBeansBean> getCompanyImgBeans() {
                return this.companyImgBeans;
            }

            public void setCompanyImgBeans(List<CompanyImgBeansBean> companyImgBeans) {
                this.companyImgBeans = companyImgBeans;
            }

            /**
             * One image entry for a company; only fields and accessors, with company_id held as an
             * int that code never checks against the parent's id.
             */
            public static class CompanyImgBeansBean implements Serializable {
                private int company_id;
                private String company_img;
                private int company_img_id;
                private String create_time;
                private String is_delete;
                /**
                 * An int defaulting to 0; stored for callers and never used by any code here to
                 * order entries.
                 */
                private int sort;

                public String getCompany_img() {
                    return this.company_img;
                }

                public void setCompany_img(String company_img) {
                    this.company_img = company_img;
                }

                public String getIs_delete() {
                    return this.is_delete;
                }

                public void setIs_delete(String is_delete) {
                    this.is_delete = is_delete;
                }

                public String getCreate_time() {
                    return this.create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                /**
                 * Reports the stored sort value and performs no ordering of its own.
                 */
                public int getSort() {
                    return this.sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public int getCompany_img_id() {
                    return this.company_img_id;
                }

                public void setCompany_img_id(int company_img_id) {
                    this.company_img_id = company_img_id;
                }

                /**
                 * Returns this image's own company_id, which may differ from the owning
                 * CompanyBeanBean's id, since nothing ties the two together.
                 */
                public int getCompany_id() {
                    return this.company_id;
                }

                public void setCompany_id(int company_id) {
                    this.company_id = company_id;
                }
            }
        }
    }
}
