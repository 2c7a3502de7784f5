/*
 * Stores a single name/value pair in ObjectBox under a generated id. paramEntityId is a plain long
 * rather than an ObjectBox relation, so the database does nothing to keep it pointing at an
 * existing record.
 */
package com.evdenia.dtos.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class TBMParamPairEntity {
    /**
     * The id stays 0 until the first put, then ObjectBox fills in the generated key.
     */
    @Id
    long id;
    long paramEntityId;
    String paramName;
    String paramValue;

    public TBMParamPairEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getParamEntityId() {
        return paramEntityId;
    }

    public void setParamEntityId(long paramEntityId) {
        this.paramEntityId = paramEntityId;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }
}
