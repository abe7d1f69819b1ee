/*
 * Holds static strings naming the console, where product joins name and version with a space.
 */
package com.gallerel.corba.logging.console;

//
//  Class:      Version
//
//  Manages version info
//
public final class Version
{
    // data
    public static String name = "Orbix E2A Telecom Logging Console";
    public static String version = "6.0";
    public static String product =  name + " " + version;
    public static String cdate = "1993-2002";
};
