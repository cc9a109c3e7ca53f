package com.t20000.lvji.translate.recog;

/**
 * 识别控制器使用MyRecognizer控制识别的流程(控制方法为 start 和 stop)， 需要一个listner类来监听识别的状态和结果。
 */
public interface IRecogListener {

    /**
     * 引擎准备完毕，可以说话
     */
    public void onAsrReady();

    /**
     * 识别开始
     */
    public void onAsrBegin();

    /**
     * 引擎识别结束
     */
    public void onAsrEnd();

    /**
     * 临时识别结果
     */
    public void onAsrPartialResult(String[] results, RecogResult recogResult);

    /**
     * 长语音识别结束
     */
    public void onAsrLongFinish();

    /**
     * 最终识别结果
     */
    public void onAsrFinalResult(String[] results, RecogResult recogResult);

    /**
     * 引擎发生错误
     *
     * @param errorMessage 需要展示给用户的错误信息
     * @param descMessage  更为详细的报错原因
     */
    public void onAsrFinishError(int errorCode, int subErrorCode, String errorMessage, String descMessage,
                                 RecogResult recogResult);

    /**
     * 引擎退出
     */
    public void onAsrExit();

    /**
     * 离线命令词引擎加载完成回调
     */
    public void onOfflineLoaded();

    /**
     * 离线命令词引擎卸载完成回调
     */
    public void onOfflineUnLoaded();

    /**
     * Receives the online semantic result as a raw string.
     */
    public void onAsrOnlineNluResult(String result);

    /**
     * 返回最终的结果
     */
    public void onAsrFinish(RecogResult recogResult);

    /**
     * 返回音量
     *
     * @param volumePercent 音量的百分比
     * @param volume        音量
     */
    public void onAsrVolume(int volumePercent, int volume);

    /**
     * 识别音频
     *
     * @param data   音频
     * @param offset 音频起始position
     * @param length 音频长度
     */
    public void onAsrAudio(byte[] data, int offset, int length);

}
