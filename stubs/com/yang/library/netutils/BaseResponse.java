// Stand-in: replaces the BaseResponse envelope of the com.yang network library (not served).
package com.yang.library.netutils;

/**
 * 服务器返回的公有结构 {"stautscode":..,"msg":..,"data":..}
 */
public class BaseResponse<T> {
    private int stautscode;
    private String msg;
    private T data;
    //原始返回文本,由网络层解析后赋值
    private transient String json;

    public int getStautscode() {
        return stautscode;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
