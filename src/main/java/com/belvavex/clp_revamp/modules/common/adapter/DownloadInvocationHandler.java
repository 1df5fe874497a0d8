/*
 * Invocation handler for a dynamic proxy that forwards every call, with the stored context, to a
 * static method on DownloadAdapter chosen by kind.
 */
package com.belvavex.clp_revamp.modules.common.adapter;

import android.content.Context;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class DownloadInvocationHandler implements InvocationHandler {

    /**
     * Fixed at construction: 0 selects invokeProxyMethod, and any other value, negative ones
     * included, selects invokeDefaultProxyMethod.
     */
    public final int kind;
    public final Context context;

    public DownloadInvocationHandler(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws IOException {
        int kind = this.kind;
        Context context = this.context;
        // kind selects which DownloadAdapter handler serves the proxy call
        switch (kind) {
            case 0:
                return DownloadAdapter.invokeProxyMethod(context, proxy, method, args);
            default:
                return DownloadAdapter.invokeDefaultProxyMethod(context, proxy, method, args);
        }
    }
}
