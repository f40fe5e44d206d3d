/*
 * Sends the login requests through the common request helper, so loading and error messages follow
 * its rules. A successful login hands its token to the view inside an intent.
 */
package com.game.pwy.mvp.presenter

import android.content.Intent
import com.game.pwy.http.entity.*
import com.game.pwy.http.entity.result.LoginData
import com.game.pwy.http.service.LoginService
import com.game.pwy.mvp.contract.LoginContract
import com.game.pwy.mvp.ui.activity.LoginActivity
import com.haife.mcas.mvp.BasePresenter
import javax.inject.Inject

class LoginPresenter @Inject constructor(model: LoginService, rootView: LoginContract.View) :
    BasePresenter<LoginService, LoginContract.View>(model, rootView) {

    fun requestCellCode(phone: String) {
        // On success the server's message is shown first, then an intent carrying the code jump
        // extra goes to the view.
        mModel.requestCellCode(phone).request(mRootView) {
            mRootView.showMessage(it.msg)
            mRootView.launchActivity(Intent().putExtra("EXTRA_KEY_JUMP", "EXTRA_KEY_JUMP_CODE"))
        }
    }

    fun requestLoginByCode(phone: String, code: String) {
        mModel.loginByCode(phone, code).request(mRootView, ::onLogin)
    }

    fun requestBindWXLogin(code: String, phone: String, smsCode: String) {
        mModel.bindWXLogin(code, phone, smsCode).request(mRootView, ::onLogin)
    }

    private fun onLogin(response: BaseResponse<LoginData>) {
        // A reply with null data puts a null token extra.
        mRootView.launchActivity(Intent().putExtra(LoginActivity.EXTRA_TOKEN, response.data?.token))
    }
}
