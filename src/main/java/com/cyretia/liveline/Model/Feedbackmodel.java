/*
 * Holds one feedback message as four strings fixed in the constructor and exposed only through
 * getters, each returning its field as passed. The constructor takes the timestamp first and the
 * two name parts last, so callers must keep that order.
 */
package com.cyretia.liveline.Model;

/**
 * One "feedback" record. The Realtime Database stores it field by field through the getters.
 */
public class Feedbackmodel {
    private String timestamp;
    private String description;
    private String firstName;
    private String lastName;

    public Feedbackmodel(String timestamp, String description, String firstName, String lastName) {
        this.timestamp = timestamp;
        this.description = description;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getDescription() {
        return description;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
