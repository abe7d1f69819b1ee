/*
 * Holds the exception texts used when the HTTPS plug-in fails to start, such as those
 * HTTPSPerORBState puts into LoadFailed, with English defaults that a static initializer replaces
 * from a resource bundle.
 */
package com.gallerel.protocol.https;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * INTERNAL User Exception message constants used by this ORB Plug In
 */
public final class HTTPSExceptionMessages
{

    private HTTPSExceptionMessages()
    {    }

    public static String FAILED_TO_REGISTER_TLS_EVENTLOG = 
      "Failed to register IT_TLS_EventLog initial reference";

    public static String FAILED_TO_REGISTER_HTTPS_SERVICE = 
      "Failed to register IT_HTTPSService initial reference";

    public static String FAILED_TO_LOAD_TLS_PLUGIN = 
      "Failed to load TLS plugin";

    public static String FAILED_TO_LOAD_SECURITY_PLUGIN = 
      "Failed to load Security plugin";

    public static String FAILED_TO_REGISTER_POLICY_FACTORY =
      "Failed to register a policy factory";

    
  //####################################################################
  // Attempt to read the message formats
  private static ResourceBundle rb = null;

  static
  {
    // The locale is read once, when the class is loaded, so later changes to the default locale do
    // not reload these texts.
    Locale locale = Locale.getDefault();
     try
     {
        // getBundle and getString both throw MissingResourceException, and one catch covers the
        // whole block, so a missing key stops the copying there: with "1020" absent, the first two
        // fields take bundle text and the last three keep their defaults.
        rb = ResourceBundle.getBundle("com.gallerel.protocol.https.ExceptionMessageResource", locale);            if(rb != null)
        {
          FAILED_TO_REGISTER_TLS_EVENTLOG =  rb.getString("1000");
          FAILED_TO_REGISTER_HTTPS_SERVICE =  rb.getString("1010");
          FAILED_TO_LOAD_TLS_PLUGIN =  rb.getString("1020");
          FAILED_TO_LOAD_SECURITY_PLUGIN =  rb.getString("1030");
          FAILED_TO_REGISTER_POLICY_FACTORY =  rb.getString("1040");
          
        }
     }
     catch(MissingResourceException e)
     {
     }
   }
}
