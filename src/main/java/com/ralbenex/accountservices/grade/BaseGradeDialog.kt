package com.ralbenex.accountservices.grade

/**
 * A rating prompt that GradeHelper can show.
 */
interface BaseGradeDialog {
    fun show()
}
