package ad

import java.util.Calendar

/** A change to one [Calendar] field: added with carry, or rolled within its range. */
sealed class DateOperation(val field: Int, val amount: Int) {

    class Add(field: Int, amount: Int) : DateOperation(field, amount)

    class Roll(field: Int, amount: Int) : DateOperation(field, amount)
}
