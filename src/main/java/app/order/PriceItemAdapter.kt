/*
 * Binds an optional list of PriceItem into selectable price cards, and a null list shows zero
 * rows. A card counts as selected when its item equals the fragment's selectPriceItem. Selection
 * changes the text colour, the check mark and the card background. Each card shows the price
 * divided by 100 and a per-day estimate derived from price and duration. Clicks pass non-null
 * items to onItemClick. onCreateViewHolder looks up each child view by hand and throws when one is
 * missing.
 */
package app.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ld.module_create.R
import com.ld.module_create.bean.PriceItem
import com.ld.module_create.databinding.CreateItemPriceBinding
import com.ld.module_create.ui.flow.PurchaseOrderFragment
import com.ruffian.library.widget.RConstraintLayout
import com.ruffian.library.widget.RTextView
import kotlin.math.roundToInt
import util.PriceFormatter

/**
 * 价格列表适配器
 */
class PriceItemAdapter(
    @JvmField val fragment: PurchaseOrderFragment,
    @JvmField val items: List<PriceItem>?,
    @JvmField val onItemClick: PurchaseOrderResultCallback
) : RecyclerView.Adapter<PriceViewHolder>() {

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: PriceViewHolder, position: Int) {
        // Since getItemCount is 0 for a null list, binding only runs with a list, but item stays
        // nullable and every field read below is null-guarded.
        val item = items?.get(position)
        val config = fragment.selectPriceItem
        // This uses equals rather than identity, so an equal copy of the selected item also shows
        // as selected.
        val isSelected = item == config

        holder.binding.apply {
            val context = root.context
            // 设置边距
            val owner = holder.adapter.fragment
            // The first card has no top margin; each later card gets 8dp above it.
            val marginPx = if (position != 0) owner.dp(context, 8f) else 0
            val layoutParams = root.layoutParams as RecyclerView.LayoutParams
            layoutParams.topMargin = marginPx
            name.text = item?.name
            // The subtitle is hidden when the description is null or blank.
            subtitle.visibility = if (item?.description.isNullOrBlank()) View.GONE else View.VISIBLE
            subtitle.text = item?.description
            val textColor = ContextCompat.getColor(context,
                if (isSelected) R.color.color_DC6603 else R.color.color_212021)
            priceUnit.setTextColor(textColor)
            price.setTextColor(textColor)
            //价格设置
            price.text = PriceFormatter.format(item?.price?.div(100f)?:0f)
            check.visibility = if (isSelected) View.VISIBLE else View.GONE
            // The per-day value is (price / 100) / (duration / 24), rounded to two decimals. For
            // price 3000 and duration 72 this gives 30 / 3 = 10, then 1000 after multiplying by
            // 100 and rounding, then 10.0. A null duration divides by 1.
            val ettierTextView = PriceFormatter.format((item?.price?.div(100f)?:0f).div((item?.duration?.div(24f)?:1f)).times(100).roundToInt().div(100f))
            perDay.text = "≈￥" + ettierTextView + "/天"

            // RCConstraint 圆角颜色
            // The drawable depends on selection, so it is reassigned on every bind.
            card.helper.setBackgroundDrawableNormal(ContextCompat.getDrawable(
                root.context,
                if (isSelected) R.drawable.round_eb920a_bottom_middle else R.drawable.conventional_dialog_cancel_selector
            ))
            // A null price item is dropped rather than passed to the click callback.
            card.setOnClickListener { if (item != null) holder.adapter.onItemClick.invoke(item) }
            // For a null note, toString gives the text "null", but this line has already hidden
            // the view in that case.
            note.visibility = if (item?.note.isNullOrBlank()) View.GONE else View.VISIBLE
            note.text = item?.note.toString()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.create_item_price, parent, false)
        // The inflated root must be an RConstraintLayout, otherwise this cast throws
        // ClassCastException.
        val layout = view as RConstraintLayout
        // 逐个查找必需的子视图，缺失时抛出异常
        var missingId = R.id.iv_check
        // missingId is updated before each lookup, so the exception names the first child that was
        // not found.
        val check = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_check)
        if (check != null) {
            missingId = R.id.layout_price_top
            // layout_price_top and layout_price_bottom are only checked for presence; they are not
            // passed to the binding.
            if (ViewBindings.findChildViewById<RConstraintLayout>(view, R.id.layout_price_top) != null) {
                missingId = R.id.layout_price_bottom
                if (ViewBindings.findChildViewById<RConstraintLayout>(view, R.id.layout_price_bottom) != null) {
                    missingId = R.id.tv_per_day
                    val perDay = ViewBindings.findChildViewById<TextView>(view, R.id.tv_per_day)
                    if (perDay != null) {
                        missingId = R.id.tv_subtitle
                        val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_subtitle)
                        if (subtitle != null) {
                            missingId = R.id.tv_price
                            val price = ViewBindings.findChildViewById<TextView>(view, R.id.tv_price)
                            if (price != null) {
                                missingId = R.id.tv_price_unit
                                val priceUnit = ViewBindings.findChildViewById<TextView>(view, R.id.tv_price_unit)
                                if (priceUnit != null) {
                                    missingId = R.id.tv_note
                                    val note = ViewBindings.findChildViewById<RTextView>(view, R.id.tv_note)
                                    if (note != null) {
                                        missingId = R.id.tv_content
                                        val name = ViewBindings.findChildViewById<TextView>(view, R.id.tv_content)
                                        if (name != null) {
                                            // The root is passed twice, once as the binding root
                                            // and once as the card field used for the background
                                            // and click handling.
                                            val binding = CreateItemPriceBinding(layout, layout, check, perDay, subtitle,
                                                price, priceUnit, note, name)
                                            return PriceViewHolder(this, binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
