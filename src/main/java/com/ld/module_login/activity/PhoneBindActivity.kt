/*
 * Drives a two-step phone-binding screen: the user types an 11-digit phone number and requests a
 * bind verification code, then enters a 4-digit code that is submitted as a bind login. Views hand
 * clicks, text changes, delayed focus and bus events to handler objects, and these call back into
 * the companion's static entry points, which forward to the private methods here. A successful
 * code request stores the phone in the view model, starts the resend countdown and switches
 * subpages, and submitBindCode relies on that stored phone. AnimatedLoadingFragment.instance is
 * shared loading-dialog state that each result handler and onDestroy dismisses and clears.
 */
package com.ld.module_login.activity

import account.UserSession
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.dialog.AnimatedLoadingFragment
import callbacks.LoginCallbackAdapter
import cn.ld.common.arch.ViewBindingActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.module_login.R
import com.ld.module_login.viewmodel.LoginViewModel
import com.ld.sdk.account.AccountApiImpl
import com.ld.sdk.account.CZLoginPayMgr
import com.ld.sdk.account.entry.VerifyCodeType
import databinding.ActivityPhoneBindBinding
import handlers.ActivityObserver
import handlers.CodeCountDownTimer
import handlers.DelayedLoginRunnable
import handlers.PhoneRequestListener
import handlers.PhoneBindClickListener
import handlers.PhoneBindRunnable
import handlers.PhoneBindTextWatcher
import com.alibaba.android.arouter.launcher.ARouter
import immersive.ImmersiveConfig

/**
 * 手机绑定页：先输入手机号获取验证码，再输入 4 位验证码，
 * 通过 [CZLoginPayMgr.wxQQLogin] 完成绑定登录。
 */
