/*
 * Shows a login prompt where the user either picks one of up to three stored accounts or types an
 * account and password. onCreate inflates the view binding, records a page-view event and wires
 * most controls to LoginTipsClickListener, each with its own code, so their click handling lives
 * outside this class. The static submitLogin and fillAccount work through the activity's binding,
 * so they rely on onCreate having set it first.
 */
package com.sydavex.sunbrowser.ui

import android.os.Bundle
import android.view.View

import analytics.EventTracker

import callbacks.AccountLoginCallback

import com.umeng.analytics.MobclickAgent
import com.sydavex.sunbrowser.App
import com.sydavex.sunbrowser.base.MyBaseActivity
import com.sydavex.sunbrowser.databinding.ActivityLoginTipsBinding
import com.sydavex.sunbrowser.model.UserVipModel
import com.sydavex.sunbrowser.net.LoginApi

import handler.LoginResultHandler

import java.util.HashMap

import listener.LoginTipsClickListener

import utils.CommonUtils
import utils.UserState

class LoginTipsActivity : MyBaseActivity() {

    @JvmField
    var binding: ActivityLoginTipsBinding? = null

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * 校验账号密码后登录
         */
        @JvmStatic
        fun submitLogin(activity: LoginTipsActivity) {
            // Both values are trimmed before checking, so surrounding spaces do not count toward
            // the length or emptiness tests.
            val ptVipAccount = activity.binding!!.etAccount.text.toString().trim()
            CommonUtils.onAccountEntered(ptVipAccount)
            val ptVipPassword = activity.binding!!.etPassword.text.toString().trim()
            if (CommonUtils.isEmpty(ptVipAccount) || CommonUtils.isEmpty(ptVipPassword)) {
                CommonUtils.showToast("用户名或密码不能为空!")
                CommonUtils.reportLoginResult(ptVipAccount, "用户名或密码为空", false)
                return
            }
            // For example, account "abcdef" (6 chars) passes, but password "12345" (5 chars)
            // fails: a toast is shown, the failure is reported with the account, and no login call
            // is made.
            if (ptVipAccount.length < 6 || ptVipPassword.length < 6) {
                CommonUtils.showToast("用户名或密码不能小于6位!")
                CommonUtils.reportLoginResult(ptVipAccount, "用户名或密码小于6位", false)
                return
            }

            // The login call depends on whether a user is already logged in. If so, LoginApi.login
            // gets a LoginResultHandler; otherwise, LoginApi.loginByAccount gets an
            // AccountLoginCallback. Both receive the trimmed account and password.
            if (UserState.isLoggedIn()) {
                LoginApi.login(
                    activity,
                    ptVipAccount,
                    ptVipPassword, LoginResultHandler(18, ptVipAccount, activity, false)
                )
            } else {
                LoginApi.loginByAccount(
                    activity,
                    ptVipAccount,
                    ptVipPassword,
                    AccountLoginCallback(ptVipAccount, activity, 18)
                )
            }
        }

        /**
         * 填入所选账号
         * @param activity
         * @param model
         */
        @JvmStatic
        fun fillAccount(activity: LoginTipsActivity, model: UserVipModel?) {
            CommonUtils.printLog("用户信息：" + model)

            // A null model changes nothing. Otherwise the chosen account is prefilled, and the
            // form replaces the account list; the password field is left as it was.
            if (null != model) {
                activity.binding!!.etAccount.setText(model.account)
                activity.binding!!.llLoginForm.visibility = View.VISIBLE
                activity.binding!!.llAccountList.visibility = View.GONE
            }
        }
    }

    override fun onBackPressed() {
        // The skip event is tracked only when no user is logged in, but back navigation proceeds
        // either way.
        if (!UserState.isLoggedIn()) {
            val map = hashMapOf<String, Any>("action" to "skip")
            CommonUtils.logWithTag(
                "UmengUtils",
                EventTracker.trackEvent(
                    App.appContext, "returning_login_prompt_click",
                    map, "3.0新增埋点: returning_login_prompt_click=", "skip"
                )
            )
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginTipsBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        val map: HashMap<String, Any> = HashMap()
        map["page_name"] = "登录页"
        MobclickAgent.onEventObject(App.appContext, "page_view", map)
        CommonUtils.logWithTag("UmengUtils", "pageViewEvent: pageName=登录页")

        binding!!.tvForgetPassword.setOnClickListener(LoginTipsClickListener(this, 3))
        binding!!.tvMoreAccounts.setOnClickListener(LoginTipsClickListener(this, 4))
        binding!!.tvOtherLogin.setOnClickListener(LoginTipsClickListener(this, 5))
        binding!!.llAccount1.setOnClickListener(LoginTipsClickListener(this, 6))
        binding!!.llAccount2.setOnClickListener(LoginTipsClickListener(this, 7))
        binding!!.llAccount3.setOnClickListener(LoginTipsClickListener(this, 8))
        binding!!.ivBack.setOnClickListener(LoginTipsClickListener(this, 9))
        // The close icon finishes the activity directly instead of going through
        // LoginTipsClickListener.
        binding!!.ivClose.setOnClickListener { finish() }
        binding!!.tvRegister.setOnClickListener(LoginTipsClickListener(this, 10))
        binding!!.tvUserAgreement.setOnClickListener(LoginTipsClickListener(this, 0))
        binding!!.tvPrivacyPolicy.setOnClickListener(LoginTipsClickListener(this, 1))
        binding!!.btnLogin.setOnClickListener(LoginTipsClickListener(this, 2))
        // The first account row is always filled from index 0, while rows two and three are shown
        // only when the list holds that many entries.
        binding!!.tvAccount1.text = App.userVipList[0].account
        if (App.userVipList.size > 1) {
            binding!!.llAccount2.visibility = View.VISIBLE
            binding!!.tvAccount2.text = App.userVipList[1].account
        }
        if (App.userVipList.size > 2) {
            binding!!.llAccount3.visibility = View.VISIBLE
            binding!!.tvAccount3.text = App.userVipList[2].account
        }
        // The "more accounts" link stays visible only when there are more than three accounts.
        // With three or fewer, every account already fits in the rows above.
        if (App.userVipList.size <= 3) {
            binding!!.tvMoreAccounts.visibility = View.GONE
        }
    }
}
