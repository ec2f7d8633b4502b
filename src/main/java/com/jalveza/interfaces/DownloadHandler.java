package com.jalveza.interfaces;

/** 下载回调接口 */
public interface DownloadHandler {
    /**
     * 请求成功时被调用。
     */
    public void onSucceeded();
    /**
     * 请求没有出错但是返回失败时被调用。
     */
    public void onFailed(int responseCodeFromAPI, String responseStringFromAPI);
    /**
     * 出现异常时被调用。
     */
    public void onException(Exception e);

}
