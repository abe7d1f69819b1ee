/*
 * Supplies formatted exception message text for the TLS plug-in from two resource bundles: an
 * optional customised ExceptionMessageResource bundle for the default locale, and this
 * ListResourceBundle itself, whose table of code and pattern pairs is the fallback. The static
 * initialiser looks up both bundles once. getMessage tries the customised one first, falls back to
 * the built-in table, and fills placeholders with MessageFormat. The main method prints every
 * built-in pattern and reports which source was found.
 */
package com.gallerel.corba.tls;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * ResourceBundle of exception messages for iiop_tls.
 *
 */
public final class TLSExceptionMessages  extends ListResourceBundle 
{

   /**
    * Customised bundle; stays null when no ExceptionMessageResource bundle is found, and
    * getMessage then skips it.
    */
   private static ResourceBundle BUNDLE = null;
   /**
    * Loaded by this class's own name, so ResourceBundle instantiates this class and reads the
    * EXCEPTION_MESSAGES table through getContents.
    */
   private static ResourceBundle DEFAULT_BUNDLE = null;

   /**
    * Both lookups swallow MissingResourceException, so class loading never fails over a missing
    * bundle; the fields are simply left null.
    */
   static
   {
      try 
      {
         BUNDLE = ResourceBundle.getBundle("com.gallerel.corba.tls.ExceptionMessageResource", 
                                           Locale.getDefault()
                                          );
      } 
      catch (MissingResourceException mre) { }

      try 
      {
         DEFAULT_BUNDLE = ResourceBundle.getBundle("com.gallerel.corba.tls.TLSExceptionMessages");
      } 
      catch (MissingResourceException mre) { }
   }

   /**
   * Looks up the specified code & uses MessageFormat to format the response
   *
   */
   public static String getMessage(String code, Object[] args)
   {
      // Stays null when neither bundle yields a message, and that null is what the caller
      // receives.
      String message = null;

      // Look up the message in the optional customized message table
      //
      if (BUNDLE != null)
      {
         try
         {
            // A code missing from the customised bundle throws MissingResourceException, and a
            // malformed pattern throws IllegalArgumentException; both are caught so the default
            // table is tried next.
            message = MessageFormat.format(BUNDLE.getString(code), args);
         }
         catch (Exception ex) { }
      }
      
      // Look up the message in the default message table
      //
      if (message == null)
      {
         try
         {
            // If DEFAULT_BUNDLE is null, the resulting NullPointerException is caught here too,
            // leaving message null. With args {"X"}, the BOOLEAN_VALUE_REQUIRED pattern becomes
            // "X" expects a boolean value, followed by the valid values.
            message = MessageFormat.format(DEFAULT_BUNDLE.getString(code), args);
         }
         catch (Exception ex) { }
      }

      return message;
   }

