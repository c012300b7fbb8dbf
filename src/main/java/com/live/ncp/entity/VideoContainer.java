/*
 * Wraps one page as a list of SmallVedios, stored and returned as the same reference and null
 * until it is set.
 */
package com.live.ncp.entity;

import java.util.List;

/**
 * One page of short videos.
 */
public class VideoContainer {

    private List<SmallVedios> smallVedios;

    public List<SmallVedios> getSmallVedios() {
        return smallVedios;
    }

    public void setSmallVedios(List<SmallVedios> smallVedios) {
        this.smallVedios = smallVedios;
    }
}
