/*
 * Backs a RecyclerView in one of two modes, chosen by which constructor is used. Mode 0 lists
 * Record items and highlights the one whose id equals the Int payload. Mode 1 lists
 * ManageVendorItem entries and marks the one whose vendorCode equals selectedKey. Holders are
 * built by inflating the layout and looking up each child view by id, and a NullPointerException
 * names the first view that is missing. Binding casts items, payload and holders to the current
 * mode's types, so items of the wrong type fail at bind time. Row taps go through ClickDispatcher.
 */
package app.dialog

import cn.ld.ldclaw.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.order.ClickDispatcher
import app.router.ImageLoader
import com.ld.module_manage.bean.Record
import databinding.ManageItemInstanceBinding
import app.item.ManageItemVendorBinding
import java.io.Serializable

/**
 * 模型管理条目适配器。
 * viewType 为 0 时展示模型记录，为 1 时展示厂商列表。
 */
class ModelListAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set to 0 by the record constructor and 1 by the vendor constructor; it drives every branch
     * below, while the RecyclerView viewType argument is ignored.
     */
    val viewType: Int
    /**
     * In mode 0 this holds the selected record id (Int?). In mode 1 it holds the vendor click
     * callback. onBindViewHolder casts it to match.
     */
    val payload: Any?
    @JvmField var selectedKey: Serializable?
    /** Mode 0: the row click handler, which app.order.ClickDispatcher kind 4 calls with the record. */
    @JvmField var onItemClick: ManageClickHandler? = null
    /**
     * Mode 0 starts with its own empty list; mode 1 keeps the caller's list object, so later
     * changes to it show after the adapter is notified.
     */
    @JvmField val items: ArrayList<T>

    /**
     * Record mode: payload is the selected record id, or null for no highlight; selectedKey stays
     * null and is never read in this mode.
     */
    constructor(payload: Int?, onItemClick: ManageClickHandler?) : super() {
        this.viewType = 0
        this.payload = payload
        this.selectedKey = null
        this.onItemClick = onItemClick
        this.items = ArrayList()
    }

    /**
     * @param items    模型数据
     * @param listener 点击回调
     */
    constructor(items: ArrayList<T>, listener: ((ManageVendorItem) -> Unit)?) : super() {
        // Vendor mode: the click callback is stored in payload, and onItemClick is left null.
        this.viewType = 1
        this.items = items
        this.payload = listener
        this.selectedKey = ""
    }

    /**
     * Both modes count the same backing list.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> items.size
            else -> items.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Switches on the adapter's own mode because getItemViewType is not overridden, so all
        // rows of one adapter share a layout.
        when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.manage_item_instance, parent, false)
                // missingId is moved forward before each lookup, so a failed lookup names that
                // view; if the alias view is absent, the message names manage_instance_alias.
                var missingId = R.id.manage_instance_check
                val checkIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.manage_instance_check)
                if (checkIcon != null) {
                    missingId = R.id.manage_instance_alias
                    val aliasText = ViewBindings.findChildViewById<TextView>(view, R.id.manage_instance_alias)
                    if (aliasText != null) {
                        // The inflated root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        val binding = ManageItemInstanceBinding(view as ConstraintLayout, checkIcon, aliasText)
                        return ModelCardViewHolder(this, binding)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.manage_item_vendor, parent, false)
                // The same lookup chain, over three views: check, icon, then name.
                var missingId = R.id.manage_vendor_check
                val checkIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.manage_vendor_check)
                if (checkIcon != null) {
                    missingId = R.id.manage_vendor_icon
                    val vendorIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.manage_vendor_icon)
                    if (vendorIcon != null) {
                        missingId = R.id.manage_vendor_name
                        val vendorName = ViewBindings.findChildViewById<TextView>(view, R.id.manage_vendor_name)
                        if (vendorName != null) {
                            val binding = ManageItemVendorBinding(
                                view as ConstraintLayout, checkIcon, vendorIcon, vendorName
                            )
                            return VendorViewHolder(binding)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val vh = holder as ModelCardViewHolder
                val record = items.get(position) as Record
                // A null id highlights no row; otherwise every row whose record id matches is
                // shown selected.
                val selectedId = vh.owner.payload as Int?
                val selected = selectedId != null && record.id == selectedId
                val showTopMargin = position > 0
                val b = vh.binding
                val root = b.root
                root.setBackgroundResource(if (selected) R.drawable.manage_instance_row_selected else R.drawable.manage_instance_row_normal)
                val lp = root.layoutParams as ViewGroup.MarginLayoutParams
                // Every row but the first gets a 10dp top margin in pixels; at density 2.75 that
                // is 27.5, truncated to 27 px. Setting 0 clears a margin left from a recycled
                // holder.
                lp.topMargin = if (showTopMargin) (10 * root.getResources().getDisplayMetrics().density).toInt() else 0
                root.setLayoutParams(lp)
                b.aliasText.setText(record.alias)
                // Background and check mark are both set on every bind, so a recycled row never
                // keeps the previous row's highlight.
                b.checkIcon.setVisibility(if (selected) View.VISIBLE else View.GONE)
                // A new dispatcher is made on each bind with the record now in this row, so a tap
                // reports that record.
                root.setOnClickListener(ClickDispatcher(vh.owner, 4, record))
            }

            else -> {
                val vh = holder as VendorViewHolder
                val item = items.get(position) as ManageVendorItem
                // The cast throws if selectedKey has been set to a non-String value.
                val selected = item.vendorCode == selectedKey as String?
                val listener = payload as (ManageVendorItem) -> Unit
                val b = vh.binding
                ImageLoader.load(b.root.getContext(), item.iconUrl, b.vendorIcon)
                b.vendorName.setText(item.name)
                b.checkIcon.setImageResource(if (selected) R.drawable.manage_radio_checked else R.drawable.manage_radio_unchecked)
                // Vendor taps pass the callback and item to ClickDispatcher with kind 6; the
                // adapter never updates selectedKey itself.
                b.root.setOnClickListener(ClickDispatcher(listener, 6, item))
            }
        }
    }
}
