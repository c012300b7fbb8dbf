/*
 * A serializable goods summary whose five public fields, price included, are all text.
 */
package com.live.ncp.entity;

import java.io.Serializable;

public class MsgGoods implements Serializable{

    public String id;
    public String imgUrl;
    public String title;
    public String price;
    public String type;
}
