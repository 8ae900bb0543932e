/*
 * Backs a RecyclerView in one of two modes fixed by the constructor. Mode 0 lists RenewPriceItem
 * renewal plans with a total price, a daily price and a selected look. Mode 1 lists
 * ManageModelItem rows with a radio icon. Both modes compare an item's id with selectedId to draw
 * selection and report taps through onItemClick. The adapter never assigns selectedId itself, so a
 * caller must set it and rebind the rows.
 */
package app.renew

import cn.ld.ldclaw.R

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BindingViewHolder
import app.dialog.ManageModelItem
import bindings.RenewItemPriceBinding
import com.ld.module_manage.bean.RenewPriceItem
import app.listener.ModelItemClickListener
import util.PriceFormatter
import rowbindings.ItemModelPickBinding
import androidx.viewbinding.ViewBindings

class RenewPriceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 0 for renewal plans, 1 for model rows. It decides which layout is inflated, which holder is
     * built and how items are cast.
     */
    val mode: Int
    @JvmField val items: ArrayList<Any>
    @JvmField val onItemClick: (Any?) -> Unit
    /**
     * Stays -1 until a caller sets it. It is compared with RenewPriceItem.id in mode 0 and with
     * ManageModelItem.modelId in mode 1.
     */
    @JvmField var selectedId: Int = -1

    /**
     * 初始化模式：续费价格列表适配器
     * @param clickListener 点击事件监听器
     */
    constructor(clickListener: (Any?) -> Unit) {
        // In this mode the list starts empty and this class adds nothing to it.
        this.mode = 0
        this.onItemClick = clickListener
        this.items = ArrayList<Any>()
    }

    /**
     * 初始化模式：条目列表适配器
     */
    constructor(items: ArrayList<Any>, clickListener: ModelItemClickListener) {
        this.mode = 1
        // The caller's list is kept by reference, so later changes to it appear once rows are
        // rebound.
        this.items = items
        this.onItemClick = clickListener
    }

    override fun getItemCount(): Int {
        // Both branches return the same size, so the count does not depend on mode.
        return when (mode) {
            0 -> this.items.size
            else -> this.items.size
        }
    }

    fun findSelectedItem(): RenewPriceItem? {
        // Casts every item it checks to RenewPriceItem, so it assumes a mode 0 list. Returns the
        // first plan whose id equals selectedId, or null when none matches.
        return this.items.firstOrNull { (it as RenewPriceItem).id == selectedId } as RenewPriceItem?
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val typedHolder = holder as RenewPriceViewHolder
                val item = items[position] as RenewPriceItem
                val item2 = this.items[position] as RenewPriceItem
                val isSelected = item2.id == this.selectedId
                val showTopMargin = position != 0
                val binding = typedHolder.binding
                val root = binding.root
                val priceText = binding.priceText
                val descriptionText = binding.descriptionText
                val context = root.context
                val layoutParams = root.layoutParams
                val layoutParams2 = layoutParams as RecyclerView.LayoutParams
                val density = context.resources.displayMetrics.density
                // Every row except the first gets an 8dp top margin converted to pixels. For
                // example, density 3.0 gives 24px, and the result is truncated by toInt.
                val topMargin =
                    if (showTopMargin) (8 * density).toInt() else 0
                layoutParams2.topMargin = topMargin
                binding.nameText.text = item.name

                val description = item.description
                // 0 and 8 are View.VISIBLE and View.GONE, so a null, empty or blank description
                // removes the subtitle from the layout.
                val visibility = if (description != null && !description.isBlank()) {
                    0
                } else {
                    8
                }
                descriptionText.visibility = visibility
                descriptionText.text = item.description

                // price is stored in hundredths, so a price of 9900 is formatted from 99.0.
                priceText.text = PriceFormatter.format(item.price.toFloat() / 100.0F)
                // duration is divided by 24 to get days. For example, 720 gives 30 days, and with
                // price 9900 the daily price is 99.0 / 30 = 3.3. The division is in floats, so a
                // duration of 0 yields Infinity rather than an exception.
                val days = item.duration.toFloat() / 24.0F
                val dailyPrice = item.price.toFloat() / 100.0F / days
                binding.dailyPriceText.text = "日均￥" + PriceFormatter.format(dailyPrice) + "/天"

                val selectedBadge = binding.selectedBadge
                val selectedVisibility = if (isSelected) {
                    0
                } else {
                    8
                }
                selectedBadge.visibility = selectedVisibility

                // The selected plan's price and unit text take the first color and every other
                // plan takes the second.
                val accentColor = if (isSelected) {
                    -42447
                } else {
                    -14936554
                }
                priceText.setTextColor(accentColor)
                binding.unitText.setTextColor(accentColor)

                val backgroundRes = if (isSelected) {
                    R.drawable.renew_plan_selected
                } else {
                    R.drawable.renew_plan_normal
                }
                // Badge, colors and background are set in both the selected and unselected cases,
                // so a recycled row never keeps the look of the item it showed before.
                root.background = ContextCompat.getDrawable(context, backgroundRes) as Drawable

                // The tapped plan is passed on as is. The highlight only moves after a caller
                // updates selectedId and rebinds.
                root.setOnClickListener { onItemClick(item) }
            }
            else -> {
                // Mode 1 rows use the holder built in the else branch of onCreateViewHolder.
                val viewHolder = holder as BindingViewHolder
                val item2 = this.items[position] as ManageModelItem
                val isSelected = item2.modelId == this.selectedId

                val binding = viewHolder.binding
                binding.nameText.text = item2.modelName
                binding.subtitleText.text = item2.subtitle

                // The radio icon is checked only for the row whose modelId equals selectedId.
                val iconRes = if (isSelected) {
                    R.drawable.manage_radio_checked
                } else {
                    R.drawable.manage_radio_unchecked
                }
                binding.iconView.setImageResource(iconRes)

                // Here onItemClick is the ModelItemClickListener given to the second constructor.
                binding.root.setOnClickListener { onItemClick(item2) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, and the layout follows mode, matching the holder casts in
        // onBindViewHolder.
        when (mode) {
            0 -> {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(R.layout.renew_item_price, parent, false)
                // viewId is updated before each lookup, so when a child is missing the exception
                // reports the ID that failed.
                var viewId = R.id.iv_renew_selected
                val selectedBadge = ViewBindings.findChildViewById<android.view.View>(itemView, viewId) as ImageView?
                if (selectedBadge != null) {
                    viewId = R.id.tv_renew_daily
                    val dailyPriceText = ViewBindings.findChildViewById<android.view.View>(itemView, viewId) as TextView?
                    if (dailyPriceText != null) {
                        viewId = R.id.tv_subtitle
                        val descriptionText =
                            ViewBindings.findChildViewById<android.view.View>(itemView, viewId) as TextView?
                        if (descriptionText != null) {
                            viewId = R.id.tv_price
                            val priceText = ViewBindings.findChildViewById<android.view.View>(itemView, viewId) as TextView?
                            if (priceText != null) {
                                viewId = R.id.tv_renew_unit
                                val unitText = ViewBindings.findChildViewById<android.view.View>(
                                    itemView,
                                    viewId
                                ) as TextView?
                                if (unitText != null) {
                                    viewId = R.id.tv_content
                                    val nameText =
                                        ViewBindings.findChildViewById<android.view.View>(itemView, viewId) as TextView?
                                    if (nameText != null) {
                                        val root =
                                            itemView as ConstraintLayout
                                        val binding = RenewItemPriceBinding(
                                            root, selectedBadge, dailyPriceText, descriptionText,
                                            priceText, unitText, nameText
                                        )
                                        // All six children were found, so the holder receives this
                                        // adapter and the assembled binding.
                                        return RenewPriceViewHolder(this, binding)
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. getResourceName turns the failing ID
                // into its resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(
                        viewId
                    )
                )
            }
            else -> {
                val itemView2 =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_model_pick, parent, false)
                // The same lookup chain runs for the model-pick layout: radio icon, then name,
                // then subtitle.
                var viewId = R.id.iv_pick_radio
                val iconView = ViewBindings.findChildViewById<android.view.View>(itemView2, viewId) as ImageView?
                if (iconView != null) {
                    viewId = R.id.tv_pick_name
                    val nameText = ViewBindings.findChildViewById<android.view.View>(itemView2, viewId) as TextView?
                    if (nameText != null) {
                        viewId = R.id.tv_pick_subtitle
                        val subtitleText =
                            ViewBindings.findChildViewById<android.view.View>(itemView2, viewId) as TextView?
                        if (subtitleText != null) {
                            val root = itemView2 as ConstraintLayout
                            val binding = ItemModelPickBinding(
                                root, iconView, nameText, subtitleText
                            )
                            // Model rows need only the binding, unlike mode 0 holders, which also
                            // receive the adapter.
                            return BindingViewHolder(binding)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + itemView2.resources.getResourceName(
                        viewId
                    )
                )
            }
        }
    }
}
