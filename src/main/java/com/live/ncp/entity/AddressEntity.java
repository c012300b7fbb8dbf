package com.live.ncp.entity;

import java.io.Serializable;

/**
 * One delivery address of the member. Passed between screens as a Serializable extra.
 */
public class AddressEntity implements Serializable {

    public int address_id;
    public String name;
    public String mobile;
    public String province;
    public String city;
    public String country;
    public String detailed_address;
    public String zip_code;
    public String is_default;
}
