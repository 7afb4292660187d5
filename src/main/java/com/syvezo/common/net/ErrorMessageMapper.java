package com.syvezo.common.net;

/**
 * Text for a server status code that came without a message.
 */
public class ErrorMessageMapper {
    public static String getErrorMessage(int code) {
        switch (code) {
            case 401:
                return "未授权，请重新登录";
            case 403:
                return "没有访问权限";
            case 404:
                return "请求的资源不存在";
            default:
                return "服务器错误(" + code + ")";
        }
    }
}
