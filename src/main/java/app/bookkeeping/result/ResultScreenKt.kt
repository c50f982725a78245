/*
 * Shows a wealth-potential test result in Compose and provides helpers that save a captured bitmap
 * as a JPEG into the shared Pictures collection and pass it to a share chooser. ResultScreen picks
 * one entry from the parsed money.json by selectType and lays out a card. The card's shadow block
 * and title underline are sized from pixel sizes measured during layout, and the VIP text is
 * blurred while isRevealed is true. The share button runs shareResult, then shareBitmapImage, then
 * shareBitmap, then saveBitmapToGallery, and that function's callback starts the chooser. The
 * restart and back actions both finish the current activity; restart first starts TestActivity.
 */
package app.bookkeeping.result

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.AsyncImage
import com.ralbenex.accountservices.JniLib
import com.ralbenex.accountservices.logic.openMemWithTitle
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.bookkeeping.activity.TestActivity
import com.ralbenex.bookkeeping.activity.TestResultActivity
import com.ralbenex.bookkeeping.utils.parseResBean
import com.ralbenex.bookkeeping.viewmodel.ResultViewModel
import com.blankj.utilcode.util.UriUtils
import app.common.countStarLevel
import app.common.drawWithPickContent
import app.ui.widget.antiQuickClick
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Compresses bitmap to JPEG at quality 90 into the public Pictures folder and reports the outcome
 * through callback. The callback runs exactly once, synchronously, after the try block, so it
 * still runs when an exception was caught. isSuccess is true only when compress returned true.
 */
fun saveBitmapToGallery(
    context: Context,
    bitmap: Bitmap,
    callback: (Boolean, Uri?) -> Unit
) {
    // The name is built from the current time to the second, so a save at 09:05:07 gets the time
    // part 090507. Two saves within the same second get the same display name.
    val displayName = "IMG_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date())}.jpg"
    var isSuccess = false
    var imageUri: Uri? = null

    try {

        // API 29 and later go through MediaStore with RELATIVE_PATH. Older versions write a
        // java.io.File straight into the public directory and then register it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                // IS_PENDING 1 keeps the new row hidden from other apps while the bytes are being
                // written. It is reset to 0 after writing.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }

            val resolver = context.contentResolver
            // insert may return null. In that case nothing is written, isSuccess stays false and
            // imageUri is null.
            val insertedUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

            // If openOutputStream returns null, compress is skipped, but the pending flag is still
            // cleared below.
            insertedUri?.let { uri ->
                resolver.openOutputStream(uri)?.use { outputStream ->
                    isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                }

                // The values are cleared so that the update changes only IS_PENDING and does not
                // rewrite the name, type or path.
                contentValues.clear()
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(uri, contentValues, null, null)
            }
            // This is set even when compress failed, so on that path the callback can receive a
            // non-null URI together with false.
            imageUri = insertedUri
        } else {

            val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            if (!picturesDir.exists()) {
                picturesDir.mkdirs()
            }

            val file = File(picturesDir, displayName)

            // use closes the stream even when compress throws.
            FileOutputStream(file).use { outputStream ->
                isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
            }

            // This registers the written file with MediaStore. The URI it returns is not kept;
            // imageUri comes from UriUtils.file2Uri instead.
            MediaStore.Images.Media.insertImage(
                context.contentResolver,
                file.absolutePath,
                displayName,
                null
            )

            imageUri = UriUtils.file2Uri(file)
        }

        // The scan broadcast is sent only after a successful compress on either branch.
        if (isSuccess) {

            context.sendBroadcast(
                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                    // The URI comes from the bare directory name on API 29 and later, and from an
                    // empty path below that; it does not come from the saved file.
                    data = Uri.fromFile(
                        File(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                Environment.DIRECTORY_PICTURES
                            } else {
                                ""
                            }
                        )
                    )
                }
            )
        }

    } catch (e: Exception) {
        // Any exception is logged and swallowed. Control then falls through to the callback with
        // whatever isSuccess and imageUri held at that point.
        e.printStackTrace()
    }

    callback(isSuccess, imageUri)
}

/**
 * Saves the bitmap and shares the resulting URI. The chooser is started whatever value success
 * has, with uri passed as EXTRA_STREAM.
 */
fun shareBitmap(context: Context, bitmap: Bitmap) {
    try {

        saveBitmapToGallery(context, bitmap) { success, uri ->
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, uri)
                // Gives the app the user picks read access to the passed content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(Intent.createChooser(shareIntent, "分享图片"))
        }
    } catch (e: Exception) {
        // The callback runs synchronously inside saveBitmapToGallery but outside that function's
        // own try. A failure in startActivity therefore propagates up to here.
        Log.e("QuoteGenerator", "分享图片失败", e)
    }
}

