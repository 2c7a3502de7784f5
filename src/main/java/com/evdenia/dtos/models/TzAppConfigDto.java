/*
 * Read-only holder for one basepath string; nothing in this class assigns it.
 */
package com.evdenia.dtos.models;

public class TzAppConfigDto {
    private String basepath;

    public String getBasepath() {
        return basepath;
    }
}
