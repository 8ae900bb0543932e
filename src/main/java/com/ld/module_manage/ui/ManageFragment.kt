/*
 * Drives a management screen for one selected instance out of a paged list: its alias, status,
 * device ID and expiry, its model card, and a two-column grid of IM channels it can bind or
 * unbind. Data flows one way: a DelayedJob asks the view model for instances, the instance
 * observer picks a selection, and that selection triggers the model and bound-IM requests whose
 * observers redraw the cards. Button, observer and result listener objects live in other classes
 * and call back through the companion's static bridges, which reach the private members. A pull to
 * refresh ends only when the bound-IM list arrives or when no instance exists.
 */
package com.ld.module_manage.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.device.DeviceUtils
import app.support.SupportDialogFragment
import cn.ld.common.arch.ViewBindingFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.module_manage.R
import com.ld.module_manage.bean.ImConfigRecord
import com.ld.module_manage.bean.ModelRecord
import com.ld.module_manage.bean.MyImRecord
import com.ld.module_manage.bean.Record
import com.ld.module_manage.viewmodel.ManageViewModel
import confirm.showConfirmDialog
import databinding.ActivityManageBinding
import app.dialog.AnimatedLoadingFragment
import app.dialog.CountdownDialogFragment
import app.dialog.DotsLoadingDialogFragment
import refresh.event.ManageRefreshEvent
import refresh.event.RefreshSource
import app.router.ImageLoader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.dialog.DelayedJob
import app.dialog.ManageCallback
import app.dialog.ManageClickListener
import app.dialog.ManageObserver
import app.dialog.ManageResultListener
import app.dialog.ManageItemAdapter
import app.dialog.ModelCardConfig
import app.dialog.ModelEditFragment
import app.dialog.ModelSelectPopup
import app.dialog.RenameDialog
import app.dialog.SpacingItemDecoration
import refresh.header.LargeRefreshHeader
import app.renew.ObserverAdapter
import app.renew.RenewFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * The route path lets ARouter build this fragment by string, so callers need no compile-time
 * reference to the class.
 */
@Route(path = "/fragment_manage/main")
class ManageFragment : ViewBindingFragment<ManageViewModel, ActivityManageBinding>(ActivityManageBinding::inflate) {

    /**
     * The instance every action targets. Handlers that need a device ID check this for null, or
     * map null to -1, before calling the view model.
     */
    private var selectedInstanceRecord: Record? = null
    /**
     * Holds the last instance list, so that handleInstanceRecords can compare a new list against
     * it to find records that were just added.
     */
    private var instanceRecords: List<Record> = emptyList()
    /**
     * All IM channels the grid can show. They are paired with myImRecords to mark which ones are
     * bound.
     */
    private var availableImConfigs: List<ImConfigRecord> = emptyList()
    /**
     * The selected instance's bindings. Switching instances empties this before the new result
     * arrives, so stale bindings from the old instance are never matched.
     */
    private var myImRecords: List<MyImRecord> = emptyList()

    /**
     * Stays null until setupImChannels runs. renderImChannels does nothing while it is null.
     */
    private var imAdapter: ManageItemAdapter? = null

    /**
     * Kept so that a second tap on the picker closes the open popup instead of stacking a new one.
     * onDestroyView dismisses it.
     */
    private var instancePopupWindow: ModelSelectPopup? = null

    // 模型卡片
    private var currentModelCard: ModelCardConfig? = null

    /**
     * Wraps the instance-list request. Every reload path (pull to refresh, bus events, rename,
     * restart, reset) goes through reschedule() on this helper.
     */
    private var instanceRefreshHelper: DelayedJob? = null
    /**
     * A bus event stored until the next instance list arrives. It steers which record gets
     * selected and is cleared once that list is handled.
     */
    private var pendingRefreshEvent: ManageRefreshEvent? = null

