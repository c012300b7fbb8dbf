package com.live.ncp.entity;

import java.util.List;

/**
 * The cart lines of one merchant.
 */
public class CarWebEntity {

    public MerchantsBeanBean merchantsBean;
    public List<ShoppingCarBeansBean> shoppingCarBeans;

    public static class MerchantsBeanBean {

        public int merchants_id;
        public String merchants_name;
    }

    /**
     * One cart line. imgUrl, merchants_id, merchants_name, goods_parameters_id and
     * goods_parameters_name are filled in by the cart screen when the line is drawn.
     */
    public static class ShoppingCarBeansBean {

        public int car_id;
        public String goods_id;
        public String goods_num;
        public String car_totla_price;
        public String goods_parameters;
        public String goods_parameters_id;
        public String goods_parameters_name;
        public String imgUrl;
        public String merchants_id;
        public String merchants_name;
        public GoodsBeanBean goodsBean;

        public static class GoodsBeanBean {

            public String goods_name;
            public String goods_imgs;
            public String goods_now_price;
            public int goods_stock;
            public List<GoodsParameterBeansBeanX> goodsParameterBeans;

            public static class GoodsParameterBeansBeanX {

                public int parameter_id;
                public String parameter_name;
                public String parameter_price;
            }
        }
    }
}
