package com.jalveza.interfaces;

import com.jalveza.util.DatabaseFileInformation;

/** 检查更新回调接口 */
public interface CheckUpdateHandler {
    /**
     * 请求成功时被调用。
     */
    public void onSucceeded(DatabaseFileInformation databaseFileInformation);
    /**
     * 请求没有出错但是返回失败时被调用。
     */
    public void onFailed(int responseCodeFromAPI, String responseStringFromAPI);
    /**
     * 出现异常时被调用。
     */
    public void onException(Exception e);

}
