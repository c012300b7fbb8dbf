/*
 * Builds an order submission as a nested tree in which the cart holds per-merchant orders, each
 * order holds goods lines and each goods line holds its chosen parameters. Fields marked serialize
 * = false stay on the objects for local use but are left out when fastjson writes JSON. The output
 * therefore carries only the ids, counts, parameter prices, remarks, order type and address.
 */
package com.live.ncp.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class OrderCartJsonEntity implements Serializable {

    public String member_id;
    /**
     * A single String, not a list; nothing here splits or checks it.
     */
    public String shopping_car_ids;  //订单集合 提交订单的  1,2,3
    /**
     * Left out of output, but fastjson can still fill it when reading JSON, because only
     * serialization is turned off.
     */
    @JSONField(serialize = false)
    public String totalPrice;
    public String order_type;  //1、普通订单2、预售订单3、拼团订单4、团购订单5、抢购订单6、砍价
    /**
     * An int, so 0 is written out when no address was set.
     */
    public int address_id;
    public List<OrderEntity> orderBeans;

    public static class OrderEntity implements Serializable {
        public String merchants_id;
        @JSONField(serialize = false)
        public String merchants_name;
        public String remark; //备注
        public List<OrderGoodsEntity> orderGoodsBeans;


        public static class OrderGoodsEntity implements Serializable {
            public String goods_id;
            @JSONField(serialize = false)
            public String nowPrice;
            public String goods_num;  //购买商品数量

            public List<OrderParameterEntity> orderParameterBeans; //滚动轮集合
            @JSONField(serialize = false)
            public int goods_stock;
            @JSONField(serialize = false)
            public int cart_id; //购物车ID
            @JSONField(serialize = false)
            public String goods_name;  //商品名称
            @JSONField(serialize = false)
            public String imgUrl;      //商品图片
            @JSONField(serialize = false)
            public String merchants_name;  //商户名称
            @JSONField(serialize = false)
            public String merchant_id; //商户ID

            /**
             * Only parameter_id and parameter_price are written out; parameter_name stays local.
             */
            public static class OrderParameterEntity implements Serializable {
                public String parameter_id; //滚动轮中的选择ID
                @JSONField(serialize = false)
                public String parameter_name;
                public String parameter_price; //滚动轮中的选择对应金额
            }
        }
    }
}
