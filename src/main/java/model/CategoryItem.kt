package model

import androidx.annotation.DrawableRes

/** One cell of MakeNoteActivity's category grids (AccountingAdapter). */
data class CategoryItem(val type: String, @DrawableRes val iconResId: Int)
