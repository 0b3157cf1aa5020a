/*
 * Builds activity-tracking entities: the static factory fills category, id, duration and timestamp
 * on a new instance, tags it with action type "107" and calls the inherited commit() before
 * returning it.
 */
package com.quatatix.vivask.base.mta;

public class PointEntityActive extends PointEntitySigmobSuper {

    private String activeId;

    private String duration;

    private String requestId;

    private String vid;

    /**
     * Every value arrives as a String, duration and timestamp included; requestId and vid stay
     * null here and are filled only through their setters.
     */
    public static PointEntityActive ActiveTracking(String category, String active_id, String duration, String timestamp) {

        PointEntityActive entity = new PointEntityActive();

        entity.setAc_type("107");
        entity.setCategory(category);
        entity.setActive_id(active_id);
        entity.setDuration(duration);
        entity.setTimestamp(timestamp);
        entity.commit();
        return entity;
    }

    public String getActive_id() {
        return activeId;
    }

    public void setActive_id(String active_id) {
        activeId = active_id;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getRequest_id() {
        return requestId;
    }

    public void setRequest_id(String request_id) {
        requestId = request_id;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
