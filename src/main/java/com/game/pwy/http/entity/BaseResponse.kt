/*
 * The server's answer to every request: code 200 on success with its data, and msg to show.
 */
package com.game.pwy.http.entity

import com.haife.mcas.mvp.IView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BaseResponse<T>(val code: Int, val msg: String, val data: T?)

/**
 * Sends the call with the view's loading dialog shown, shows the server's message when it refuses
 * and the failure when the call fails, and hands a success on.
 */
fun <T> Call<BaseResponse<T>>.request(view: IView, onSuccess: (BaseResponse<T>) -> Unit) {
    view.showLoading()
    enqueue(object : Callback<BaseResponse<T>> {
        override fun onResponse(call: Call<BaseResponse<T>>, response: Response<BaseResponse<T>>) {
            view.hideLoading()
            val body = response.body()
            when {
                body == null -> view.showMessage(response.message())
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
