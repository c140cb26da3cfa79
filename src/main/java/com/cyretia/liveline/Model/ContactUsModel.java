package com.cyretia.liveline.Model;

/**
 * One "contactUs" record. The Realtime Database stores it field by field through the getters, and
 * reads it back through the no-argument constructor and the setters.
 */
public class ContactUsModel {
    private String name;
    private String subject;
    private String description;
    private String timestamp;

    public ContactUsModel() {
    }

    public ContactUsModel(String name, String subject, String description, String timestamp) {
        this.name = name;
        this.subject = subject;
        this.description = description;
        this.timestamp = timestamp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
