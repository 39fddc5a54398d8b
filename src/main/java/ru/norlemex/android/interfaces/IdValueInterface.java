/*
 * Getter and setter for a boxed Long id, which may be null.
 */
package ru.norlemex.android.interfaces;

public interface IdValueInterface {

    void setId(Long id);
    Long getId();
}
