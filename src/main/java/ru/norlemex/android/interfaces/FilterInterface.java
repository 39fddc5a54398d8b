package ru.norlemex.android.interfaces;

/**
 * Empty marker interface with no methods; implementing it only tags a type.
 */
public interface FilterInterface {

}
