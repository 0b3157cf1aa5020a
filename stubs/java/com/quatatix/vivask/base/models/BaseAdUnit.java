// Stand-in for the vivasg SDK's ad unit (com.quatatix.vivask): one ad of a load, with a local uuid,
// its slot, ad type, template type and material.
package com.quatatix.vivask.base.models;

import com.quatatix.vivask.base.models.rtb.MaterialMeta;

import java.util.UUID;

public class BaseAdUnit {

    private final String uuid = UUID.randomUUID().toString();
    private final String adslot_id;
    private final int ad_type;
    private final int templateType;
    private final MaterialMeta material;

    public BaseAdUnit(String adslot_id, int ad_type, int templateType, MaterialMeta material) {
        this.adslot_id = adslot_id;
        this.ad_type = ad_type;
        this.templateType = templateType;
        this.material = material;
    }

    public MaterialMeta getMaterial() {
        return material;
    }

    public String getUuid() {
        return uuid;
    }

    public int getAd_type() {
        return ad_type;
    }

    public int getCreativeType() {
        return material.creative_type;
    }

    public String getAdslot_id() {
        return adslot_id;
    }

    public int getTemplateType() {
        return templateType;
    }
}
