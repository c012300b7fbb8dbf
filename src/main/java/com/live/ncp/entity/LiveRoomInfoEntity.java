/*
 * Holds one live room's details as public fields mapped by @JSONField, including push and play
 * addresses, host info and viewer count. setPlayUrl mirrors playUrl into videoUrl.
 */
package com.live.ncp.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class LiveRoomInfoEntity implements Serializable {
    @JSONField(name = "id")
    public int id;
    @JSONField(name = "memberId")
    public int memberId;
    @JSONField(name = "state")
    public int state;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "desc")
    public String desc;
    @JSONField(name = "image")
    public String image;
    @JSONField(name = "playUrl")
    public String playUrl;
    @JSONField(name = "pushUrl")
    public String pushUrl;
    @JSONField(name = "memberHead")
    public String memberHead;
    @JSONField(name = "memberName")
    public String memberName;
    @JSONField(name = "roomChatId")
    public String roomChatId;

    /**
     * isMineLive has no key mapping and starts false until code assigns it.
     */
    public boolean isMineLive = false;

    @JSONField(name = "viewerCount")
    public int viewerCount;
    public String img;
    @JSONField(name = "isFollow")
    public String isFollow;
    /**
     * This field shares the key "playUrl" with the playUrl field above; setPlayUrl fills both.
     */
    @JSONField(name = "playUrl", deserialize = false)
    public String videoUrl;

    /**
     * Writing the public playUrl field directly skips this setter and leaves videoUrl stale.
     */
    @JSONField(name = "playUrl")
    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
        this.videoUrl = playUrl;
    }
}
