/*
 * Carries an int message code and a string value, both set once in the constructor; there are no
 * setters.
 */
package com.melnoro.jiayibao.event;

public class EventMessage {
    private int messageCode;
    private String value;

    public EventMessage(int messageCode, String value) {
        this.messageCode = messageCode;
        this.value = value;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public String getValue() {
        return value;
    }
}
