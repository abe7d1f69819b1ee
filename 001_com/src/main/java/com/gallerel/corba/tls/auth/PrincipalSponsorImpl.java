/*
 * Logs in the ORB's principal using IT_Configuration settings. login reads the method name, its
 * data list, the mechanism, the security name, the attempt count and the callback handler class,
 * then calls the SecurityManager's principal authenticator up to the configured number of times.
 * Before each attempt populate_auth_data fills one shared Any according to the id from
 * auth_method_id_from_name: PKCS#12 file data for 1 and PKCS#11 token data for 7. Missing values
 * come from a password file, from the KDM (queried at most once per instance) or from a callback
 * handler class that is loaded by name and instantiated whenever a prompt is needed. The
 * configuration and authenticator references are resolved once, in the constructor.
 */
package com.gallerel.corba.tls.auth;

import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_TLS_API.PKCS11AuthData;
import com.gallerel.corba.IT_TLS_API.PKCS11AuthDataHelper;
import com.gallerel.corba.IT_TLS_API.PKCS12FileAuthData;
import com.gallerel.corba.IT_TLS_API.PKCS12FileAuthDataHelper;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.corba.atli_protocol.EventLogger;
import com.gallerel.corba.tls.FileUtility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.StringSeqHelper;
import org.omg.Security.AuthenticationStatus;
import org.omg.Security.SecAttribute;
import org.omg.SecurityLevel2.CredentialsHolder;
import org.omg.SecurityLevel2.PrincipalAuthenticator;
import org.omg.SecurityLevel2.SecurityManagerHelper;

public class PrincipalSponsorImpl extends LocalObject
{
  /**
   * Configuration keys read by login; only auth_method_id and auth_method_data are required, and
   * the rest fall back to defaults when absent.
   */
  private static String AUTH_METHOD_ID_CONFIG_TAG   = "principal_sponsor:auth_method_id";
  private static String AUTH_METHOD_DATA_CONFIG_TAG = "principal_sponsor:auth_method_data";
  private static String MECHANISM_CONFIG_TAG        = "principal_sponsor:mechanism";
  private static String SECURITY_NAME_CONFIG_TAG    = "principal_sponsor:security_name";
  private static String LOGIN_ATTEMPTS_CONFIG_TAG   = "principal_sponsor:login_attempts";
  private static String CALLBACK_HANDLER_CONFIG_TAG = "principal_sponsor:callback_handler:ClassName";

  private ORB                       m_orb;
  private Configuration             m_config;
  private PrincipalAuthenticator    m_principal_authenticator;
  private CallbackHandler           m_callback_handler;
  /**
   * Maximum number of authentication attempts; it is 1 unless login finds
   * principal_sponsor:login_attempts, and a configured value stays in place for later login calls.
   */
  private int                       m_login_attempts;
  /**
   * Set before the first KDM query, so retries and later logins go to the callback handler instead
   * of asking the KDM again.
   */
  private boolean                   m_kdm_tried = false;
  private EventLogger               m_logger;


  /**
   * Creates a new <code>PrincipalSponsorImpl</code> instance.
   *
   */
  public PrincipalSponsorImpl(ORB orb, EventLogger logger)
  {
    m_orb = orb;
    m_logger = logger;

    try {
      // Both lookups share one try block, so if the configuration lookup fails the authenticator
      // is not resolved either, and both fields stay null.
      m_config = ConfigurationHelper.narrow(m_orb.resolve_initial_references("IT_Configuration"));
      m_principal_authenticator = SecurityManagerHelper.narrow(m_orb.resolve_initial_references("SecurityManager")).principal_authenticator();
      m_callback_handler = null; // We will defer loading this until it is actually needed.
    } catch (final Exception ex) {
      // The configuration or security manager is not available; ignored here.
    }

    // The default number of login attempts is 1
    m_login_attempts = 1;
  }

  private PrincipalSponsorImpl()
  {
  }

