/*
 * Carries one order as a tree of plain public fields. Order-level values sit on OrderEntity, the
 * merchant sits on a nested MerchantsBeanBean, and each ordered item is an OrderGoodsBeansBean
 * that holds its own images and chosen parameters. Nothing here validates, converts or computes,
 * so whoever fills the fields owns their consistency. Readers must expect null for any String,
 * list or object field left unset, and 0 for unset ints. Every class in the tree implements
 * Serializable, so a whole order can go through Java serialization as long as the objects placed
 * in its List fields are serializable too.
 */
package com.live.ncp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field therefore makes orders serialized before the change fail to load with
 * InvalidClassException.
 */
public class OrderEntity implements Serializable {

    public String address_id;
    public String card_id;
    public String member_id;
    public String nick_name;
    public String merchants_id;
    public String merchants_account_id;
    public String merchants_account_name;
    public String merchants_contact_mobile;
    public String merchants_name;
    public String order_state;
    public String order_state_show;
    public String custom_remark;
    public String goods_sku;
    public String detailed_address;
    /**
     * order_id is an int that reads 0 when unset, while order_no and the other ids are Strings
     * that read null. Code checking for a missing order has to test each kind in its own way.
     */
    public int order_id;
    public String order_no;
    public String mobile;
    public String logistics_name;
    public String logistics_no;
    public String logistics_pinyin;
    /**
     * Charge, total, actual and refund amounts are Strings, so any sum or comparison must parse
     * them first, e.g. Double.parseDouble("12.50") gives 12.5. Parsing a null value throws
     * NullPointerException, and parsing non-numeric text throws NumberFormatException.
     */
    public String order_charge;
    public String order_pay_no;
    public String order_total_price;
    public String order_actual_price;
    public String is_profit;
    public String is_free_express;
    public String pay_way;
    public String order_states;
    public String is_delete;
    public String create_time;
    public String order_source_way;
    public String business_id;
    public String refund_price;
    public String refund_time;
    public String assessment_state;
    public String order_type;
    public String order_type_show;
    public String give_integral_value;
    public String deduct_integral_value;
    public String deduct_integral_price;
    public String refund_give_integral;
    public String refund_deduct_integral;
    public String is_add_assessment;
    public String deduct_integral_percent;
    public String is_deduct_integral;
    public String valid_time;
    public String goods_num;
    public String goods_price;
    public String url;
    /**
     * AddressBeanBean and MemberBeanBean declare no fields, so these references only show whether
     * an object is present; no address or member details can be read from them.
     */
    public AddressBeanBean addressBean;
    public MemberBeanBean memberBean;
    public MerchantsBeanBean merchantsBean;
    /**
     * Declared as List<?>, so elements come back as Object and need a cast. For serialization,
     * each element must itself be Serializable, or writeObject throws NotSerializableException.
     */
    public List<?> logisticsDetailBeans;
    public List<OrderGoodsBeansBean> orderGoodsBeans;
    public String name;
    public String since_id;
    public String since_name;
    public String since_mobile;
    public String since_fixed_mobile;
    public String since_people_name;
    public String remark;
    public String cross_border_tax;
    public String coupon_price;
    public String coupon_full_price;
    public String member_coupon_id;
    public String refund_coupon_id;
    public String invise_bank_name;
    public String invise_bank_code;
    public String invise_register_address;
    public String invise_register_phone;
    public String invise_taxpayer_code;
    public String invise_ticket_phone;
    public String invise_ticket_email;
    public String invise_register_time;


    public String member_discount;//会员的推广项目折扣
    public String member_discount_price;//会员折扣之后要退的金额

    public String member_group_buy_id; //会员已参与拼团的拼团id
    public String is_allopatry; //是否是异地交易

    public String end_time;//拼团结束时间或者砍价结束时间
    public String start_time;//拼团开始时间或者砍价开始时间
    public String invoice_type;//发票类型
    public String invoice_content;//发票内容
    public String invoice_rise_type;//抬头类型
    public String invoice_company_name;//团体名称
    public String express_free_price;//包邮价格
    public String distribution_price;//配送费
    public String country;
    public String city;
    public String province;
    public String express_price;//快递费用
    public String zip_code;

    public static class AddressBeanBean implements Serializable {

    }

    public static class MemberBeanBean implements Serializable {

    }

    /**
     * Merchant snapshot attached to the order. balance and used_balance are ints that default to
     * 0, while the sales counts and star fields are Strings that need parsing before any
     * arithmetic.
     */
    public static class MerchantsBeanBean implements Serializable {

