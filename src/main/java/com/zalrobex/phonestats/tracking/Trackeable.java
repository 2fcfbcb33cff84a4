/*
 * Contract for sending analytics: screen views with their section, generic events, item events and
 * share events.
 */
package com.zalrobex.phonestats.tracking;

public interface Trackeable {

    void sendScreen(String screen, String section);

    void sendEvent(TrackerEvent trackerEvent);

    void sendItemEvent(TrackerItem trackerItem);

    void sendShareEvent(String contentType, String contentId);

}
