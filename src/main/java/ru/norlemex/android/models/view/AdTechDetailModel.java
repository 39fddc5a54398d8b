/*
 * Declares an empty type with no fields, constructors or methods.
 */
package ru.norlemex.android.models.view;

@Deprecated
public class AdTechDetailModel {
}