    /**
     * The setup order matters: the adapter and the listeners must exist before the empty renders
     * and the first requests, whose results redraw through them.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Must run before any other layout change, because it captures the root's current top
        // padding as the base.
        applyStatusBarInset()

        // 设置下拉刷新头部
        binding.refreshLayout.setRefreshHeader(LargeRefreshHeader(requireContext()))

        // Creates imAdapter. renderImChannels below relies on it.
        setupImChannels()
        setupInstancePicker()
        setupRenameDialog()
        setupModelCard()

        // The number passed to each ManageClickListener selects which companion handler that
        // button reaches.
        binding.btnInfo.setOnClickListener(ManageClickListener(this, 5))
        binding.btnInitInstance.setOnClickListener(ManageClickListener(this, 6))
        binding.btnRestart.setOnClickListener(ManageClickListener(this, 7))
        binding.btnRenew.setOnClickListener(ManageClickListener(this, 8))
        binding.btnCopyDeviceId.setOnClickListener(ManageClickListener(this, 9))

        // Draws the placeholder state so the page shows "--" values until the first instance list
        // arrives.
        renderInstance(null)
        renderImChannels(emptyList(), emptyList())

        // The channel catalogue and the company list do not depend on which instance is selected,
        // so they are fetched once here.
        viewModel.getImConfigList()
        viewModel.getModelCompanyList()

        // The job runs in the view lifecycle's scope, so its work stops with the view. The
        // immediate reschedule triggers the first instance load.
        instanceRefreshHelper = DelayedJob(viewLifecycleOwner.lifecycleScope) {
            viewModel.getClawInstance(
                INSTANCE_PAGE_CURRENT,
                INSTANCE_PAGE_SIZE
            )
        }.also { it.reschedule() }

        // ManageResultListener also handles the rename result. Here it routes the refresh gesture
        // to onRefreshRequest.
        binding.refreshLayout.setOnRefreshListener(ManageResultListener(this))
    }

    /**
     * 让顶部内容避开状态栏：按状态栏高度增加顶部内边距。
     */
    private fun applyStatusBarInset() {
        // Reading the padding once and reusing it keeps the status-bar height from adding up when
        // insets are dispatched more than once.
        val initialPaddingTop = binding.root.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            applyInsetPadding(initialPaddingTop, v, insets)
        }
        // Asks the framework to dispatch insets now, so the listener also runs when the view has
        // already been attached.
        ViewCompat.requestApplyInsets(binding.root)
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so callbacks stop when the view is destroyed
     * and never touch a dead binding.
     */
    override fun initObserver() {
        // A bus event may come from another screen, which is how this page learns it must reload.
        // Its payload is stored through onPendingRefreshEvent.
        LiveEventBus.get<Any>("KEY_MANAGE_REFRESH").observe(viewLifecycleOwner, ManageObserver(this, 0))
        LiveEventBus.get<Any>("KEY_MANAGE_MODEL_LOADING").observe(viewLifecycleOwner, ManageObserver(this, 1))

        // This observer is the start of the chain: selecting an instance here fires the model and
        // IM requests.
        viewModel.instanceRecords.observe(viewLifecycleOwner, ObserverAdapter(ManageCallback(this, 3), 4))

        viewModel.modelRecords.observe(viewLifecycleOwner, ObserverAdapter(ManageCallback(this, 4), 4))
        viewModel.modelRecord.observe(viewLifecycleOwner, ObserverAdapter(ManageCallback(this, 5), 4))

        viewModel.imConfigs.observe(viewLifecycleOwner, ObserverAdapter(ManageCallback(this, 6), 4))
        viewModel.myImRecords.observe(viewLifecycleOwner, ObserverAdapter(ManageCallback(this, 7), 4))

        viewModel.instanceError.observe(viewLifecycleOwner, ObserverAdapter(ManageCallback(this, 8), 4))

        // 重命名成功后刷新
        viewModel.renameSuccess.observe(viewLifecycleOwner, ObserverAdapter(ManageCallback(this, 9), 4))

        // 重启成功后刷新
        viewModel.restartSuccess.observe(viewLifecycleOwner, ObserverAdapter(ManageCallback(this, 10), 4))

        // 初始化成功后刷新
        viewModel.resetSuccess.observe(viewLifecycleOwner, ObserverAdapter(ManageCallback(this, 0), 4))

        // IM解绑成功后，隐藏 AnimatedLoadingFragment 并刷新IM渠道列表
        viewModel.imUnbindSuccess.observe(viewLifecycleOwner, ObserverAdapter(ManageCallback(this, 1), 4))

        // IM解绑结果消息，隐藏动画 + 显示 Toast
        viewModel.imUnbindMessage.observe(viewLifecycleOwner, ObserverAdapter(ManageCallback(this, 2), 4))
    }

    /**
     * A payload that is not a ManageRefreshEvent sets the pending event to null. The next list is
     * then handled by the default keep-selection rule.
     */
    private fun onPendingRefreshEvent(data: Any?) {
        pendingRefreshEvent = (data as? ManageRefreshEvent)
        instanceRefreshHelper?.reschedule()
    }

    /**
     * A null record clears the card, which shows the empty "add model" layout.
     */
    private fun onModelRecordChanged(modelRecord: ModelRecord?) {
        currentModelCard = modelRecord?.let(::toModelCardConfig)
        renderModelCard()
    }

    /**
     * Redraws with the view model's current bound list rather than waiting for it. Bound markers
     * therefore appear whichever of the two responses comes first.
     */
    private fun onAvailableImConfigsChanged(imConfigs: List<ImConfigRecord>) {
        availableImConfigs = imConfigs
        val myImConfigs = viewModel.myImRecords.value ?: emptyList()
        renderImChannels(imConfigs, myImConfigs)
    }

    /**
     * Reloads the instance list so the new alias shows in both alias views.
     */
    private fun onEditSuccess() {
        instanceRefreshHelper?.reschedule()
        Toast.makeText(requireContext(), "修改成功", Toast.LENGTH_SHORT).show()
    }

    private fun onRestartSuccess() {
        // Sets retryCount to maxRetryCount before rescheduling. The other reload paths reschedule
        // with the counter as it stands.
        instanceRefreshHelper?.let { it.retryCount = it.maxRetryCount }
        instanceRefreshHelper?.reschedule()
    }

    /**
     * Closes the loading animation opened by unbindImAndReset, then reloads the bindings for the
     * same instance so the card shows as unbound.
     */
    private fun onUnbindSuccess() {
        AnimatedLoadingFragment.instance?.dismiss()
        AnimatedLoadingFragment.instance = null
        Toast.makeText(requireContext(), "解绑成功", Toast.LENGTH_SHORT).show()
        requestMyImConfigList(selectedInstanceRecord)
    }

