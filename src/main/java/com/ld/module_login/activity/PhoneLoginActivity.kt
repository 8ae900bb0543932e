/*
 * Drives a two-step SMS login screen: the user enters a phone number and requests a code, then
 * types the code into four boxes, and the page submits it automatically once all four digits are
 * in. Both steps live in one layout, and showPhonePage and showCodePage swap which half is
 * visible. A code request first passes the agreement check, which either runs the request at once
 * or hands it to an agreement dialog. State that must outlive a step sits in LoginViewModel: the
 * accepted agreement, the phone a code was sent to, and whether a submit is running. One shared
 * AnimatedLoadingFragment instance is dismissed and replaced around each network call, and the
 * companion exposes static entry points that take the activity as a parameter and forward to its
 * private methods.
 */
package com.ld.module_login.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import cn.ld.common.arch.ViewBindingActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.module_login.R
import com.ld.module_login.viewmodel.LoginViewModel
import com.ld.sdk.account.AccountApiImpl
import com.ld.sdk.account.entry.VerifyCodeType
import databinding.ActivityPhoneLoginBinding
import dialog.AgreementDialog
import dialog.OtherLoginMethodsDialog
import app.order.NavigationClickListener
import handlers.ActivityObserver
import handlers.CodeCountDownTimer
import handlers.DelayedLoginRunnable
import handlers.PhoneRequestListener
import handlers.PhoneLoginClickListener
import handlers.PhoneLoginRunnable
import immersive.ImmersiveConfig
import app.dialog.AnimatedLoadingFragment
import account.UserSession
import app.util.AppHolder
import auth.onekey.OneKeyLoginManager
import com.ld.sdk.account.utils.Utils

/**
 * 手机号验证码登录页。
 */
@Route(path = "/module_login/phone_login")
// 手机号验证码登录页（多状态单页：手机号输入 <-> 验证码输入）
class PhoneLoginActivity : ViewBindingActivity<LoginViewModel, ActivityPhoneLoginBinding>(ActivityPhoneLoginBinding::inflate) {

    // 重新发送验证码的倒计时。
    private var resendTimer: CountDownTimer? = null

    // 验证码格子控件。
    private val codeViews: List<TextView> by lazy(LazyThreadSafetyMode.NONE) {
        // Built on first access, after binding exists; NONE skips locking, so this list must only
        // be touched from the main thread.
        listOf(
            binding.tvCode1,
            binding.tvCode2,
            binding.tvCode3,
            binding.tvCode4
        )
    }

    // 验证码格子内的光标控件，用于表示当前输入位置。
    private val codeCursorViews: List<View> by lazy(LazyThreadSafetyMode.NONE) {
        // Index-aligned with codeViews: updateCodeBoxes reads codeCursorViews[index] for each box,
        // so both lists need the same length and order.
        listOf(
            binding.cursor1,
            binding.cursor2,
            binding.cursor3,
            binding.cursor4
        )
    }

    override fun immersiveConfig(): ImmersiveConfig = ImmersiveConfig(126)

    override fun initObserver() {
        super.initObserver()
        // Observed with this activity as lifecycle owner, so the subscription ends with the page;
        // delivery goes through ActivityObserver.
        LiveEventBus.get<Any>("KEY_LOGIN_SUCCESS")
            .observe(this, ActivityObserver(this, 1))
    }

