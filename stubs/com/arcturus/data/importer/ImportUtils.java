// Stand-in for the monitoring server's importer: prints each record.
package com.arcturus.data.importer;

import java.util.Arrays;

public class ImportUtils {
    public static void addHttpInvocation(String path, long duration) {
        System.out.println("HTTP " + Arrays.asList(path, duration));
    }

    public static void addBtmInvocation(String path, long duration, long timestamp, String host, String server) {
        System.out.println("BTM " + Arrays.asList(path, duration, timestamp, host, server));
    }

    public static void addUEMInvocation(String url, String server, boolean arg3, double arg4, int arg5,
            String browser, String arg7, String os, int arg9, long start, long end, int arg12, int arg13,
            int arg14, String ip) {
        System.out.println("UEM " + Arrays.asList(url, server, arg3, arg4, arg5, browser, arg7, os, arg9,
                start, end, arg12, arg13, arg14, ip));
    }
}
