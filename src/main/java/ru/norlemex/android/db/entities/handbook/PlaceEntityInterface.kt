/*
 * Declares an empty marker interface that gives implementers no members to provide.
 */
package ru.norlemex.android.db.entities.handbook

interface PlaceEntityInterface
