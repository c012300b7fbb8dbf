package com.live.ncp.entity;

import com.live.ncp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A business area the member can pick: the ten trade categories, each with its icon.
 */
public class BusinessAreaEntity {

    private String name;
    private int resId;

    public BusinessAreaEntity(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    /**
     * Returns a new list on every call, in the order the categories are shown elsewhere.
     */
    public static List<BusinessAreaEntity> getBusinessAreaEntities() {
        List<BusinessAreaEntity> entities = new ArrayList<>();
        entities.add(new BusinessAreaEntity("粮食油料", R.mipmap.ic_business_fodder1));
        entities.add(new BusinessAreaEntity("水果蔬菜", R.mipmap.ic_business_fruits));
        entities.add(new BusinessAreaEntity("畜牧水产", R.mipmap.ic_business_livestock));
        entities.add(new BusinessAreaEntity("茶叶药材", R.mipmap.ic_business_tea));
        entities.add(new BusinessAreaEntity("苗木花卉", R.mipmap.ic_business_pollen));
        entities.add(new BusinessAreaEntity("饲料原料", R.mipmap.ic_business_fodder));
        entities.add(new BusinessAreaEntity("农资机械", R.mipmap.ic_business_machine));
        entities.add(new BusinessAreaEntity("副食产品", R.mipmap.ic_business_subsidiary));
        entities.add(new BusinessAreaEntity("地方特产", R.mipmap.ic_business_specialty));
        entities.add(new BusinessAreaEntity("物流运输", R.mipmap.ic_business_car));
        return entities;
    }
}
