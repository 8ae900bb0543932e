/*
 * Builds the Mine page: it pads the content below the status bar, fills the title, user id,
 * version and button visibility from the current UserSession login state, and attaches click
 * listeners and login-event observers. MineClickListener and MineObserver are given the fragment
 * and a number, and the companion offers static entry points that take the fragment and forward to
 * its private methods. The login-success, login-failure and logout events all rerun initConfig,
 * which builds a new update coordinator and redraws the page from the session. Actions that need
 * an account go through ensureLogin first.
 */
package com.ld.module_mine.ui

import app.update.AppUpdateCoordinator
import app.update.UpdateMode
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import cn.ld.common.arch.ViewBindingFragment
import cn.ld.common.update.AppUpdateViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.module_mine.R
import com.ld.module_mine.viewmodel.MineViewModel
import account.UserSession
import v3.FragmentMineBinding
import app.support.SupportDialogFragment
import app.mine.wiring.MineClickListener
import app.mine.wiring.MineObserver

/**
 * 我的页面 Fragment。
 */
@Route(path = "/fragment_mine/main")
class MineFragment : ViewBindingFragment<MineViewModel, FragmentMineBinding>(FragmentMineBinding::inflate) {

    /**
     * Scoped to this fragment through ViewModelProvider(this), so every access returns the same
     * AppUpdateViewModel from the fragment's store. Mode NONE builds it without locking.
     */
    private val appUpdateViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(AppUpdateViewModel::class.java)
    }

    /**
     * Assigned in initConfig. Because each login event reruns initConfig, this is replaced by a
     * fresh coordinator every time.
     */
    private lateinit var appUpdateCoordinator: AppUpdateCoordinator

    /**
     * Order matters: initConfig must run before anything that touches appUpdateCoordinator, and
     * the listeners read state that initConfig has already set up.
     */
    override fun initView(savedInstanceState: Bundle?) {
        applyStatusBarInset()
        initConfig()
        initListener()
    }

    override fun initObserver() {
        // All three observers use the fragment as lifecycle owner, and each event ends in
        // initConfig through the companion callbacks.
        LiveEventBus.get<Any>("KEY_LOGIN_SUCCESS").observe(this, MineObserver(this, 0))
        LiveEventBus.get<Any>("KEY_LOGIN_FAILURE").observe(this, MineObserver(this, 1))
        LiveEventBus.get<Any>("KEY_LOGOUT").observe(this, MineObserver(this, 2))
    }

    private fun applyStatusBarInset() {
        // 记录布局 XML 中已有的 paddingTop，在其基础上叠加状态栏高度
        val basePaddingTop = binding.contentContainer.paddingTop
        // The listener always starts from the padding captured before it was attached, so repeated
        // insets dispatches do not stack. For example, with a base of 16 and a status bar of 72,
        // every dispatch gives 88 rather than 88, then 160.
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentContainer) { v, insets ->
            onApplyInsets(basePaddingTop, v, insets)
        }
        // Asks for a fresh insets pass so the listener runs even if the window already dispatched
        // insets before it was attached.
        ViewCompat.requestApplyInsets(binding.contentContainer)
    }

    private fun initConfig() {
        // activityProvider reads `activity` each time it is called, so it yields null once the
        // fragment is detached.
        appUpdateCoordinator = AppUpdateCoordinator(
            lifecycleOwner = viewLifecycleOwner,
            hostCallbacks = this,
            childFragmentManager = childFragmentManager,
            viewModel = appUpdateViewModel,
            activityProvider = { activity }
        )

        // The login state is read once here, and every text and visibility choice below derives
        // from this single value.
        val isLogin = UserSession.getInstance().isLoggedIn()
        
        // 更新用户名和ID
        binding.mineTitleName.text = if (isLogin) {
            // A blank stored name falls back to the default username string rather than showing an
            // empty title.
            UserSession.getUserName().ifBlank { getString(R.string.mine_default_username) }
        } else {
            getString(R.string.mine_title)
        }

        binding.mineId.text = if (isLogin) {
            val userId = UserSession.getInstance().text
            // A blank id is formatted as "--" inside the mine_uid string.
            getString(R.string.mine_uid, userId.ifBlank { "--" })
        } else {
            getString(R.string.mine_uid_not_login)
        }

        // 更新版本号
        val versionName = "1.0.0".takeUnless { it.isBlank() } ?: "--"
        // With the literal above, this gives "v1.0.0". Only the "--" placeholder goes unprefixed.
        val versionNameDisplay = if (versionName == "--") versionName else "v$versionName"
        val versionFullDisplay = if (versionName != "--") "$versionNameDisplay(1)" else versionName
        binding.tvVersion.text = versionNameDisplay
        
        // 统一控制UI组件显示状态
        binding.ivSetting.visibility = if (isLogin) View.VISIBLE else View.GONE
        // The title buttons and the settings/copy controls are mutually exclusive, so exactly one
        // group shows for either login state.
        binding.clTitleButton.visibility = if (isLogin) View.GONE else View.VISIBLE
        binding.mineIdCopy.visibility = if (isLogin) View.VISIBLE else View.GONE
        
        // 更新按钮文本状态
        if (!isLogin) {
            // Only the logged-out branch sets the button's text and enabled flag. When logged in,
            // they are left as they were.
            binding.mineAddAccount.text = getString(R.string.mine_login)
            binding.mineAddAccount.isEnabled = true
        }
    }

    private fun initListener() {
        // 显示弹窗
        binding.ivSupport.setOnClickListener(MineClickListener(this, 4))

        // 设置按钮打开设置页面
        binding.ivSetting.setOnClickListener(MineClickListener(this, 5))
        
        // 我的实例
        binding.mineBtnMyInstances.setOnClickListener(MineClickListener(this, 6))

        // 我的订单
        binding.mineBtnMyOrders.setOnClickListener(MineClickListener(this, 7))

        // 版本检测更新功能
        binding.llVersionDetection.setOnClickListener(MineClickListener(this, 0))

        // 关于页面 - 跳转到AboutLdClawActivity
        binding.llAboutUs.setOnClickListener(MineClickListener(this, 1))

        //登陆按钮
        binding.mineAddAccount.setOnClickListener(MineClickListener(this, 2))

        // 复制用户ID
        binding.mineIdCopy.setOnClickListener(MineClickListener(this, 3))
    }

    private fun openSettings() {
        val intent = Intent(requireContext(), MineSettingsActivity::class.java)
        startActivity(intent)
    }

    private fun checkForUpdates() {
        // The mode is set before the request so it is already in place when the check starts.
        appUpdateCoordinator.mode = UpdateMode.MANUAL
        appUpdateCoordinator.viewModel.requestCheckForUpdates()
    }

    private fun openAbout() {
        val intent = Intent(requireContext(), AboutLdClawActivity::class.java)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Guards against reading the lateinit property before initConfig has assigned it, which
        // would throw.
        if (::appUpdateCoordinator.isInitialized) {
            appUpdateCoordinator.hostHolder.hostProvider()
        }
    }

    private fun myInstancesClick() {
        if (!ensureLogin()) {
            return
        }
        // `cursor` above zero selects the manage tab. Zero or a negative value selects the create
        // tab instead. Both routes reuse an existing main activity through CLEAR_TOP with
        // SINGLE_TOP.
        if (hasInstance()) {
            // 跳转到主页并切换到管理页面
            ARouter.getInstance().build("/module_main/main")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .withString("initial_tab_path", "/fragment_manage/main")
                .apply {
                    // 获取当前Activity作为Context
                    val currentActivity = ActivityUtils.getTopActivity()
                    // Uses the top activity as the navigation context when there is one. Otherwise
                    // it falls back to ARouter's overload that takes no context.
                    if (currentActivity != null) {
                        navigation(currentActivity)
                    } else {
                        navigation()
                    }
                }
        } else {
            // 跳转到创机页面
            ARouter.getInstance().build("/module_main/main")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .withString("initial_tab_path", "/fragment_create/main")
                .apply {
                    // 获取当前Activity作为Context
                    val currentActivity = ActivityUtils.getTopActivity()
                    if (currentActivity != null) {
                        navigation(currentActivity)
                    } else {
                        navigation()
                    }
                }
        }
    }

    private fun myOrdersClick() {
        if (!ensureLogin()) {
            return
        }
        // 跳转到订单列表页面
        ARouter.getInstance().build("/module_mine/page_order").navigation()
    }

    private fun copyUserId() {
        val session = UserSession.getInstance()
        val userId = session.text!!
        // A blank id returns silently, with no toast and no clipboard change.
        if (userId.isBlank()) {
            return
        }
        val context = requireContext()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("mine_user_id", userId)
        clipboard.setPrimaryClip(clip)
        ToastUtils.showShort(getString(R.string.mine_copy_uid_success)) //复制成功
    }

    /**
     * When logged out, this starts the login route and returns false. Callers must stop on false,
     * as both click handlers do.
     */
    private fun ensureLogin(): Boolean {
        if (UserSession.getInstance().isLoggedIn()) {
            return true
        }
        ARouter.getInstance().build("/module_login/login")
            .navigation()
        return false
    }

    companion object {
        /** The Mine page's inset listener (app.ui.WindowInsetsDispatcher names it too). */
        @JvmStatic
        fun onApplyInsets(basePaddingTop: Int, v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // Only the top status-bar inset is used. The left, right and bottom padding are kept
            // as they are.
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // paddingTop = XML 基础值 + 状态栏高度
            v.setPadding(
                v.paddingLeft,
                basePaddingTop + statusBarHeight,
                v.paddingRight,
                v.paddingBottom
            )
            // The insets are returned unconsumed, so child views still receive them.
            return insets
        }

        /** app.mine.wiring.MineObserver: login success, login failure and logout rebuild the page. */
        @JvmStatic
        fun onLoginSuccess(fragment: MineFragment, value: Any?) = fragment.initConfig()

        /**
         * The event payload is ignored. Failure, like success and logout, just rebuilds the page
         * from the session.
         */
        @JvmStatic
        fun onLoginFailure(fragment: MineFragment, value: Any?) = fragment.initConfig()

        @JvmStatic
        fun onLogout(fragment: MineFragment, value: Any?) = fragment.initConfig()

        /** app.mine.wiring.MineInvoker: the update coordinator's activity and the lazy update view model. */
        @JvmStatic
        fun getHostActivity(fragment: MineFragment): Any? = fragment.activity

        /**
         * Returns the lazily created instance, so repeated calls give the same object.
         */
        @JvmStatic
        fun createAppUpdateViewModel(fragment: MineFragment): Any = fragment.appUpdateViewModel

        /** app.mine.wiring.MineClickListener: the page's buttons. */
        @JvmStatic
        fun onCheckUpdateClick(fragment: MineFragment, view: View) = fragment.checkForUpdates()

        @JvmStatic
        fun onAboutClick(fragment: MineFragment, view: View) = fragment.openAbout()

        /**
         * When logged in, this does nothing visible. Otherwise it opens login, and the Boolean
         * result is dropped.
         */
        @JvmStatic
        fun onEnsureLoginClick(fragment: MineFragment, view: View) = fragment.ensureLogin()

        @JvmStatic
        fun onCopyUserIdClick(fragment: MineFragment, view: View) = fragment.copyUserId()

        /**
         * A new dialog instance is created and shown in the child fragment manager on every click.
         */
        @JvmStatic
        fun onDialogClick(fragment: MineFragment, view: View) = SupportDialogFragment().show(fragment.childFragmentManager)

        @JvmStatic
        fun onSettingsClick(fragment: MineFragment, view: View) = fragment.openSettings()

        @JvmStatic
        fun onMyInstancesClick(fragment: MineFragment, view: View) = fragment.myInstancesClick()

        @JvmStatic
        fun onMyOrdersClick(fragment: MineFragment, view: View) = fragment.myOrdersClick()
    }

    /**
     * Reads the session's `cursor` count. Only positive values count as having an instance.
     */
    private fun hasInstance(): Boolean {
        val session = UserSession.getInstance()
        return session.cursor > 0
    }
}
