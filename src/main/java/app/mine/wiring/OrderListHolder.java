/*
 * Keeps its own copy of the orders and works out its mode every time RecyclerView asks. If an
 * empty layout is set, the empty view is enabled and there are no records, it reports a single
 * item of the empty type; otherwise it reports one row per record. Item count, view type and
 * binding all rerun the same check, so they always agree. Binding fills each row from its
 * MyOrderRecord and wires the cancel button to onOrderClick.
 */
package app.mine.wiring;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.module_mine.R;
import com.ld.module_mine.bean.MyOrderRecord;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The order list's adapter: one row per order, or the empty layout while there is none. An
 * unpaid order's row has a cancel action, which hands the order id to onOrderClick.
 */
public final class OrderListHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Order status as the server reports it (the tree names none; the stand-in uses these). */
    public static final int STATUS_UNPAID = 0;
    public static final int STATUS_PAID = 1;
    public static final int STATUS_CANCELLED = 2;
    /**
     * Negative, so it cannot clash with the single row type 0.
     */
    private static final int TYPE_EMPTY = -1;

    public final OrderCallback onOrderClick;
    public FrameLayout mEmptyLayout;
    /**
     * Lets callers switch the empty layout off without removing it; it starts switched on.
     */
    public boolean isUseEmpty = true;
    /**
     * Owned by the adapter: setRecords copies into it, so later changes to the caller's list are
     * not seen.
     */
    private final List<MyOrderRecord> records = new ArrayList<>();

    public OrderListHolder(OrderCallback onOrderClick) {
        this.onOrderClick = onOrderClick;
    }

    public boolean hasEmptyView() {
        // All three conditions must hold; with no layout set, an empty list simply shows zero
        // rows.
        return mEmptyLayout != null && isUseEmpty && records.isEmpty();
    }

    /**
     * The list is raw, so its elements are taken to be MyOrderRecord; an element of another type
     * fails only when its row binds. A null list throws at addAll.
     */
    public void setRecords(List list) {
        records.clear();
        records.addAll(list);
        // A full refresh is needed, since the count can switch between the empty row and the
        // record rows.
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, not a copy; changes made through it are not followed by
     * notifyDataSetChanged.
     */
    public List<MyOrderRecord> getRecords() {
        return records;
    }

    @Override
    public int getItemCount() {
        // Example: with an empty layout set and no records this is 1; with three records it is 3,
        // whatever the empty settings.
        return hasEmptyView() ? 1 : records.size();
    }

    @Override
    public int getItemViewType(int position) {
        return hasEmptyView() ? TYPE_EMPTY : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            // A view can have only one parent, so the reused empty layout is detached from any
            // earlier parent before it is wrapped again.
            if (mEmptyLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
            }
            // Anonymous subclasses are used because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(mEmptyLayout) {
            };
        }
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches it.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order, parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty holder has nothing to bind.
        if (hasEmptyView()) return;
        MyOrderRecord record = records.get(position);
        // Views are looked up on every bind. The amount treats getPayAmount as hundredths: 1990
        // shows 19.9 and 2000 shows 20, because trailing zeros are stripped and toPlainString
        // avoids exponent form.
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_order_name)).setText(record.getPriceName());
        // Any status other than 0 or 1 shows the cancelled text.
        int status = record.getStatus();
        ((TextView) row.findViewById(R.id.tv_order_status)).setText(status == STATUS_UNPAID
                ? R.string.mine_order_status_unpaid
                : status == STATUS_PAID ? R.string.mine_order_status_paid : R.string.mine_order_status_cancelled);
        ((TextView) row.findViewById(R.id.tv_order_info)).setText(row.getContext()
                .getString(R.string.mine_order_info, record.getNum(), record.getDuration()));
        ((TextView) row.findViewById(R.id.tv_order_time)).setText(record.getCtime());
        ((TextView) row.findViewById(R.id.tv_order_amount)).setText(row.getContext().getString(R.string.mine_order_amount,
                BigDecimal.valueOf(record.getPayAmount(), 2).stripTrailingZeros().toPlainString()));
        View cancel = row.findViewById(R.id.btn_order_cancel);
        // Set on every bind because a recycled row keeps the visibility from its last order.
        cancel.setVisibility(status == STATUS_UNPAID ? View.VISIBLE : View.GONE);
        // A new listener capturing this bind's record replaces the old one each time, so a
        // recycled row never cancels its previous order.
        cancel.setOnClickListener(v -> {
            // The constructor accepts null, so a click with no callback does nothing.
            if (onOrderClick != null) {
                onOrderClick.invoke(record.getId());
            }
        });
    }
}