    /**
     * Also closes the animation. A blank message only hides the dialog and shows no toast.
     */
    private fun onUnbindMessage(message: String) {
        AnimatedLoadingFragment.instance?.dismiss()
        AnimatedLoadingFragment.instance = null
        if (message.isNotBlank()) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Selection rules, in order of preference. CLAW_CREATE: the record with the event's target
     * device ID, or else the current device ID. MAIN_PAGE: the first record whose id is new. Any
     * other source: the current selection by id. In every case the fallback is the first record.
     */
    private fun handleInstanceRecords(instanceRecords: List<Record>) {
        val previousRecords = this.instanceRecords
        this.instanceRecords = instanceRecords
        // An empty list leaves no selection. The downstream requests then render their empty
        // states and end the refresh.
        val nextSelectedInstance = if (instanceRecords.isEmpty()) {
            null
        } else {
            when (pendingRefreshEvent?.source) {
                RefreshSource.CLAW_CREATE -> {
                    val createdDeviceId = pendingRefreshEvent?.targetDeviceId ?: selectedInstanceRecord?.deviceId
                    instanceRecords.firstOrNull { createdDeviceId != null && it.deviceId == createdDeviceId }
                        ?: instanceRecords.firstOrNull { selectedInstanceRecord != null && it.id == selectedInstanceRecord?.id }
                        ?: instanceRecords.first()
                }
                RefreshSource.MAIN_PAGE -> {
                    // Example: previous ids {1, 2}, new list [1, 2, 3] gives 3. On the first load
                    // the previous list is empty, so record 1 is chosen.
                    val previousIds = previousRecords.map { it.id }.toHashSet()
                    instanceRecords.firstOrNull { it.id !in previousIds }
                        ?: instanceRecords.firstOrNull { selectedInstanceRecord != null && it.id == selectedInstanceRecord?.id }
                        ?: instanceRecords.first()
                }
                else -> {
                    instanceRecords.firstOrNull { selectedInstanceRecord != null && it.id == selectedInstanceRecord?.id }
                        ?: instanceRecords.first()
                }
            }
        }
        // The event applies to one list only. It is cleared before rendering, so a later plain
        // refresh keeps the user's choice.
        pendingRefreshEvent = null
        this.selectedInstanceRecord = nextSelectedInstance
        renderInstance(nextSelectedInstance)
        requestModelList(nextSelectedInstance)
        requestMyImConfigList(nextSelectedInstance)
    }

    /**
     * Two columns with 16dp gaps. Nested scrolling is off so the grid scrolls with the page rather
     * than on its own.
     */
    private fun setupImChannels() {
        imAdapter = ManageItemAdapter(this::handleImCardClick)
        binding.rvImChannels.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = imAdapter
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            // Prevents a second decoration, which would double the spacing if this setup ran
            // again.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    SpacingItemDecoration(
                        dpToPx(16),
                        dpToPx(16)
                    )
                )
            }
        }
    }

    private fun setupInstancePicker() {
        binding.layoutInstancePicker.setOnClickListener(ManageClickListener(this, 3))
    }

    private fun setupModelCard() {
        binding.layoutModelEmpty.setOnClickListener(ManageClickListener(this, 0))
        binding.btnEditModel.setOnClickListener(ManageClickListener(this, 1))
        binding.btnSwitchModel.setOnClickListener(ManageClickListener(this, 4))
        renderModelCard()
    }

    /**
     * Toggles between the empty layout and the info and action layouts, then fills in the info
     * only when a card exists.
     */
    private fun renderModelCard() {
        val card = currentModelCard
        val isConfigured = card != null

        binding.layoutModelEmpty.visibility = if (isConfigured) View.GONE else View.VISIBLE
        binding.layoutModelInfo.visibility = if (isConfigured) View.VISIBLE else View.GONE
        binding.layoutModelActions.visibility = if (isConfigured) View.VISIBLE else View.GONE

        if (card == null) return

        // For type 2 the platform and vendor labels both show the provider name, and the logo uses
        // the default image instead of logoUrl.
        val displayType = card.type // 2=自定义模型
        val providerName = card.provider

        binding.tvPlatformName.text = if (displayType == 2) providerName else card.platformName
        if (displayType == 2) {
            ImageLoader.loadDefault(context, binding.ivModelLogo)
        } else {
            ImageLoader.load(
                requireContext(),
                card.logoUrl,
                binding.ivModelLogo
            )
        }
        binding.tvVendorName.text = if (displayType == 2) providerName else card.vendorName

        binding.tvModelName.text = card.modelName
        binding.ivModelStatus.setImageResource(card.statusIconRes)
        binding.tvModelStatus.text = card.statusText
        binding.tvModelStatus.setTextColor(ContextCompat.getColor(requireContext(), card.statusColorRes))
    }

    // ============ 重命名 ============

    private fun setupRenameDialog() {
        // The listener is tied to the view lifecycle. RenameDialog returns its result under this
        // key on childFragmentManager.
        childFragmentManager.setFragmentResultListener("manage_rename_request", viewLifecycleOwner, ManageResultListener(this))
        binding.btnRename.setOnClickListener(ManageClickListener(this, 2))
    }

    /**
     * Does nothing if the dialog returned no name or if no instance is selected. The view model's
     * success result then triggers onEditSuccess.
     */
    private fun onRenameResult(bundle: Bundle) {
        val newName = bundle.getString("bundle_name") ?: return
        val record = selectedInstanceRecord ?: return
        viewModel.editClawInstance(newName, record.deviceId)
    }

    private fun showRenameDialog() {
        // Pre-fills the dialog with the current alias, or an empty field when nothing is selected.
        val currentName = selectedInstanceRecord?.alias ?: ""
        RenameDialog().apply {
            arguments = Bundle().apply {
                putString("arg_name", currentName)
            }
        }.show(childFragmentManager)
    }

    /**
     * Draws the instance header. A null record gives "--" for the alias and ID, no expiry warning,
     * and no status label text.
     */
    private fun renderInstance(instanceRecord: Record?) {
        // A blank alias is treated like a missing one.
        val alias = instanceRecord?.alias?.takeIf { it.isNotBlank() } ?: DEFAULT_PLACEHOLDER

        binding.tvInstanceAlias.text = alias
        binding.tvInstanceName.text = alias

        // Only status 2 gets the first color pair. Every other code, including a null record, uses
        // the second pair.
        val running = instanceRecord?.deviceStatus == 2

        // 运行状态文字颜色和背景色
        val strokeColor = if (running) Color.parseColor("#05BE1D")   else Color.parseColor("#FF6D04")
        // The background colors carry an alpha byte in front, so the fill is a translucent tint
        // behind the status text.
        val bgColor     = if (running) Color.parseColor("#1A07D322") else Color.parseColor("#1AFF6D04")
        binding.tvInstanceStatus.setTextColor(strokeColor)
        binding.tvInstanceStatus.helper.setBackgroundColorNormal(bgColor)

        // 运行状态文字
        binding.tvInstanceStatus.text = instanceRecord?.let {
            // Codes not listed here fall through to the ready label, including 2.
            when (it.deviceStatus) {
                3 -> "重置中"
                -5 -> "重置失败"
                4 -> "重启中"
                -6 -> "重启失败"
                -2 -> "设备离线"
                -1 -> "设备异常"
                else -> "已就绪"
            }
        }
        // deviceId is turned into a string, so only a null record reaches the "--" branch.
        binding.tvDeviceId.text = "ID: ${instanceRecord?.deviceId?.toString().orEmpty().ifBlank { DEFAULT_PLACEHOLDER }}"
        binding.tvExpiryTime.text = formatExpiryText(instanceRecord?.endTime)

        // 到期预警
        val expiryWarning = buildDeadlineWarning(instanceRecord?.endTime)
        // buildDeadlineWarning returns null when the date cannot be parsed or more than three days
        // remain. That null hides the view.
        binding.tvExpiryWarning.visibility = if (expiryWarning == null) View.GONE else View.VISIBLE
        binding.tvExpiryWarning.text = expiryWarning.orEmpty()
    }
    /**
     * An empty result from formatDateOnly, which comes only from a null or blank input, shows "--"
     * without the prefix.
     */
    private fun formatExpiryText(endTime: String?): String {
        val expiryDate = formatDateOnly(endTime)
        if (expiryDate.isEmpty()) return DEFAULT_PLACEHOLDER
        return "有效期至: $expiryDate"
    }

    /**
     * Parsed dates are reformatted to yyyy-MM-dd. An unparseable value keeps only the text before
     * its first space, so "X Y" gives "X".
     */
    private fun formatDateOnly(dateTime: String?): String {
        if (dateTime.isNullOrBlank()) return ""
        val date = parseDate(dateTime)
        if (date != null) {
            return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
        }
        val spaceIndex = dateTime.indexOf(" ")
        return if (spaceIndex != -1) dateTime.substring(0, spaceIndex) else dateTime
    }

    /**
     * Rounds the remaining time up to whole days. Example: 1.5 days left gives (1.5d + 1d − 1ms) /
     * 1d = 2. A passed end time gives 0 or less, which is raised to 1. 3.2 days left gives 4,
     * which is above 3, so there is no warning.
     */
    private fun buildDeadlineWarning(endTime: String?): String? {
        val expiryTime = parseDate(endTime) ?: return null
        val diffMillis = expiryTime.time - System.currentTimeMillis()
        val dayMillis = TimeUnit.DAYS.toMillis(1L)
        // 向上取整的剩余天数，至少为 1 天
        val daysRemaining = ((diffMillis + dayMillis - 1L) / dayMillis).coerceAtLeast(MIN_REMAINING_DAY)
        if (daysRemaining > MAX_WARNING_DAY) return null
        return "(剩余${daysRemaining}天)"
    }

    /**
     * Tries the patterns from most to least specific. SimpleDateFormat.parse(String) may stop
     * before the end of the text, so putting "yyyy-MM-dd" first would parse every value and
     * silently drop the time.
     */
    private fun parseDate(dateTime: String?): Date? {
        if (dateTime.isNullOrBlank()) return null

        val formats = listOf(
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd"
        )

        for (pattern in formats) {
            try {
                // Returns at the first pattern that parses. A ParseException just moves on to the
                // next pattern.
                return SimpleDateFormat(pattern, Locale.getDefault()).parse(dateTime)
            } catch (_: ParseException) {
            }
        }

        return null
    }

    /**
     * Empties the local bindings and draws every channel as unbound before the request starts, so
     * the old instance's bindings never show against the new one.
     */
    private fun requestMyImConfigList(instanceRecord: Record?) {
        myImRecords = emptyList()
        if (instanceRecord == null) {
            renderImChannels(availableImConfigs, emptyList())
            // With no instance, no request will arrive to end the refresh, so it is ended here.
            binding.refreshLayout.finishRefresh()
            return
        }
        // 先按未绑定状态渲染，拿到结果后在 observer 里叠加 myImRecords 渲染
        renderImChannels(availableImConfigs, emptyList())
        // The refresh keeps spinning until onMyImRecordsChanged receives this result.
        viewModel.getMyImConfigList(instanceRecord.deviceId, IM_PAGE_CURRENT, IM_PAGE_SIZE)
    }

    /**
     * This is the normal end of a pull to refresh, since this result comes last in the chain.
     */
    private fun onMyImRecordsChanged(records: List<MyImRecord>) {
        myImRecords = records
        renderImChannels(availableImConfigs, myImRecords)
        // 结束下拉刷新
        binding.refreshLayout.finishRefresh()
    }

    /**
     * Public because the adapter receives it as a method reference. A null selection maps to -1
     * and is rejected by the same check as a non-positive ID.
     */
    fun handleImCardClick(imConfig: ImConfigRecord) {
        val deviceId = selectedInstanceRecord?.deviceId ?: -1
        if (deviceId <= 0) {
            Toast.makeText(requireContext(),"暂无可操作的实例", Toast.LENGTH_SHORT).show()
            return
        }

        // Matches the channel by imId against the config id. Only a record that isBound accepts
        // counts, so an inactive record goes down the bind path.
        val existingRecord = myImRecords.find { it.imId == imConfig.id && isBound(it) }
        if (existingRecord != null) {
            // 已绑定 -> 弹框确认是否解绑
            showConfirmDialog(
                childFragmentManager,
                "提示",
                "解绑后将无法在${imConfig.name}中与AI Agent对话，后续可重新绑定。是否确认解绑？",
                "确认",
                { unbindImAndReset(existingRecord) },
                null
            )
            // When the dialog is confirmed it runs unbindImAndReset. Cancelling does nothing.
            return
        }

        // 未绑定 -> 根据 bindType 按类型引导绑定
        handleImBindByType(imConfig)
    }

    /**
     * 根据 bindType 执行对应的绑定操作
     */
    private fun handleImBindByType(imConfig: ImConfigRecord) {
        // Repeats the ID check, because this may also be reached without handleImCardClick.
        val deviceId = selectedInstanceRecord?.deviceId ?: -1
        if (deviceId <= 0) {
            Toast.makeText(requireContext(), "暂无可绑定的实例", Toast.LENGTH_SHORT).show()
            return
        }

        val bindType = imConfig.bindType
        when (bindType) {
            // Bind types 1 to 3 are handed to DeviceUtils together with the config. Any other type
            // only shows a toast.
            1, 2, 3 -> {
                DeviceUtils.showBindFragment(this, deviceId, imConfig)
            }
            else -> {
                Toast.makeText(requireContext(), "${imConfig.name} 暂不支持当前绑定方式", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Sends the unbind request before showing the loading dialog. The shared static slot holds at
     * most one dialog, because the old one is dismissed first.
     */
    private fun unbindImAndReset(imRecord: MyImRecord) {
        viewModel.unbindIm(imRecord.id)

        // 显示动画加载框
        AnimatedLoadingFragment.instance?.dismiss()
        AnimatedLoadingFragment.instance = null
        AnimatedLoadingFragment().also { AnimatedLoadingFragment.instance = it }.show(childFragmentManager)
    }

    // ============ 实例选择弹框 ============

    private fun showInstancePicker() {
        // With an empty list there is nothing to pick, so no popup is built.
        if (instanceRecords.isEmpty()) {
            Toast.makeText(requireContext(), "暂无实例", Toast.LENGTH_SHORT).show()
            return
        }

        // A tap while the popup is showing only closes it, so the picker works as a toggle.
        val popup = instancePopupWindow
        if (popup != null && popup.popupWindow.isShowing) {
            popup.popupWindow.dismiss()
            return
        }

        val selectedId = selectedInstanceRecord?.id
        // A fresh popup is built on each open, so it lists the current records and marks the
        // current selection by id.
        val newPopup = ModelSelectPopup(
            binding.layoutInstancePicker,
            instanceRecords,
            selectedId
        ) { selectedInstance -> onInstanceSelected(selectedInstance) }

        val anchor = binding.layoutInstancePicker
        // The content is measured with unspecified bounds before showing, so the drop-down has a
        // known size when it is placed under the anchor.
        newPopup.popupWindow.contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // The 9 is in dp and is turned into pixels with the screen density, so the gap below the
        // anchor looks the same on every screen.
        newPopup.popupWindow.showAsDropDown(
            anchor,
            0,
            (9 * anchor.resources.displayMetrics.density).toInt(),
            Gravity.START
        )
        instancePopupWindow = newPopup
    }

    /**
     * Follows the same downstream path as handleInstanceRecords, but takes the user's choice
     * directly.
     */
    private fun onInstanceSelected(selectedInstance: Record) {
        selectedInstanceRecord = selectedInstance
        renderInstance(selectedInstance)
        requestModelList(selectedInstance)
        requestMyImConfigList(selectedInstance)
    }

    // ============ 模型相关 ============

    private fun onModelActionStatus(message: String?) {
        // A null or blank status message opens no dialog.
        if (message.isNullOrBlank()) return
        showModelActionStatusDialog(message)
    }

    private fun onModelListChanged(modelRecords: List<ModelRecord>) {
        renderModelTag(modelRecords)
    }

    /**
     * The label takes the default model's company name, then "自定义" for a type 2 default, then the
     * resource string. It also shows the instance status view only when the list is not empty.
     */
    private fun renderModelTag(modelRecords: List<ModelRecord>) {
        val text = if (modelRecords.isNotEmpty()) {
            val defaultModel = modelRecords.firstOrNull { it.isDefault == 1 }
            val companyName = defaultModel?.companyName
            when {
                !companyName.isNullOrBlank() -> "模型:$companyName"
                defaultModel?.type == 2 -> "模型:自定义"
                else -> getString(R.string.biz_main_current_model)
            }
        } else {
            getString(R.string.biz_main_current_model)
        }
        binding.tvModelTag.text = text
        binding.tvInstanceStatus.visibility = if (modelRecords.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * A missing or blank model name shows "--". Status 1 gives the normal text, icon and color,
     * and every other status gives the error set.
     */
    private fun toModelCardConfig(modelRecord: ModelRecord): ModelCardConfig {
        // A missing or blank company name falls back to the provider name.
        val companyName = modelRecord.companyName.orEmpty().ifBlank { modelRecord.provider }
        val safeModelName = modelRecord.modelName.takeIf { it.isNotBlank() } ?: DEFAULT_PLACEHOLDER
        val isNormal = modelRecord.status == 1
        // ModelCardConfig is a Java class: its arguments go by position (platformName, vendorName,
        // modelName, logoUrl, statusText, statusIconRes, statusColorRes, provider, type).
        return ModelCardConfig(
            companyName,
            companyName,
            safeModelName,
            modelRecord.icon,
            if (isNormal) "正常" else "异常",
            if (isNormal) R.drawable.manage_ic_status_normal else R.drawable.manage_ic_status_error,
            if (isNormal) R.color.biz_manage_status_normal else R.color.biz_manage_status_error,
            modelRecord.provider,
            modelRecord.type
        )
    }

    private fun copyDeviceId() {
        // deviceId is a number, so the string is blank only when nothing is selected.
        val deviceId = selectedInstanceRecord?.deviceId?.toString().orEmpty()
        if (deviceId.isBlank()) {
            Toast.makeText(requireContext(), "暂无可复制的设备ID", Toast.LENGTH_SHORT).show()
            return
        }
        // The clip is plain text labelled "deviceId". It replaces whatever the clipboard held
        // before.
        val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText("deviceId", deviceId))
        Toast.makeText(requireContext(), "设备ID已复制", Toast.LENGTH_SHORT).show()
    }

    /**
     * The countdown dialog's confirm runs resetCurrentInstance. Its arguments are keyed strings
     * read by CountdownDialogFragment.
     */
    private fun initInstance() {
        val dialog = CountdownDialogFragment().apply {
            onConfirm = { resetCurrentInstance() }
            arguments = Bundle().apply {
                putString("title", "初始化实例")
                putString("content", "恢复初始化设置将清除所有自定义配置，包括模型设置和IM绑定信息。您的数据将无法恢复。")
                putString("warning", "警告:此操作不可撤销")
                putString("positiveButton", "确定")
                putString("negativeButton", "取消")
            }
        }
        dialog.show(childFragmentManager)
    }

    /**
     * Passes the device ID and card type to the renew dialog under its argument keys.
     */
    private fun renewInstance() {
        val currentInstance = selectedInstanceRecord
        if (currentInstance == null) {
            Toast.makeText(requireContext(), "暂无可续费的实例", Toast.LENGTH_SHORT).show()
            return
        }
        RenewFragment().apply {
            arguments = Bundle().apply {
                putInt("arg_device_id", currentInstance.deviceId)
                putInt("arg_card_type", currentInstance.cardType)
            }
        }.show(childFragmentManager)
    }

    /**
     * Confirming runs restartCurrentInstance. The rest of the restart flow runs through the view
     * model's restartSuccess.
     */
    private fun restartInstance() {
        showConfirmDialog(
            childFragmentManager,
            "重启实例",
            "确定要重启实例吗?重启过程中实例将暂时无法访问，预计需要20-60秒完成重启。",
            "确定",
            { restartCurrentInstance() },
            null
        )
    }

    private fun restartCurrentInstance() {
        val currentInstance = selectedInstanceRecord
        if (currentInstance == null) {
            Toast.makeText(requireContext(), "暂无可重启的实例", Toast.LENGTH_SHORT).show()
            return
        }
        viewModel.restartClawInstance(currentInstance.deviceId)
    }

    /**
     * The success text depends on an exact match with the switching label. Any other loading text
     * gets the configuration success text.
     */
    private fun showModelActionStatusDialog(loadingText: String) {
        val successText = if (loadingText == "模型切换中") {
            "模型切换成功"
        } else {
            "模型配置成功"
        }

        // Like the unbind animation, one static slot keeps a single loading dialog, so the
        // previous one is dismissed before the new one is stored.
        DotsLoadingDialogFragment.instance?.dismiss()
        DotsLoadingDialogFragment.instance = null
        val dialog = DotsLoadingDialogFragment().apply {
            arguments = Bundle().apply {
                putString("key_loading_text", loadingText)
                putString("key_success_text", successText)
            }
        }
        DotsLoadingDialogFragment.instance = dialog
        dialog.show(childFragmentManager)
    }

    /**
     * Passes -1 as the device ID when nothing is selected. The model record comes from the view
     * model and may be null.
     */
    private fun openCreateModelDialog() {
        // 获取模型记录
        val modelRecord = viewModel.modelRecord.value
        // 获取实例设备ID
        val deviceId = selectedInstanceRecord?.deviceId ?: -1

        // 显示模型编辑弹窗
        ModelEditFragment().apply {
            arguments = Bundle().apply {
                putInt("arg_device_id", deviceId)
                putSerializable("arg_model_record", modelRecord)
            }
        }.show(childFragmentManager)
    }

        /**
         * Once the view model reports resetSuccess, the instance list is reloaded through the
         * helper.
         */
        private fun resetCurrentInstance() {
            val currentInstance = selectedInstanceRecord
            if (currentInstance == null) {
                Toast.makeText(requireContext(), "暂无可初始化的实例", Toast.LENGTH_SHORT).show()
                return
            }
            viewModel.resetClawInstance(currentInstance.deviceId)
        }

        /**
         * Opens the switch-model page by route, passing the device ID and the alias as extras.
         */
        private fun openSwitchModelPage() {
            val currentInstance = selectedInstanceRecord
            if (currentInstance == null) {
                Toast.makeText(requireContext(), "没有可切换模型的实例", Toast.LENGTH_SHORT).show()
                return
            }
            val deviceId = currentInstance.deviceId
            val aliasName = currentInstance.alias
            ARouter.getInstance().build("/module_manage/switch_model")
                .withInt("extra_device_id", deviceId)
                .withString("extra_instance_alias", aliasName)
                .navigation()
    }

    /**
     * With no instance it clears the card and the tag here. No model request is sent, so no
     * observer will redraw them.
     */
    private fun requestModelList(instanceRecord: Record?) {
        if (instanceRecord == null) {
            currentModelCard = null
            renderModelTag(emptyList())
            renderModelCard()
            return
        }
        viewModel.getMyModelList(
            instanceRecord.deviceId,
            MODEL_PAGE_CURRENT,
            MODEL_PAGE_SIZE
        )
    }

    /**
     * Mutates the adapter's own lists in place and then redraws everything. A bound set of imIds
     * is built first so each card can check its id against it.
     */
    private fun renderImChannels(imConfigs: List<ImConfigRecord>, myImRecords: List<MyImRecord>) {
        imAdapter?.let { adapter ->
            val boundImIds = myImRecords.filter(::isBound).map { it.imId }.toSet()
            adapter.imItems.clear()
            adapter.imItems.addAll(imConfigs)
            adapter.boundImIds.clear()
            adapter.boundImIds.addAll(boundImIds)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Any one of the three signals counts. Example: bindStatus 0 and status 0 with a non-blank uid
     * is still bound.
     */
    private fun isBound(myImRecord: MyImRecord): Boolean {
        return myImRecord.bindStatus == 1 || myImRecord.status == 1 || myImRecord.uid.isNotBlank()
    }

    /**
     * Truncates rather than rounds. Example: 16dp at density 2.625 gives 42.
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    /**
     * Cancels the pending job, closes the popup and drops the result listeners before super, while
     * childFragmentManager and the helper are still reachable.
     */
    override fun onDestroyView() {
        instanceRefreshHelper?.let { helper ->
            helper.job?.cancel(null)
            helper.job = null
        }
        instanceRefreshHelper = null
        instancePopupWindow?.popupWindow?.dismiss()
        instancePopupWindow = null
        childFragmentManager.clearFragmentResultListener("manage_create_model_request")
        childFragmentManager.clearFragmentResultListener("manage_rename_request")
        super.onDestroyView()
    }

    companion object {
        /**
         * Each list is requested as page 1 with size 100, so only the first 100 entries of each
         * are fetched.
         */
        private const val MODEL_PAGE_CURRENT = 1
        private const val MODEL_PAGE_SIZE = 100
        private const val IM_PAGE_CURRENT = 1
        private const val IM_PAGE_SIZE = 100
        private const val INSTANCE_PAGE_CURRENT = 1
        private const val INSTANCE_PAGE_SIZE = 100
        /**
         * The bounds for the expiry warning: the day count never drops below 1, and a warning
         * shows only at 3 days or fewer.
         */
        private const val MIN_REMAINING_DAY = 1L
        private const val MAX_WARNING_DAY = 3L

        // 模型卡片
        private const val DEFAULT_PLACEHOLDER = "--"

        /**
         * Tops the view's initial padding with the status bar height (also app.ui.WindowInsetsDispatcher
         * kind 3).
         */
        @JvmStatic
        fun applyInsetPadding(initialPaddingTop: Int, v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // Only the status-bar top inset is added. The insets are returned unchanged, so child
            // views still receive them.
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            v.setPadding(v.paddingLeft, initialPaddingTop + top, v.paddingRight, v.paddingBottom)
            return insets
        }

        /** The IM unbind confirmed (app.order.DeferredAction kind 3+): unbind and show the loading dialog. */
        @JvmStatic
        fun showDeleteDialog(fragment: ManageFragment, imRecord: MyImRecord): Unit? {
            // Returns Unit so callers that expect a nullable Unit result get a value.
            fragment.unbindImAndReset(imRecord)
            return Unit
        }

        /** app.dialog.ManageClickListener: the page's buttons. */
        @JvmStatic
        fun onCreateModelClick(fragment: ManageFragment, view: View) = fragment.openCreateModelDialog()

        @JvmStatic
        fun onCreateModelButtonClick(fragment: ManageFragment, view: View) = fragment.openCreateModelDialog()

        @JvmStatic
        fun onRenameClick(fragment: ManageFragment, view: View) = fragment.showRenameDialog()

        @JvmStatic
        fun onInstancePickerClick(fragment: ManageFragment, view: View) = fragment.showInstancePicker()

        @JvmStatic
        fun onSwitchModelClick(fragment: ManageFragment, view: View) = fragment.openSwitchModelPage()

        /**
         * Opens a SupportDialogFragment in the child fragment manager and uses no instance data.
         */
        @JvmStatic
        fun onInstanceDialogClick(fragment: ManageFragment, view: View) =
            SupportDialogFragment().show(fragment.childFragmentManager)

        @JvmStatic
        fun onInitInstanceClick(fragment: ManageFragment, view: View) = fragment.initInstance()

        @JvmStatic
        fun onRestartClick(fragment: ManageFragment, view: View) = fragment.restartInstance()

        @JvmStatic
        fun onRenewClick(fragment: ManageFragment, view: View) = fragment.renewInstance()

        @JvmStatic
        fun onCopyDeviceIdClick(fragment: ManageFragment, view: View) = fragment.copyDeviceId()

        /** app.dialog.ManageSupplier: the confirmed reset and restart, and the instance reload. */
        @JvmStatic
        fun onResetInstanceClick(fragment: ManageFragment): Unit? {
            fragment.resetCurrentInstance()
            return Unit
        }

        @JvmStatic
        fun restartInstance(fragment: ManageFragment): Unit? {
            fragment.restartCurrentInstance()
            return Unit
        }

        /** app.dialog.ManageObserver: KEY_MANAGE_REFRESH and KEY_MANAGE_MODEL_LOADING. */
        @JvmStatic
        fun onPendingRefreshEvent(fragment: ManageFragment, data: Any?) = fragment.onPendingRefreshEvent(data)

        @JvmStatic
        fun onModelActionStatus(fragment: ManageFragment, message: String?) = fragment.onModelActionStatus(message)

        /** app.dialog.ManageResultListener: the rename dialog's result and the pull to refresh. */
        @JvmStatic
        fun onRenameResult(fragment: ManageFragment, requestKey: String, bundle: Bundle) = fragment.onRenameResult(bundle)

        /**
         * The gesture only reschedules the instance load. finishRefresh is called later by
         * onMyImRecordsChanged or requestMyImConfigList.
         */
        @JvmStatic
        fun onRefreshRequest(fragment: ManageFragment, refreshLayout: RefreshLayout) =
            fragment.instanceRefreshHelper?.reschedule()

        /** app.dialog.ManageCallback: the view model's results, by kind. */
        @JvmStatic
        fun onResetSuccess(fragment: ManageFragment, unit: Unit?): Unit? = fragment.instanceRefreshHelper?.reschedule()

        @JvmStatic
        fun onUnbindSuccess(fragment: ManageFragment, unit: Unit?): Unit? = fragment.onUnbindSuccess()

        @JvmStatic
        fun onUnbindMessage(fragment: ManageFragment, message: String): Unit? = fragment.onUnbindMessage(message)

        @JvmStatic
        fun onInstanceRecordsChanged(fragment: ManageFragment, records: List<Record>): Unit? =
            fragment.handleInstanceRecords(records)

        @JvmStatic
        fun onModelListChanged(fragment: ManageFragment, records: List<ModelRecord>): Unit? =
            fragment.onModelListChanged(records)

        @JvmStatic
        fun onModelRecordChanged(fragment: ManageFragment, record: ModelRecord?): Unit? = fragment.onModelRecordChanged(record)

        @JvmStatic
        fun onAvailableImConfigsChanged(fragment: ManageFragment, configs: List<ImConfigRecord>): Unit? =
            fragment.onAvailableImConfigsChanged(configs)

        @JvmStatic
        fun onMyImRecordsChanged(fragment: ManageFragment, records: List<MyImRecord>): Unit? =
            fragment.onMyImRecordsChanged(records)

        /**
         * Shows the given message as a short toast. The message may be null.
         */
        @JvmStatic
        fun showToastMessage(fragment: ManageFragment, message: String?): Unit? =
            Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()

        @JvmStatic
        fun onEditSuccess(fragment: ManageFragment, unit: Unit?): Unit? = fragment.onEditSuccess()

        /** Kind 10: the one Unit result left, the restart's. */
        @JvmStatic
        fun onRenameSuccess(fragment: ManageFragment, unit: Unit?): Unit? = fragment.onRestartSuccess()

        /** The picker's choice (ManageCallback's other kinds). */
        @JvmStatic
        fun onInstanceSelected(fragment: ManageFragment, record: Record): Unit? = fragment.onInstanceSelected(record)

        /**
         * Requests the instance list directly, without going through the DelayedJob helper.
         */
        @JvmStatic
        fun fetchClawInstances(fragment: ManageFragment): Unit? {
            fragment.viewModel.getClawInstance(INSTANCE_PAGE_CURRENT, INSTANCE_PAGE_SIZE)
            return Unit
        }
    }
}
