package app.listener;

import app.login.ThirdLoginResult;

// 登录回调接口，用于处理登录的结果
public interface ThirdLoginListener {

    // 当登录成功时的回调
    void loginSuccess(ThirdLoginResult accessToken);

    // 当登录失败时的回调
    void loginFail(String log);
}
