package com.ralbenex.accountservices.moudle.v2

import com.google.gson.JsonObject
import com.ralbenex.accountservices.moudle.BaseModel

// The account/member server's answers (accountapi); data is what each endpoint returns.

/** localLogin / registerAndLogin: the signed-in user with its token, kept as sent. */
class LoginModel(var data: JsonObject? = null) : BaseModel()

/** vipUser/userInfo: the user as the server sent it. */
class UserInfoModel(var data: JsonObject? = null) : BaseModel()

class MemberModel(var data: MemberData? = null) : BaseModel()

data class MemberData(var isVip: Boolean = false, var expireTime: Long = 0)

class BindModel(var data: BindData? = null) : BaseModel()

data class BindData(
    var isBindMobile: Boolean = false,
    var mobile: String? = null,
    var isBindHuawei: Boolean = false,
    var isBindQQ: Boolean = false,
    var isBindWechat: Boolean = false,
    var isBindXiaomi: Boolean = false,
)

class ProductModel(var data: List<ProductDataV2>? = null) : BaseModel()

class OrderModel(var data: OrderData? = null) : BaseModel()

class PayStatusModel(var data: JsonObject? = null) : BaseModel()

class SubStateModel(var data: List<JsonObject>? = null) : BaseModel()

class RecordModel(var data: List<RecordData>? = null) : BaseModel()

data class RecordData(var productId: String? = null, var orderNo: String? = null)
