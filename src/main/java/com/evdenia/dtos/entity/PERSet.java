/*
 * ObjectBox entity for one titled URL that points to its parent group through parentUuid, under an
 * id the caller chooses.
 */
package com.evdenia.dtos.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class PERSet {
    @Id(assignable = true)
    long id;
    /**
     * Links this row to a PERSetEntity by that entity's uuid string, not by its numeric id.
     */
    String parentUuid;
    String title;
    String url;

    public PERSet() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
