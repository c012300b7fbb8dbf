/*
 * Holds one saved-item record: collection_type and relation_id describe the item, and nested beans
 * hold company, goods, information, merchant or release details.
 */
package com.live.ncp.entity;

public class EnshrineWebEntity {
    public int collection_id;
    public String collection_type;
    public CompanyInfoWebEntity companyBean;
    public String create_time;
    public GoodWebEntity goodsBean;
    public Information1Entity informationBean;
    public String is_delete;
    public String member_id;
    public OrderEntity.MerchantsBeanBean merchantsBean;
    public String relation_id;
    public ReleaseWebEntity releaseBean;
}
