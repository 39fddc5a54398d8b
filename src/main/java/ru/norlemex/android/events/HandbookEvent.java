package ru.norlemex.android.events;

/**
 * Posted on the EventBus when a record is picked in a handbook screen. tag is the picking
 * screen's fragment tag, so a subscriber can tell which request the record answers.
 */
public class HandbookEvent {

    private final String tag;
    private final Object record;

    public HandbookEvent(String tag, Object record) {
        this.tag = tag;
        this.record = record;
    }

    public String getTag() {
        return tag;
    }

    public Object getRecord() {
        return record;
    }
}
