/*
 * Adds a Modifier extension that makes an element clickable with no ripple or press indication,
 * chained onto the receiver modifier.
 */
package permission.compose

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ClickableUtils {

    /**
     * 无按压效果的点击
     */
    @Composable
    fun Modifier.noAnimClickable(onClick: () -> Unit): Modifier =
        then(
            Modifier.clickable(interactionSource = null, indication = null) {
                onClick()
            }
        )
}
