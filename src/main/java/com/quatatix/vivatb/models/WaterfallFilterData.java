/*
 * Read-only record of one waterfall filter entry, created only through the nested Builder because
 * the constructor is private. Callers read its fields through the typed getters or through
 * getWithKey, which maps external key names onto the same fields.
 */
package com.quatatix.vivatb.models;

public class WaterfallFilterData {

    private final int filterIndex;
    private String placementId="";
    private String channelId="";
    private String adnPlacementId="";
    private final String price;
    private final String bidType;
    private String subType = "";
    private String renderType = "";


    /**
     * Copies every builder field at build time, so later calls on the same Builder don't change an
     * object that is already built. The empty-string initializers on the fields above are always
     * overwritten here, which means the Builder's defaults are the ones that count.
     */
    private WaterfallFilterData(Builder builder) {
        filterIndex = builder.filterIndex;
        placementId = builder.placementId;
        channelId = builder.channelId;
        adnPlacementId = builder.adnPlacementId;
        price = builder.price;
        bidType = builder.bidType;
        subType = builder.subType;
        renderType = builder.renderType;
    }


    public String getAdnPlacementId() {
        return adnPlacementId;
    }

    public String getBidType() {
        return bidType;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getFilterIndex() {
        return filterIndex;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Looks up a field by an external key name. For example, "eCpm" returns price and
     * "biddingType" returns bidType, and subType and renderType can only be read here and in
     * toString. Any other key returns null, including "placementId" and "filterIndex", and a null
     * key throws NullPointerException from key.equals.
     */
    public Object getWithKey(String key) {

        if (key.equals("channelId")){
            return channelId;
        }else if (key.equals("adnPlacementId")){
            return adnPlacementId;
        }else if (key.equals("eCpm")){
            return price;
        }else if (key.equals("biddingType")){
            return bidType;
        }else if (key.equals("adnPlacementSubType")){
            return subType;
        }else if (key.equals("adnPlacementRenderType")){
            return renderType;
        }
        return null;
    }

    @Override
    public String toString() {
        return "WaterfallFilterData{" +
                "filterIndex=" + filterIndex +
                ", placementId='" + placementId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", adnPlacementId='" + adnPlacementId + '\'' +
                ", price='" + price + '\'' +
                ", bidType='" + bidType + '\'' +
                ", subType='" + subType + '\'' +
                ", renderType='" + renderType + '\'' +
                '}';
    }

    /**
     * price and bidType start as null while the other strings start empty, so an entry built
     * without price(...) or bidType(...) reports null for them. filterIndex defaults to 0.
     */
    public static class Builder {
        private int filterIndex;
        private String placementId="";
        private String channelId="";
        private String adnPlacementId="";
        private String price;
        private String bidType;
        private String subType = "";
        private String renderType = "";

        public Builder placementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public Builder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }
        public Builder adnPlacementId(String adnPlacementId) {
            this.adnPlacementId = adnPlacementId;
            return this;
        }
        public Builder price(String price) {
            this.price = price;
            return this;
        }
        public Builder bidType(String bidType) {
            this.bidType = bidType;
            return this;
        }
        public Builder filterIndex(int filterIndex) {
            this.filterIndex = filterIndex;
            return this;
        }
        public Builder subType(String subType) {
            this.subType = subType;
            return this;
        }
        public Builder renderType(String renderType) {
            this.renderType = renderType;
            return this;
        }

        /**
         * Each call creates a new object from the current builder state, so one Builder can
         * produce several entries.
         */
        public WaterfallFilterData build() {
            return new WaterfallFilterData(this);
        }




    }
}
