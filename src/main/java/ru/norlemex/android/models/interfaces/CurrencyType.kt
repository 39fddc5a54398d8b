/*
 * Maps the API's integer currency codes to enum values.
 */
package ru.norlemex.android.models.interfaces

enum class CurrencyType(val value: Int) {
    USD(1),
    JPY(2),
    EUR(3),
    RUB(4),
    NOT_SET(-1)

    ;

    companion object {
        @JvmStatic
        fun instance(raw: Int): CurrencyType {
            return values()
                    .firstOrNull {
                        it.value == raw
                    }
                    ?: NOT_SET
        }
    }

}
