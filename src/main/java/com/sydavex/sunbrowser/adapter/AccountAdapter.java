/*
 * Shows a numbered list of UserVipModel accounts through BaseQuickAdapter. Each row is inflated
 * from item_account, and its name TextView is wrapped in an ItemAccountBinding stored on the
 * holder. Binding a row fills its text and passes taps to the public itemListener, which the owner
 * assigns after construction.
 */
package com.sydavex.sunbrowser.adapter;

import callbacks.AccountItemListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.sydavex.sunbrowser.R;
import com.sydavex.sunbrowser.databinding.ItemAccountBinding;
import com.sydavex.sunbrowser.model.UserVipModel;

import holders.AccountViewHolder;

import java.util.List;

public class AccountAdapter extends BaseQuickAdapter<UserVipModel, AccountViewHolder> {
    /**
     * Optional. It is checked for null on each click, so taps on rows before it is assigned do
     * nothing.
     */
    public AccountItemListener itemListener;
    public AccountAdapter(List<UserVipModel> data) {
        super(data);
    }

    @Override
    public final AccountViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_account, parent, false);
        TextView accountText = ViewBindings.findChildViewById(view, R.id.tv_name);
        if (accountText == null) {
            // Fails when the holder is created rather than leaving the holder with a null binding.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_name)));
        }
        // The cast requires the layout's root to be a LinearLayout, otherwise a ClassCastException
        // is thrown.
        LinearLayout root = (LinearLayout) view;
        ItemAccountBinding binding = new ItemAccountBinding(root, accountText);
        AccountViewHolder holder = new AccountViewHolder(root);
        holder.binding = binding;
        return holder;
    }

    @Override
    public final void onBindViewHolder(AccountViewHolder holder, int position, @Nullable UserVipModel item) {
        // A null account falls back to a fixed placeholder label.
        String account = item.getAccount() == null ? "匿名用户" : item.getAccount();
        // Positions start at zero, so position 0 shows "1. name" and position 4 shows "5. name".
        int order = position + 1;
        holder.binding.accountText.setText(order + ". " + account);
        // itemListener is read when the row is clicked, so assigning it later still works;
        // position is the one captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (itemListener!=null) {
                itemListener.onItemClick(item, position);
            }
        });
    }
}
