/*
 * Maps each section kind to the numeric id the content data uses, numbered 1 to 19 in declaration
 * order. getId returns that number as a boxed Long, to be compared with the data's section type.
 */
package com.evdenia.services.flow;

/**
 * Section types as numbered in the content data (Section.sectionType).
 */
public enum SectionType {
    SECTION_AUDIO(1L), SECTION_CONTACT(2L), SECTION_HTML_TEMPLATE(3L), SECTION_IMAGEGALLERY(4L),
    SECTION_IMAGEPUZZLE(5L), SECTION_IMAGE_COLLAGE_MAKER(6L), SECTION_PDF(7L), SECTION_PHOTOEDITOR(8L),
    SECTION_PHOTOFRAME(9L), SECTION_QUOTE(10L), SECTION_RINGTONE(11L), SECTION_SOUNDS(12L),
    SECTION_STATIC_DATA(13L), SECTION_STORY(14L), SECTION_TEXTCARD(15L), SECTION_VIDEO(16L),
    SECTION_WEB_URL(17L), SECTION_WRITINGPAD(18L), SECTION_YOUR_CREATIONS_GALLERY(19L);

    private final Long id;

    SectionType(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
