package com.gallerel.jdbc.slbase;

import java.sql.SQLException;
import java.util.Date;

/**
 * Utility used to verify whether a connection is locked.
 *
 * A connection is Locked when the Driver Jar does not contain a
 * Driver <Name>License class, no evaluation expiration is configured,
 * and no loadable application class is configured as applicationKey.
 * If the evaluation period has expired, an exception is thrown.
 */
public final class BaseLicenseUtility {

  // Constants use to identify each of the supported modes ...
  private static final int LOCKED =  2;
  private static final int UNLOCKED =  0;
  private static final int TIMELIMITED =  1;

  // Key string defined in the properties file that is used to retrieve
  // the expiration date (if present).
  private static final String EXPIRATION_NAME = ".eval.expiration";

 /**
  *  Checks the properties file for the product's evaluation
  *  expiration time.
  */
  private static int checkEval(String productName) {
    // Stays LOCKED when the properties file has no expiration entry for the product.
    int state = LOCKED;
    String name = productName.toLowerCase();
    // The key is the lower-case product name followed by the expiration suffix.
    String key = name.concat(EXPIRATION_NAME);
    BasePropertiesFile propfile;

    propfile = new BasePropertiesFile();

    String exTime = propfile.getProperty(key);
    Date currentTime = new Date();

    if (exTime != null) {
      // Found this driver ...
      Date expiration = new Date(Long.parseLong(exTime));
      // We can figure out driver evaluation status here.
      state = (currentTime.after(expiration)) ? TIMELIMITED : UNLOCKED;
    }
    return state;
  }

 /**
  * Checks whether the applicationKey property names a loadable
  * class using the "class:" prefix.
  */
  private static boolean isEmbeddedWithClassName () {
    boolean embedded = false;

    BasePropertiesFile propfile = new BasePropertiesFile();
    String sval;
    sval = propfile.getProperty("applicationKey");
    if (sval != null) {
      // The prefix match ignores case; 6 is the length of "class:".
      embedded = sval.regionMatches(true, 0, "class:", 0, 6);
    }
    if (embedded) {
      // now the question is whether we can load the class
      try {
        // The rest after the prefix must be a class name that can be loaded.
        embedded = Class.forName(sval.substring(6,sval.length())) != null;
      } catch ( ClassNotFoundException cnfe ) {
        embedded = false;
      }
    }
    return embedded;
  }

 /**
  * Returns whether or not a Driver is locked (true|false).
  *
  * A driver is unlocked if its License class can be loaded, its
  * evaluation period is still valid, or it is embedded with a
  * loadable application class.
  */
  public static boolean isLocked(BaseConnection con)
    throws SQLException {

    String productName = BaseClassUtility.getRootName(con);
    boolean locked = true;

    try {
      Class cls;
      // For example product Foo gives com.gallerel.jdbc.foo.FooLicense.
      String className =
        "com.gallerel.jdbc." + productName.toLowerCase() +
        "." + productName + "License";
      cls = Class.forName(className);
      // Loading and instantiating the class is enough to unlock; the instance itself is not used
      // after the cast.
      BaseLicense license = (BaseLicense) cls.newInstance();
      locked = false;
    }
    catch (ClassNotFoundException e) {
      //Check the Eval version ...
      int isEval = checkEval(productName);
      //eval period still valid ... do not lock the connection
      if (isEval == UNLOCKED) {
        locked = false;
      }
      else if (isEval == TIMELIMITED) {
        // Eval has expired ...
        throw con.exceptions.getException(BaseLocalMessages.ERR_EVAL_EXPIRED);
      }else {
        // Reached only when no expiration is configured; the connection stays locked unless the
        // application key names a loadable class.
        if (isEmbeddedWithClassName() == true){
          locked = false;
        }
      }
    }
    catch (InstantiationException e) {
      throw con.exceptions.getException(e);
    }
    catch (IllegalAccessException e) {
      throw con.exceptions.getException(e);
    }
    return locked;
  }


 /**
  * Returns whether the given key matches the applicationKey property.
  */
  static boolean unlock(final String key) {
    BasePropertiesFile propfile = new BasePropertiesFile();
    String sval;
    sval = propfile.getProperty("applicationKey");
    // A missing applicationKey property never matches any key.
    return (sval != null && sval.equals(key));
  }
}
