/*
 * Registers a SequeLinkDriver instance with BaseDriver as soon as the class loads. Running the
 * class prints the driver version, read from sequelink.properties, through message 6016.
 */
package com.gallerel.jdbc.sequelink;

import com.gallerel.jdbc.slbase.BaseDriver;
import com.gallerel.jdbc.slbase.BaseMessages;
import com.gallerel.slutil.UtilResource;

final public class SequeLinkDriver extends BaseDriver {

  static {
    BaseDriver.registerDriver (new SequeLinkDriver());
  }

  void dumpDriverInfo() {
    try {
      Class ac = getClass();
      String d = "??";
      String driverMajorVersionString=null;
      String driverMinorVersionString=null;
      String buildNum=null;

      // A key missing from the properties falls back to ??, so with all three absent the version
      // string is ??.??.??; any exception is swallowed and nothing is printed.
      driverMajorVersionString = (new UtilResource(ac, "sequelink.properties")).getAsProperties().getProperty("driverMajorVersion", d);
      driverMinorVersionString = (new UtilResource(ac, "sequelink.properties")).getAsProperties().getProperty("driverMinorVersion", d);
      buildNum = (new UtilResource(ac, "sequelink.properties")).getAsProperties().getProperty("buildid", d);
  
      String p[] = {driverMajorVersionString+"."+driverMinorVersionString+"."+buildNum };
      BaseMessages msgs = new BaseMessages("SequeLink");
      System.out.flush();
      System.out.println(msgs.getMessage(6016, p, false));
    } catch (Exception e) {
    }
  }

  public static void main(String args[]) {
    try {
      (new SequeLinkDriver()).dumpDriverInfo();
    } catch (Exception e) {
      System.err.println(e.getMessage());
    }
  }

}
