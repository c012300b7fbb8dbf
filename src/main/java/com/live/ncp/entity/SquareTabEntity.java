/*
 * Describes one tab: an id, a label, a URL, the Fragment class to show, and an unread count that
 * starts at 0.
 */
package com.live.ncp.entity;

import android.support.v4.app.Fragment;

import java.io.Serializable;

public class SquareTabEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps tabs serialized earlier loadable after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;

    private long Id;

    private String Text;

    private String Url;

    private Class<Fragment> fragmentClass;

    private int unreadCount = 0;

    public String tag;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public Class getFragmentClass() {
        return fragmentClass;
    }

    /**
     * Takes a raw Class, so the compiler does not check its type; callers must pass a Fragment
     * subclass.
     */
    public void setFragmentClass(Class fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
