/*
 * A bottom dialog whose view state lives in fields tied to the view's lifetime: the binding, the
 * plan adapter and the PaymentHandler are made in onCreateView and setupViews and dropped in
 * onDestroyView. Clicks come in through PayClickListener kinds 0 to 3 on the Alipay row, WeChat
 * row, close and pay views, and data comes in through LiveData observers bound to
 * viewLifecycleOwner, so those observers stop when the view is destroyed. The paying flag locks
 * the pay-method choice and disables the pay button while a payment runs.
 */
package app.renew

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.BaseFragment
import cn.ld.common.ui.CommonSupportViewModel
import com.ld.module_manage.viewmodel.ManageViewModel
import pay.PayChannel
import pay.PaymentHandler
import renewbinding.RenewFragmentBinding
import util.PriceFormatter

/**
 * The renewal dialog of one instance (args arg_device_id, arg_card_type): its plans, the pay
 * method (WeChat only when the support config allows it) and the pay button, which places the
 * renewal order and pays it through PaymentHandler.
 */
class RenewFragment : BaseFragment() {
    /**
     * Null outside the view's lifetime; every use goes through a null check, so a late call does
     * nothing.
     */
    @JvmField var binding: RenewFragmentBinding? = null
    @JvmField var renewPlanAdapter: RenewPriceAdapter? = null
    /**
     * Alipay starts selected, and setupViews applies this value to the check marks.
     */
    @JvmField var selectedPayChannel: PayChannel = PayChannel.ALIPAY
    @JvmField var paying = false
    @JvmField var paymentHandler: PaymentHandler? = null

    /**
     * NONE means the lazy is not guarded across threads, so first access should come from a single
     * thread. The getters below cast the results to ManageViewModel and CommonSupportViewModel, so
     * factory kinds 0 and 1 must produce those types.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelFactory(this, 0) as () -> Any)
    private val supportViewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelFactory(this, 1) as () -> Any)
    val viewModel: ManageViewModel get() = viewModelLazy.value as ManageViewModel
    val supportViewModel: CommonSupportViewModel get() = supportViewModelLazy.value as CommonSupportViewModel

    override fun getDialogGravity(): Int = Gravity.BOTTOM

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = RenewFragmentBinding.inflate(inflater, container)
        binding = b
        return b.root
    }

    override fun setupViews() {
        val b = binding ?: return
        // Built on the view's lifecycle scope, so its coroutines end with the view; onDestroyView
        // also releases it.
        paymentHandler = PaymentHandler(requireActivity(), viewLifecycleOwner.lifecycleScope)
        // Plan taps go to RenewStateHandler kind 3; the same handler class with kinds 1 and 2
        // serves the observers below.
        val adapter = RenewPriceAdapter(RenewStateHandler(this, 3) as (Any?) -> Unit)
        renewPlanAdapter = adapter
        b.planList.layoutManager = LinearLayoutManager(requireContext())
        b.planList.adapter = adapter
        b.layoutAlipay.setOnClickListener(PayClickListener(this, 0))
        b.layoutWechat.setOnClickListener(PayClickListener(this, 1))
        b.closeButton.setOnClickListener(PayClickListener(this, 2))
        b.payButton.setOnClickListener(PayClickListener(this, 3))
        // Applied once here, so the check marks match the preselected channel before any tap.
        selectPayChannel(selectedPayChannel)
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // registered again if the view is recreated.
        viewModel.renewPriceRecords.observe(viewLifecycleOwner, ObserverAdapter(RenewStateHandler(this, 1), 0))
        viewModel.renewPriceMessage.observe(viewLifecycleOwner, ObserverAdapter(ConfigMapper(0), 1))
        supportViewModel.supportConfigLiveData.observeWith(viewLifecycleOwner, RenewStateHandler(this, 2))
        // the renewal plans are the purchase list's, filtered to the instance's card type
        viewModel.queryRenewPriceList(1, 100, 0, 0)
        // Requests the support config, whose answer reaches RenewStateHandler kind 2 through the
        // observer above.
        supportViewModel.getSupportConfig()
    }

    fun selectPayChannel(channel: PayChannel) {
        // Ignored while a payment runs, so the channel cannot change under an order that is being
        // paid.
        if (paying) return
        // Stored before the binding check, so the choice is kept even without a view and is
        // applied by setupViews later.
        selectedPayChannel = channel
        val b = binding ?: return
        // INVISIBLE rather than GONE keeps the check mark's space, so the rows don't shift when
        // the choice switches.
        b.alipayCheck.visibility = if (channel == PayChannel.ALIPAY) View.VISIBLE else View.INVISIBLE
        b.wechatCheck.visibility = if (channel == PayChannel.WECHAT) View.VISIBLE else View.INVISIBLE
    }

    /** The paying flag is a plain field (PayClickListener reads it); setting it goes through here so the pay button follows. */
    fun setPaying(value: Boolean) {
        paying = value
        // Safe calls skip the button when there is no view, and then only the flag changes.
        binding?.payButton?.isEnabled = !value
    }

    /** Shows the selected plan's price (price in fen) on the summary and the pay button. */
    fun updatePriceInfo() {
        val b = binding ?: return
        val item = renewPlanAdapter?.findSelectedItem()
        // Example: a price of 1990 becomes 19.9F before formatting; with no plan selected the
        // price is 0.
        val price = PriceFormatter.format((item?.price ?: 0) / 100.0F)
        b.priceText.text = "￥$price"
        b.payButton.text = "立即支付 ￥$price"
    }

    fun close() {
        dismissDialog()
    }

    override fun onDestroyView() {
        // Released and dropped before super runs, so a recreated view builds a fresh handler in
        // setupViews.
        paymentHandler?.release()
        paymentHandler = null
        // Clearing the binding lets the destroyed views be collected while the fragment itself
        // stays alive.
        binding = null
        super.onDestroyView()
    }
}
