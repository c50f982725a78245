/*
 * Compose draw hook from a modifier. It always draws the node's content normally. While the
 * request reports a continuation, it first hands the draw scope and a content-only drawing
 * callback to the request's drawCaptured.
 */
package app.common

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import com.blankj.utilcode.util.LogUtils

fun createPickRequest(): ContentPickRequest {
    return BitmapCapturer()
}

/**
 * The request must come from createPickRequest, because any other ContentPickRequest fails this
 * cast with ClassCastException.
 */
fun Modifier.drawWithPickContent(
    request: ContentPickRequest,
): Modifier = applyContentPick(request as BitmapCapturer)

private fun Modifier.applyContentPick(pickRequest: BitmapCapturer): Modifier {
    return this.drawWithContent {
        drawPickedContent(pickRequest, scope = this)
    }
}

private fun drawPickedContent(pickRequest: BitmapCapturer, scope: ContentDrawScope) {
    if (pickRequest.hasContinuation()) {
        LogUtils.i("pickContentImpl pick content", scope.size)

        pickRequest.drawCaptured(scope, scope::drawContentOnly)
    }

    scope.drawContent()
}

private fun ContentDrawScope.drawContentOnly() = drawContent()
