/*
 * Shows a dialog with three scrolling wheels for year, month and day, whose values live in state
 * held by CustomDatePickerDialog. CustomDatePickerContent lays out the title, wheels and buttons,
 * and sends each wheel change back through the on...Changed callbacks, which update that state and
 * recompose the content. Each WheelPicker turns scrolling into a selection by watching its first
 * visible index through ItemSelectCollector, and scrolls itself whenever its selected value
 * changes. The month is kept 0-based as in Calendar and shown 1-based.
 */
package app.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.R
import coil3.compose.AsyncImage
import java.util.Calendar

@Composable
fun CustomDatePickerDialog(
    currentDate: Calendar,
    onDateSelected: (Int, Int, Int) -> Unit,
    onDismiss: () -> Unit
) {
    // These values are read from currentDate only on first composition; a later currentDate does
    // not reset them.
    var year by remember { mutableStateOf(currentDate[Calendar.YEAR]) }
    // month follows Calendar numbering, 0 to 11, so the title and the month wheel add 1 for
    // display.
    var month by remember { mutableStateOf(currentDate[Calendar.MONTH]) }
    var day by remember { mutableStateOf(currentDate[Calendar.DAY_OF_MONTH]) }

    val years = (2015..2030).toList()
    val months = (1..12).toList()
    // Recomputed only when year or month changes, giving 1 up to that month's length, for example
    // 1..29 for February 2024.
    val days = remember(year, month) {
        // Works on a clone so currentDate itself is left unchanged.
        val days = currentDate.clone() as Calendar
        // The day is moved to 1 before year and month are set, so a start date such as March 31
        // does not roll over when February is chosen: without it, the lenient Calendar would land
        // on March 3 in 2023 and report 31 days.
        days[Calendar.DAY_OF_MONTH] = 1
        days[Calendar.YEAR] = year
        days[Calendar.MONTH] = month
        days[Calendar.DAY_OF_MONTH] = days.getActualMaximum(Calendar.DAY_OF_MONTH)
        (1..days.getActualMaximum(Calendar.DAY_OF_MONTH)).toList()
    }

    // usePlatformDefaultWidth = false lets the Surface's fillMaxWidth(0.85f) set the dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        CustomDatePickerContent(
            year = year,
            month = month,
            years = years,
            months = months,
            days = days,
            day = day,
            onDismiss = onDismiss,
            onDateSelected = onDateSelected,
            onYearChanged = { year = it },
            onMonthChanged = { month = it },
            onDayChanged = { day = it }
        )
    }
}

