/*
 * Defines the reply envelope that every service call returns: a status code, a message and
 * optional data.
 */
package com.game.pwy.http.entity

import com.haife.mcas.mvp.IView
import retrofit2.*

class BaseResponse<T>(val code: Int, val msg: String, val data: T?)

/** Sends the call with the loading dialog shown; shows a refusal or failure, hands a success on. */
fun <T> Call<BaseResponse<T>>.request(view: IView, onSuccess: (BaseResponse<T>) -> Unit) {
    view.showLoading()
    enqueue(object : Callback<BaseResponse<T>> {
        override fun onResponse(call: Call<BaseResponse<T>>, response: Response<BaseResponse<T>>) {
            view.hideLoading()
            val body = response.body()
            when {
                // Retrofit leaves the body null for a non-2xx HTTP status, so the HTTP reason
                // phrase is shown instead.
                body == null -> view.showMessage(response.message())
                // Only code 200 in the body counts as success: {"code":400,"msg":"x"} shows x and
                // skips onSuccess. Even on success, data may still be null.
                body.code == 200 -> onSuccess(body)
                else -> view.showMessage(body.msg)
            }
        }

        override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
            view.hideLoading()
            view.showMessage(t.message ?: t.toString())
        }
    })
}
