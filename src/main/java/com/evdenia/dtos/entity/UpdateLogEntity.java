/*
 * Stores in ObjectBox an update key paired with a boolean flag and a long time, under a
 * database-generated id. Nothing here prevents several records with the same updateKey.
 */
package com.evdenia.dtos.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class UpdateLogEntity {
    @Id
    long id;
    String updateKey;
    boolean updateFlag;
    /**
     * Stored as a raw long; this class fixes no unit and gives no default other than 0.
     */
    long updateTime;

    public UpdateLogEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUpdateKey() {
        return updateKey;
    }

    public void setUpdateKey(String updateKey) {
        this.updateKey = updateKey;
    }

    public boolean isUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(boolean updateFlag) {
        this.updateFlag = updateFlag;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
