/*
 * Binds a fixed list of OrderRecord payment options into clickable rows. Each row is drawn as
 * selected only when its record is the same object as the fragment's selectedPaymentMethod. The
 * selected look covers a check mark, a full-opacity badge and an amber background. A click passes
 * the row's record to onItemClick, and the adapter does not change the selection itself, so a row
 * shows the selection as it stood at its last bind. onCreateViewHolder builds the view binding by
 * hand and fails early when the layout lacks a required child.
 */
package app.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ld.module_create.R
import com.ld.module_create.databinding.CreateItemPayMethodBinding
import com.ld.module_create.ui.flow.PurchaseOrderFragment
import com.ruffian.library.widget.RTextView

class PaymentMethodAdapter(
    @JvmField val fragment: PurchaseOrderFragment,
    @JvmField val items: List<OrderRecord>,
    @JvmField val onItemClick: PurchaseOrderResultCallback
    ) : RecyclerView.Adapter<ItemViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        val config = fragment.selectedPaymentMethod
        // This is an identity check, so a record that is equal to the selected one but is a
        // different instance is drawn as unselected.
        val isSelected = item === config

        val binding = holder.binding
        val context = binding.root.context
        val owner = holder.adapter.fragment
        // 设置边距
        (binding.root.layoutParams as RecyclerView.LayoutParams).apply {
            // Only the first row has no top margin; each later row gets an 8dp gap above it.
            topMargin = if (position != 0) owner.dp(context, 8f) else 0
        }
        // 普通图标
        binding.icon.setImageResource(item.iconRes)
        binding.icon.contentDescription = context.getString(item.nameRes)

        // The icon is sized as a square, iconSize dp on each side, converted to pixels through the
        // fragment's dp helper.
        binding.icon.layoutParams = binding.icon.layoutParams.apply {
            width = owner.dp(context, item.iconSize)
            height = owner.dp(context, item.iconSize)
        }

        binding.title.setText(item.nameRes)
        binding.badge.visibility = if (item.badge) View.VISIBLE else View.GONE
        // When shown, the badge is dimmed to 72% opacity on rows that are not selected.
        binding.badge.alpha = if (isSelected) 1f else .72f
        binding.check.visibility = if (isSelected) View.VISIBLE else View.GONE
        // Every state-dependent property is set on every bind, so a recycled row never keeps the
        // selected look of the item it showed before.
        binding.layout.background = ContextCompat.getDrawable(context,
            if (isSelected) R.drawable.round_amber_bottom_left else R.drawable.round_blue
        )
        // The row hands its item to the adapter's click callback.
        binding.layout.setOnClickListener { holder.adapter.onItemClick.invoke(item) }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.create_item_pay_method, parent, false)
        // The inflated root must be a LinearLayout, otherwise this cast throws ClassCastException.
        val layout = view as LinearLayout
        // 逐个查找必需的子视图，缺失时抛出异常
        var missingId = R.id.icon
        // missingId is advanced just before each lookup, so the exception below names the first
        // child that was not found.
        val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
        if (icon != null) {
            missingId = R.id.tv_badge
            val badge = ViewBindings.findChildViewById<RTextView>(view, R.id.tv_badge)
            if (badge != null) {
                missingId = R.id.tv_check
                val check = ViewBindings.findChildViewById<ImageView>(view, R.id.tv_check)
                if (check != null) {
                    missingId = R.id.tv_content
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.tv_content)
                    if (title != null) {
                        // The root LinearLayout is passed both as the binding root and as its
                        // layout field.
                        val binding = CreateItemPayMethodBinding(layout, layout, icon, badge, check, title)
                        return ItemViewHolder(this, binding)
                    }
                }
            }
        }
        // This is reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
