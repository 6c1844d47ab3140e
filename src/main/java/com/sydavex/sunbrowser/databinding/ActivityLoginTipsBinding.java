/*
 * Inflates the login prompt layout and keeps direct references to its views, each looked up once
 * by id when the binding is built, so callers such as LoginTipsClickListener can toggle
 * llLoginForm and llAccountList without searching again. The constructor is private, so inflate is
 * the only way to get a binding, and getRoot hands back the inflated LinearLayout for the activity
 * to show.
 */
package com.sydavex.sunbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.sydavex.sunbrowser.R;

/**
 * Binding for the login prompt: the saved-account rows, the login form and the links.
 */
public final class ActivityLoginTipsBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final EditText etAccount;
    public final EditText etPassword;
    public final LinearLayout llLoginForm;
    public final LinearLayout llAccountList;
    public final LinearLayout llAccount1;
    public final LinearLayout llAccount2;
    public final LinearLayout llAccount3;
    public final TextView tvAccount1;
    public final TextView tvAccount2;
    public final TextView tvAccount3;
    public final TextView tvForgetPassword;
    public final TextView tvMoreAccounts;
    public final TextView tvOtherLogin;
    public final ImageView ivBack;
    public final ImageView ivClose;
    public final TextView tvRegister;
    public final TextView tvUserAgreement;
    public final TextView tvPrivacyPolicy;
    public final TextView btnLogin;
    /**
     * Every lookup searches below the root just inflated; an id absent from activity_login_tips
     * leaves its field null instead of failing here, so the problem only shows at first use as a
     * NullPointerException.
     */
    private ActivityLoginTipsBinding(LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
        etAccount = rootLayout.findViewById(R.id.et_account);
        etPassword = rootLayout.findViewById(R.id.et_password);
        llLoginForm = rootLayout.findViewById(R.id.ll_login_form);
        llAccountList = rootLayout.findViewById(R.id.ll_account_list);
        llAccount1 = rootLayout.findViewById(R.id.ll_account_1);
        llAccount2 = rootLayout.findViewById(R.id.ll_account_2);
        llAccount3 = rootLayout.findViewById(R.id.ll_account_3);
        tvAccount1 = rootLayout.findViewById(R.id.tv_account_1);
        tvAccount2 = rootLayout.findViewById(R.id.tv_account_2);
        tvAccount3 = rootLayout.findViewById(R.id.tv_account_3);
        tvForgetPassword = rootLayout.findViewById(R.id.tv_forget_password);
        tvMoreAccounts = rootLayout.findViewById(R.id.tv_more_accounts);
        tvOtherLogin = rootLayout.findViewById(R.id.tv_other_login);
        ivBack = rootLayout.findViewById(R.id.iv_back);
        ivClose = rootLayout.findViewById(R.id.iv_close);
        tvRegister = rootLayout.findViewById(R.id.tv_register);
        tvUserAgreement = rootLayout.findViewById(R.id.tv_user_agreement);
        tvPrivacyPolicy = rootLayout.findViewById(R.id.tv_privacy_policy);
        btnLogin = rootLayout.findViewById(R.id.btn_login);
    }
    public static ActivityLoginTipsBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach set to false, the inflated tree stands alone until the
        // activity installs it. The cast requires the layout's root element to be a LinearLayout,
        // or it throws ClassCastException.
        return new ActivityLoginTipsBinding((LinearLayout) inflater.inflate(R.layout.activity_login_tips, null, false));
    }
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
