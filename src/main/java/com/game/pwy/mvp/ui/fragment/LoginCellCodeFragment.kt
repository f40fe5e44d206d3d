/*
 * Runs the SMS-code step of login. It shows the masked phone number, starts a resend countdown,
 * and when the code input reports a finished entry it asks the presenter to bind a WeChat login or
 * to log in by code. The phone number sits in the companion and the optional WeChat code in the
 * arguments, both set by newInstance. The presenter answers through the LoginContract.View methods
 * here, which toggle the loading dialog, show short messages or forward intents to LoginActivity.
 */
package com.game.pwy.mvp.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.game.pwy.R
import com.game.pwy.di.component.DaggerLoginComponent
import com.game.pwy.di.module.LoginModule
import com.game.pwy.mvp.contract.LoginContract
import com.game.pwy.mvp.presenter.LoginPresenter
import com.game.pwy.mvp.ui.activity.LoginActivity
import com.game.pwy.mvp.widget.CodeEditText
import com.game.pwy.mvp.widget.LoginTimeCount
import com.game.pwy.utils.processPhoneNumber
import com.haife.mcas.base.BaseSupportFragment
import com.haife.mcas.di.component.AppComponent
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

class LoginCellCodeFragment : BaseSupportFragment<LoginPresenter>(),
    LoginContract.View {

    private var timeCount: LoginTimeCount? = null
    lateinit var loadDialog: QMUITipDialog

    private lateinit var phoneCodeVariedTv: TextView

    lateinit var loginCellCodeEt: CodeEditText
    var code: String? = null

    /**
     * Injects mPresenter with this fragment as its view, so presenter calls below depend on this
     * running first.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerLoginComponent
            .builder()
            .appComponent(appComponent)
            .loginModule(LoginModule(this))
            .build()
            .inject(this)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_login_cell_code, container, false)
        phoneCodeVariedTv = view.findViewById(R.id.tv_login_cell_code)
        loginCellCodeEt = view.findViewById(R.id.et_login_cell_code)
        return view
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Present only when newInstance received a non-empty WeChat code; null otherwise, which
        // selects plain code login later.
        code = arguments!!.getString("code")
        getView()!!.findViewById<TextView>(R.id.tv_login_cell_code_hint).setText(
            String.format(
                getString(R.string.login_cell_code_send_hint),
                processPhoneNumber(phoneNo)
            )
        )
        // loadDialog must exist before showLoading can be called, and the later steps use views
        // found in initView.
        initQmuiLoadDialog()
        initTimeCount()
        initInterfaceListener()

        getView()!!.findViewById<QMUITopBar>(R.id.qtb_login_phone_code)
            .setBottomDividerAlpha(0)
    }

    private fun initInterfaceListener() {
        val layout = getView()!!.findViewById<QMUITopBar>(R.id.qtb_login_phone_code)
        layout.addLeftBackImageButton().setOnClickListener {
            activity?.onBackPressed()
        }
        // 验证成功回调
        loginCellCodeEt.setOnTextFinishListener { sequence, i ->
            // 微信登录没有绑定手机号先绑定手机号
            if (null != code && code!!.isNotEmpty()) mPresenter?.requestBindWXLogin(
                code!!, phoneNo, sequence.toString()
            ) else mPresenter?.requestLoginByCode(phoneNo, sequence.toString())
        }
        // 重新获取验证码
        getView()!!.findViewById<TextView>(R.id.tv_login_cell_code).setOnClickListener {
                mPresenter?.requestCellCode(phoneNo) }
    }

    override fun launchActivity(intent: Intent) {
        // Intents carrying this extra value are ignored, so the user stays here; all others go to
        // the host, which must be a LoginActivity for the cast.
        if (intent.getStringExtra("EXTRA_KEY_JUMP") == "EXTRA_KEY_JUMP_CODE") {
            return
        }
        (activity as LoginActivity).launchActivity(intent)
    }

    private fun initTimeCount() {
        loginCellCodeEt.isFocusable = true
        loginCellCodeEt.isFocusableInTouchMode = true
        loginCellCodeEt.requestFocus()
        phoneCodeVariedTv.inputType = InputType.TYPE_CLASS_PHONE
        KeyboardUtils.showSoftInput(activity)
        // Takes its duration and tick interval from LoginTimeCount's own constants and is given
        // phoneCodeVariedTv; it is cancelled in onDestroyView.
        timeCount = LoginTimeCount(
            LoginTimeCount.MILLIS_IN_FUTURE,
            LoginTimeCount.COUNT_DOWN_INTERVAL, phoneCodeVariedTv
        )
        timeCount!!.start()
    }

    override fun getCtx(): Context? {
        return context
    }

    override fun moveToVerifyCodeLogin(token: String) {
        TODO("Not yet implemented")
    }

    override fun showMessage(message: String) {
        val tipDialog = QMUITipDialog.Builder(getContext())
            .setTipWord(message)
            .create()
        tipDialog.show()
        // The tip closes itself after 1500 ms.
        Handler().postDelayed({
            tipDialog.dismiss()
        }, 1500)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown once the views are gone and hides the keyboard opened in
        // initTimeCount.
        timeCount?.cancel()
        KeyboardUtils.hideSoftInput(activity)
    }

    /**
     * 加载动画
     */
    private fun initQmuiLoadDialog() {
        loadDialog = QMUITipDialog.Builder(getContext())
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord(getString(R.string.qmui_load_tip_word))
            .create()
    }

    override fun showLoading() {
        loadDialog.show()
    }

    override fun hideLoading() {
        loadDialog.dismiss()
    }

    companion object {
        /**
         * Shared by every instance; newInstance must set it before initData or the listeners read
         * it.
         */
        lateinit var phoneNo: String

        /**
         * 获取实例
         *
         * @param phone 手机号码参数
         * @return LoginCellCodeFragment 实例
         */
        fun  newInstance(phone: String, code: String?): LoginCellCodeFragment {
            phoneNo = phone
            val fragment = LoginCellCodeFragment()
            val args = Bundle()
            // 微信code登录
            if (null != code && code.isNotEmpty()) args.putString("code", code)
            fragment.arguments = args
            return fragment
        }
    }
}
