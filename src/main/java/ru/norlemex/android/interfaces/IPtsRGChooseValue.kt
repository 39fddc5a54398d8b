package ru.norlemex.android.interfaces

import android.widget.RadioGroup
import ru.norlemex.android.R

/**
 * All four radio groups share the button ids rbWithout, rbWith and rbAny. A checked id alone is
 * ambiguous, so the group id decides which setter receives it.
 */
interface IPtsRGChooseValue {

    fun getRGHaveAuto(): RadioGroup
    fun getRGHaveNumber(): RadioGroup
    fun getRGRegistration(): RadioGroup
    fun getRGWriteOff(): RadioGroup

    fun setRegistration(value: Int?)

    fun setWriteOff(value: Int?)

    fun setHaveAuto(value: Int?)

    fun setHaveNumber(value: Int?)

    /**
     * Codes: rbWithout gives 0, rbWith gives 1, rbAny gives null. A null group or an unknown
     * button id sets nothing.
     */
    fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when(group?.id) {
            R.id.rgHaveAuto -> {
                when(checkedId) {
                    R.id.rbWithout -> {
                        setHaveAuto(0)
                    }
                    R.id.rbWith -> {
                        setHaveAuto(1)
                    }
                    R.id.rbAny -> {
                        setHaveAuto(null)
                    }
                }
            }
            R.id.rgHaveNumber -> {
                when(checkedId) {
                    R.id.rbWithout -> {
                        setHaveNumber(0)
                    }
                    R.id.rbWith -> {
                        setHaveNumber(1)
                    }
                    R.id.rbAny -> {
                        setHaveNumber(null)
                    }
                }
            }
            R.id.rgRegistration -> {
                when(checkedId) {
                    R.id.rbWithout -> {
                        setRegistration(0)
                    }
                    R.id.rbWith -> {
                        setRegistration(1)
                    }
                    R.id.rbAny -> {
                        setRegistration(null)
                    }
                }
            }
            R.id.rgWriteOff -> {
                when(checkedId) {
                    R.id.rbWithout -> {
                        setWriteOff(0)
                    }
                    R.id.rbWith -> {
                        setWriteOff(1)
                    }
                    R.id.rbAny -> {
                        setWriteOff(null)
                    }
                }
            }
        }
    }

    /**
     * This reverses onCheckedChanged: null checks rbAny, 0 checks rbWithout and 1 checks rbWith.
     * Any other value leaves the current selection, and the other setupRG methods follow the same
     * rule. If this object is also the group's listener, check() calls onCheckedChanged, which
     * writes the same code back.
     */
    fun setupRGHaveAuto(value: Int?) {
        if(value == null) {
            getRGHaveAuto().check(R.id.rbAny)
        } else {
            when (value) {
                0 -> {
                    getRGHaveAuto().check(R.id.rbWithout)
                }
                1 -> {
                    getRGHaveAuto().check(R.id.rbWith)
                }
            }
        }
    }

    fun setupRGHaveNumber(value: Int?) {
        if(value == null) {
            getRGHaveNumber().check(R.id.rbAny)
        } else {
            when (value) {
                0 -> {
                    getRGHaveNumber().check(R.id.rbWithout)
                }
                1 -> {
                    getRGHaveNumber().check(R.id.rbWith)
                }
            }
        }
    }

    fun setupRGWriteOff(value: Int?) {
        if(value == null) {
            getRGWriteOff().check(R.id.rbAny)
        } else {
            when (value) {
                0 -> {
                    getRGWriteOff().check(R.id.rbWithout)
                }
                1 -> {
                    getRGWriteOff().check(R.id.rbWith)
                }
            }
        }
    }

    fun setupRGRegistration(value: Int?) {
        if(value == null) {
            getRGRegistration().check(R.id.rbAny)
        } else {
            when (value) {
                0 -> {
                    getRGRegistration().check(R.id.rbWithout)
                }
                1 -> {
                    getRGRegistration().check(R.id.rbWith)
                }
            }
        }
    }

}
