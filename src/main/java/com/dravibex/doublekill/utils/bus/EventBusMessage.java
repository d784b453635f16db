/*
 * An event posted on EventBus: an int type code that tells subscribers what happened, plus an
 * untyped payload that they cast according to that code.
 */
package com.dravibex.doublekill.utils.bus;

public class EventBusMessage {
    private final int type;
    private final Object message;

    public EventBusMessage(int type, Object message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public Object getMessage() {
        return message;
    }
}
