package com.gallerel.protocol.https;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Log messages for the ATLI HTTPS protocol. The defaults may be overridden by the
 * resource bundle "com.gallerel.protocol.http.LogMessageResource".
 */
public final class HTTPSEventMessages
{
  private HTTPSEventMessages()
  {
  }


    // attempt to resolve transport adapter raised
 public static String INITIAL_RESOLVE_TRANSPORT_ADAPTER_ERROR_MSG =
    "Failed to resolve a reference to the TLS Transport Adapter";

    // attempt to init the TLS plugin failed
    public static String INITIAL_LOAD_TLS_PLUGIN_ERROR_MSG =
    "Failed to load TLS plugin";

    // attempt to init the Security plugin failed
 public static String INITIAL_LOAD_SECURITY_PLUGIN_ERROR_MSG =
    "Failed to load Security plugin";



  // Server accepted a client connection
  public static String SERVER_ACCEPTED_CLIENT_MSG =
      "Client connection accepted from host '%0' on port %1";

  // The SSL handshake has reported an error.
  public static String HANDSHAKE_ERROR_MSG =
     "SSL handshake error reported.";

  // The SSL handshake has reported a timeout.
  public static String HANDSHAKE_TIMEOUT_MSG =
     "SSL handshake timeout reported.";

  // The SSL handshake has reported a close.
  public static String HANDSHAKE_CLOSE_MSG =
     "SSL handshake close reported.";

  //####################################################################
  // Attempt to read the message formats
  private static ResourceBundle rb = null;

  /** 
  * This static block reads the message format definitions from the
  * protocol resource file
  */

  static
  {
    // The bundle is looked up for the default locale once, when the class is first loaded; later
    // locale changes have no effect on these strings.
    Locale locale = Locale.getDefault();
     try
     {
        // Keys 1001-1003 and 1201-1204 replace the defaults; if any key is missing, getString
        // throws and every later assignment is skipped, leaving a mix of bundle and default text.
        rb = ResourceBundle.getBundle("com.gallerel.protocol.http.LogMessageResource", locale);            if(rb != null)
        {
            INITIAL_RESOLVE_TRANSPORT_ADAPTER_ERROR_MSG = rb.getString("1001");
            INITIAL_LOAD_TLS_PLUGIN_ERROR_MSG = rb.getString("1002");
            INITIAL_LOAD_SECURITY_PLUGIN_ERROR_MSG = rb.getString("1003");
            SERVER_ACCEPTED_CLIENT_MSG = rb.getString("1201");
            HANDSHAKE_ERROR_MSG = rb.getString("1202");
            HANDSHAKE_TIMEOUT_MSG = rb.getString("1203");
            HANDSHAKE_CLOSE_MSG = rb.getString("1204");
        }
     }
     catch(MissingResourceException e)
     {
     }
  }

}