   /**
    * Rows of message code and MessageFormat pattern; {0}, {1} and so on are filled in order from
    * the args array passed to getMessage.
    */
   private static final Object[][] EXCEPTION_MESSAGES =
   {
      {
         "BOOLEAN_VALUE_REQUIRED",

         "\"{0}\" expects a boolean value.  Valid values are " +
         "\"TRUE\" and \"FALSE\"."
      },

      {
         "INVALID_POLICY_TYPE",

         "{0} does not recognise {1} as a valid policy type.  " +
         "Using {2} should work." 
      },

      {
         "INVALID_PROTOCOL_VERSION_VALUE",

         "\"{0}\" is an invalid value for {1}.  A valid value " + 
         "is one of the following: \"SSL_V3\", \"TLS_V1\", \"SSL_V2V3\"." 
      },

      {
         "INVALID_POLICY_TYPE",

         "{0} does not recognise {1} as a valid policy type.  " +
         "Using {2} should work." 
      },

      {
         "INVALID_SESSION_CACHE_POLICY",

         "\"{0}\" is an invalid value for {1}.  A valid value " + 
         "is one of the following: \n\n" +
         "  CACHE_NONE,\n" +
         "  CACHE_CLIENT,\n" +
         "  CACHE_SERVER,\n" +
         "  CACHE_SERVER_AND_CLIENT." 
      },

      {
	 "UNABLE_TO_RESOLVE_INITIAL_REFERENCE",

         "A call to resolve_initial_references() for {0} failed. \n" +
         "Verify that the entry for initial_references:{0}:plugin has " +
         "the value {1} in the configuration for the domain.\n" +
         "Also validate the plugin loading information specified by the entry " +
         "plugins:{1}:ClassName."
      },

      {
	 "UNABLE_TO_LOAD_TRUSTED_CA",

         "Loading {0} failed.\n" +
         "Reason: {1}."
      },

      {
	 "INVALID_ASSOCIATION_OPTION",

         "The AssociationOption {0} cannot be specified for {1}."
      },

      {
	  "ATTEMPT_TO_REDUCE_SECURITY_FEATURES",

          "The security features {0} by a connection are calculated " +
          "by merging the values of the following policies: \n\n" +
          "  {1}, \n" +
          "  QOPPolicy,\n" +
          "  EstablishTrustPolicy.\n\n" +
          "The value(s) {2} specified within {3} would reduce the {0} " +
          "security features."
      },

      {
	"INVALID_MAX_CHAIN_LENGTH_POLICY",


        "\"{0}\" is an invalid value for {1}.  A valid value " +
        "is an integer with a value >= {2}.  The internal default if not " +
        "specified is {3}."
      },

      {
         "NO_TRUSTED_CA_SPECIFIED",

         "This {0} has been configured to support \"{1}\".  In order " +
         "to authenticate a peer, trusted CA certificates must be available." +
         " One or more trusted CA certificates can be specified either " +
         "via configuration or the TrustedCAListPolicy policy."
      },

      {
         "NO_SUITABLE_CIPHERSUITES_AVAILABLE",

         "None of the ciphersuites {0} specified in the current " +
         "MechanismPolicy can support our security requirements, " +
         "which are {1}."
      },


      {
         "AVAILABLE_CIPHERSUITES_SUPPORT_TOO_MUCH",

         "All of the ciphersuites {0} which meet our " +
         "requirements support an association option not specified " + 
         "in the supported list {1}."
      },

      {
         "NO_CREDENTIALS_AVAILABLE",
         "One or more of the following policies (SecureInvocationPolicy, " +
         "EstablishTrustPolicy) specify that this {0} supports authentication, " +
         "however this {0} has no credentials.  Credentials may be " +
         "provided using one of the following: \n\n" +
         "  a) Enabling use of the PrincipalSponsor " +
         "within configuration by setting \"principal_sponsor:use_principal_sponsor\" = " +
         "\"true\".\n\n" +
         "  b) Setting the SecurityLevel2::InvocationCredentialsPolicy " +
         "within the application.  The PrincipalAuthenticator object " +
         "on the SecurityManager must to be used to create credentials " +
         "to supply to the policy."
      }
   };

   /**
   * Overrides ListResourceBundle.getContents & supplies 
   * the strings for IIOP_TLS exception messages
   *
   */
   public Object[][] getContents()
   {
      // Returns the shared array itself, which ResourceBundle turns into its key lookup when
      // DEFAULT_BUNDLE is loaded.
      return EXCEPTION_MESSAGES;
   }

   /**
   * Overrides toString
   */
   public String toString()
   {
      return "Default ExceptionMessages ResourceBundle for tls plugin";
   }

   /**
   * Prints every message template (placeholders unfilled) and which bundle was found.
   */
   public static void main(String argv[])
   {
      String separator =
         "-------------------------------------------------------------------------------";
      System.out.println(separator);
      // Walks the built-in table rather than either bundle, so codes present only in the
      // customised bundle are not listed.
      for (int i = 0; i < EXCEPTION_MESSAGES.length; i++)
      {
         String exception_name = (String)EXCEPTION_MESSAGES[i][0];
         System.out.println(exception_name);
         // An empty argument array leaves each placeholder such as {0} printed as written, and a
         // code that the customised bundle overrides shows the customised text.
         System.out.println(getMessage(exception_name, new Object[] {}));
         System.out.println(separator);
      }
      // Reports only whether the customised bundle was found, not whether it supplied any of the
      // messages above.
      if (BUNDLE != null)
      {
         System.out.println("\n** Found .properties file found on CLASSPATH **");
      }
      else
      {
         System.out.println("\n** Used internal defaults array - " +
                            ".properties file not on CLASSPATH **");
      }
   }
}
