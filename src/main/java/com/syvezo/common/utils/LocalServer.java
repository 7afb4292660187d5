package com.syvezo.common.utils;

/**
 * The region config that the server returns: its host, its functions (comma separated keys) and
 * whether its calls need a token.
 */
public class LocalServer {
    public String httpAddr;
    public String functions;
    public boolean useToken;
}
