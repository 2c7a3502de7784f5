/*
 * ObjectBox entity that stores a titled resource with a type string, a URL and a list of file
 * strings under an id the caller chooses.
 */
package com.evdenia.dtos.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import java.util.List;

@Entity
public class PERFilesEntity {
    /**
     * Assignable, so the caller's id is kept and reusing an id replaces the stored row.
     */
    @Id(assignable = true)
    long id;
    String title;
    String type;
    String url;
    /**
     * Stored and returned by reference, with no copy, and null until it is set.
     */
    List<String> files;

    public PERFilesEntity() {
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }
}
