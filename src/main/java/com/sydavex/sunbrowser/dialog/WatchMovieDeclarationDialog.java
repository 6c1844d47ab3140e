/*
 * Full-screen declaration dialog that shows a fixed three-part notice with each section heading
 * colored. onCreateView checks for the cancel button and the content text, builds the binding and
 * wires cancel to a WatchMovieClickListener with code 3. It then builds a SpannableString, colors
 * each heading through highlightSegment and displays it. onCreateDialog sets up a transparent,
 * match-parent window with no title and KeyDismissListener(7). onViewCreated installs the root as
 * the dialog content, and onDestroyView clears the binding.
 */
package com.sydavex.sunbrowser.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.sydavex.sunbrowser.R;
import com.sydavex.sunbrowser.databinding.DialogWatchMovieDeclarationBinding;
import com.sydavex.sunbrowser.listener.DialogAgreeListener;

import clickactions.WatchMovieClickListener;

import dialogactions.KeyDismissListener;

public class WatchMovieDeclarationDialog extends DialogFragment {

    public DialogWatchMovieDeclarationBinding binding;
    public DialogAgreeListener agreeListener;

    /**
     * Looks up seg in its own copy of the notice and colors that range in spannable. The offsets
     * are only correct while this copy matches the text spannable was built from, so the two
     * strings must be changed together. Only the first occurrence is colored, and a segment that
     * is not found is skipped.
     */
    public static void highlightSegment(SpannableString spannable, String seg) {
        String text = "服务性质：本App仅提供视频搜索服务，不直接提供、存储或上传任何视频内容。\n\n用户责任：用户须遵守相关法律法规，不得利用搜索结果从事侵权行为。\n\n广告风险提示：本站所有视频均来自第三方网站，视频中出现的广告与本站无关，请勿点击，谨防受骗。";
        int start = text.indexOf(seg);
        if (start >= 0) {
            // For example, "服务性质：" starts at 0 and is 5 characters long, so it gives the span [0,
            // 5) with the end excluded.
            int end = start + seg.length();
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either
            // edge of the range.
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#3FA9F5")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除系统主题原有标题
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(false); // 点击外部不关闭
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); // 全屏
            window.setGravity(Gravity.CENTER); // 居中
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }
        // Code 7 is passed to KeyDismissListener.
        dialog.setOnKeyListener(new KeyDismissListener(7));
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_watch_movie_declaration, container, false);
        // 逐个查找子视图，缺失时报告其 ID
        int missingId = R.id.btn_cancel;
        TextView cancelButton = ViewBindings.findChildViewById(view, R.id.btn_cancel);
        if (cancelButton != null) {
            missingId = R.id.tv_content;
            TextView contentText = ViewBindings.findChildViewById(view, R.id.tv_content);
            if (contentText != null) {
                // The root must be a FrameLayout for this cast to succeed.
                binding = new DialogWatchMovieDeclarationBinding((FrameLayout) view, cancelButton, contentText);
                // Only the cancel button gets a listener here, with code 3.
                cancelButton.setOnClickListener(new WatchMovieClickListener(this, 3));
                String s = "服务性质：本App仅提供视频搜索服务，不直接提供、存储或上传任何视频内容。\n\n用户责任：用户须遵守相关法律法规，不得利用搜索结果从事侵权行为。\n\n广告风险提示：本站所有视频均来自第三方网站，视频中出现的广告与本站无关，请勿点击，谨防受骗。";
                SpannableString spannable = new SpannableString(s);
                // Each heading occurs exactly once in the notice, so each call colors a single
                // range.
                highlightSegment(spannable, "服务性质：");
                highlightSegment(spannable, "用户责任：");
                highlightSegment(spannable, "广告风险提示：");
                // Passing the SpannableString keeps its color spans in the TextView.
                binding.contentText.setText(spannable);
                return binding.getRoot();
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
            dialog.setContentView(binding.getRoot());
        }
    }

}
