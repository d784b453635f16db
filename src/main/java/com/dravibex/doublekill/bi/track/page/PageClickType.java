/*
 * Names page-click analytics events; each constant carries the event name that getEventName
 * returns.
 */
package com.dravibex.doublekill.bi.track.page;

public enum PageClickType {
    APP_CLICK("app_click");

    private final String eventName;

    PageClickType(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
