/*
 * Stores a titled content template in ObjectBox, with a createdOn string and a paramEntityId
 * number. ObjectBox generates the id, while paramEntityId is stored as a bare long rather than a
 * relation, so any matching against another record is up to the code that reads it.
 */
package com.evdenia.dtos.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class TBMTemplateEntity {
    /**
     * The id is 0 before the first put; ObjectBox then writes the generated key back here.
     */
    @Id
    long id;
    String title;
    String content;
    long paramEntityId;
    String createdOn;

    public TBMTemplateEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getParamEntityId() {
        return paramEntityId;
    }

    public void setParamEntityId(long paramEntityId) {
        this.paramEntityId = paramEntityId;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }
}
