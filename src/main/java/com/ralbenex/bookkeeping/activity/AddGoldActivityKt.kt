/*
 * Builds the Compose screen for entering or editing a gold record, along with the plain helper
 * functions its UI events call. Text fields write straight into AddGoldViewModel. The model's
 * saving and saved flags toggle the date picker and the image sheet. The chosen image path lives
 * in a remembered state that the activity fills through its callback. The confirm icon hands the
 * collected fields to saveGold, which adds or updates depending on whether an entity was passed,
 * then finishes the activity.
 */
package com.ralbenex.bookkeeping.activity

import android.content.Intent
import android.provider.MediaStore
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.AsyncImage
import com.ralbenex.bookkeeping.room.entity.GoldEntity
import com.ralbenex.bookkeeping.viewmodel.AddGoldViewModel
import com.blankj.utilcode.util.ToastUtils
import app.common.formatDotDate
import app.common.parseDateToMillis
import app.common.parseDecimalOrZero
import app.ui.widget.CustomDatePickerDialog
import app.ui.widget.antiQuickClick
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Hides the date picker, because saving is the flag AddScreen checks before composing
 * CustomDatePickerDialog; openDatePicker sets it back to true.
 */
fun dismissDatePicker(model: AddGoldViewModel) {
    model.saving = false
}

fun setTextState(state: MutableState<String?>, text: String?) {
    state.value = text
}

/**
 * Routes every string the activity passes to its callback into the image path state, so a new path
 * shows as the thumbnail in AddScreen. On dispose the callback is replaced with
 * EmptyStringConsumer, so later calls no longer write into state belonging to a composition that
 * has left.
 */
fun bindActivityTextCallback(
    activity: AddGoldActivity,
    state: MutableState<String?>,
    scope: DisposableEffectScope
): DisposableEffectResult {
    activity.callback = { updateTextState(state, it) }
    return object : DisposableEffectResult {
        override fun dispose() {
            activity.callback = EmptyStringConsumer
        }
    }
}

fun updateTextState(state: MutableState<String?>, text: String?) {
    setTextState(state, text)
}

fun closeActivity(activity: AddGoldActivity) {
    activity.finish()
}

/**
 * Saves the form: with an entity it updates that record by its id, and without one it adds a new
 * record. Either path proceeds only when channelText is non-empty; otherwise a toast is shown and
 * the activity stays open. Weight and price go through parseDecimalOrZero, and the date text in
 * selectedChannel goes through parseDateToMillis.
 */
fun saveGold(
    entity: GoldEntity?,
    model: AddGoldViewModel,
    activity: AddGoldActivity,
    state: MutableState<String?>
) {
    if (entity != null) {
        val imagePath = readImagePath(state)
        // With no image chosen the record is still saved, with urlPath as an empty string rather
        // than null.
        val urlPath = if (imagePath == null) "" else imagePath
        val channelLength = model.channelText.length
        if (channelLength > 0) {
            model.updateGold(
                id = entity.id,
                weight = parseDecimalOrZero(model.weightText),
                buyPrice = parseDecimalOrZero(model.buyPriceText),
                buyChnnel = model.channelText,
                date = parseDateToMillis(model.selectedChannel),
                note = model.noteText,
                urlPath = urlPath,
                callback = { showSaveSuccessToast() }
            )
        } else {
            ToastUtils.showShort("")
            // Returning here skips activity.finish, so the user stays on the form and can fill in
            // the channel and retry.
            return
        }
    } else {
        val imagePath = readImagePath(state)
        val urlPath = if (imagePath == null) "" else imagePath
        val channelLength = model.channelText.length
        if (channelLength > 0) {
            val bigDecimalOrZero = parseDecimalOrZero(model.weightText)
            val bigDecimalOrZero2 = parseDecimalOrZero(model.buyPriceText)
            val dateToMillis = parseDateToMillis(model.selectedChannel)
            val note = model.noteText
            model.addGold(
                weight = bigDecimalOrZero,
                buyPrice = bigDecimalOrZero2,
                buyChnnel = model.channelText,
                date = dateToMillis,
                note = note,
                urlPath = urlPath,
                callback = { showSaveSuccessToast() }
            )
        } else {
            ToastUtils.showShort("")
            return
        }
    }
    // Called right after updateGold or addGold returns rather than inside its callback; the
    // success toast comes only from that callback.
    activity.finish()
}

fun showSaveSuccessToast() {
    ToastUtils.showShort("")
}

fun showSaveFailureToast() {
    ToastUtils.showShort("")
}

