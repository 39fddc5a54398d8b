/*
 * Keeps a condition radio group and a string value in step both ways: setupChooseValue checks the
 * button for "new", "old" or "broken", falling back to old when the value is null, and
 * onCheckedChanged turns the checked button back into that string through setUsed.
 */
package ru.norlemex.android.interfaces

import android.widget.RadioGroup

import ru.norlemex.android.R

interface IUsedRGChooseValue {
    fun setupChooseValue(used: String?, id: Int) {
        getRGCondition()?.let { rgCondition ->
            if (id == R.id.rgCondition) {
                // A non-null string other than the three known ones leaves the group's check as it
                // was.
                if (used != null) {
                    when (used) {
                        "new" -> rgCondition.check(R.id.rbConditionNew)
                        "old" -> rgCondition.check(R.id.rbConditionOld)
                        "broken" -> rgCondition.check(R.id.rbConditionBroken)
                    }
                } else {
                    rgCondition.check(R.id.rbConditionOld)
                }
            }
        }
    }

    fun getRGCondition(): RadioGroup?

    fun setUsed(used: String)

    fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (group!!.id == R.id.rgCondition) {
            when (checkedId) {
                R.id.rbConditionNew -> setUsed("new")
                R.id.rbConditionOld -> setUsed("old")
                R.id.rbConditionBroken -> setUsed("broken")
            }
        }
    }
}
