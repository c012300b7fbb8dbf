/*
 * Holds a goods record in which every scalar value is a string, plus a list of named, priced
 * Parameter options.
 */
package com.live.ncp.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsLocalEntity {
    public String goods_name;
    public String goods_id;
    public String parent_id;
    public String goods_imgs;
    public String goods_origin_price;
    public String goods_now_price;
    public String content;
    public String goods_stock;
    public String goods_type;
    public String goods_state;
    public List<Parameter> goodsParameter;

    public static class Parameter implements Serializable {
        public String parameter_price;
        public String parameter_name;

        /**
         * No-arg constructor, so the two fields can be filled one by one.
         */
        public Parameter(){
        }
        /**
         * Takes the name first and the price second, the reverse of the field order.
         */
        public Parameter(String parameter_name, String parameter_price) {
            this.parameter_price = parameter_price;
            this.parameter_name = parameter_name;
        }
    }
}