    private fun onLoginSuccess(value: Any?) {
        // Any loading dialog still showing is closed and its static reference dropped before
        // leaving the page.
        AnimatedLoadingFragment.instance?.dismissDialog()
        AnimatedLoadingFragment.instance = null
        // NEW_TASK with CLEAR_TASK starts the main route in a fresh task and removes the existing
        // activities, so Back from the main screen cannot return to login; finish() then closes
        // this page as well.
        ARouter.getInstance()
            .build("/module_main/main")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation()
        finish()
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        binding.ivBack.setOnClickListener(PhoneLoginClickListener(this, 0))
        binding.btnBackToPhone.setOnClickListener(PhoneLoginClickListener(this, 1))
        binding.agreementToggle.setOnClickListener(PhoneLoginClickListener(this, 2))
        binding.tvPrivacyPolicy.setOnClickListener(NavigationClickListener(4))
        binding.tvUserAgreement.setOnClickListener(NavigationClickListener(5))
        binding.layoutCodeBoxes.setOnClickListener(PhoneLoginClickListener(this, 3))
        // The phone field accepts at most 11 characters, matching the 11-digit rule in
        // isValidPhone; the code field is capped at VERIFY_CODE_LENGTH, so a fifth character
        // cannot be typed.
        binding.etPhone.filters = arrayOf(InputFilter.LengthFilter(11))
        binding.etCodeInput.filters = arrayOf(InputFilter.LengthFilter(VERIFY_CODE_LENGTH))
        // Re-rendering on focus change lets the in-box cursor appear when the code field gains
        // focus and disappear when it loses focus, because updateCodeBoxes checks hasFocus.
        binding.etCodeInput.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
            updateCodeBoxes(binding.etCodeInput.text?.toString().orEmpty())
        }
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                updateNextButtonState()
            }
        })
        binding.etCodeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val code = s?.toString().orEmpty()
                updateCodeBoxes(code)
                // 验证码输满后自动提交。
                if (code.length == VERIFY_CODE_LENGTH && !viewModel.isSubmittingCode) {
                    submitVerifyCode(code)
                }
            }
        })
        binding.btnNext.setOnClickListener(PhoneLoginClickListener(this, 4))
        binding.tvResend.setOnClickListener(PhoneLoginClickListener(this, 5))
        // The agreement refresh also sets the next button's enabled state, and the page then opens
        // on the phone step.
        updateAgreementViews()
        showPhonePage()
    }

    private fun toggleAgreement() {
        // Flips the flag kept in the view model, then redraws the check icon and the next button.
        viewModel.agreementAccepted = !viewModel.agreementAccepted
        updateAgreementViews()
    }

    private fun resendVerifyCode() {
        // startResendCountdown disables tvResend, so taps during the countdown are ignored. When
        // the button is enabled, the code goes to viewModel.currentPhone, which is the number of
        // the last successful send and not whatever is in the phone field now.
        if (binding.tvResend.isEnabled) {
            requestVerifyCode(viewModel.currentPhone, true)
        }
    }

    /**
     * 如果用户尚未勾选协议，先弹出协议面板，接受后再继续。
     */
    private fun ensureAgreementAccepted(action: () -> Unit) {
        // If the agreement is already accepted, the action runs immediately. Otherwise the action
        // is handed only to the dialog's onAccept, so it runs when the user accepts there and not
        // from this method.
        if (viewModel.agreementAccepted) {
            action()
            return
        }
        val agreementDialog = AgreementDialog()
        agreementDialog.onAccept = { acceptAgreementThen(action) }
        agreementDialog.showDialog(supportFragmentManager)
    }

    private fun acceptAgreementThen(action: () -> Unit) {
        // The flag is set and the views are redrawn before the action runs, so the page already
        // shows the accepted state while the request starts.
        viewModel.agreementAccepted = true
        updateAgreementViews()
        action()
    }

    /**
     * 刷新协议选中态，并同步下一步按钮可用状态。
     */
    private fun updateAgreementViews() {
        val iconRes = if (viewModel.agreementAccepted) {
            R.drawable.ic_login_agreement_checked
        } else {
            R.drawable.ic_login_agreement_unchecked
        }
        binding.ivAgreement.setImageResource(iconRes)
        updateNextButtonState()
    }

    /**
     * 当前只要手机号长度合法，就允许点击下一步。
     */
    fun updateNextButtonState() {
        // Only the phone text decides the result; the agreement is enforced later, when the
        // request goes through ensureAgreementAccepted.
        binding.btnNext.isEnabled = isValidPhone(binding.etPhone.text?.toString().orEmpty())
    }

    private fun isValidPhone(phone: String): Boolean {
        // Counts digits only, so "13800138000" gives 11 and passes, while "1380013800" gives 10
        // and fails; non-digit characters are skipped rather than rejected.
        return phone.filter { it.isDigit() }.length == 11
    }

    /**
     * 发起获取验证码请求的统一入口，需先同意协议。
     *
     * @param sourcePhone 为空时从手机号输入框读取，不为空时（重新发送）直接使用已校验手机号。
     * @param isResend 重新发送时为 true，发送成功后不再切换页面；否则成功后切换到验证码页。
     */
    private fun requestVerifyCode(sourcePhone: String? = null, isResend: Boolean = false) {
        ensureAgreementAccepted {
            requestVerifyCodeInternal(sourcePhone, isResend)
        }
    }

    private fun requestVerifyCodeInternal(sourcePhone: String? = null, isResend: Boolean = false) {
        // A null sourcePhone falls back to the trimmed phone field and then to an empty string,
        // which fails isValidPhone. The loading dialog is therefore only shown for a number with
        // 11 digits.
        val targetPhone = sourcePhone
            ?: binding.etPhone.text?.toString()?.trim()
            ?: ""
        if (!isValidPhone(targetPhone)) {
            toast(R.string.login_phone_invalid)
            return
        }

        // Closing and forgetting any earlier loading dialog before creating a new one keeps
        // AnimatedLoadingFragment.instance pointing at the one dialog on screen, which every
        // result path then dismisses.
        AnimatedLoadingFragment.instance?.dismissDialog()
        AnimatedLoadingFragment.instance = null
        val loadingDialog = AnimatedLoadingFragment()
        AnimatedLoadingFragment.instance = loadingDialog
        loadingDialog.showDialog(supportFragmentManager)
        UserSession.getInstance()
        // The listener is built with the target phone and the resend flag, so both travel with the
        // request to its result.
        val onResult = PhoneRequestListener(this, targetPhone, isResend, 1)
        // With no account API the request is never sent; instead the listener is called directly
        // with 1001 and a message.
        if (AccountApiImpl.getInstance() == null) {
            onResult.callback(1001, "accountApi is null")
            return
        }
        AccountApiImpl.getInstance().waitCode(
            targetPhone,
            VerifyCodeType.TYPE_USER_GET_PHONE_LOGIN_VERIFY_SMS,
            onResult
        )
    }

    private fun onVerifyCodeResult(resultCode: Int, targetPhone: String, isResend: Boolean, message: String?) {
        AnimatedLoadingFragment.instance?.dismissDialog()
        AnimatedLoadingFragment.instance = null
        // Only result 1000 takes this branch. Any other code shows the given message, or the
        // generic send-failure text when the message is null, and keeps the current page.
        if (resultCode == 1000) {
            // 发送成功后固定当前手机号，供后续提交/重发使用。
            viewModel.currentPhone = targetPhone
            binding.tvCurrentPhone.text = targetPhone
            // Old digits are cleared so the new code starts in the first box. A resend stays on
            // the code page, while a first send switches to it.
            clearCodeInput()
            startResendCountdown()
            if (!isResend) {
                showCodePage()
            }
        } else {
            toast(message ?: getString(R.string.login_send_code_failed))
        }
    }

    /**
     * 禁用重新发送按钮并开始倒计时。
     */
    private fun startResendCountdown() {
        // Cancelling the previous timer before starting a new one keeps a single countdown running
        // after a resend; the started timer is stored so onDestroy can cancel it.
        resendTimer?.cancel()
        binding.tvResend.isEnabled = false
        binding.tvResend.setTextColor(ContextCompat.getColor(this, R.color.login_resend_disabled))
        resendTimer = CodeCountDownTimer(this, 1).start()
    }

    /**
     * 切换到验证码输入页。
     */
    private fun showCodePage() {
        binding.layoutPhonePage.visibility = View.GONE
        binding.layoutCodePage.visibility = View.VISIBLE
        // The focus step runs from a runnable posted KEYBOARD_SHOW_DELAY (120 ms) later rather
        // than right away, after the layout switch has been applied.
        binding.etCodeInput.postDelayed(PhoneLoginRunnable(this, 0), KEYBOARD_SHOW_DELAY)
    }

    /**
     * 切换回手机号输入页。
     */
    private fun showPhonePage() {
        binding.layoutPhonePage.visibility = View.VISIBLE
        binding.layoutCodePage.visibility = View.GONE
        // Uses the same delayed posting as showCodePage, aimed at the phone field.
        binding.etPhone.postDelayed(PhoneLoginRunnable(this, 1), KEYBOARD_SHOW_DELAY)
    }

    /**
     * 本地校验手机号和验证码长度后发起验证码登录；失败时清空输入并展示其他登录方式。
     */
    fun submitVerifyCode(code: String) {
        // currentPhone is only set after a successful send, so an invalid value here sends the
        // user back to the phone step instead of submitting.
        if (!isValidPhone(viewModel.currentPhone)) {
            toast(R.string.login_phone_invalid)
            showPhonePage()
            return
        }
        if (code.length != VERIFY_CODE_LENGTH) {
            toast(R.string.login_code_hint)
            return
        }

        // This flag is set before the async login starts, and it is what stops the text watcher
        // from submitting again; onSubmitResult clears it.
        viewModel.isSubmittingCode = true
        hideKeyboard()
        AnimatedLoadingFragment.instance?.dismissDialog()
        AnimatedLoadingFragment.instance = null
        val loadingDialog = AnimatedLoadingFragment()
        AnimatedLoadingFragment.instance = loadingDialog
        loadingDialog.showDialog(supportFragmentManager)
        // The login callback may arrive off the main thread, so the result is moved onto the UI
        // thread before any views are touched; only the result code is used.
        UserSession.getInstance().phoneLogin(viewModel.currentPhone, code) { resultCode, _ ->
            runOnUiThread { onSubmitResult(resultCode) }
        }
    }

    private fun onSubmitResult(resultCode: Int?) {
        viewModel.isSubmittingCode = false
        AnimatedLoadingFragment.instance?.dismissDialog()
        AnimatedLoadingFragment.instance = null
        // A 1000 result changes nothing here. Any other result, including null, empties the boxes,
        // refocuses the code field and offers other login methods.
        if (resultCode != 1000) {
            clearCodeInput()
            focusCodeInput()
            showOtherLoginMethodsDialog()
        }
    }

    /**
     * 弹出其他登录方式面板；一键登录入口仅在可用时展示。
     */
    private fun showOtherLoginMethodsDialog() {
        // When the Utils check is true, the one-tap entry is hidden. Otherwise OneKeyLoginManager
        // is created on first need, and its accelerateReady flag decides whether the entry shows.
        val showOneTap = if (!Utils.isLdPlayer()) {
            if (OneKeyLoginManager.instance == null) {
                OneKeyLoginManager.init(this)
            }
            OneKeyLoginManager.instance!!.accelerateReady
        } else {
            false
        }
        val methodsDialog = OtherLoginMethodsDialog()
        methodsDialog.showOneTap = showOneTap
        // Each choice passes its constant string to switchToLoginMethod, which also closes this
        // page.
        methodsDialog.onOneTap = { switchToLoginMethod(LOGIN_METHOD_ONE_TAP) }
        methodsDialog.onWechat = { switchToLoginMethod(LOGIN_METHOD_WECHAT) }
        methodsDialog.onQq = { switchToLoginMethod(LOGIN_METHOD_QQ) }
        methodsDialog.showDialog(supportFragmentManager)
    }

    /**
     * 通过事件总线通知切换到其他登录方式，并关闭当前页面。
     */
    private fun switchToLoginMethod(method: String) {
        // The method name is sent as a plain string on the KEY_LOGIN_SWITCH_METHOD channel; the
        // page finishes right after posting and does not wait for a receiver.
        LiveEventBus.get<String>("KEY_LOGIN_SWITCH_METHOD").post(method)
        finish()
    }

    /**
     * 聚焦验证码输入框并弹出键盘。
     */
    private fun focusCodeInput() {
        // Touch-mode focusability is turned on before focus is requested, and the caret moves to
        // the end so typing appends after any existing digits.
        binding.etCodeInput.isFocusableInTouchMode = true
        binding.etCodeInput.requestFocusFromTouch()
        binding.etCodeInput.requestFocus()
        binding.etCodeInput.setSelection(binding.etCodeInput.text?.length ?: 0)
        showKeyboard(binding.etCodeInput)
        // The boxes are redrawn after focus is taken, since the in-box cursor only shows while the
        // code field has focus.
        updateCodeBoxes(binding.etCodeInput.text?.toString().orEmpty())
    }

    /**
     * 聚焦手机号输入框并弹出键盘。
     */
    private fun focusPhoneInput() {
        binding.etPhone.isFocusableInTouchMode = true
        binding.etPhone.requestFocusFromTouch()
        binding.etPhone.requestFocus()
        binding.etPhone.setSelection(binding.etPhone.text?.length ?: 0)
        showKeyboard(binding.etPhone)
    }

    /**
     * 弹出软键盘。
     */
    private fun showKeyboard(targetView: View) {
        // A missing or differently typed service makes this call a no-op instead of throwing.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            ?: return
        imm.showSoftInput(targetView, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * 清空验证码输入，并把格子重置回空态。
     */
    private fun clearCodeInput() {
        // setText("") also fires the code watcher, which redraws with an empty code; the explicit
        // redraw here does not depend on that.
        binding.etCodeInput.setText("")
        updateCodeBoxes("")
    }

    /**
     * 收起软键盘。
     */
    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            ?: return
        // With no focused view, the root layout's window token is used so the keyboard can still
        // be hidden.
        imm.hideSoftInputFromWindow(currentFocus?.windowToken ?: binding.rootLayout.windowToken, 0)
    }

    /**
     * 打开用户协议网页。
     */
    private fun openUserAgreement() {
        // When AppHolder.context is null, the tap does nothing.
        if (AppHolder.context == null) {
            return
        }
        ARouter.getInstance()
            .build("/module_web/web")
            .withString("skip_key_page_title", "用户协议")
            .withString("skip_key_web_url", "https://www.vendor.example/xieyi/user_agreement.html")
            .navigation()
    }

    /**
     * 打开隐私政策网页。
     */
    private fun openPrivacyPolicy() {
        // Uses the same guard as the user agreement: with no AppHolder.context, nothing opens.
        if (AppHolder.context == null) {
            return
        }
        // The web route receives the page title and the URL as string extras under
        // skip_key_page_title and skip_key_web_url.
        ARouter.getInstance()
            .build("/module_web/web")
            .withString("skip_key_page_title", "隐私政策")
            .withString("skip_key_web_url", "https://www.vendor.example/xieyi/privacy_policy.html")
            .navigation()
    }

    /**
     * 按当前输入内容渲染验证码格子状态：
     * 已输入项显示数字、当前输入位显示光标、未输入项透明。
     */
    fun updateCodeBoxes(code: String) {
        // 四个格子做差异化状态，让验证码框同时表达“已输入 / 输入位置 / 默认待输入”。
        codeViews.forEachIndexed { index, textView ->
            val char = code.getOrNull(index)?.toString().orEmpty()
            // A box gets the cursor look only at the next input position, and only while fewer
            // than four digits exist. For code "12", boxes 0 and 1 show "1" and "2" in black, box
            // 2 shows the cursor and box 3 stays empty; with "1234", no box shows the cursor.
            val showCursor = index == code.length && code.length < codeViews.size
            textView.text = char
            textView.background = ContextCompat.getDrawable(
                this,
                if (showCursor) R.drawable.bg_login_code_cursor else R.drawable.bg_login_code_box
            )
            // Empty boxes get a transparent text color rather than being hidden, so every box
            // keeps its place and background.
            textView.setTextColor(
                if (char.isEmpty()) ContextCompat.getColor(this, android.R.color.transparent)
                else ContextCompat.getColor(this, android.R.color.black)
            )
            // 只有当前输入位且输入框仍持有焦点时才显示格子内竖线光标。
            codeCursorViews[index].visibility =
                if (showCursor && binding.etCodeInput.hasFocus()) View.VISIBLE else View.GONE
        }
    }

    private fun toast(@StringRes msgResId: Int) {
        Toast.makeText(this, msgResId, Toast.LENGTH_SHORT).show()
    }

    private fun toast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onResume() {
        super.onResume()
        // 同步最新的协议勾选态。
        updateAgreementViews()
    }

    override fun onDestroy() {
        // Cancelling the timer and dropping the static dialog reference on destroy keeps neither
        // of them tied to a finished activity.
        resendTimer?.cancel()
        AnimatedLoadingFragment.instance?.dismissDialog()
        AnimatedLoadingFragment.instance = null
        super.onDestroy()
    }

    companion object {
        private const val KEYBOARD_SHOW_DELAY = 120L
        private const val LOGIN_METHOD_ONE_TAP = "one_tap"
        private const val LOGIN_METHOD_QQ = "qq"
        private const val LOGIN_METHOD_WECHAT = "wechat"
        /**
         * Used by the input filter, the auto-submit check and submitVerifyCode; codeViews
         * separately lists four boxes, so the two must change together.
         */
        private const val VERIFY_CODE_LENGTH = 4

        // Entry points for the shared Java dispatchers (CallbackDispatcher, NavigationClickListener,
        // DeferredAction), which call this page through statics.

        /** The code login's result, as the submit step handles it. */
        @JvmStatic
        fun onSubmitVerifyCodeResult(activity: PhoneLoginActivity, resultCode: Int?, message: String?) =
            activity.runOnUiThread { activity.onSubmitResult(resultCode) }

        /** handlers.ActivityObserver mode 1: KEY_LOGIN_SUCCESS. */
        @JvmStatic
        fun onLoginSuccess(activity: PhoneLoginActivity, value: Any?) = activity.onLoginSuccess(value)

        /** handlers.PhoneRequestListener, then handlers.DelayedLoginRunnable: a verify-code result. */
        @JvmStatic
        fun postVerifyCodeResult(code: Int, activity: PhoneLoginActivity, phone: String, resend: Boolean, message: String?) =
            activity.runOnUiThread(DelayedLoginRunnable(code, activity, phone, resend, message, 1))

        /**
         * Unlike postVerifyCodeResult, this calls onVerifyCodeResult directly on the caller's
         * thread, with no UI-thread hop.
         */
        @JvmStatic
        fun onRequestVerifyCodeResult(code: Int, activity: PhoneLoginActivity, phone: String, resend: Boolean, message: String?) =
            activity.onVerifyCodeResult(code, phone, resend, message)

        /** handlers.PhoneLoginClickListener: the page's buttons. */
        @JvmStatic
        fun onBackClicked(activity: PhoneLoginActivity, view: View) = activity.finish()

        @JvmStatic
        fun onChangePhoneClicked(activity: PhoneLoginActivity, view: View) = activity.showPhonePage()

        @JvmStatic
        fun onAgreementToggleClicked(activity: PhoneLoginActivity, view: View) = activity.toggleAgreement()

        @JvmStatic
        fun onFocusCodeClicked(activity: PhoneLoginActivity, view: View) = activity.focusCodeInput()

        /**
         * Calls requestVerifyCode with its defaults, so the phone comes from the input field and a
         * success switches to the code page; onResendClicked is the entry that reuses currentPhone
         * and respects the disabled button.
         */
        @JvmStatic
        fun onResendCodeClicked(activity: PhoneLoginActivity, view: View) = activity.requestVerifyCode()

        @JvmStatic
        fun onResendClicked(activity: PhoneLoginActivity, view: View) = activity.resendVerifyCode()

        /**
         * The view's context is cast safely; when it is not this activity, the click does nothing.
         */
        @JvmStatic
        fun onPrivacyPolicyClicked(view: View) {
            (view.context as? PhoneLoginActivity)?.openPrivacyPolicy()
        }

        @JvmStatic
        fun onUserAgreementClicked(view: View) {
            (view.context as? PhoneLoginActivity)?.openUserAgreement()
        }

        /** The agreement was accepted: remember it, then run the action that waited for it. */
        @JvmStatic
        fun runIfAgreed(activity: PhoneLoginActivity, action: () -> Unit): Unit? {
            // Always returns Unit; the nullable return type is never null here.
            activity.acceptAgreementThen(action)
            return Unit
        }

        /** handlers.PhoneLoginRunnable mode 0: the code page's delayed focus. */
        @JvmStatic
        fun onCodePageShown(activity: PhoneLoginActivity) = activity.focusCodeInput()

        /** handlers.PhoneLoginRunnable other modes: the phone page's delayed focus. */
        @JvmStatic
        fun onPhonePageShown(activity: PhoneLoginActivity) = activity.focusPhoneInput()

        /** handlers.PhoneLoginProvider: the code boxes and their cursors (the lazy lists). */
        @JvmStatic
        fun createCodeViews(activity: PhoneLoginActivity): Any = activity.codeViews

        /**
         * Returns the lazy list typed as Any; a first call from here triggers the lazy build, so
         * binding must already exist.
         */
        @JvmStatic
        fun createCodeCursorViews(activity: PhoneLoginActivity): Any = activity.codeCursorViews

        /** handlers.PhoneLoginProvider: the other-ways dialog's choices. */
        @JvmStatic
        fun selectWechatLogin(activity: PhoneLoginActivity): Unit? {
            // Like the dialog callbacks, this posts the method string and finishes the page.
            activity.switchToLoginMethod(LOGIN_METHOD_WECHAT)
            return Unit
        }

        @JvmStatic
        fun selectQqLogin(activity: PhoneLoginActivity): Unit? {
            activity.switchToLoginMethod(LOGIN_METHOD_QQ)
            return Unit
        }

        @JvmStatic
        fun selectOneTapLogin(activity: PhoneLoginActivity): Unit? {
            activity.switchToLoginMethod(LOGIN_METHOD_ONE_TAP)
            return Unit
        }
    }
}
