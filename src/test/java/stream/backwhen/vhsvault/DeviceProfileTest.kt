/*
 * Edge cases for compact: a width of 899 or a height of 400 makes it compact, 900 by 500 does not,
 * and a TV never is.
 */
package stream.backwhen.vhsvault

import org.junit.Assert.assertEquals
import org.junit.Test

class DeviceProfileTest {
    @Test fun compactIsASmallTouchScreenNeverATv() {
        assertEquals(true, DeviceProfile(false, 1280, 400).compact)
        assertEquals(true, DeviceProfile(false, 899, 800).compact)
        assertEquals(false, DeviceProfile(false, 900, 500).compact)
        assertEquals(false, DeviceProfile(true, 640, 360).compact)
    }
}
