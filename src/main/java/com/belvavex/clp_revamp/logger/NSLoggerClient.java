package com.belvavex.clp_revamp.logger;

import android.content.Context;
import android.os.Handler;

/**
 * Settings of the debug log viewer connection. handler is the running logger thread's handler
 * (null until one runs); before that the remote host, port and option bits are kept here.
 */
public class NSLoggerClient {
    public final Context context;
    public Handler handler;
    public String remoteHost;
    public int remotePort;
    public int options;

    public NSLoggerClient(Context context) {
        this.context = context;
    }
}
