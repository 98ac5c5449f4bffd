/*
 * A generic envelope for one response with no checks beyond Java's defaults: succed is false, code
 * is 0, and message and data are null until their setters run. getData returns whatever T instance
 * was set, without conversion.
 */
package com.renletix.aixuebentea.http;

/**
 * 接口返回的统一结构：{"succed":…, "code":…, "message":…, "data":…}
 *
 * @param <T> data 的类型
 */
public class BaseResult<T> {
    private boolean succed;
    private int code;
    private String message;
    private T data;

    public boolean isSucced() {
        return succed;
    }

    public void setSucced(boolean succed) {
        this.succed = succed;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
