/*
 * Checks that StateObserver writes the position of each press into AppViewModel's state. A 100 dp
 * box runs the observer inside pointerInput, and the test sends two clicks at different points.
 * After each click, the state's position must equal that point, so the second press has to replace
 * the first.
 */
package app.viewmodel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StateObserverTest {
    @get:Rule val rule = createComposeRule()

    @Test fun publishesWhereEachPressWentDown() {
        val viewModel = AppViewModel()
        rule.setContent {
            // Because pointerInput is keyed on Unit, the observer starts once and runs for the
            // box's whole life across both clicks.
            Box(Modifier.size(100.dp).testTag("area").pointerInput(Unit) { StateObserver(viewModel).observe(this) })
        }
        rule.onNodeWithTag("area").performTouchInput { click(Offset(10f, 20f)) }
        assertEquals(Offset(10f, 20f), viewModel.state.value?.position)
        rule.onNodeWithTag("area").performTouchInput { click(Offset(30f, 5f)) }
        // The second click lands at a new point, so a state that kept the first position would
        // fail this check.
        assertEquals(Offset(30f, 5f), viewModel.state.value?.position)
    }
}
