/*
 * Keeps the presence RadioGroup and a Presence value in step both ways. setupChooseValue checks
 * the button matching the value, acting only when the passed id is the presence group's id, and
 * checks in stock when presence is null. onCheckedChanged maps the checked button back to a
 * Presence and passes it to setPresence.
 */
package ru.norlemex.android.interfaces

import android.widget.RadioGroup
import ru.norlemex.android.R
import ru.norlemex.android.constants.Constants
import ru.norlemex.android.models.ad.Presence

interface IPresenceRGChooseValue {

    //Get RadioGroup
    fun getRGPresence(): RadioGroup?

    //Hack for setting radio checked attribute
    fun setupChooseValue(presence: Presence?, id: Int) {
        getRGPresence()?.run {
            if(id == R.id.rgPresence) {
                if (presence != null) {
                    when (presence.value) {
                        Constants.PRESENCE_AVAILABLE -> check(R.id.rbPresenceInStock)
                        Constants.PRESENCE_BY_ORDER -> check(R.id.rbPresenceOnOrder)
                        // A presence value matching none of the three constants leaves the current
                        // check unchanged.
                        Constants.PRESENCE_COMING_SOON -> check(R.id.rbPresenceInTransit)
                    }
                } else {
                    check(R.id.rbPresenceInStock)
                }
            }
        }
    }

    //Set param value
    fun setPresence(presence: Presence)

    fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if(group!!.id == R.id.rgPresence) {
            when (checkedId) {
                R.id.rbPresenceInStock -> setPresence(Presence.instance(Constants.PRESENCE_AVAILABLE))
                R.id.rbPresenceInTransit -> setPresence(Presence.instance(Constants.PRESENCE_COMING_SOON))
                R.id.rbPresenceOnOrder -> setPresence(Presence.instance(Constants.PRESENCE_BY_ORDER))
            }
        }
    }

}
