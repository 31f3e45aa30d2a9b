package com.bralatro.time.test

import com.bralatro.time.TEST_TIME_OVERRIDE
import java.util.concurrent.TimeUnit
import org.threeten.bp.Instant

/**
 * To be used in test cases. The time machine moves the overridden time forward
 * without waiting for real time to pass.
 */
object TimeMachine {
    fun advanceBy(time: Long, unit: TimeUnit) {
        // Throws outside withTimeControl because the override is null there.
        TEST_TIME_OVERRIDE = TEST_TIME_OVERRIDE!!.plusMillis(unit.toMillis(time))
    }
}

/**
 * Sets up the [TimeMachine] and executes the [block]. After the block has
 * been executed the time machine will not be active anymore.
 */
fun withTimeControl(block: TimeMachine.() -> Unit) {
    // Freezes time at the real current instant; it then moves only through advanceBy.
    TEST_TIME_OVERRIDE = Instant.now()
    try {
        TimeMachine.block()
    } finally {
        TEST_TIME_OVERRIDE = null
    }
}
