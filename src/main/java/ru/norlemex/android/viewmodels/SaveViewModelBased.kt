/*
 * Declares an empty marker interface with no members to implement.
 */
package ru.norlemex.android.viewmodels

interface SaveViewModelBased
