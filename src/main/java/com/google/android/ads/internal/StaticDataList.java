/*
 * A read-only wrapper around a list of StaticData entries, returned as it is held.
 */
package com.google.android.ads.internal;

import com.evdenia.dtos.entity.StaticData;

import java.util.List;

public class StaticDataList {
    private List<StaticData> data;

    public List<StaticData> getData() {
        return data;
    }
}
