/*
 * Declares Retrofit endpoints for membership: purchase records, product lists, order creation,
 * payment status checks, and subscription queries and cancellations for several payment providers.
 * The POSTs without @FormUrlEncoded, such as queryHuaweiSubscriptions, take no arguments and send
 * no form fields. The @FormUrlEncoded methods send their @Field arguments as form data.
 */
package accountapi

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.OrderModel
import com.ralbenex.accountservices.moudle.v2.PayStatusModel
import com.ralbenex.accountservices.moudle.v2.ProductModel
import com.ralbenex.accountservices.moudle.v2.RecordModel
import com.ralbenex.accountservices.moudle.v2.SubStateModel

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MemberApi {

    @GET("/api/member/records")
    fun getRecords(): Observable<RecordModel>

    @POST("/api/member/hwSubQuerys")
    fun queryHuaweiSubscriptions(): Observable<SubStateModel>

    /**
     * All ids travel in one query parameter string, so several ids have to be joined into that
     * string by the caller.
     */
    @GET("/api/member/productByProductIds")
    fun getProductsByIds(@Query("prodcutIds") productIds: String): Observable<ProductModel>

    @FormUrlEncoded
    @POST("/api/member/payQuery")
    fun queryPayStatus(@Field("orderNo") orderNo: String): Observable<BaseModel>


    @FormUrlEncoded
    @POST("/api/member/aliSubQuery")
    fun queryAliPayStatus(@Field("productId") productId: String): Observable<PayStatusModel>

    @FormUrlEncoded
    @POST("/api/member/miUnSub")
    fun cancelMiSubscription(
        @Field("productId") productId: String,
        @Field("outTradeNo") outTradeNo: String
    ): Observable<BaseModel>

    @POST("/api/member/aliSubQuerys")
    fun queryAliSubscriptions(): Observable<SubStateModel>

    @FormUrlEncoded
    @POST("/api/member/aliUnSub")
    fun cancelAliSubscription(@Field("productId") productId: String): Observable<BaseModel>

    /**
     * payType is nullable; a null value leaves it out of the form, so the server receives only
     * pid.
     */
    @FormUrlEncoded
    @POST("/api/member/order")
    fun createOrder(
        @Field("pid") pid: String,
        @Field("payType") payType: Int?
    ): Observable<OrderModel>

    /**
     * A null groupId drops the query parameter, so the request goes out as a plain
     * /api/member/products.
     */
    @GET("/api/member/products")
    fun getProducts(@Query("groupId") groupId: Int?): Observable<ProductModel>

    /**
     * Both the subscription id and the purchase token are required non-null form fields for this
     * stop request.
     */
    @FormUrlEncoded
    @POST("/api/member/hwSubsStop2")
    fun stopHuaweiSubscription(
        @Field("subscriptionId") subscriptionId: String,
        @Field("purchaseToken") purchaseToken: String
    ): Observable<BaseModel>

    @POST("/api/member/miSubQuerys")
    fun queryMiSubscriptions(): Observable<SubStateModel>
}
