/*
 * Declares two argument key constants, visible only within this file.
 */
package ru.norlemex.android.screens.list

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
