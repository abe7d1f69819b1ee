/*
 * Holds static display strings; product joins name and version with a space.
 */
package com.gallerel.corba.logging.console;

public final class Version
{
    public static String name = "Orbix Telecom Logging Console";
    public static String version = "6.3";
    public static String product = Version.name + " " + Version.version;
    public static String cdate = "1993-2009";
}
