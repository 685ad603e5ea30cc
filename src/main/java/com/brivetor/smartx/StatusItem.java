/*
 * A mutable pair of a status text and a message text, which StatusAdapter reads to fill the two
 * text views of a list row.
 */
package com.brivetor.smartx;

public class StatusItem {

    private String status;
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
