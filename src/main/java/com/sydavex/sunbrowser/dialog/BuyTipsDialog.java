/*
 * Centered confirmation dialog for buying, with agree and cancel buttons. onCreateDialog keeps
 * outside taps from closing it and installs a KeyDismissListener. onCreateView checks for four
 * required children, builds the binding and attaches a DialogClickListener to each button. Each
 * listener gets this fragment and a code: 0 for cancel, 1 for agree. agreeListener is a public
 * field the caller may set; this class does not read it.
 */
package com.sydavex.sunbrowser.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.sydavex.sunbrowser.R;
import com.sydavex.sunbrowser.databinding.DialogBuyTipsBinding;
import com.sydavex.sunbrowser.listener.DialogAgreeListener;

import dialogactions.DialogClickListener;
import dialogactions.KeyDismissListener;

public class BuyTipsDialog extends DialogFragment {
    public DialogBuyTipsBinding binding;
    public DialogAgreeListener agreeListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Starts from the default DialogFragment dialog, so the fragment's theme applies.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false); // 点击外部不关闭
        dialog.setOnKeyListener(new KeyDismissListener(0));
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_buy_tips, container, false);
        // 逐个查找子视图，缺失时报告其 ID
        int missingId = R.id.btn_agree;
        TextView confirmButton = ViewBindings.findChildViewById(view, R.id.btn_agree);
        if (confirmButton != null) {
            missingId = R.id.btn_cancel;
            TextView cancelButton = ViewBindings.findChildViewById(view, R.id.btn_cancel);
            if (cancelButton != null) {
                missingId = R.id.dialog_content;
                // dialog_content and tv_title must exist but are not kept.
                if (ViewBindings.findChildViewById(view, R.id.dialog_content) != null) {
                    missingId = R.id.tv_title;
                    if (ViewBindings.findChildViewById(view, R.id.tv_title) != null) {
                        LinearLayout root = (LinearLayout) view;
                        binding = new DialogBuyTipsBinding(root, confirmButton, cancelButton);
                        // Cancel is wired through the local variable because the binding does not
                        // hold it. Code 0 marks cancel and code 1 marks confirm.
                        cancelButton.setOnClickListener(new DialogClickListener(this, 0));
                        binding.confirmButton.setOnClickListener(new DialogClickListener(this, 1));
                        return root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onStart() {
        super.onStart();
        // By onStart the dialog has been shown, so its window can be repositioned.
        getDialog().getWindow().setGravity(Gravity.CENTER);  // 居中显示
    }
}
