/*
 * LoginApi fills this from the reply's data. Only the account can be read back, and AccountsDialog
 * shows a null account as "匿名用户".
 */
package com.sydavex.sunbrowser.model;

//用户信息：账号和登录后的令牌
public class UserVipModel {

    String account;
    String token;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
