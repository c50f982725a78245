package com.ralbenex.accountservices.moudle

/** The answer of the v1 checkAppInfo call. */
class CheckAppInfoModel : BaseModel()
