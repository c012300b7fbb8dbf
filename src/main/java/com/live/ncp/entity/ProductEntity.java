/*
 * Holds a product id, name and image path, with no logic.
 */
package com.live.ncp.entity;

import java.io.Serializable;

public class ProductEntity implements Serializable {

    public int id;
    public String name;
    public String imagePath;

}
