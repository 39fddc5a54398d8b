/*
 * Joins the ad identity contract with viewed state; it declares nothing itself.
 */
package ru.norlemex.android.models.interfaces

interface AdWithViewedI : AdI, ViewedI
