package com.dalvonex.app.models.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a header, a subheader, a tag and a list of strings for one list section. Header and
 * subheader start as empty strings and the list starts as an empty ArrayList, so their getters
 * return non-null values until a setter passes null; the tag has no default and starts null.
 */
public class ProfileListHeader {
    private String headerString = "";
    private String subHeaderString = "";

    private String tag;

    private List<String> stringList;

    {
        // The instance initializer runs before any constructor body, so every new object owns its
        // own empty list rather than sharing one.
        stringList = new ArrayList<>();
    }

    public String getHeaderString() {
        return headerString;
    }

    public List<String> getStringList() {
        return stringList;
    }

    public String getSubHeaderString() {
        return subHeaderString;
    }

    public String getTag() {
        return tag;
    }

    public void setHeaderString(String headerString) {
        this.headerString = headerString;
    }

    /**
     * Replaces the list reference outright; the old list is not cleared or copied.
     */
    public void setStringList(List<String> stringList) {
        this.stringList = stringList;
    }

    public void setSubHeaderString(String subHeaderString) {
        this.subHeaderString = subHeaderString;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
