/*
 * Retrofit endpoints of the login flow; each is a form-encoded POST answered with the common reply
 * envelope.
 */
package com.game.pwy.http.service

import com.game.pwy.http.entity.BaseResponse
import com.game.pwy.http.entity.result.LoginData
import retrofit2.Call
import retrofit2.http.*

interface LoginService {
    @FormUrlEncoded
    @POST("sms/code")
    fun requestCellCode(@Field("phone") phone: String): Call<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("login/code")
    fun loginByCode(@Field("phone") phone: String, @Field("code") code: String): Call<BaseResponse<LoginData>>

    @FormUrlEncoded
    @POST("login/wx/bind")
    fun bindWXLogin(
        @Field("wxCode") wxCode: String, @Field("phone") phone: String, @Field("smsCode") smsCode: String
    ): Call<BaseResponse<LoginData>>
}
