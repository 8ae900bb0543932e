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
import com.ld.module_manage.R
import com.ld.module_manage.viewmodel.ManageViewModel
import pay.PayChannel
import pay.PaymentHandler
import renewbinding.ModelItemBinding
import util.PriceFormatter

/**
 * The renewal dialog of the manage tab (ManageFragment.renewInstance): the renewal plans of the
 * device's card type (args "arg_device_id", "arg_card_type"), the pay method (WeChat only when
 * the support config allows it) and the pay button, which places a renewal order and pays it
 * through the same PaymentHandler as a purchase.
 */
class RenewFragment : BaseFragment() {

    @JvmField
    var binding: ModelItemBinding? = null

    val viewModel: ManageViewModel by lazy { ViewModelFactory(this, 0).invoke() as ManageViewModel }

    val supportViewModel: CommonSupportViewModel by lazy { ViewModelFactory(this, 1).invoke() as CommonSupportViewModel }

    lateinit var renewPlanAdapter: RenewPriceAdapter

    @JvmField
    var selectedPayChannel: PayChannel = PayChannel.ALIPAY

    /** Set while an order is being placed or paid; pay taps are ignored meanwhile. */
    @JvmField
    var paying: Boolean = false

    var paymentHandler: PaymentHandler? = null

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = ModelItemBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun initView() {
        val viewBinding = binding ?: return
        // The handler itself is the adapter's click callback (app.order.ClickDispatcher reads it back as one).
        @Suppress("UNCHECKED_CAST")
        renewPlanAdapter = RenewPriceAdapter(RenewStateHandler(this, 3) as (Any?) -> Unit)
        viewBinding.planList.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.planList.adapter = renewPlanAdapter
        viewBinding.layoutAlipay.setOnClickListener(PayClickListener(this, 0))
        viewBinding.layoutWechat.setOnClickListener(PayClickListener(this, 1))
        viewBinding.closeButton.setOnClickListener(PayClickListener(this, 2))
        viewBinding.payButton.setOnClickListener(PayClickListener(this, 3))
        // WeChat shows only once the support config says it may.
        viewBinding.layoutWechat.visibility = View.GONE
        selectPayChannel(selectedPayChannel)
        paymentHandler = PaymentHandler(requireActivity(), viewLifecycleOwner.lifecycleScope)

        viewModel.renewPriceRecords.observe(viewLifecycleOwner, ObserverAdapter(RenewStateHandler(this, 1), 0))
        viewModel.renewPriceMessage.observe(viewLifecycleOwner, ObserverAdapter(ConfigMapper(0), 1))
        supportViewModel.supportConfigLiveData.observeWith(viewLifecycleOwner, RenewStateHandler(this, 2))

        viewModel.queryRenewPriceList(1, 100, RENEW_PRICE_TYPE, RENEW_CATEGORY)
        supportViewModel.getSupportConfig()
    }

    fun selectPayChannel(channel: PayChannel) {
        selectedPayChannel = channel
        val viewBinding = binding ?: return
        viewBinding.alipayCheck.setImageResource(
            if (channel == PayChannel.ALIPAY) R.drawable.manage_radio_checked else R.drawable.manage_radio_unchecked
        )
        viewBinding.wechatCheck.setImageResource(
            if (channel == PayChannel.WECHAT) R.drawable.manage_radio_checked else R.drawable.manage_radio_unchecked
        )
    }

    fun setPaying(value: Boolean) {
        paying = value
    }

    /** The pay button shows the selected plan's price (fen / 100). */
    fun updatePriceInfo() {
        val viewBinding = binding ?: return
        val item = renewPlanAdapter.findSelectedItem()
        val label = getString(R.string.renew_pay_button)
        viewBinding.payButton.text =
            if (item == null) label else label + " ￥" + PriceFormatter.format(item.price.toFloat() / 100.0F)
    }

    fun close() {
        dismissDialog()
    }

    override fun onDestroyView() {
        paymentHandler?.release()
        paymentHandler = null
        binding = null
        super.onDestroyView()
    }

    companion object {
        /** The price list the renewal plans come from: the same list as a purchase (priceType 0, category 0). */
        const val RENEW_PRICE_TYPE = 0
        const val RENEW_CATEGORY = 0
    }
}
