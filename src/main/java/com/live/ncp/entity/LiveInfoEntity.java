/*
 * Holds one live room's two int ids and three String fields, each read and written through a plain
 * getter and setter.
 */
package com.live.ncp.entity;

/**
 * One live room in the live lists.
 */
public class LiveInfoEntity {

    /**
     * id and memberId are primitive ints, so a room that never had them set reports 0, not null,
     * and that 0 cannot be told apart from a real zero.
     */
    private int id;
    private int memberId;
    private String name;
    private String title;
    private String pic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
