/*
 * Declares an empty final class with no fields or methods.
 */
package ru.norlemex.android.models.save;

public final class AdSaveCarModel$$ExternalSyntheticBackport0 {
}
