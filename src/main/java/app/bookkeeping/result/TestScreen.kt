/*
 * Runs a one-question quiz with four picture options and a confirm button for the screen hosted by
 * TestActivity. TestScreen keeps the choice as a remembered integer, where 0 means nothing chosen
 * and 1 to 4 stand for options A to D. Each OptionItem is told whether it matches that choice and
 * writes its own number back when tapped. Confirming with a choice starts TestResultActivity with
 * that number under "KEY_OPTION", finishes this activity and sets the daily flag.
 */
package app.bookkeeping.result

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.SettingsStore
import app.ui.widget.antiQuickClick
import coil3.compose.AsyncImage
import com.ralbenex.bookkeeping.activity.TestActivity
import com.ralbenex.bookkeeping.activity.TestResultActivity

/**
 * Draws one answer card with a label above an 80dp image. The selected card gets an orange outline
 * and tint, and the others stay white.
 */
@Composable
fun OptionItem(
    text: String,
    imageRes: Int,
    selected: Boolean,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(start = 15.dp, top = 12.dp, end = 15.dp)
            .fillMaxWidth()
            .border(1.dp, if (selected) Color(0xFFF5824F) else Color.White, RoundedCornerShape(13.dp))
            .antiQuickClick { onClick() }
            .background(if (selected) Color(0xFFFFF9F1) else Color.White, RoundedCornerShape(13.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 16.dp, top = 10.dp)
                .align(Alignment.Start),
            color = Color.Black,
            fontSize = 14.sp
        )
        // imageRes is a drawable resource id passed to Coil as the model; the null description
        // marks the picture as decorative.
        AsyncImage(
            model = imageRes,
            contentDescription = null,
            modifier = Modifier
                .padding(start = 16.dp, top = 12.dp, bottom = 10.dp)
                .size(80.dp)
                .align(Alignment.Start)
        )
    }
}

@Composable
fun TestScreen(
    activity: TestActivity
) {
    // 0 is the no-choice value. remember keeps the choice through recomposition but not through
    // activity recreation.
    val selected = remember { mutableStateOf(0) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF8EFE3)),
        contentAlignment = Alignment.TopStart
    ) {
        // Tapping the back arrow finishes the activity without launching a result or setting the
        // daily flag.
        AsyncImage(
            model = R.mipmap.back,
            contentDescription = null,
            modifier = Modifier
                .padding(start = 15.dp, top = 12.dp)
                .statusBarsPadding()
                .antiQuickClick { activity.finish() }
                .size(24.dp)
                .align(Alignment.TopStart)
        )
        Text(
            text = "富婆潜质测试题",
            fontSize = 16.sp,
            color = Color(0xFF333333),
            modifier = Modifier
                .padding(top = 13.dp)
                .statusBarsPadding()
                .align(Alignment.TopCenter)
        )
        // The 53dp top offset plus the status-bar inset clears the title. The 79dp bottom padding
        // leaves room for the confirm button, which sits at the bottom of the Box.
        Column(
            modifier = Modifier
                .padding(start = 15.dp, end = 15.dp, top = 53.dp, bottom = 79.dp)
                .statusBarsPadding()
                .fillMaxSize()
                .align(Alignment.TopCenter)
                .background(Color.White, RoundedCornerShape(12.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "假如你有10万元准备购买黄金首饰，你会选择以下哪种首饰？",
                fontSize = 16.sp,
                color = Color.Black,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp)
            )
            // Each option writes a fixed number, so tapping a selected card keeps it selected.
            // This A=1 to D=4 mapping is what goes out as "KEY_OPTION".
            OptionItem("A.价值10万的【大牌高级珠宝】", R.mipmap.ic_test1, selected.value == 1) { selected.value = 1 }
            OptionItem("B.一只重达150g+的【古法足金繁花手镯】", R.mipmap.ic_test2, selected.value == 2) { selected.value = 2 }
            OptionItem("C.10根沉甸甸的【10g投资金条】", R.mipmap.ic_test3, selected.value == 3) { selected.value = 3 }
            OptionItem("D.一堆不同款式的【时尚小爆款金饰】", R.mipmap.ic_test4, selected.value == 4) { selected.value = 4 }

        }
        // antiQuickClick comes before background and the inner padding, so the whole orange pill
        // is clickable, not just the text.
        Text(
            text = "确定",
            modifier = Modifier
                .padding(bottom = 21.dp)
                .align(Alignment.BottomCenter)
                .antiQuickClick {
                    // With no choice the tap is ignored, so 0 is never sent. When it goes through,
                    // the result screen is started before finish() and the flag is set last.
                    if (selected.value != 0) {
                        activity.startActivity(Intent(activity, TestResultActivity::class.java).putExtra("KEY_OPTION", selected.value))
                        activity.finish()
                        SettingsStore.instance.setDailyFlag(true)
                    }
                }
                .background(Color(0xFFFFA175), RoundedCornerShape(62.dp))
                .padding(horizontal = 41.dp, vertical = 10.dp),
            color = Color.White,
            fontSize = 14.sp
        )
    }
}
