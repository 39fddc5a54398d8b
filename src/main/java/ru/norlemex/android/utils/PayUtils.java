/*
 * Empty holder; the private constructor blocks instantiation and outside subclassing.
 */
package ru.norlemex.android.utils;

public abstract class PayUtils {

    private PayUtils() {}

}
