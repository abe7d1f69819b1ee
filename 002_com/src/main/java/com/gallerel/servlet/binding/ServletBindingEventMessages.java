package com.gallerel.servlet.binding;

/**
 * Holds the message texts the servlet binding code logs, in the default locale where possible.
 */
public final class ServletBindingEventMessages {
  public static java.util.ResourceBundle rb;

  /**
   * The message describing an invalid servlet binding. <br>
   * 4400: INVALID_CHAR_IN_SERVLET_BINDING <br>
   * <strong>Arguments:</strong><br> %0: char that is invalid;<br> %1: servlet
   * binding item;<br>
   */
  public static String INVALID_CHAR_IN_SERVLET_BINDING_MSG = "invalid char '%0' in servlet binding \"%1\"";

  /**
   * The message describing an invalid servlet binding. <br>
   * 4410: MISSING_INTERCEPTOR <br>
   * <strong>Arguments:</strong><br> %0: servlet binding item;<br>
   */
  public static String MISSING_INTERCEPTOR_MSG = "missing interceptor name in servlet binding \"%0\"";

  /**
   * The message describing a missing servlet binding list configuration. <br>
   * 4420: NO_CONFIG_SERVLET_BINDING_LIST <br>
   */
  public static String NO_CONFIG_SERVLET_BINDING_LIST_MSG = "servlet_binding_list config variable not found";

  /**
   * The message describing a failure to create a servlet binding. <br>
   * 4430: COULD_NOT_CREATE_SERVLET_BINDING <br>
   */
  public static String COULD_NOT_CREATE_SERVLET_BINDING_MSG = "could not create a servlet binding";

  /**
   * The message describing a reference to an unknown servlet interceptor
   * factory. <br>
   * 4440: UNKNOWN_SERVLET_INTERCEPTOR_FACTORY <br>
   * <strong>Arguments:</strong><br>
   * %0: servlet interceptor factory name;<br>
   */
  public static String UNKNOWN_SERVLET_INTERCEPTOR_FACTORY_MSG = "servlet interceptor factory \"%0\" unknown";


  static  {
    // The bundle is optional; if it is missing, the English texts given above stay in effect.
    try {
      rb = java.util.ResourceBundle.getBundle(
          "com.gallerel.corba.art.LogMessageResource",
          java.util.Locale.getDefault());
    } catch ( java.util.MissingResourceException e ) {
      // do nothing, will automatically default to usual strings
    }
    if ( rb != null ) {
      // Keys are read in order inside one try, so if a key is missing, the keys before it are
      // taken from the bundle and the rest keep their defaults.
      try {
        INVALID_CHAR_IN_SERVLET_BINDING_MSG = rb.getString("4400");
        MISSING_INTERCEPTOR_MSG = rb.getString("4410");
        NO_CONFIG_SERVLET_BINDING_LIST_MSG = rb.getString("4420");
        COULD_NOT_CREATE_SERVLET_BINDING_MSG = rb.getString("4430");
        UNKNOWN_SERVLET_INTERCEPTOR_FACTORY_MSG = rb.getString("4440");

      } catch ( java.util.MissingResourceException e ) {
        // defaults already set, do nothing.
      }
    }
  }

  private ServletBindingEventMessages() {
  }

}
