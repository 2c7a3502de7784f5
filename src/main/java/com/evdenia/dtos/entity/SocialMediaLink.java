/*
 * Stores a social media link in ObjectBox as a title and a URL, under an id that the caller
 * assigns.
 */
package com.evdenia.dtos.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class SocialMediaLink {
    /**
     * With assignable = true, ObjectBox keeps the caller's id, so putting a link with an id
     * already in use replaces that record.
     */
    @Id(assignable = true)
    long id;
    String title;
    String url;

    public SocialMediaLink() {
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