  /**
   * A missing required key, a type mismatch on any key, an unloadable handler class or any
   * authenticator status other than success ends in an exception; a normal return means
   * authentication succeeded or no attempt was made.
   */
  public void login() throws Exception
  {
    // Find out the authentication method to use
    String auth_method_name = "";
    try {
      StringHolder holder = new StringHolder("");
      // get_string returns false when the key is absent, and the holder value is used only after a
      // true result.
      if (m_config.get_string(AUTH_METHOD_ID_CONFIG_TAG,holder) == false) {
        throw new PrincipalSponsorException(this,AUTH_METHOD_ID_CONFIG_TAG + " is not specified in the configuration");
      }
      auth_method_name = holder.value;
    } catch (final TypeMismatch ex) {
      throw new PrincipalSponsorException(this,"Failed to read " + AUTH_METHOD_ID_CONFIG_TAG);
    }

    // Read the authentication method data
    ConfigListHolder auth_method_data_holder = new ConfigListHolder();
    try {
      // A key that is present but has a null list is treated like an absent one; the holder is
      // passed unchanged to populate_auth_data on every attempt.
      if (m_config.get_list(AUTH_METHOD_DATA_CONFIG_TAG,auth_method_data_holder) == false || auth_method_data_holder.value == null) {
        throw new PrincipalSponsorException(this,AUTH_METHOD_DATA_CONFIG_TAG + " is not specified in the configuration");
      }
    } catch (final TypeMismatch ex) {
      throw new PrincipalSponsorException(this,"Failed to read " + AUTH_METHOD_DATA_CONFIG_TAG);
    }

    // Read the mechanism
    String mechanism = "";
    try {
      StringHolder holder = new StringHolder("");
      // Mechanism and security name are optional and stay empty strings when their keys are
      // absent.
      if (m_config.get_string(MECHANISM_CONFIG_TAG,holder) == true) {
        mechanism = holder.value;
      }
    } catch (final TypeMismatch ex) {
      throw new PrincipalSponsorException(this,"Failed to read " + MECHANISM_CONFIG_TAG);
    }

    // Read the security name
    String security_name = "";
    try {
      StringHolder holder = new StringHolder("");
      if (m_config.get_string(SECURITY_NAME_CONFIG_TAG,holder) == true) {
        security_name = holder.value;
      }
    } catch (final TypeMismatch ex) {
      throw new PrincipalSponsorException(this,"Failed to read " + SECURITY_NAME_CONFIG_TAG);
    }

    // Turn the authentication method identifier into an integer
    final int auth_method_id = auth_method_id_from_name(auth_method_name);

    // Read the number of login attempts
    try {
      IntHolder holder = new IntHolder();
      // A configured value replaces the default of 1; a value of 0 or less makes the loop below
      // run no attempts, and login then returns without authenticating.
      if (m_config.get_long(LOGIN_ATTEMPTS_CONFIG_TAG,holder) == true) {
        m_login_attempts = holder.value;
      }
    } catch (final TypeMismatch ex) {
      throw new PrincipalSponsorException(this,"Failed to read " + LOGIN_ATTEMPTS_CONFIG_TAG);
    }

    // Figure out the classname of the callback handler
    String callback_handler_classname = "";
    try {
      StringHolder holder = new StringHolder("");
      if (m_config.get_string(CALLBACK_HANDLER_CONFIG_TAG,holder) == true) {
        callback_handler_classname = holder.value;
      } else if (auth_method_id == 1) {
        callback_handler_classname = "com.gallerel.corba.tls.auth.FileAndPasswordDialog";
      } else if (auth_method_id == 7) {
        callback_handler_classname = "com.gallerel.corba.tls.auth.PINDialog";
      } else {
        callback_handler_classname = "com.gallerel.corba.tls.auth.FileAndPasswordDialog";
      }
    } catch (final TypeMismatch ex) {
      throw new PrincipalSponsorException(this,"Failed to read " + CALLBACK_HANDLER_CONFIG_TAG);
    }

    // Load the class
    Class callback_handler_class = null;
    try {
      // The class is only loaded here; it is instantiated later, and only when some value still
      // has to be prompted for.
      callback_handler_class = Class.forName(callback_handler_classname);
    } catch (final ClassNotFoundException ex) {
      throw new PrincipalSponsorException(this,"Invalid setting for " + CALLBACK_HANDLER_CONFIG_TAG + ". Class " + callback_handler_classname + " does not exist.");
    }

    // Create a data Any
    Any data = m_orb.create_any();

    // login
    SecAttribute[] privileges = new SecAttribute[0];
    // The holders and the data Any are reused across attempts; populate_auth_data overwrites the
    // Any before each call.
    CredentialsHolder credholder = new CredentialsHolder();
    AnyHolder cont_auth_data = new AnyHolder();
    AnyHolder user_info = new AnyHolder();
    AuthenticationStatus status = AuthenticationStatus.SecAuthFailure;
    // Holds the most recent exception thrown by authenticate, even one from an earlier attempt, so
    // the final failure can rethrow it.
    Exception caught_exception = null;

    int attempt = 0;
    // The loop stops once the status is success or attempt reaches m_login_attempts; with the
    // default of 1, exactly one attempt is made.
    while (attempt < m_login_attempts && status != AuthenticationStatus.SecAuthSuccess) {
      ++attempt;

      // Repopulated on every pass so that prompts can be answered again after a failure.
      populate_auth_data(auth_method_id,data,auth_method_data_holder,auth_method_name,callback_handler_class);

      try {
        // An exception from the authenticator counts as a failed attempt instead of leaving the
        // loop at once.
        status = m_principal_authenticator.authenticate(auth_method_id,mechanism,security_name,data,privileges,credholder,cont_auth_data,user_info);
      } catch (final Exception ex) {
        caught_exception = ex;
        status = AuthenticationStatus.SecAuthFailure;
      }

      if (status == AuthenticationStatus.SecAuthSuccess) {
        // continue re-tests the loop condition, which now fails on the success status, so login
        // returns.
        continue; // the successful break case
      } else if (status == AuthenticationStatus.SecAuthContinue) {
        throw new PrincipalSponsorException(this,"Principal Authenticator returned \"authentication continue\", but this is not yet supported");
      } else if (status == AuthenticationStatus.SecAuthFailure) {
        if (attempt < m_login_attempts) {
          // Don't propagate the exception so that we can try again if needed
          //
          // We also insert an authentication failure policy to slow down
          // attempts at subverting the authentication scheme
          try {
            // Quadratic back-off: after failed attempts 1, 2 and 3 the thread sleeps 10, 40 and 90
            // ms before the next try.
            java.lang.Thread.sleep(10*(attempt*attempt));
            continue;
          } catch (final Exception thread_ex) {
            throw new PrincipalSponsorException(this,thread_ex.getMessage());
          }
        } else { // We have run out of authentication attempts
          // shutdown runs before the final failure is reported, whichever exception is then
          // thrown.
          shutdown();
          if (caught_exception != null) {
            throw caught_exception;
          } else {
            throw new PrincipalSponsorException(this,"Principal Authenticator returned \"authentication failure\"");
          }
        }
      } else if (status == AuthenticationStatus.SecAuthExpired) {
        throw new PrincipalSponsorException(this,"Principal Authenticator returned \"credentials expired\"");
      }
    }
  }



