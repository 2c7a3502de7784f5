/*
 * Stores a link to another app in ObjectBox: a title, a package name and an icon URL, kept under
 * an id that the caller chooses.
 */
package com.evdenia.dtos.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class SimilarAppLinkEntity {
    /**
     * With assignable = true, ObjectBox keeps the id the caller sets, so putting a second link
     * with an existing id replaces the stored one.
     */
    @Id(assignable = true)
    long id;
    String title;
    String packageName;
    String iconUrl;

    public SimilarAppLinkEntity() {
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

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
