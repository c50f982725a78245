package gold

import com.ralbenex.bookkeeping.bean.ReqPrice
import com.ralbenex.bookkeeping.bean.ResPrice
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The gold price feed: the Au9999 prices of the days from [ReqPrice.startDate] to
 * [ReqPrice.endDate] (yyyy-MM-dd; blank: today), one map keyed by date. Its address is the
 * setting "gold.baseUrl" (a system property set by whoever starts the app).
 */
class GoldPriceApi {
    interface Service {
        @GET("api/gold/price")
        suspend fun fetch(@Query("startDate") startDate: String, @Query("endDate") endDate: String): ResPrice
    }

    private val service by lazy {
        Retrofit.Builder().baseUrl(System.getProperty("gold.baseUrl") ?: error("gold.baseUrl is not set"))
            .addConverterFactory(GsonConverterFactory.create()).build().create(Service::class.java)
    }

    suspend fun fetch(reqPrice: ReqPrice): ResPrice = service.fetch(reqPrice.startDate, reqPrice.endDate)
}
