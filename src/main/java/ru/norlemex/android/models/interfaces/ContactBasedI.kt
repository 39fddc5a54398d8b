/*
 * Holds an ad's contact town, name and email, plus whether the email stays hidden.
 */
package ru.norlemex.android.models.interfaces

interface ContactBasedI {

    var contactTownId: Long?
    var contactTownName: String?

    var contactName: String?

    var contactEmail: String?
    var isHideContactEmail: Boolean

}
