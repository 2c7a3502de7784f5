/*
 * Stores a titled set of parameters in ObjectBox, with createdOn, keysStr and keyValueMapStr all
 * held as plain strings. ObjectBox generates the id, and nothing in this class parses or checks
 * the format of those strings.
 */
package com.evdenia.dtos.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class TBMParamEntity {
    /**
     * The id is 0 until the first put, after which ObjectBox writes the generated key back into
     * this field.
     */
    @Id
    long id;
    String title;
    String createdOn;
    String keysStr;
    String keyValueMapStr;

    public TBMParamEntity() {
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

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getKeysStr() {
        return keysStr;
    }

    public void setKeysStr(String keysStr) {
        this.keysStr = keysStr;
    }

    public String getKeyValueMapStr() {
        return keyValueMapStr;
    }

    public void setKeyValueMapStr(String keyValueMapStr) {
        this.keyValueMapStr = keyValueMapStr;
    }
}
