/*
 * Full-screen dialog with no title that offers VIP, showing the discounted price from
 * App.priceInfo with a confirm button and a close icon. onCreateDialog sets up a transparent,
 * match-parent window and a KeyDismissListener. onCreateView checks for three children, builds the
 * binding, fills in the price and attaches FreeAdVipClickListener: code 0 for confirm, 1 for
 * close. onViewCreated installs the root as the dialog content, and onDestroyView drops the
 * binding.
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

import com.sydavex.sunbrowser.App;
import com.sydavex.sunbrowser.R;
import com.sydavex.sunbrowser.databinding.DialogFreeAdVipBinding;
import com.sydavex.sunbrowser.listener.DialogAgreeListener;

import dialogactions.FreeAdVipClickListener;
import dialogactions.KeyDismissListener;

public class FreeAdVipDialog extends DialogFragment {

    public DialogFreeAdVipBinding binding;
    public DialogAgreeListener agreeListener;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog is built, so every window setting is applied explicitly below.
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除系统主题原有标题
        Window window = dialog.getWindow();
        // When getWindow returns null, the layout and outside-touch settings are skipped, but the
        // key listener is still set.
        if (window != null) {
            dialog.setCanceledOnTouchOutside(false); // 点击外部不关闭
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); // 全屏
            window.setGravity(Gravity.CENTER); // 居中
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }
        // Code 3 is passed to KeyDismissListener, different from the codes the other dialogs use.
        dialog.setOnKeyListener(new KeyDismissListener(3));
        return dialog;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_free_ad_vip, container, false);
        // 逐个查找子视图，缺失时报告其 ID
        int missingId = R.id.btn_confirm;
        TextView actionButton = ViewBindings.findChildViewById(view, R.id.btn_confirm);
        if (actionButton != null) {
            missingId = R.id.iv_close;
            ImageView closeImage = ViewBindings.findChildViewById(view, R.id.iv_close);
            if (closeImage != null) {
                missingId = R.id.tv_vip_price;
                TextView discountedPriceText = ViewBindings.findChildViewById(view, R.id.tv_vip_price);
                if (discountedPriceText != null) {
                    // The root must be a FrameLayout for this cast to succeed.
                    binding = new DialogFreeAdVipBinding((FrameLayout) view, closeImage, actionButton, discountedPriceText);
                    // The price is read once, when the view is created, and appending "" turns it
                    // into a string. When priceInfo is null, the text from the layout stays as it
                    // is.
                    if (App.priceInfo != null) discountedPriceText.setText(App.priceInfo.getDiscounted_price()+"");
                    // Code 0 goes to the confirm button and code 1 to the close icon.
                    binding.okButton.setOnClickListener(new FreeAdVipClickListener(this, 0));
                    binding.closeBtn.setOnClickListener(new FreeAdVipClickListener(this, 1));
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
        // Cleared with the view, so code that runs later must check binding for null.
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
