/*
 * Combines an ad that has viewed state with price data, adding no members of its own.
 */
package ru.norlemex.android.models.interfaces

interface AdWithPriceI : AdWithViewedI, PriceI