  public void shutdown()
  {
  }



  /**
   * Dispatches on the id from auth_method_id_from_name. Id 0 means the configured name matched
   * neither pkcs12_file nor pkcs11, and it is reported as a missing plugin.
   */
  private void populate_auth_data(int auth_method_id, Any data, ConfigListHolder holder, String auth_method_name, Class callback_handler_class) throws Exception
  {
    switch (auth_method_id) {
    case 0:
      String message = "Unable to find plugin for PrincipalAuthenticator \"" + auth_method_name + "\"";
      throw new PrincipalSponsorException(this,message);
    case 1:
      populate_auth_data_for_pkcs12_file(data,holder,callback_handler_class);
      break;
    case 7:
      populate_auth_data_for_pkcs11(data,holder,callback_handler_class);
      break;
    default:
      // Assume that the authentication method is supported by a user defined Principal Authenticator
      populate_auth_data_for_pa(data,holder);
      throw new PrincipalSponsorException(this,"User defined PrincipalAuthenticators not supported yet");
    }
  }



  /**
   * Returns the file's first line without its terminator. It returns null if the file is missing,
   * is not a readable regular file, is empty, or fails during I/O.
   */
  private String read_password_file(String filename)
  {
    File file = new File(filename);

    String retval = null;

    if (file.exists() == true && file.isFile() == true && file.canRead() == true) {
      try {
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
        retval = reader.readLine();
        reader.close();
      } catch (final FileNotFoundException ex) {
        retval = null;
      } catch (final IOException ex2) {
        retval = null;
      }
    }

    return retval;
  }



