/*
 * ObjectBox entity for a titled group with a uuid and a numeric type. It can also carry a list of
 * PERSet entries in memory, but that list is not persisted.
 */
package com.evdenia.dtos.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;
import java.util.List;

@Entity
public class PERSetEntity {
    @Id(assignable = true)
    long id;
    String uuid;
    String title;
    long type;
    @Transient
    List<PERSet> resourceSets;

    public PERSetEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public List<PERSet> getResourceSets() {
        return resourceSets;
    }

    public void setResourceSets(List<PERSet> resourceSets) {
        this.resourceSets = resourceSets;
    }
}