/**
 * Filters input down to digits and dots, then accepts it only if at most 5 characters precede the
 * first dot and there is at most one dot. Rejected input leaves weightText unchanged, so the
 * keystroke is ignored. For example "123456" is refused for its 6 integer digits, "12a.5" is
 * stored as "12.5", and "1.2.3" is refused for its second dot. The part after the dot has no
 * length limit.
 */
fun onWeightChanged(model: AddGoldViewModel, newValue: String) {
    val filteredValue = newValue.filter { (it.isDigit() || it == '.') }
    // With limit = 2 everything after the first dot lands in the second part, so integerPart is
    // exactly the text before the first dot.
    val parts = filteredValue.split('.', limit = 2)
    val integerPart = parts[0]
    val decimalPart = parts.getOrNull(1)
    if (integerPart.length > 5) {
        return
    }
    if (filteredValue.count { it == '.' } > 1) {
        return
    }
    model.weightText = filteredValue
}

/**
 * Draws the field and overlays a grey "0.0" hint only while weightText is empty.
 */
@Composable
fun WeightFieldContent(model: AddGoldViewModel, innerTextField: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
        innerTextField()
        if (model.weightText.isEmpty()) {
            Text(text = "0.0", color = Color.Gray, fontSize = 16.sp)
        }
    }
}

/**
 * Uses the same filtering as onWeightChanged but allows up to 8 digits before the first dot. For
 * example "12345678.9" is accepted, while "123456789" is refused and buyPriceText keeps its old
 * value.
 */
fun onPriceChanged(model: AddGoldViewModel, newValue: String) {
    val valueFilterToCharArray = newValue.filter { (it.isDigit() || it == '.') }
    val parts = valueFilterToCharArray.split('.', limit = 2)
    val integerPart = parts[0]
    val decimalPart = parts.getOrNull(1)
    if (integerPart.length > 8) {
        return
    }
    if (valueFilterToCharArray.count { it == '.' } > 1) {
        return
    }
    model.buyPriceText = valueFilterToCharArray
}

/**
 * Uses the same hint pattern as the weight field, keyed on buyPriceText.
 */
@Composable
fun PriceFieldContent(model: AddGoldViewModel, innerTextField: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
        innerTextField()
        if (model.buyPriceText.isEmpty()) {
            Text(text = "0.0", color = Color.Gray, fontSize = 16.sp)
        }
    }
}

fun onChannelChanged(model: AddGoldViewModel, text: String) {
    model.channelText = text
}

/**
 * Shows its hint only while channelText is empty, which is the same condition that makes saveGold
 * refuse to save.
 */
@Composable
fun ChannelFieldContent(model: AddGoldViewModel, innerTextField: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
        innerTextField()
        if (model.channelText.isEmpty()) {
            Text(text = "", color = Color.Gray, fontSize = 16.sp)
        }
    }
}

/**
 * Setting saving to true makes AddScreen compose CustomDatePickerDialog on its next recomposition.
 */
fun openDatePicker(model: AddGoldViewModel) {
    model.saving = true
}

/**
 * Setting saved to true makes AddScreen show the Dialog that holds SheetContent.
 */
fun openSheet(model: AddGoldViewModel) {
    model.saved = true
}

fun onNoteChanged(model: AddGoldViewModel, text: String) {
    model.noteText = text
}

fun dismissDialog(model: AddGoldViewModel) {
    model.saved = false
}

/**
 * Lays out the image choice as a bottom sheet. The full-size Box acts as a scrim, and tapping it
 * closes the sheet. The white rounded Column at the bottom offers three rows: pick from the
 * gallery, launch the camera, or cancel. Each row also sets saved to false, so the Dialog in
 * AddScreen goes away.
 */
