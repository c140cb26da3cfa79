/*
 * Holds one contact message as four strings fixed in the constructor. There are getters and no
 * setters, so a record can't change after it is created, and each getter returns its field exactly
 * as passed, null included.
 */
package com.cyretia.liveline.Model;

/**
 * One "contactUs" record. The Realtime Database stores it field by field through the getters.
 */
public class ContactUsModel {
    private String name;
    private String subject;
    private String description;
    private String timestamp;

    public ContactUsModel(String name, String subject, String description, String timestamp) {
        this.name = name;
        this.subject = subject;
        this.description = description;
        this.timestamp = timestamp;
    }

    public String getName() {
        return name;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
