package com.seldelix.new_audio_22.entitys;

/** A row of the courses table; content is a JSON list of ContentBean. */
public class CourseEntity {
    private int id;
    private String title;
    private String content;

    public CourseEntity(int id, String title, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /** Type "0" is an image address, any other type a paragraph of text. */
    public static class ContentBean {
        private String type;
        private String content;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }
    }
}
