/*
 * A read-only pair of producer name and producer code, either of which may be null.
 */
package ru.norlemex.android.models.ad

interface ProducerCodeI {
    val producer: String?
    val producerCode: String?
}