@Composable
fun SheetContent(model: AddGoldViewModel, activity: AddGoldActivity) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .antiQuickClick(onClick = { dismissSheetOnScrim(model) }),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp))
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {
            Text(
                text = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .antiQuickClick(onClick = { pickImageAndClose(model, activity) })
                    .padding(20.dp),
                fontSize = 20.sp,
                textAlign = TextAlign.Center
            )
            Divider(
                thickness = 1.dp,
                color = Color(4293717228L)
            )
            Text(
                text = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .antiQuickClick(onClick = { captureImageAndClose(model, activity) })
                    .padding(20.dp),
                fontSize = 20.sp,
                textAlign = TextAlign.Center
            )
            // This divider is thicker than the one above, setting the cancel row apart from the
            // two image sources.
            Divider(
                thickness = 5.dp,
                color = Color(4293717228L)
            )
            Text(
                text = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .antiQuickClick(onClick = { cancelSheet(model) })
                    .padding(20.dp),
                fontSize = 20.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

fun dismissSheetOnScrim(model: AddGoldViewModel) {
    model.saved = false
}

/**
 * Only launches the gallery pick before hiding the sheet; this function does not read the result.
 */
fun pickImageAndClose(model: AddGoldViewModel, activity: AddGoldActivity) {
    pickImage(activity)
    model.saved = false
}

fun captureImageAndClose(model: AddGoldViewModel, activity: AddGoldActivity) {
    captureImage(activity)
    model.saved = false
}

fun cancelSheet(model: AddGoldViewModel) {
    model.saved = false
}

/**
 * Builds a date from the picker's year, month and day and stores it as yyyy-MM-dd text in
 * selectedChannel, which saveGold later parses with parseDateToMillis. Calendar months are
 * zero-based, so month 0 formats as "01". The current time of day stays in the Calendar, but the
 * pattern drops it.
 */
fun onDateSelected(model: AddGoldViewModel, year: Int, month: Int, day: Int) {
    val calendar = Calendar.getInstance()
    calendar.set(year, month, day)
    model.selectedChannel =
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.time)
}

/**
 * The two launchers use different request codes, 100 here and 200 in pickImage, so a result can be
 * told apart by its code.
 */
fun captureImage(activity: AddGoldActivity) {
    activity.startActivityForResult(
        Intent("android.media.action.IMAGE_CAPTURE"),
        100
    )
}

fun pickImage(activity: AddGoldActivity) {
    // Opens a picker over the MediaStore external images collection.
    val intent = Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    activity.startActivityForResult(intent, 200)
}

fun setImagePath(state: MutableState<String?>, text: String?) {
    setTextState(state, text)
}

/**
 * Returns null until an image path is set, either from an entity or through the activity callback.
 */
fun readImagePath(state: MutableState<String?>): String? {
    return state.value
}

/**
 * 添加黄金界面
 */
@Composable
fun AddScreen(activity: AddGoldActivity, entity: GoldEntity?) {
    // The view model holds the text fields and the saving and saved flags. The image path is kept
    // separately in a remembered state, so it lasts across recompositions but belongs to this
    // composition.
    val model = viewModel<AddGoldViewModel>()
    val imagePathState = remember { mutableStateOf<String?>(null) }
    // Captured fresh on each recomposition and handed to the date picker as its starting date.
    val instance = Calendar.getInstance()
    // Keyed on Unit, so the callback is bound once when the screen enters composition and unbound
    // when it leaves.
    DisposableEffect(Unit) {
        bindActivityTextCallback(activity, imagePathState, this)
    }
    // Runs once on entry. When editing, it fills every field from the entity and formats the
    // entity's date as yyyy-MM-dd text, matching what onDateSelected writes and what saveGold
    // parses. With a null entity nothing is prefilled.
    LaunchedEffect(Unit) {
        entity?.let { currentEntity ->
            model.weightText = currentEntity.weight.toString()
            model.noteText = currentEntity.note
            model.buyPriceText = currentEntity.buyPrice.toString()
            model.channelText = currentEntity.buyChannel
            model.selectedChannel = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(currentEntity.date)
            setImagePath(imagePathState, currentEntity.urlPath)
        }
    }
    // Shown while saving is true; onDateSelected only writes the date text, and only onDismiss
    // clears the flag.
    if (model.saving) {
        CustomDatePickerDialog(
            currentDate = instance,
            onDateSelected = { year, month, day ->
                onDateSelected(
                    model,
                    year,
                    month,
                    day
                )
            },
            onDismiss = { dismissDatePicker(model) }
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(4294504419L)),
        contentAlignment = Alignment.TopStart
    ) {
        AsyncImage(
            app.R.drawable.purchase_andorid_image_history,
            contentDescription = "",
            modifier = Modifier
                .padding(start = 15.dp, top = 10.dp)
                .statusBarsPadding()
                .antiQuickClick(onClick = {
                    closeActivity(activity)
                })
                .size(22.dp)
                .align(Alignment.TopStart)
        )

        // The title text depends on whether an entity is being edited.
        Text(
            text = if (entity == null) "" else "",
            modifier = Modifier
                .padding(top = 11.dp)
                .statusBarsPadding()
                .align(Alignment.TopCenter),
            color = Color(4281545523L),
            fontSize = 16.sp
        )

        // The confirm icon runs saveGold with the current entity, and saveGold decides between
        // adding and updating.
        AsyncImage(
            app.R.drawable.purchase_android_image_ensure,
            contentDescription = "",
            modifier = Modifier
                .padding(top = 10.dp, end = 15.dp)
                .statusBarsPadding()
                .antiQuickClick(onClick = { saveGold(entity, model, activity, imagePathState) })
                .size(22.dp)
                .align(Alignment.TopEnd)
        )

        Column(
            modifier = Modifier
                .padding(top = 52.dp)
                .statusBarsPadding()
                .fillMaxSize()
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(12.dp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    app.R.drawable.purchase_andorid_image_weight,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 12.dp, top = 18.dp, bottom = 18.dp)
                        .size(18.dp)
                )
                Text(
                    text = "",
                    modifier = Modifier.padding(start = 2.dp),
                    fontSize = 16.sp
                )
                // Every change passes through onWeightChanged, so the stored text only ever holds
                // digits and at most one dot.
                BasicTextField(
                    value = model.weightText,
                    onValueChange = { onWeightChanged(model, it) },
                    modifier = Modifier.weight(1f),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    decorationBox = { innerTextField ->
                        WeightFieldContent(model, innerTextField)
                    }
                )
                Text(
                    text = "",
                    modifier = Modifier.padding(end = 12.dp),
                    fontSize = 16.sp
                )
            }
            Column(
                modifier = Modifier
                    .padding(horizontal = 15.dp, vertical = 12.dp)
                    .background(Color.White, RoundedCornerShape(12.dp))
            ) {
                Row(
                    modifier = Modifier
                        .padding(12.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "",
                        fontSize = 16.sp
                    )
                    // Every change passes through onPriceChanged, which allows up to 8 digits
                    // before the dot.
                    BasicTextField(
                        value = model.buyPriceText,
                        onValueChange = { onPriceChanged(model, it) },
                        modifier = Modifier.weight(1f),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        decorationBox = { innerTextField ->
                            PriceFieldContent(model, innerTextField)
                        }
                    )
                    Text(
                        text = "",
                        fontSize = 16.sp
                    )
                }
                Row(
                    modifier = Modifier
                        .padding(12.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "",
                        fontSize = 16.sp
                    )
                    BasicTextField(
                        value = model.channelText,
                        onValueChange = { onChannelChanged(model, it) },
                        modifier = Modifier.weight(1f),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        decorationBox = { innerTextField ->
                            ChannelFieldContent(model, innerTextField)
                        }
                    )
                }
                // Tapping the date row opens the picker; the date text is drawn in a muted color
                // while selectedChannel is empty.
                Row(
                    modifier = Modifier
                        .padding(12.dp)
                        .fillMaxWidth()
                        .antiQuickClick(onClick = { openDatePicker(model) }),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "",
                        fontSize = 16.sp
                    )
                    Text(
                        text = model.selectedChannel,
                        modifier = Modifier.weight(1f),
                        color = if (model.selectedChannel == "") Color(4290559164L) else Color.Black,
                        fontSize = 16.sp
                    )
                    AsyncImage(
                        app.R.drawable.purchase_android_icon_arrow,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }
                // Tapping anywhere in this row opens the image sheet, and the thumbnail appears
                // only once an image path is set.
                Box(
                    modifier = Modifier
                        .padding(12.dp)
                        .fillMaxWidth()
                        .antiQuickClick(onClick = { openSheet(model) }),
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "",
                            modifier = Modifier.weight(1f),
                            fontSize = 16.sp
                        )
                        val it = readImagePath(imagePathState)
                        if (it != null) {
                            AsyncImage(
                                it,
                                contentDescription = "",
                                modifier = Modifier
                                    .size(40.dp)
                                    .background(Color.LightGray, RoundedCornerShape(4.dp))
                            )
                        }
                        Spacer(
                            modifier = Modifier.width(8.dp)
                        )
                        AsyncImage(
                            app.R.drawable.purchase_android_icon_arrow,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp)
                        )
                    }
                }
            }
            Row(
                modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "",
                    modifier = Modifier.padding(start = 12.dp, top = 16.dp, bottom = 16.dp),
                    fontSize = 16.sp
                )
                // Note text is stored as typed, with no filtering.
                BasicTextField(
                    value = model.noteText,
                    onValueChange = { onNoteChanged(model, it) },
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .weight(1f)
                )
            }
        }

        // The dialog drops the platform default width and system window fitting, so SheetContent
        // can cover the whole screen as a scrim.
        if (model.saved) {
            Dialog(
                onDismissRequest = { dismissDialog(model) },
                properties = DialogProperties(
                    usePlatformDefaultWidth = false,
                    decorFitsSystemWindows = false
                )
            ) {
                SheetContent(model, activity)
            }
        }
    }
}
