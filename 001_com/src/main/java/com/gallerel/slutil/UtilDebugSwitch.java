/*
 * Exposes one compile-time constant flag, debugBuild, which is fixed at false.
 */
package com.gallerel.slutil;

public final class UtilDebugSwitch {

    public static final boolean debugBuild = false;
}
