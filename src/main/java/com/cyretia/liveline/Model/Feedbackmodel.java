package com.cyretia.liveline.Model;

/**
 * One "feedback" record. The Realtime Database stores it field by field through the getters, and
 * reads it back through the no-argument constructor and the setters.
 */
public class Feedbackmodel {
    private String timestamp;
    private String description;
    private String firstName;
    private String lastName;

    public Feedbackmodel() {
    }

    public Feedbackmodel(String timestamp, String description, String firstName, String lastName) {
        this.timestamp = timestamp;
        this.description = description;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
