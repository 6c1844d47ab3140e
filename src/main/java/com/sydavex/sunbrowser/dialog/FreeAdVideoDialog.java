/*
 * Full-screen dialog with no title that offers ad-free video, with agree, refuse and close
 * controls. onCreateDialog builds a plain Dialog with a transparent, match-parent window and a
 * KeyDismissListener. onCreateView checks for the three controls, builds the binding and gives
 * each control a FreeAdVideoClickListener: code 0 for refuse, 1 for agree, 2 for close.
 * onViewCreated installs the binding's root as the dialog content. onDestroyView clears the
 * binding so the discarded views are no longer referenced.
 */
package com.sydavex.sunbrowser.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.sydavex.sunbrowser.R;
import com.sydavex.sunbrowser.databinding.DialogFreeAdVideoBinding;
import com.sydavex.sunbrowser.listener.DialogAgreeListener;

import dialogactions.FreeAdVideoClickListener;
import dialogactions.KeyDismissListener;

public class FreeAdVideoDialog extends DialogFragment {
    public DialogFreeAdVideoBinding binding;
    public DialogAgreeListener agreeListener;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A new plain Dialog is built rather than the default one, so the window settings below
        // are all set here.
        Dialog dialog = new Dialog(requireContext());
        // This must run before any content is set on the dialog, because the platform rejects the
        // request after that.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除系统主题原有标题
        Window window = dialog.getWindow();
        // getWindow may return null. In that case the outside-touch rule and the window layout are
        // skipped, but the key listener is still installed.
        if (window != null) {
            dialog.setCanceledOnTouchOutside(false); // 点击外部不关闭
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); // 全屏
            window.setGravity(Gravity.CENTER); // 居中
            // A transparent background removes the default window frame, leaving only the layout's
            // own drawing.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Code 2 is passed to KeyDismissListener. The dialogs here each pass a different code: 0,
        // 2, 3 and 7.
        dialog.setOnKeyListener(new KeyDismissListener(2));
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_free_ad_video, container, false);
        // 逐个查找子视图，缺失时报告其 ID
        int missingId = R.id.btn_agree;
        TextView okView = ViewBindings.findChildViewById(view, R.id.btn_agree);
        if (okView != null) {
            missingId = R.id.btn_refuse;
            TextView cancelButton = ViewBindings.findChildViewById(view, R.id.btn_refuse);
            if (cancelButton != null) {
                missingId = R.id.iv_close;
                ImageView closeImage = ViewBindings.findChildViewById(view, R.id.iv_close);
                if (closeImage != null) {
                    // The root must be a FrameLayout, otherwise the cast throws
                    // ClassCastException.
                    binding = new DialogFreeAdVideoBinding((FrameLayout) view, closeImage, okView, cancelButton);
                    // Refuse is wired through the local variable, while agree and close go through
                    // the binding's okButton and closeBtn fields.
                    cancelButton.setOnClickListener(new FreeAdVideoClickListener(this, 0));
                    binding.okButton.setOnClickListener(new FreeAdVideoClickListener(this, 1));
                    binding.closeBtn.setOnClickListener(new FreeAdVideoClickListener(this, 2));
                    return binding.rootLayout;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared because the views go away with the fragment's view, so any later use must check
        // binding for null.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // Skipped when there is no dialog or the binding has already been cleared.
        if (dialog != null && binding != null) {
            dialog.setContentView(binding.rootLayout);
        }
    }
}
