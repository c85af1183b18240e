// Stand-in: replaces BaseSubscriber of the com.yang network library (not served).
package com.yang.library.netutils.settings;

import android.content.Context;

/**
 * 网络请求的回调, 两个方法都在主线程执行
 */
public abstract class BaseSubscriber<T> {
    protected Context context;

    public BaseSubscriber(Context context) {
        this.context = context;
    }

    public abstract void onError(ExceptionHandle.ResponeThrowable e);

    public abstract void onSuccess(T t);
}
