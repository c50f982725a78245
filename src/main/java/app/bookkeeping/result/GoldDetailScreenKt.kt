/*
 * Shows one gold purchase record as a read-only detail page, with a back button and an edit button
 * in the header. DetailScreen takes the hosting GoldDetailActivity and a GoldEntity and lays out
 * fixed header items over a column of white cards. Average price, estimated value, gain and gain
 * rate are not stored. They are computed on each composition from the entity's BigDecimal fields
 * and the value read from SettingsStore.instance.dataValue. The back button only finishes the
 * activity. The edit button passes the entity to AddGoldActivity in an intent, then finishes this
 * activity.
 */
package app.bookkeeping.result

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.ralbenex.bookkeeping.activity.AddGoldActivity
import com.ralbenex.bookkeeping.activity.GoldDetailActivity
import com.ralbenex.bookkeeping.room.entity.GoldEntity
import app.common.formatDotDate
import app.common.parseDecimalOrZero
import app.common.SettingsStore
import app.ui.widget.antiQuickClick
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Holds no state of its own. Every label comes from data and the current setting when the function
 * runs, so the caller must pass the record to show.
 */
@Composable
fun DetailScreen(activity: GoldDetailActivity, data: GoldEntity) {
    // The Box aligns its children at TopStart by default. Each header item overrides this with its
    // own align, and the card Column keeps the default.
    Box(modifier = Modifier.fillMaxSize().background(color = Color(0xfff8efe3)),
        contentAlignment = Alignment.TopStart) {

        // The statusBarsPadding comes after the fixed padding, so the status-bar inset is added on
        // top of the 10dp. The icon then sits below the system bar on any device.
        AsyncImage(model = R.mipmap.ic_arrow_back, contentDescription = null, modifier = Modifier.padding(start = 15.dp, top = 10.dp).statusBarsPadding()
            .size(24.dp).antiQuickClick(){closeScreen(activity)}
            .align(Alignment.TopStart))


        Text(modifier = Modifier.padding(top = 11.dp).statusBarsPadding()
            .align(Alignment.TopCenter),
            text = "黄金详情", color = Color(0xff333333), fontSize = 16.sp)

        // Clicking this closes the detail page as well as opening the editor, through
        // openEditScreen.
        AsyncImage(model = R.mipmap.ic_edit, contentDescription = null, modifier = Modifier.padding(top = 12.dp, end = 15.dp).statusBarsPadding()
            .size(20.dp).antiQuickClick(){openEditScreen(activity, data)}
            .align(Alignment.TopEnd))

            // The header items share this Box. The 61dp top padding plus the status-bar inset
            // moves the cards below them, where they would otherwise overlap.
            Column(verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(start = 15.dp, top = 61.dp, end = 15.dp).statusBarsPadding().fillMaxSize()) {
                Row(verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.fillMaxWidth()
                        .background(color = Color.White, shape = RoundedCornerShape(12.dp))){

                    // An empty urlPath falls back to the bundled placeholder picture. Any other
                    // path is loaded as a local File and cropped to fill the 86dp square.
                    AsyncImage(model = if(data.urlPath.isNotEmpty()) File(data.urlPath) else R.mipmap.ic_picture, contentDescription = null, modifier = Modifier.padding(start = 12.dp,top = 16.dp, bottom = 16.dp).size(86.dp),
                        contentScale = ContentScale.Crop)

                    // weight(1f) gives this text all the width left in the row, which pushes the
                    // unit label to the right edge. The rows below use the same pattern.
                    Text(
                        text = "重量：${data.weight}", modifier = Modifier.weight(1f).padding(start = 8.dp),
                        fontSize = 16.sp, color = Color.Black)
                    Text(
                        text = "克", modifier = Modifier.padding(end = 12.dp),
                        fontSize = 16.sp, color = Color.Black)
                }

                // This card holds the purchase facts exactly as stored: price, channel and the
                // date passed through formatDotDate.
                Column(verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.padding(top = 12.dp)
                        .fillMaxWidth().background(color = Color.White, shape = RoundedCornerShape(12.dp))) {
                    //第一排
                    Row(verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier.fillMaxWidth().align(Alignment.Start)){

                        Text(
                            text = "买入价格：${data.buyPrice}", modifier = Modifier.weight(1f)
                                .padding(top = 16.dp, start = 12.dp).align(Alignment.CenterVertically),
                            fontSize = 16.sp, color = Color.Black)

                        Text(
                            text = "元", modifier = Modifier
                                .padding(end = 12.dp).align(Alignment.CenterVertically),
                            fontSize = 16.sp, color = Color.Black)
                    }


                    Text(
                        text = "购买渠道：${data.buyChannel}", modifier = Modifier
                            .padding(top = 20.dp, start = 12.dp).align(Alignment.Start),
                        fontSize = 16.sp, color = Color.Black)

                    Text(
                        text = "购买日期：${formatDotDate(data.date)}", modifier = Modifier
                            .padding(top = 20.dp,start = 12.dp, bottom = 16.dp).align(Alignment.Start),
                        fontSize = 16.sp, color = Color.Black)

                }

                Column(verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.padding(top = 12.dp)
                        .fillMaxWidth().background(color = Color.White, shape = RoundedCornerShape(12.dp))) {

                    //第一排
                    Row(verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier.fillMaxWidth().align(Alignment.Start)){

                        // BigDecimal.divide with only a RoundingMode keeps the scale of buyPrice.
                        // A buyPrice of 1000.00 and a weight of 2.5 give 400.00, while 1000 and 3
                        // give 333.
                        Text(
                            text = "平均克价：${data.buyPrice.divide(data.weight,RoundingMode.HALF_EVEN)}", modifier = Modifier.weight(1f)
                                .padding(top = 16.dp, start = 12.dp).align(Alignment.CenterVertically),
                            fontSize = 16.sp, color = Color.Black)

                        Text(
                            text = "元/克", modifier = Modifier
                                .padding(end = 12.dp).align(Alignment.CenterVertically),
                            fontSize = 16.sp, color = Color.Black)
                    }

                    // The gain is weight times the setting minus buyPrice, and the same expression
                    // is evaluated again to pick the colour. A zero or positive gain uses the
                    // first colour and a loss uses the second. For example, weight 2.5 and setting
                    // 300 give 750.0 minus 1000.00, which is -250.00, shown in the loss colour.
                    Text(
                        text ="收益：${(data.weight*parseDecimalOrZero(SettingsStore.instance.dataValue)-data.buyPrice)}",
                        color = if (data.weight*parseDecimalOrZero(SettingsStore.instance.dataValue)-data.buyPrice >= BigDecimal(0)) Color(
                            0xffff4e4e
                        ) else Color(0xff10c30c), modifier = Modifier
                            .padding(top = 20.dp, start = 12.dp).align(Alignment.Start),
                        fontSize = 16.sp)

                    // The percent is multiplied by 100 before dividing, so the result keeps the
                    // scale of the gain. With a weight of 2.5, a price of 500 and buyPrice
                    // 1000.00, the value is 1250.0, the gain 250.00 and the rate 25.00%. A
                    // buyPrice of zero shows no rate.
                    Text(
                        text = if (data.buyPrice.signum() == 0) "收益率：--" else "收益率：${((data.weight*parseDecimalOrZero(SettingsStore.instance.dataValue)-data.buyPrice)*BigDecimal(100)).divide(data.buyPrice,
                            RoundingMode.HALF_EVEN)}%",
                        color = if (data.weight*parseDecimalOrZero(SettingsStore.instance.dataValue)-data.buyPrice >= BigDecimal(0)) Color(
                            0xffff4e4e
                        ) else Color(0xff10c30c),
                        modifier = Modifier
                            .padding(top = 20.dp, start = 12.dp, bottom = 16.dp)
                            .align(Alignment.Start), fontSize = 16.sp)

                    // The bottom padding on this row closes the card, because the rate text above
                    // ends the earlier rows with its own 16dp gap.
                    Row(verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier.padding(bottom = 12.dp).fillMaxWidth().align(Alignment.Start)){

                        // Multiplying BigDecimals adds their scales, so a weight of 2.5 times a
                        // setting of 500 shows as 1250.0.
                        Text(
                            text = "预估价值：${data.weight*parseDecimalOrZero(SettingsStore.instance.dataValue)}",
                            modifier = Modifier.weight(1f).padding(start = 12.dp)
                                .align(Alignment.CenterVertically),
                            fontSize = 16.sp, color = Color.Black)

                        Text(
                            text = "元", modifier = Modifier
                                .padding(end = 12.dp).align(Alignment.CenterVertically),
                            fontSize = 16.sp, color = Color.Black)
                    }

                }


                // The note sits in a card of its own. weight(1f) lets long text wrap inside the
                // card's width.
                Row(verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.padding(top = 12.dp, bottom = 12.dp)
                        .fillMaxWidth().background(color = Color.White, shape = RoundedCornerShape(12.dp))){

                    Text(
                        text = "备注：${data.note}", modifier = Modifier.weight(1f)
                            .padding(top = 16.dp, start = 12.dp, bottom = 12.dp)
                            .align(Alignment.CenterVertically),
                        fontSize = 16.sp, color = Color.Black)

                }

            }

    }
}

/**
 * Finishing the activity returns to whatever screen started it. Nothing is saved or sent back.
 */
fun closeScreen(activity: GoldDetailActivity) {
    activity.finish()
}

/**
 * Opens the edit form for the same record shown here.
 */
fun openEditScreen(activity: GoldDetailActivity, data: GoldEntity) {
    val intent = Intent(activity, AddGoldActivity::class.java)
    // The entity travels in the extras under the key KEY_DATA. That string is the contract with
    // the receiving activity, and the putExtra overload needs GoldEntity to be serializable or
    // parcelable.
    intent.putExtra("KEY_DATA", data)
    activity.startActivity(intent)

    // Finishing after starting the editor leaves no detail page underneath it. A page holding the
    // old data instance therefore cannot reappear when the user leaves the editor.
    activity.finish()
}
