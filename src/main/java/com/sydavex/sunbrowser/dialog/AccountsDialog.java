/*
 * Bottom sheet that lists the accounts in App.userVipList and reports the one the user picks.
 * onCreateView checks for the required child views, builds the binding and the AccountAdapter, and
 * connects the adapter's itemListener to this dialog's accountListener. Picking an account or
 * pressing close dismisses the sheet. onStart then sets the sheet to a fixed share of the screen
 * height and opens it fully expanded. The style must be set in onCreate because onCreateDialog
 * reads it back through getTheme.
 */
package com.sydavex.sunbrowser.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sydavex.sunbrowser.App;
import com.sydavex.sunbrowser.R;
import com.sydavex.sunbrowser.adapter.AccountAdapter;
import com.sydavex.sunbrowser.databinding.DialogAccountsBinding;

import listeners.AccountsSelectListener;

public class AccountsDialog extends BottomSheetDialogFragment {
    public DialogAccountsBinding binding;
    public AccountAdapter adapter;
    /**
     * Set by the caller. If it is null, picking an account only dismisses the sheet.
     */
    public AccountsSelectListener accountListener;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must happen before onCreateDialog, which passes getTheme(), now this style, to the
        // BottomSheetDialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AccountsDialogStyle);
    }

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), getTheme());
        // A tap outside the sheet cancels it.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_accounts, container, false);
        // 逐个查找子视图，缺失时报告其 ID
        int missingId = R.id.iv_close;
        ImageView closeButton = ViewBindings.findChildViewById(view, R.id.iv_close);
        if (closeButton != null) {
            missingId = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                missingId = R.id.tv_title;
                // tv_title must exist, but it is not stored in the binding.
                if (ViewBindings.findChildViewById(view, R.id.tv_title) != null) {
                    LinearLayout root = (LinearLayout) view;
                    binding = new DialogAccountsBinding(root, closeButton, recyclerView);
                    // The adapter receives App.userVipList as its data.
                    adapter = new AccountAdapter(App.userVipList);
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    binding.recyclerView.setAdapter(adapter);
                    // Passes on only the model, dropping the position, and dismisses whether or
                    // not a listener is set.
                    adapter.itemListener = (accountModel, position) -> {
                        if (accountListener!=null) {
                            accountListener.onItemClick(accountModel);
                        }
                        dismiss();
                    };
                    binding.closeButton.setOnClickListener(v-> dismiss());
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can return null, and in that case the sheet layout is left unchanged.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) return;
        // design_bottom_sheet is the Material container around the content. Making its background
        // transparent removes the default sheet fill.
        FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet == null) return;
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        // 设置固定高度 66%
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // For example, a display 2400 px tall gives (int)(2400 * 0.66f) = 1584 px; the cast
        // truncates any fraction.
        int dialogHeight = (int) (screenHeight * 0.66f);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        layoutParams.height = dialogHeight;
        // Assigning the params back is what applies the new height.
        bottomSheet.setLayoutParams(layoutParams);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        // With the sheet expanded and skipCollapsed set, it opens at full height and hides when
        // dragged down instead of stopping at a collapsed peek.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setSkipCollapsed(true);
    }
}
