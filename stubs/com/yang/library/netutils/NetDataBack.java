// Stand-in: replaces NetDataBack of the com.yang network library (not served).
package com.yang.library.netutils;

/**
 * 处理好数据的回调, T 为 data 的类型(由匿名子类的泛型参数得到)
 */
public abstract class NetDataBack<T> {
    public abstract void success(T data);
}
