package app.ui.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import java.util.Calendar

/**
 * Create a new modifier that prevents quick successive clicks by enforcing a time interval between them.
 *
 * @param intervalMills The time interval in milliseconds between clicks.
 * @param enabled Controls whether the clickable is enabled.
 * @param onClick Function to be executed on click.
 *
 * @return A modifier that adds anti-quick-click behavior to a composable.
 */
fun Modifier.antiQuickClick(
    intervalMills : Long = 500L,
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier = composed {
    // Kept across recompositions; starting at 0 lets the first click pass.
    var lastClickTime by remember {
        mutableStateOf(0L)
    }
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val handleClick = {
        val currentTime = Calendar.getInstance().timeInMillis
        if (currentTime - lastClickTime > intervalMills) {
            onClick()
            lastClickTime = currentTime
        }
    }
    // No indication is passed, so no ripple is drawn.
    clickable(interactionSource = interactionSource, indication = null, enabled = enabled, onClick = handleClick)
}
