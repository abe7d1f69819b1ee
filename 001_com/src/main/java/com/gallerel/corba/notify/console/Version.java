/*
 * Static strings for the console's title, version and date range; product joins name and version
 * with a space.
 */
package com.gallerel.corba.notify.console;

public final class Version {
  public static String name = "Orbix E2A Notification Console";
  public static String version = "6.0";
  public static String product = name + " " + version;
  public static String cdate = "1993-2002";
}
