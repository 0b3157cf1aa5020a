/*
 * Builder takes the layout id at once and each other id through its own call; build then copies
 * them all into final fields. Any id that is never set stays 0.
 */
package com.quatatix.vivatb.natives;

/**
 * The ids of a template's views, for a network that binds them itself.
 */
public class WMViewBinder {

    public final int layoutId;
    public final int titleId;
    public final int descriptionTextId;
    public final int callToActionId;
    public final int iconImageId;
    public final int mainImageId;
    public final int mediaViewId;
    /**
     * Three slots, one for each of group images 1 to 3; an unset slot is 0.
     */
    public final int[] groupImageIds;

    private WMViewBinder(Builder builder) {
        layoutId = builder.layoutId;
        titleId = builder.titleId;
        descriptionTextId = builder.descriptionTextId;
        callToActionId = builder.callToActionId;
        iconImageId = builder.iconImageId;
        mainImageId = builder.mainImageId;
        mediaViewId = builder.mediaViewId;
        // This is the builder's own array, not a copy. A groupImage call on the same builder after
        // build also changes this binder.
        groupImageIds = builder.groupImageIds;
    }

    public static class Builder {
        private final int layoutId;
        private int titleId;
        private int descriptionTextId;
        private int callToActionId;
        private int iconImageId;
        private int mainImageId;
        private int mediaViewId;
        private final int[] groupImageIds = new int[3];

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder titleId(int id) {
            titleId = id;
            return this;
        }

        public Builder descriptionTextId(int id) {
            descriptionTextId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            callToActionId = id;
            return this;
        }

        public Builder iconImageId(int id) {
            iconImageId = id;
            return this;
        }

        public Builder mainImageId(int id) {
            mainImageId = id;
            return this;
        }

        /**
         * Sets mediaViewId.
         */
        public Builder mediaViewIdId(int id) {
            mediaViewId = id;
            return this;
        }

        public Builder groupImage1Id(int id) {
            groupImageIds[0] = id;
            return this;
        }

        public Builder groupImage2Id(int id) {
            groupImageIds[1] = id;
            return this;
        }

        public Builder groupImage3Id(int id) {
            groupImageIds[2] = id;
            return this;
        }

        /**
         * May be called more than once; each binder gets the ids set up to that point.
         */
        public WMViewBinder build() {
            return new WMViewBinder(this);
        }
    }
}
