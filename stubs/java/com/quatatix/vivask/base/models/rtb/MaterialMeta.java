// Stand-in for the vivasg SDK's ad material (com.quatatix.vivask): the creative's fields that the
// adapters read, as an ad response fills them.
package com.quatatix.vivask.base.models.rtb;

public class MaterialMeta {
    public Integer creative_type;
    public Integer template_id;
    public Integer theme_data;
}
