/*
 * Keeps the condition RadioGroup and a UsedON value in step both ways. setupChooseValue checks old
 * or new from the value, acting only when the passed id is the condition group's id, and defaults
 * to old for null. onCheckedChanged maps the checked button to UsedON.OLD or UsedON.NEW and passes
 * it to setUsedON.
 */
package ru.norlemex.android.interfaces

import android.widget.RadioGroup
import ru.norlemex.android.R
import ru.norlemex.android.models.ad.UsedON
import java.util.Locale

interface IUsedONRGChooseValue {

    //Get RadioGroup
    fun getRGCondition(): RadioGroup?

    //Hack for setting radio checked attribute
    fun setupChooseValue(used: UsedON?, id: Int) {
        getRGCondition()?.run {
            if (id == R.id.rgCondition) {
                if(used != null) {
                    // Case is ignored, so "o" also checks old; any other value leaves the current
                    // check unchanged.
                    when(used.value.uppercase(Locale.getDefault())) {
                        "O" -> {
                            check(R.id.rbConditionOld)
                        }
                        "N" -> {
                            check(R.id.rbConditionNew)
                        }
                    }
                } else {
                    check(R.id.rbConditionOld)
                }
            }
        }
    }

    //Set param value
    fun setUsedON(used: UsedON)

    fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if(group!!.id == R.id.rgCondition) {
            when (checkedId) {
                R.id.rbConditionOld -> setUsedON(UsedON.OLD)
                R.id.rbConditionNew -> setUsedON(UsedON.NEW)
            }
        }

    }

}