        public int merchants_id;
        public String create_time;
        public String custom_id;
        public String member_id;
        public String merchants_name;
        public String merchants_type;
        public String merchants_province;
        public String merchants_city;
        public String merchants_area;
        public String merchants_address;
        public String merchants_img;
        public String merchants_desc_img;
        public String merchants_desc;
        public String refuse_remark;
        public String is_collection;
        public String collection_id;
        public String apply_state;
        public String apply_states;
        public String contact_mobile;
        public String contact_name;
        public String merchants_state;
        public String merchants_states;
        public String zip_code;
        public String company_name;
        public String company_mobile;
        public String qrcode_img;
        public String day_sales;
        public String month_sales;
        public String year_sales;
        public String merchants_star1;
        public String merchants_star2;
        public String merchants_star3;
        public String is_default;
        public String label_ids;
        public int balance;
        public int used_balance;
        public String hx_account;
        public String hx_pass;
        public String hx_nick_name;
        public String is_delete;
        public String bidding_price;
        public String express_free_price;
        public String merchants_account_id;
        public String merchants_category;
        public String goods_total_num; //商家商品总数
        public List<?> goodsBeans; //商品数组
        public String card_id;
        public List<?> merchantsLabelBeans; //推荐标签数组
        public String merchants_email; //商家邮箱
        public String job_start_time; //工作开始时间
        public String job_end_time; //工作结束时间
        public List<?> merchantsImgBeans;
        public List<?> merchantsDescImgBeans;
        public String is_dynamic;
        public String is_hot;
    }

    /**
     * One ordered item. Its int fields, such as total_price, goods_num, profits_price and
     * give_count, hold whole numbers only. goods_price, promotion_price and half_price are Strings
     * that can carry text such as 12.50, so mixing the two kinds means parsing the Strings first.
     */
    public static class OrderGoodsBeansBean implements Serializable {

        public int order_goods_id;
        /**
         * order_id repeats the parent order's id as a String, while OrderEntity.order_id is an
         * int. Matching an item to its order therefore needs a conversion, e.g. String.valueOf(42)
         * equals "42".
         */
        public String order_id;
        public String order_no;
        public String goods_id;
        public String goods_name;
        public String goods_img;
        public int total_price;
        public int goods_num;
        public String goods_price;
        public String promotion_id;
        public String promotion_goods_id;
        public String promotion_price;
        public String is_refund;
        public String refund_id;
        public String refund_state;
        public String merchants_id;
        public String merchants_account_id;
        public String goods_sku;
        public String order_total_price;
        public String order_state;
        public String order_state_show;
        public int profits_price;
        public String remark;
        public String create_time;
        public String mobile;
        public String name;
        public String detailed_address;
        public String job_unit;
        public String assessment_state;
        public String is_deduct_integral;
        public String is_give_integral;
        public String deduct_integral_price;
        public String give_integral_value;
        public String deduct_integral_value;
        public int give_count;
        public int give_need_count;
        public String exempt_count;
        public String half_count;
        public String order_actual_price;
        public String half_price;
        public String gift_desc;
        public String exempt_need_count;
        public String express_price;
        public String share_car_id;
        public String goods_address;
        public String goods_url;
        public String send_goods_time;
        public String is_express;
        public String apply_company;
        public String business_id;
        public String group_buy_price;
        public String is_add;
        public String activity_type;
        public int reduce_price;
        public String reduce_total_price;
        public String reduce_actual_price;
        public int reduce_need_price;
        public String is_pre_sale;
        public String is_profit;
        /**
         * is_cross_border and cross_border_tax are ints at this level, while
         * OrderEntity.cross_border_tax is a String, so the two levels are read with different
         * types.
         */
        public int is_cross_border;
        public String pay_way;
        public int cross_border_tax;
        public String goods_parameters_name;

        /**
         * These lists and nested objects stay null unless filled, so a null check must come before
         * iterating or dereferencing them.
         */
        public List<GoodsImgBeansBean> goodsImgBeans;
        public List<OrderParameterBeansBean> orderParameterBeans;
        public List<?> orderServiceBeans;
        public GoodsBeanBean goodsBean;
        public OrderActivityBeanBean orderActivityBean;

        public static class GoodsImgBeansBean implements Serializable {

            public String goods_img_id;
            public String goods_id;
            /**
             * sort is a String, so ordering images by it compares text: "10".compareTo("9") is
             * negative and puts 10 before 9. Parse it to a number first to get numeric order.
             */
            public String sort;
            public String goods_img;

        }

        public static class OrderParameterBeansBean implements Serializable {

            /**
             * order_parameter_id is an int that reads 0 when unset, while the ids that link the
             * parameter to its item and order are Strings. parameter_price also needs parsing
             * before it can be added to an item price.
             */
            public int order_parameter_id;
            public String order_goods_id;
            public String order_id;
            public String parameter_id;
            public String parameter_price;
            public String parameter_name;

        }

        /**
         * GoodsBeanBean and OrderActivityBeanBean declare no fields, so goodsBean and
         * orderActivityBean carry only their presence or absence.
         */
        public static class GoodsBeanBean implements Serializable {

        }

        public static class OrderActivityBeanBean implements Serializable {

        }

    }
}
