/*
 * Declares an empty abstract class with no fields or methods.
 */
package ru.norlemex.android.utils;

public abstract class QueryHelper {

}
