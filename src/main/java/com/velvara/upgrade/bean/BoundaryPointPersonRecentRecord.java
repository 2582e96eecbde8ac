/*
 * Builds and refreshes a record from an AccessRecord: the static factory makes an empty instance
 * and passes it to updateInfo, which copies five fields and sets type. Calling updateInfo again on
 * an existing instance overwrites those six fields but leaves id alone, so a stored row keeps its
 * key.
 */
package com.velvara.upgrade.bean;

/**
 * The newest swipe of one person at one boundary point in one direction. type tells where the
 * swipe came from; the upgrade tool passes 0, an access-control record.
 */
public class BoundaryPointPersonRecentRecord {
    private Long id;
    private String pointId;
    private String personId;
    private Integer inOrOut;
    private Long swipeTimeUtc;
    private String firstName;
    private Integer type;

    /**
     * A null accessRecord throws NullPointerException inside updateInfo; the returned record's id
     * stays null until set.
     */
    public static BoundaryPointPersonRecentRecord createBoundaryPointPersonRecentRecord(AccessRecord accessRecord, int type) {
        BoundaryPointPersonRecentRecord record = new BoundaryPointPersonRecentRecord();
        record.updateInfo(accessRecord, type);
        return record;
    }

    /**
     * Copies pointId, personId, inOrOut, swipeTimeUTC and firstName as they are, so nulls in the
     * source become nulls here; the area, device and card fields are not copied. The int type is
     * boxed, so after this call type is never null.
     */
    public void updateInfo(AccessRecord accessRecord, int type) {
        this.pointId = accessRecord.getPointId();
        this.personId = accessRecord.getPersonId();
        this.inOrOut = accessRecord.getInOrOut();
        this.swipeTimeUtc = accessRecord.getSwipeTimeUTC();
        this.firstName = accessRecord.getFirstName();
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public Integer getInOrOut() {
        return inOrOut;
    }

    public void setInOrOut(Integer inOrOut) {
        this.inOrOut = inOrOut;
    }

    public Long getSwipeTimeUtc() {
        return swipeTimeUtc;
    }

    public void setSwipeTimeUtc(Long swipeTimeUtc) {
        this.swipeTimeUtc = swipeTimeUtc;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
