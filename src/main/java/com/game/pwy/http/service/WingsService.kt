/*
 * Retrofit endpoints of the race centre: team groups, the races of a level, a race's reward rule
 * and joining a race.
 */
package com.game.pwy.http.service

import com.game.pwy.http.entity.BaseResponse
import com.game.pwy.http.entity.result.*
import retrofit2.Call
import retrofit2.http.*

interface WingsService {
    @GET("wings/groups")
    fun wingsGroupList(@Query("page") page: Int, @Query("gameId") gameId: Int?): Call<BaseResponse<List<WingsGroupManageData>>>

    @GET("wings/races")
    fun wingsRaceList(@Query("gameId") gameId: Int, @Query("level") level: String): Call<BaseResponse<List<WingsRaceListData>>>

    @GET("wings/rule")
    fun wingsRewardRule(@Query("raceId") raceId: Int): Call<BaseResponse<WingsRewardData>>

    @FormUrlEncoded
    @POST("wings/join")
    fun joinWingsRace(@Field("raceId") raceId: Int, @Field("groupId") groupId: Int): Call<BaseResponse<Any>>
}
