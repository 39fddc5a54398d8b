/*
 * Keeps four RadioGroups (HaveAuto, HaveNumber, Registration, WriteOff) in step with four nullable
 * Int values held by the implementer. Every group uses the same three button ids, rbWithout,
 * rbWith and rbAny, so only the group id tells which value a click belongs to. onCheckedChanged
 * turns the checked button into a Constants value, or null for rbAny, and calls the matching
 * setter. The four setupRG methods go the other way: they check rbAny for null and the matching
 * button for a known constant.
 */
package ru.norlemex.android.interfaces

import android.widget.RadioGroup
import ru.norlemex.android.R
import ru.norlemex.android.constants.Constants

interface IPtsRGChooseValue {

    /**
     * These getters must return a live group, because the setupRG methods call check on the result
     * without a null check.
     */
    fun getRGHaveAuto(): RadioGroup
    fun getRGHaveNumber(): RadioGroup
    fun getRGRegistration(): RadioGroup
    fun getRGWriteOff(): RadioGroup

    fun setRegistration(value: Int?)

    fun setWriteOff(value: Int?)

    fun setHaveAuto(value: Int?)

    fun setHaveNumber(value: Int?)

    /**
     * A null group, or a group id outside the four, calls no setter. An unknown checkedId inside a
     * known group is ignored too.
     */
    fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when(group?.id) {
            R.id.rgHaveAuto -> {
                when(checkedId) {
                    R.id.rbWithout -> {
                        setHaveAuto(Constants.HAVEAUTO_WITHOUT)
                    }
                    R.id.rbWith -> {
                        setHaveAuto(Constants.HAVEAUTO_WITH)
                    }
                    R.id.rbAny -> {
                        setHaveAuto(null)
                    }
                }
            }
            R.id.rgHaveNumber -> {
                when(checkedId) {
                    R.id.rbWithout -> {
                        setHaveNumber(Constants.HAVENUMBER_WITHOUT)
                    }
                    R.id.rbWith -> {
                        setHaveNumber(Constants.HAVENUMBER_WITH)
                    }
                    R.id.rbAny -> {
                        setHaveNumber(null)
                    }
                }
            }
            R.id.rgRegistration -> {
                when(checkedId) {
                    R.id.rbWithout -> {
                        setRegistration(Constants.REGISTRATION_WITHOUT)
                    }
                    R.id.rbWith -> {
                        setRegistration(Constants.REGISTRATION_WITH)
                    }
                    R.id.rbAny -> {
                        setRegistration(null)
                    }
                }
            }
            R.id.rgWriteOff -> {
                when(checkedId) {
                    R.id.rbWithout -> {
                        // WriteOff maps rbWithout to WRITEOFF_NO and rbWith to WRITEOFF_YES,
                        // rather than to WITHOUT and WITH constants like the other three groups.
                        setWriteOff(Constants.WRITEOFF_NO)
                    }
                    R.id.rbWith -> {
                        setWriteOff(Constants.WRITEOFF_YES)
                    }
                    R.id.rbAny -> {
                        setWriteOff(null)
                    }
                }
            }
        }
    }

    /**
     * Null forces rbAny, but an Int equal to neither constant leaves the group's current check in
     * place. If this interface's onCheckedChanged is registered as the group's listener, check
     * here fires it and calls the setter again with the matching value.
     */
    fun setupRGHaveAuto(value: Int?) {
        if(value == null) {
            getRGHaveAuto().check(R.id.rbAny)
        } else {
            when (value) {
                Constants.HAVEAUTO_WITHOUT -> {
                    getRGHaveAuto().check(R.id.rbWithout)
                }
                Constants.HAVEAUTO_WITH -> {
                    getRGHaveAuto().check(R.id.rbWith)
                }
            }
        }
    }

    /**
     * Same mapping as setupRGHaveAuto, using the HAVENUMBER constants; an unmatched Int changes
     * nothing.
     */
    fun setupRGHaveNumber(value: Int?) {
        if(value == null) {
            getRGHaveNumber().check(R.id.rbAny)
        } else {
            when (value) {
                Constants.HAVENUMBER_WITHOUT -> {
                    getRGHaveNumber().check(R.id.rbWithout)
                }
                Constants.HAVENUMBER_WITH -> {
                    getRGHaveNumber().check(R.id.rbWith)
                }
            }
        }
    }

    /**
     * Same mapping, using WRITEOFF_NO for rbWithout and WRITEOFF_YES for rbWith; an unmatched Int
     * changes nothing.
     */
    fun setupRGWriteOff(value: Int?) {
        if(value == null) {
            getRGWriteOff().check(R.id.rbAny)
        } else {
            when (value) {
                Constants.WRITEOFF_NO -> {
                    getRGWriteOff().check(R.id.rbWithout)
                }
                Constants.WRITEOFF_YES -> {
                    getRGWriteOff().check(R.id.rbWith)
                }
            }
        }
    }

    /**
     * Same mapping, using the REGISTRATION constants; an unmatched Int changes nothing.
     */
    fun setupRGRegistration(value: Int?) {
        if(value == null) {
            getRGRegistration().check(R.id.rbAny)
        } else {
            when (value) {
                Constants.REGISTRATION_WITHOUT -> {
                    getRGRegistration().check(R.id.rbWithout)
                }
                Constants.REGISTRATION_WITH -> {
                    getRGRegistration().check(R.id.rbWith)
                }
            }
        }
    }

}