  /**
   * Builds PKCS#12 file auth data from filename=, password_file= and password= entries; the first
   * entry must be non-null, later null entries are skipped, and when several entries set the same
   * value the last one wins. A password still missing after the list is requested from the KDM,
   * and then the callback handler prompts for whatever remains.
   */
  private void populate_auth_data_for_pkcs12_file(Any data, ConfigListHolder holder, Class callback_handler_class) throws Exception
  {
    if (holder.value == null || holder.value[0] == null) {
      throw new PrincipalSponsorException(this,"No PKCS#12 certificate file name specified");
    }

    // Parse the parameters
    String filename = null;
    String password = null;
    for (int i=0;i<holder.value.length;++i) {
      final String item = holder.value[i];

      if (item == null) {
        continue;
      }
      
      if (item.startsWith("filename=")) {
        filename = item.substring("filename=".length()).trim();
      } else if (item.startsWith("password_file=")) {
        // 14 is the length of "password_file=", so the rest of the entry is the path of the
        // password file; an unreadable file sets the password to null, discarding any earlier
        // password= entry.
        password = read_password_file(item.substring(14));
      } else if (item.startsWith("password=")) {
        // Unlike the file name, the password is not trimmed, so surrounding spaces become part of
        // it.
        password = item.substring("password=".length());
      }
    }

    // An empty file name skips the readability check and the KDM; if the password is missing, the
    // empty name is offered as the default in the file prompt.
    if (filename != null && "".equals(filename) == false) {
      // Make sure the certificate file can be read
      File file = new File(filename);
      String readable_filename;

      // A path that is not readable as given is looked up on the classpath; if that lookup also
      // gives null, the attempt fails.
      if (file.canRead() == true) {
        readable_filename = filename;
      } else {
        // The path was not readable. Try to find
        // the file in the classpath.
        readable_filename = FileUtility.findFileOnClasspath(filename);
      }

      if (readable_filename == null) {
        throw new PrincipalSponsorException(this,"Cannot read PKCS#12 certificate file: " + filename);
      } else {
        filename = readable_filename;
      }

      // If we need a password and don't have it, query the KDM
      if (password == null && m_kdm_tried == false) {
        KDMCallbackHandler handler = new KDMCallbackHandler(m_logger);

        try {
          // Set before the query, so a query that fails or hits a link error is not repeated on
          // later attempts.
          m_kdm_tried = true;
          String orbname = OrbixWeb.ORB(m_orb).it_orb_name();
          m_logger.log_message(291,(short) 2,"Using the KDM to obtain password for orb name " + orbname);
          password = handler.obtain(orbname);
          if (password == null) {
            m_logger.log_message(91,(short) 4,"Password not obtained from the KDM");
          }
        } catch (final UnsatisfiedLinkError link_error) {
          m_logger.log_message(91,(short) 4,"Error invoking on the KDM JNI library. Does LD_LIBRARY_PATH (path win32) contain the JNI library file");
        }
      }
    }

    // The callbacks
    NameCallback name_callback = null;
    PasswordCallback password_callback = null;

    // The number of callbacks to pass to the handler
    int callbacks_needed = 0;

    // Find out which callbacks we need
    if (filename == null) {
      name_callback = new NameCallback("File","");
      password_callback = new PasswordCallback("Password",false);
      callbacks_needed = 2;
    } else if (password == null) {
      name_callback = new NameCallback("File",filename);
      password_callback = new PasswordCallback("Password",false);
      callbacks_needed = 2;
    }

    // Insert the callbacks into the callback array
    if (callbacks_needed > 0) {
      Callback[] callbacks = new Callback[callbacks_needed];
      int counter = 0;
      if (name_callback != null) {
        callbacks[counter++] = name_callback;
      }
      if (password_callback != null) {
        callbacks[counter++] = password_callback;
      }

      // Instantiate the callback handler from the classname
      Object object;
      synchronized (this) {
        try {
          // The handler class needs an accessible no-argument constructor; any reflective failure
          // becomes a PrincipalSponsorException carrying that exception's text.
          object = callback_handler_class.newInstance();
        } catch (final Exception ex) {
          throw new PrincipalSponsorException(this,ex.toString());
        }
      }

      // Validate that the instance implements the required interface
      if ((object instanceof CallbackHandler) == false) {
        throw new PrincipalSponsorException(this,"Class specified by " + CALLBACK_HANDLER_CONFIG_TAG + " does not implement the com.gallerel.corba.tls.auth.CallbackHandler interface");
      }

      // Handle the callbacks
      m_callback_handler = (CallbackHandler) object;
      // After handle returns, the callback values replace filename and password, so the user may
      // override a configured file name.
      m_callback_handler.handle(callbacks);

      // Copy the data out of the callbacks
      if (name_callback != null) {
        filename = name_callback.get_name();
      }
      if (password_callback != null) {
        password = password_callback.get_password();
      }
    }

    // Insert the data into the Any
    PKCS12FileAuthDataHelper.insert(data,new PKCS12FileAuthData(password,filename));
  }