@Route(path = "/module_login/bind_phone")
class PhoneBindActivity :
    ViewBindingActivity<LoginViewModel, ActivityPhoneBindBinding>(ActivityPhoneBindBinding::inflate) {

    /**
     * Holds the running resend countdown so a new countdown or onDestroy can cancel it; stays null
     * until the first successful code request.
     */
    private var resendTimer: CountDownTimer? = null
    /**
     * The four box views in position order, so box i shows character i of the hidden code input;
     * built lazily on first use, without locking.
     */
    private val codeViews: List<TextView> by lazy(LazyThreadSafetyMode.NONE) {
        listOf(binding.tvCode1, binding.tvCode2, binding.tvCode3, binding.tvCode4)
    }

    override fun immersiveConfig(): ImmersiveConfig = ImmersiveConfig(126)

    override fun initObserver() {
        super.initObserver()
        // Observed with this activity as lifecycle owner, so delivery stops once it is destroyed;
        // onLoginSuccess receives the event value but ignores it.
        LiveEventBus.get<Any>("KEY_LOGIN_SUCCESS").observe(this, ActivityObserver(this, 0))
    }

    private fun onLoginSuccess(value: Any?) {
        // Closes the dialog opened by submitBindCode, and clearing the shared instance stops later
        // handlers from dismissing a stale fragment.
        AnimatedLoadingFragment.instance?.dismissDialog()
        AnimatedLoadingFragment.instance = null
        // 登录成功：清空任务栈并跳转主页
        // NEW_TASK plus CLEAR_TASK removes this page and everything under it, so Back cannot
        // return to login.
        ARouter.getInstance().build("/module_main/main").withFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        ).navigation()
        finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        binding.ivClose.setOnClickListener(PhoneBindClickListener(this, 0))

        // 返回手机号子页
        binding.ivBackToPhone.setOnClickListener(PhoneBindClickListener(this, 1))

        // 点击验证码输入区 → 聚焦隐藏输入框，弹出键盘
        binding.layoutCodeBoxes.setOnClickListener(PhoneBindClickListener(this, 2))

        // These caps match isValidPhone's 11-digit count and VERIFY_CODE_LENGTH, so
        // submitBindCode's length check passes only when all four boxes are filled.
        binding.etPhone.filters = arrayOf(InputFilter.LengthFilter(11))
        binding.etCodeInput.filters = arrayOf(InputFilter.LengthFilter(4))

        binding.etPhone.addTextChangedListener(PhoneBindTextWatcher(this, 0))

        binding.etCodeInput.addTextChangedListener(PhoneBindTextWatcher(this, 1))

        // 立即绑定 → 发验证码 + 切子页 2
        binding.btnBind.setOnClickListener(PhoneBindClickListener(this, 3))

        // 重发验证码（按钮可用时）
        binding.tvResend.setOnClickListener(PhoneBindClickListener(this, 4))

        // Starting state: updateCodeBoxes("") leaves every box empty with box 0 marked active
        // (index 0 equals length 0, and 0 < 4), and the phone subpage is shown.
        updateCodeBoxes("")
        showPhonePage()
    }

    private fun resendVerifyCode() {
        // Clicks while the countdown keeps the button disabled do nothing; a resend reuses the
        // phone stored by the last successful request, not the current text field.
        if (binding.tvResend.isEnabled) {
            requestVerifyCode(viewModel.currentPhone, true)
        }
    }

    // ===== 子页切换 =====
    private fun showPhonePage() {
        binding.layoutPhonePage.visibility = View.VISIBLE
        binding.layoutCodePage.visibility = View.GONE
        // Recomputed on each entry because returning from the code page keeps whatever number is
        // still typed in the field.
        binding.btnBind.isEnabled = isValidPhone(binding.etPhone.text?.toString().orEmpty())
        // 进入手机号子页时延迟聚焦手机号输入框并弹出键盘
        binding.etPhone.postDelayed(PhoneBindRunnable(this, 1), KEYBOARD_SHOW_DELAY)
    }

    private fun showCodePage() {
        binding.layoutPhonePage.visibility = View.GONE
        binding.layoutCodePage.visibility = View.VISIBLE
        // 切到验证码子页时延迟聚焦验证码输入框并弹出键盘
        binding.etCodeInput.postDelayed(PhoneBindRunnable(this, 0), KEYBOARD_SHOW_DELAY)
    }

    // ===== 验证码输入框联动 =====

    private fun clearCodeInput() {
        binding.etCodeInput.setText("")
        updateCodeBoxes("")
    }

    private fun focusCodeInput() {
        // Makes the field focusable in touch mode so requestFocusFromTouch can take focus, then
        // moves the caret to the end so typing appends.
        binding.etCodeInput.isFocusableInTouchMode = true
        binding.etCodeInput.requestFocusFromTouch()
        binding.etCodeInput.requestFocus()
        binding.etCodeInput.setSelection(binding.etCodeInput.text?.length ?: 0)
        showKeyboard(binding.etCodeInput)
    }

    private fun focusPhoneInput() {
        binding.etPhone.isFocusableInTouchMode = true
        binding.etPhone.requestFocusFromTouch()
        binding.etPhone.requestFocus()
        binding.etPhone.setSelection(binding.etPhone.text?.length ?: 0)
        showKeyboard(binding.etPhone)
    }

    private fun showKeyboard(view: View) {
        // If the input method service cannot be obtained, the method returns without showing
        // anything.
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard() {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        // 无焦点视图时退回到根布局的窗口
        val windowToken = currentFocus?.windowToken ?: binding.root.windowToken
        manager.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * For example, with text "12", boxes 0 and 1 show 1 and 2 in the input color, box 2 is active
     * (index 2 equals length 2, and 2 < 4), and box 3 stays plain with transparent text; with
     * "1234" no box is active.
     */
    fun updateCodeBoxes(text: String) {
        codeViews.forEachIndexed { index, view ->
            val ch = text.getOrNull(index)?.toString().orEmpty()
            view.text = ch
            val isActive = (index == text.length && text.length < codeViews.size)
            view.background = ContextCompat.getDrawable(
                this,
                if (isActive) R.drawable.bg_auth_sms_box_active else R.drawable.bg_auth_sms_box
            )
            view.setTextColor(
                if (ch.isEmpty()) {
                    ContextCompat.getColor(this, android.R.color.transparent)
                } else {
                    ContextCompat.getColor(this, R.color.auth_text_sms_input)
                }
            )
        }
    }

    // ===== 校验 / 倒计时 / 提交 =====

    private fun isValidPhone(raw: String): Boolean {
        // Non-digits are dropped before counting, so "138 0013 8000" has 11 digits and passes,
        // while 10 or 12 digits fail; callers still go on to use the unfiltered string.
        val digits = raw.filter { it.isDigit() }
        return digits.length == 11
    }

    private fun requestVerifyCode(phoneOverride: String?, isResend: Boolean) {
        // A null override means a first request, which reads the field; a resend passes
        // viewModel.currentPhone instead.
        val phone = phoneOverride ?: binding.etPhone.text?.toString()?.trim().orEmpty()
        if (!isValidPhone(phone)) {
            toast(com.ld.module_login.R.string.auth_phone_invalid)
            return
        }
        UserSession.getInstance()
        val onCodeResult = PhoneRequestListener(this, phone, isResend, 0)
        // Without the account API, the same listener is called with 1001, so this failure follows
        // the same path as a failed server reply and ends in a toast.
        if (AccountApiImpl.getInstance() == null) {
            onCodeResult.callback(1001, "accountApi is null")
            return
        }
        AccountApiImpl.getInstance().waitCode(
            phone,
            VerifyCodeType.TYPE_BANG_PHONE_CODE,
            onCodeResult
        )
    }

    /**
     * A code of 1000 means success; a first request then switches to the code page, while a resend
     * stays on it with the input cleared and the countdown restarted.
     */
    private fun onVerifyCodeResult(code: Int, phone: String, isResend: Boolean, message: String?) {
        AnimatedLoadingFragment.instance?.dismissDialog()
        AnimatedLoadingFragment.instance = null
        if (code == 1000) {
            // This stored phone is what resendVerifyCode and submitBindCode use later.
            viewModel.currentPhone = phone
            binding.tvPhoneNumber.text = phone
            clearCodeInput()
            startResendCountdown()
            if (!isResend) {
                showCodePage()
            }
        } else {
            // Uses the generic bind-failed text when the reply carries no message.
            toast(message ?: getString(R.string.auth_bind_failed))
        }
    }

    private fun startResendCountdown() {
        // Cancelling the previous timer first keeps only one countdown driving tvResend.
        resendTimer?.cancel()
        binding.tvResend.isEnabled = false
        binding.tvResend.setTextColor(ContextCompat.getColor(this, R.color.auth_text_sms_resend_disabled))
        resendTimer = CodeCountDownTimer(this, 0).start()
    }

    override fun onDestroy() {
        // Cancelling the countdown stops its ticks from reaching views after destruction; the
        // loading dialog is also closed and its shared instance cleared.
        resendTimer?.cancel()
        AnimatedLoadingFragment.instance?.dismissDialog()
        AnimatedLoadingFragment.instance = null
        super.onDestroy()
    }

    /**
     * 提交验证码，通过 [CZLoginPayMgr.wxQQLogin] 完成手机号绑定登录；
     * 失败时清空验证码并提示错误信息。
     */
    fun submitBindCode(code: String) {
        // Guards against submitting before any successful code request: with no valid stored
        // phone, the user is sent back to the phone subpage.
        if (!isValidPhone(viewModel.currentPhone)) {
            toast(com.ld.module_login.R.string.auth_phone_invalid)
            showPhonePage()
            return
        }
        // A partial code returns without any message, so this can be called on every change and
        // acts only once four characters are present.
        if (code.length != VERIFY_CODE_LENGTH) return
        // The submitting flag stays set until onBindResult clears it on either outcome.
        viewModel.setSubmittingCode(true)
        hideKeyboard()
        val fragmentManager = supportFragmentManager
        // Any dialog still showing is dismissed before the new one replaces the shared instance,
        // so the result handlers close the one opened here.
        AnimatedLoadingFragment.instance?.dismissDialog()
        AnimatedLoadingFragment.instance = null
        AnimatedLoadingFragment().also { AnimatedLoadingFragment.instance = it }.showDialog(fragmentManager)
        val session = UserSession.getInstance()
        val phone = viewModel.currentPhone
        // Switches to the UI thread before onBindResult touches views, whatever thread the adapter
        // calls from.
        val onBindResult: (Int?, String?) -> Unit = { resultCode, message ->
            runOnUiThread { this@PhoneBindActivity.onBindResult(resultCode, message) }
        }
        CZLoginPayMgr.getInstance().wxQQLogin(
            phone,
            code,
            LoginCallbackAdapter(session, onBindResult, 20, false)
        )
    }

    /**
     * On 1000 this only resets the flag and dialog, and leaving the page is done by
     * onLoginSuccess; a null or any other code clears the boxes, refocuses the input and shows a
     * toast.
     */
    private fun onBindResult(resultCode: Int?, message: String?) {
        viewModel.setSubmittingCode(false)
        AnimatedLoadingFragment.instance?.dismissDialog()
        AnimatedLoadingFragment.instance = null
        if (resultCode != 1000) {
            clearCodeInput()
            focusCodeInput()
            toast(message ?: getString(R.string.auth_bind_failed))
        }
    }

    private fun toast(resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
    }

    private fun toast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Static entry points for the handler classes; KEYBOARD_SHOW_DELAY is in milliseconds and is
     * used by both subpage switches before focusing a field.
     */
    companion object {
        private const val KEYBOARD_SHOW_DELAY = 120L
        private const val VERIFY_CODE_LENGTH = 4

        /** The bind login's result, as the submit step handles it (for CallbackDispatcher). */
        @JvmStatic
        fun handleSubmitBindResult(activity: PhoneBindActivity, resultCode: Int?, message: String?) =
            activity.runOnUiThread { activity.onBindResult(resultCode, message) }

        /** handlers.ActivityObserver mode 0: KEY_LOGIN_SUCCESS. */
        @JvmStatic
        fun onLoginSuccess(activity: PhoneBindActivity, value: Any?) = activity.onLoginSuccess(value)

        /** handlers.PhoneRequestListener, then handlers.DelayedLoginRunnable: a verify-code result. */
        @JvmStatic
        fun postVerifyCodeResult(code: Int, activity: PhoneBindActivity, phone: String, resend: Boolean, message: String?) =
            activity.runOnUiThread(DelayedLoginRunnable(code, activity, phone, resend, message, 0))

        /**
         * Unlike postVerifyCodeResult, this runs onVerifyCodeResult directly on the calling
         * thread, so its caller must already be on the UI thread.
         */
        @JvmStatic
        fun handleVerifyCodeResult(code: Int, activity: PhoneBindActivity, phone: String, resend: Boolean, message: String?) =
            activity.onVerifyCodeResult(code, phone, resend, message)

        /** handlers.PhoneBindClickListener: the page's buttons. */
        @JvmStatic
        fun onCloseClick(activity: PhoneBindActivity, view: View) = activity.finish()

        @JvmStatic
        fun onBackToPhoneClick(activity: PhoneBindActivity, view: View) = activity.showPhonePage()

        @JvmStatic
        fun focusCodeInputOnClick(activity: PhoneBindActivity, view: View) = activity.focusCodeInput()

        @JvmStatic
        fun requestVerifyCodeOnClick(activity: PhoneBindActivity, view: View) = activity.requestVerifyCode(null, false)

        @JvmStatic
        fun onResendClick(activity: PhoneBindActivity, view: View) = activity.resendVerifyCode()

        /** handlers.PhoneBindRunnable mode 0: the code page's delayed focus. */
        @JvmStatic
        fun focusCodeInputLater(activity: PhoneBindActivity) = activity.focusCodeInput()

        /** handlers.PhoneBindRunnable other modes: the phone page's delayed focus. */
        @JvmStatic
        fun focusPhoneInputLater(activity: PhoneBindActivity) = activity.focusPhoneInput()
    }
}
