/*
 * Getter and setter for a String name.
 */
package ru.norlemex.android.interfaces;

public interface NameValueI {
    String getName();

    void setName(String name);
}