@Composable
fun CustomDatePickerContent(
    year: Int,
    month: Int,
    years: List<Int>,
    months: List<Int>,
    days: List<Int>,
    day: Int,
    onDismiss: () -> Unit,
    onDateSelected: (Int, Int, Int) -> Unit,
    onYearChanged: (Int) -> Unit,
    onMonthChanged: (Int) -> Unit,
    onDayChanged: (Int) -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth(0.85f)
            .background(Color.White, RoundedCornerShape(12.dp)),
        shape = RoundedCornerShape(12.dp),
        color = Color.White
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title Row
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .padding(start = 24.dp)
                    .fillMaxWidth()
            ) {
                // The month is shown plus 1 because the state is 0-based.
                Text(
                    text = "${year}年${month + 1}月",
                    color = Color.Black,
                    fontSize = 18.sp
                )
                AsyncImage(
                    model = R.mipmap.jt_xia,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
            }

            // Divider
            Divider(
                color = Color(0xffececec),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
            )

            // Picker Row
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier.fillMaxWidth()
            ) {
                // shapeType 1, 2 and 3 select the left, middle and right pieces of the grey focus
                // band, so the three bands join into one shape rounded only at its outer ends.
                WheelPicker(
                    1, years, year,
                    onItemSelected = { onYearChanged(it) },
                    itemFormatter = { "${it}年" }
                )

                // This wheel works in 1..12, so it gets month + 1, and a picked value is shifted
                // back: picking 12 calls onMonthChanged(11).
                WheelPicker(
                    2, months, month + 1,
                    onItemSelected = { onMonthChanged(it - 1) },
                    itemFormatter = { "${it}月" }
                )

                // If day is absent from days, for example 31 after switching to a 30-day month,
                // indexOf returns -1 and this wheel's scroll effect does nothing.
                WheelPicker(
                    3, days, day,
                    onItemSelected = { onDayChanged(it) },
                    itemFormatter = { "${it}日" }
                )
            }

            // Divider
            Divider(
                color = Color(0xffececec),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
            )

            // Button Row
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
            ) {
                // 取消按钮
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .padding(start = 24.dp, end = 20.dp)
                        .weight(1f)
                        .fillMaxHeight()
                        .clickable { onDismiss() }
                        .border(1.dp, Color(0xffffa175), RoundedCornerShape(62.dp))
                ) {
                    Text(
                        text = "取消",
                        color = Color(0xffffa175),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }

                // 确定按钮
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .padding(start = 20.dp, end = 24.dp)
                        .weight(1f)
                        .fillMaxHeight()
                        .antiQuickClick {
                            // Reports year, the 0-based month and day before closing; December
                            // arrives as 11.
                            onDateSelected(year, month, day)
                            onDismiss()
                        }
                        .background(Color(0xffffa175), RoundedCornerShape(62.dp))
                ) {
                    Text(
                        text = "确定购买日期",
                        color = Color.White,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

@Composable
fun <T> WheelPicker(
    shapeType: Int,
    items: List<T>,
    selected: T,
    onItemSelected: (T) -> Unit,
    itemFormatter: (T) -> String  // 格式化函数
) {
    // Opens scrolled to the selected item; a value missing from items gives -1, which is coerced
    // to 0 so the list starts at its first item.
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = items.indexOf(selected).coerceAtLeast(0)
    )

    // 选中项变化时自动滚动到中间
    LaunchedEffect(selected) {
        // Runs again on every change of selected; animateScrollToItem brings that item to the top
        // of the list, which the content padding places inside the focus band.
        val index = items.indexOf(selected)
        if (index != -1) {
            listState.animateScrollToItem(index)
        }
    }

    // 监听首个可见项变化，更新选中项
    LaunchedEffect(listState, items) {
        // snapshotFlow emits the current first visible index as soon as collection starts and
        // again on each change, so onItemSelected also fires once at launch. The effect is keyed
        // on items, so a new days list restarts collection with that list.
        snapshotFlow { listState.firstVisibleItemIndex }
            .collect(ItemSelectCollector(items, onItemSelected))
    }

    val shape = when (shapeType) {
        1 -> RoundedCornerShape(
            topStart = 10.dp, topEnd = 0.dp,
            bottomEnd = 0.dp, bottomStart = 10.dp,
        )

        2 -> RoundedCornerShape(0.dp)
        else -> RoundedCornerShape(
            topStart = 0.dp, topEnd = 10.dp,
            bottomEnd = 10.dp, bottomStart = 0.dp,
        )
    }

    // Height 150 dp with a 36 dp centred focus band leaves (150 − 36) / 2 = 57 dp above the band,
    // the same as the LazyColumn's vertical content padding, so the item at firstVisibleItemIndex
    // with zero offset starts at the band's top.
    Box(
        modifier = Modifier
            .width(100.dp)
            .height(150.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // 中心焦点区域
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .height(36.dp)
                .background(color = Color(0xfff5f5f5), shape = shape)
        )

        // 数字列表
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(vertical = 57.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 调用普通函数来填充 items
            populateWheelItems(
                items = items,
                selected = selected,
                itemFormatter = itemFormatter,
                scope = this
            )
        }
    }
}

// 普通函数，用于填充 items
fun <T> populateWheelItems(
    items: List<T>,
    selected: T,
    itemFormatter: (T) -> String,
    scope: LazyListScope
) {
    // Adds one row per index to the given scope; each row is drawn by WheelPickerItem, which looks
    // up items[index].
    scope.items(items.size) {
        WheelPickerItem(items, selected, itemFormatter, it)
    }
}

// 将 items 内部逻辑提取到单独的 Composable 方法
@Composable
fun <T> LazyItemScope.WheelPickerItem(
    items: List<T>,
    selected: T,
    itemFormatter: (T) -> String,
    index: Int
) {
    val item = items[index]
    // Highlighting compares by equality with selected, so it follows selected rather than the
    // scroll position, and equal duplicate values would all be highlighted.
    val isSelected = item == selected
    val text = itemFormatter(item)

    // The selected row is 20 sp and black, every other row is 18 sp and light grey.
    val fontSize = if (isSelected) 20.sp else 18.sp
    val color = if (isSelected) Color(0xff000000) else Color(0xffcccccc)

    Text(
        text = text,
        color = color,
        fontSize = fontSize,
        modifier = Modifier
            .padding(vertical = 8.dp)
    )
}
