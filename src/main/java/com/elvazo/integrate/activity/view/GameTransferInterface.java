/*
 * Declares the calls a login page can make into native code: screen orientation, login and
 * registration, the saved account list, tips and closing the screen.
 */
package com.elvazo.integrate.activity.view;

/**
 * 登录网页调用的 JS 接口
 */
public interface GameTransferInterface {
    boolean isLandscape();

    void requestLogin(String account, String password, boolean isSave);

    String getAccountList();

    void deleteAccount(String account);

    void requestRegister(String account, String password);

    void showTips(String tip);

    String getNewAccount();

    void closeActivity();
}