  /**
   * Builds PKCS#11 auth data from provider=, slot= and pin= entries; provider and slot are trimmed
   * and the PIN is kept as is. If the list or its first entry is null, or any of the three values
   * is missing, all three are prompted for, with provider and slot prefilled with the known values
   * (possibly null), and every value is then taken from the callbacks.
   */
  private void populate_auth_data_for_pkcs11(Any data, ConfigListHolder holder, Class callback_handler_class) throws Exception
  {
    // Initialise parameters
    String provider_name = null;
    String slot_number = null;
    String pin = null;

    // Parse the parameters
    if (holder.value != null && holder.value[0] != null) {
      for (int i=0;i<holder.value.length;++i) {
        final String item = holder.value[i];
        
        if (item.startsWith("provider=")) {
          provider_name = item.substring("provider=".length()).trim();
        } else if (item.startsWith("slot=")) {
          slot_number = item.substring("slot=".length()).trim();
        } else if (item.startsWith("pin=")) {
          pin = item.substring("pin=".length());
        }
      }
    }

    // The callbacks
    ProviderCallback provider_callback = null;
    SlotCallback slot_callback = null;
    PasswordCallback pin_callback = null;

    // The number of callbacks to pass to the handler
    int callbacks_needed = 0;

    // Find out which callbacks we need
    if (provider_name == null || slot_number == null || pin == null) {
      provider_callback = new ProviderCallback("Provider",provider_name);
      slot_callback = new SlotCallback("Slot",slot_number);
      pin_callback = new PasswordCallback("PIN",false);
      callbacks_needed = 3;
    }

    // Insert the callbacks into the callback array
    if (callbacks_needed > 0) {
      Callback[] callbacks = new Callback[callbacks_needed];
      callbacks[0] = provider_callback;
      callbacks[1] = slot_callback;
      callbacks[2] = pin_callback;

      // Instantiate the callback handler from the classname
      Object object;
      synchronized (this) {
        try {
          object = callback_handler_class.newInstance();
        } catch (final Exception ex) {
          throw new PrincipalSponsorException(this,ex.toString());
        }
      }

      // Validate that the instance implements the required interface
      if ((object instanceof CallbackHandler) == false) {
        throw new PrincipalSponsorException(this,"Class specified by " + CALLBACK_HANDLER_CONFIG_TAG + " does not implement the com.gallerel.corba.tls.auth.CallbackHandler interface");
      }

      // Handle the callbacks
      m_callback_handler = (CallbackHandler) object;
      m_callback_handler.handle(callbacks);

      // Copy the data out of the callbacks
      if (provider_callback != null) {
        provider_name = provider_callback.get_provider();
      }
      if (slot_callback != null) {
        slot_number = slot_callback.get_slot();
      }
      if (pin_callback != null) {
        pin = pin_callback.get_password();
      }
    }

    // Insert the data into the Any
    PKCS11AuthDataHelper.insert(data,new PKCS11AuthData(provider_name,slot_number,pin));
  }



  /**
   * Passes the configured list through as a string sequence; a null list or a null first entry
   * leaves the Any unchanged.
   */
  private void populate_auth_data_for_pa(Any data, ConfigListHolder holder) throws Exception
  {
    if (holder.value == null || holder.value[0] == null) {
      return;
    }

    StringSeqHelper.insert(data,holder.value);
  }



  /**
   * Matching ignores case, so "PKCS12_FILE" also gives 1; every other name gives 0.
   */
  private int auth_method_id_from_name(String name)
  {
    if ("pkcs12_file".equalsIgnoreCase(name)) {
      return 1;
    } else if ("pkcs11".equalsIgnoreCase(name)) {
      return 7;
    } else {
      return 0;
    }
  }



  /**
   * Adds a "PrincipalSponsor: " prefix to each message and records the sponsor that raised it.
   */
  private static class PrincipalSponsorException extends java.lang.Exception
  {
    private final PrincipalSponsorImpl m_owner;

    public PrincipalSponsorException(PrincipalSponsorImpl owner, String message)
    {
      super("PrincipalSponsor: " + message);
      m_owner = owner;
    }
    private PrincipalSponsorException(PrincipalSponsorImpl owner)
    {
      m_owner = owner;
    }
  }
}
