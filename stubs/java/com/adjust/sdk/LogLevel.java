/* Stand-in for the Adjust SDK (see README: stubs/): init answers with an organic attribution. */
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE, SUPRESS
}
