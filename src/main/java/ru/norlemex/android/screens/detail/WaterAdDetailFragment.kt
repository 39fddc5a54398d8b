/*
 * Declares two private argument key constants for use within this file.
 */
package ru.norlemex.android.screens.detail

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
