package app.device.vendor.callback;

// 泛型结果回调
public interface ResultCallback<T> {
    /**
     * 结果回调方法
     * @param result 回调结果
     */
    void onResult(T result);
}
