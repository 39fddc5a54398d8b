/*
 * Adds a nullable description and URL to the producer and code pair.
 */
package ru.norlemex.android.models.ad

interface ProducerItemI: ProducerCodeI {
    val desc: String?
    val url: String?
}