/**
 * A thin pass-through to shareBitmap with the same arguments.
 */
fun shareBitmapImage(context: Context, bitmap: Bitmap) {
    shareBitmap(context, bitmap)
}

/**
 * viewModel.renderer is the same object handed to drawWithPickContent on the result card, so the
 * capture comes from that card. The work runs in viewModel.scope rather than on the caller's
 * stack.
 */
fun shareResult(viewModel: ResultViewModel, context: Context) {
    viewModel.scope.launch {
        // The captured image is stored on the view model first and then read back into a local for
        // the null check.
        viewModel.bitmap = (viewModel.renderer.captureBitmap()).asAndroidBitmap()

        val bitmap = viewModel.bitmap
        if (bitmap != null) {
            shareBitmapImage(context, bitmap)
        }
    }
}

/**
 * Starts a new TestActivity and finishes this one, so going back from the new test does not return
 * to this result.
 */
fun restartTest(activity: TestResultActivity) {
    val intent = Intent(activity, TestActivity::class.java)
    activity.startActivity(intent)
    activity.finish()
}

@Composable
fun ResultScreen(activity: TestResultActivity, selectType: Int) {
    val context = LocalContext.current
    val viewModel: ResultViewModel = viewModel()
    val accountViewModel: AccountViewModel = viewModel()
    // 读取JSON文件
    val json = context.assets.open("money.json").bufferedReader().readText()
    // money.json is read synchronously from assets and parsed during composition, so this happens
    // each time ResultScreen recomposes.
    val wealthData = parseResBean(json)

    // The three sizes are in pixels and start at 0. On the first frame the shadow block and
    // underline are therefore zero-sized, until onSizeChanged stores real values and triggers
    // recomposition.
    var widthPx by remember { mutableStateOf(0) } // 容器宽度
    var heightPx by remember { mutableStateOf(0) } // 容器高度
    var textWidthPx by remember { mutableStateOf(0) } // 文字像素宽度

    // While this is true, the VIP text is blurred and the unlock button is shown. Setting it to
    // false removes both.
    var isRevealed by remember { mutableStateOf(true) }

    // JniLib.m receives two lambdas: the first sets isRevealed to true and the second sets it to
    // false. The call sits directly in the composable body, so it runs on every composition of
    // this scope.
    JniLib.m(context, { isRevealed = true }, { isRevealed = false })

    // 获取财富测试结果
    val result = wealthData.sentence[selectType - 1]

    // Used to turn the measured pixel sizes back into dp for width and height modifiers.
    val density = LocalDensity.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF8EFE3))
    ) {
        // zIndex 10 lifts the back icon above the scrolling Column declared later in the same Box,
        // so taps reach it.
        AsyncImage(
            model = R.drawable.back,
            contentDescription = null,
            modifier = Modifier
                .padding(start = 15.dp, top = 13.dp)
                .statusBarsPadding()
                .zIndex(10f)
                .antiQuickClick(onClick = {
                    onBackTapped(activity)
                })
                .align(Alignment.TopStart))

        Text(text = "测试结果", modifier = Modifier
            .padding(top = 14.dp)
            .statusBarsPadding()
            .align(Alignment.TopCenter), color = Color.Black, fontSize = 16.sp)
        //核心内容
        Column( // 内容区域（可滚动）
            modifier = Modifier
                .verticalScroll(rememberScrollState()), // 滚动修饰符
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // This Box is the one tied to viewModel.renderer through drawWithPickContent, so it is
            // the area shareResult captures.
            Box(
                modifier = Modifier
                    .padding(top = 52.dp)
                    .statusBarsPadding()
                    .fillMaxWidth()
                    .drawWithPickContent(viewModel.renderer)
                    .background(Color(0xFFF8EFE3))
                    .padding(top = 24.dp, bottom = 24.dp)
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .fillMaxWidth()
                ) {
                    Text(
                        text = "富婆潜质测试",
                        modifier = Modifier.padding(start = 33.dp),
                        color = Color(0xFFF29265), // <<< 使用指定颜色
                        fontSize = 16.sp
                    )
                    Row(
                        modifier = Modifier
                            .padding(start = 33.dp, top = 15.dp)
                            .align(Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "你的潜质超过",
                            color = Color(0xFFF29265), // <<< 使用指定颜色
                            fontSize = 20.sp
                        )

                        // The only large-font item in the row, placed between the two fixed
                        // phrases at its sides.
                        Text(
                            text = result.potential,
                            color = Color(0xFFF29265), // <<< 使用指定颜色
                            fontSize = 36.sp
                        )

                        Text(
                            text = "的人",
                            color = Color(0xFFF29265), // <<< 使用指定颜色
                            fontSize = 20.sp
                        )
                    }

                    // Stacks the card and its shadow block. The card's zIndex of 3 draws it above
                    // the block even though the block is declared after it.
                    Box(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth() // 确保Box占满宽度
                    ) {
                        // onSizeChanged comes after the outer 17dp and 20dp padding but before the
                        // backgrounds. For example, on a 360dp-wide screen at density 3, the card
                        // is 323dp wide and reports 969px, which the shadow block turns back into
                        // 323dp.
                        Column(
                            modifier = Modifier
                                .padding(start = 17.dp, end = 20.dp)
                                .zIndex(3f)
                                .align(Alignment.TopStart)
                                .fillMaxWidth()
                                .onSizeChanged { size ->
                                    // 更新容器尺寸（宽度和高度）
                                    widthPx = size.width
                                    // The shadow block below starts at 24dp instead of 17dp and
                                    // has 12dp top padding, so it sits 7dp right of the card and
                                    // 12dp lower.
                                    heightPx = size.height
                                }
                                // 外层边框
                                .background(Color(0xFFFFA175), RoundedCornerShape(8.dp))
                                .padding(1.dp) // 边框宽度 1.dp
                                .background(Color(0xFFFFF9F1), RoundedCornerShape(8.dp)), // 设置填充色和圆角
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // 内层边框
                            Column(
                                modifier = Modifier
                                    .padding(start = 14.dp, top = 23.dp, end = 12.dp)
                                    .fillMaxWidth()
                                    .border(1.dp, Color(0xFFFFA175), RoundedCornerShape(8.dp)),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // A fixed label shown above the title and its underline.
                                Text(
                                    text = "你的称号：",
                                    modifier = Modifier.padding(start = 20.dp, top = 12.dp),
                                    color = Color(0xFF0B0300), // <<< 使用指定颜色
                                    fontSize = 14.sp
                                )

                                // The underline Box is declared before the title Text, so the
                                // title draws on top of it.
                                Box(
                                    modifier = Modifier.padding(start = 10.dp, top = 18.dp)
                                ) {
                                    // textWidthPx is measured inside the title's 10dp start
                                    // padding, so it covers the text alone. A 120dp-wide title
                                    // gives a 140dp underline, 9dp high, aligned to the bottom.
                                    Box(
                                        modifier = Modifier
                                            .align(Alignment.BottomCenter) // 底部对齐
                                            .width(with(density) { textWidthPx.toDp() } + 20.dp)
                                            .height(9.dp)
                                            .background(Color(0xFFF47E4B), RoundedCornerShape(42.dp))
                                    )

                                    Text(
                                        text = result.title,
                                        modifier = Modifier
                                            .padding(start = 10.dp)
                                            .align(Alignment.Center)
                                            .onSizeChanged { textSize ->
                                                textWidthPx = textSize.width
                                                Log.d("TextWidth", "文字宽度：${with(density) { textWidthPx.toDp() }.toString()} px")
                                            },
                                        color = Color(0xFF000000),
                                        fontSize = 20.sp
                                    )
                                }
                                Row(
                                    modifier = Modifier
                                        .padding(start = 13.dp, top = 29.dp)
                                        .fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = "富婆潜质：",
                                        modifier = Modifier,
                                        color = Color(0xFF504B4B), // 直接写颜色值
                                        fontSize = 16.sp
                                    )

                                    Row(
                                        modifier = Modifier.padding(start = 12.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // countStarLevel converts result.star into a count. repeat
                                        // draws nothing for zero or a negative count.
                                        val count = countStarLevel(result.star)
                                        repeat(count) {
                                            // Each star is 26dp in total, and its 3dp end padding
                                            // comes out of that size, which spaces the icons
                                            // apart.
                                            Image(
                                                painter = painterResource(id = R.drawable.star),
                                                contentDescription = null,
                                                modifier = Modifier
                                                    .size(26.dp) // 设置星星图标大小
                                                    .padding(end = 3.dp)
                                            )
                                        }
                                    }
                                }
                                // The non-VIP description, shown without blur at all times.
                                Text(
                                    text = result.free,
                                    modifier = Modifier
                                        .padding(start = 13.dp, top = 16.dp, end = 13.dp, bottom = 13.dp),
                                    color = Color(0xFF504B4B),
                                    fontSize = 16.sp,
                                )
                            }
//VIP测试结果
                            Column(
                                modifier = Modifier
                                    .padding(start = 12.dp, top = 18.dp, end = 12.dp, bottom = 15.dp)
                                    .border(1.dp, Color(0xFFF5824F), RoundedCornerShape(12.dp)),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Heading for the VIP section, always shown unblurred.
                                Text(
                                    text = "深度性格解析:",
                                    modifier = Modifier.padding(
                                        start = 14.dp,
                                        top = 15.dp,
                                        end = 14.dp
                                    ),
                                    color = Color(0xFF000000),
                                    fontSize = 16.sp,
                                )
                                // The unlock button is overlaid on the VIP text inside this Box,
                                // aligned to the bottom centre.
                                Box(
                                    modifier = Modifier.padding(bottom = 12.dp)
                                ) {
                                    // The blur radius is 10dp while isRevealed is true and 0dp
                                    // otherwise. The Rectangle edge treatment keeps the blur
                                    // clipped to the text's bounds.
                                    Text(
                                        text = result.vip,
                                        modifier = Modifier
                                            .padding(start = 14.dp, end = 14.dp)
                                            .blur(
                                                radius = if (isRevealed) 10.dp else 0.dp,
                                                edgeTreatment = BlurredEdgeTreatment.Rectangle
                                            ),
                                        color = Color(0xFF504B4B),
                                        fontSize = 16.sp,
                                    )
                                    // The button exists only while isRevealed is true. Once the
                                    // second lambda sets it to false, the button and the blur both
                                    // go away on the next recomposition.
                                    if (isRevealed) {
                                        Text(
                                            text = "解锁完整测试结果",
                                            modifier = Modifier
                                                .padding(bottom = 14.dp)
                                                .align(Alignment.BottomCenter)
                                                .clickable {
                                                    JniLib.m(
                                                        context,
                                                        {
                                                            // openMemWithTitle receives the activity and a fixed
                                                            // title string.
                                                            openMemWithTitle(activity, "个人中心")
                                                        },
                                                        {
                                                            // Clearing the flag removes the blur and the button
                                                            // on the next recomposition.
                                                            isRevealed = false
                                                        }
                                                    )
                                                }
                                                .background(Color(0xFFF47E4B), RoundedCornerShape(62.dp))
                                                .padding(horizontal = 26.dp, vertical = 10.dp),
                                            color = Color.White,
                                            fontSize = 20.sp,
                                        )
                                    }
                                }
                            }
                        }

                        // 卡片后方的色块，尺寸跟随卡片
                        Box(
                            modifier = Modifier
                                .padding(start = 24.dp, top = 12.dp, end = 17.dp)
                                .align(Alignment.TopStart)
                                .width(with(density) { widthPx.toDp() })
                                .height(with(density) { heightPx.toDp() })
                                .background(Color(0xFFF29265), RoundedCornerShape(8.dp))
                        )
                    }
                }
            }

            // The two buttons share the row equally through weight(1f). The outer paddings are
            // mirrored at 58dp and 20dp.
            Row(
                modifier = Modifier
                    .padding(start = 0.dp, top = 26.dp, end = 0.dp, bottom = 44.dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // antiQuickClick comes after the outer padding and before the border, so only the
                // bordered pill and its inner padding respond to taps.
                Text(
                    modifier = Modifier
                        .padding(start = 58.dp, end = 20.dp)
                        .weight(1f)
                        .antiQuickClick(onClick = {
                            shareResult(viewModel, context)
                        })
                        .border(1.dp, Color(0xFFFFA175), RoundedCornerShape(62.dp))
                        .padding(horizontal = 24.dp, vertical = 10.dp),
                    color = Color(0xFFFFA175),
                    fontSize = 14.sp, text = "分享好友"
                )
                // The same layout as the share button, mirrored. Here the handler is attached
                // before weight, and the background fills the pill instead of drawing a border.
                Text(
                    fontSize = 14.sp, text = "再来一次",
                    color = Color.White,
                    modifier = Modifier
                        .padding(start = 20.dp, end = 58.dp)
                        .antiQuickClick(onClick = {
                            restartTest(activity= activity)
                        })
                        .weight(1f)
                        .background(Color(0xFFFFA175), RoundedCornerShape(62.dp))
                        .padding(horizontal = 24.dp, vertical = 10.dp)
                )
            }
        }
    }

}

/**
 * Finishes the activity and does not set a result for the screen that started it.
 */
private fun onBackTapped(activity: TestResultActivity) {
    Log.i("TAG", "ResultScreen: dianjimei")
    activity.finish()
}
