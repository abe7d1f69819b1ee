package com.gallerel.corba.tls.auth;

import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_TLS_API.KeyStoreAuthData;
import com.gallerel.corba.IT_TLS_API.KeyStoreAuthDataHelper;
import com.gallerel.corba.IT_TLS_API.PKCS11AuthData;
import com.gallerel.corba.IT_TLS_API.PKCS11AuthDataHelper;
import com.gallerel.corba.IT_TLS_API.PKCS12FileAuthData;
import com.gallerel.corba.IT_TLS_API.PKCS12FileAuthDataHelper;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.corba.atli_protocol.EventLogger;
import com.gallerel.corba.tls.FileUtility;
import com.gallerel.corba.tls.TLSExceptionMessages;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.StringSeqHelper;
import org.omg.Security.AuthenticationStatus;
import org.omg.Security.SecAttribute;
import org.omg.SecurityLevel2.Credentials;
import org.omg.SecurityLevel2.CredentialsHolder;
import org.omg.SecurityLevel2.PrincipalAuthenticator;
import org.omg.SecurityLevel2.SecurityManagerHelper;

/**
 * Logs in through the ORB's PrincipalAuthenticator using settings read from configuration, filling
 * in missing values from the KDM or a CallbackHandler dialog. The KDM is consulted at most once
 * per instance.
 */
public class PrincipalSponsorImpl extends LocalObject
{
  
  /*** Constructors *******************************************/

  public PrincipalSponsorImpl(
    ORB orb,
    EventLogger logger
  )
  {
    m_orb    = orb;
    m_logger = logger;
    try
    {
      // Obtain references to important corba objects.
      //
      m_config = 
        ConfigurationHelper.narrow(
          m_orb.resolve_initial_references(
            "IT_Configuration"
          )
        );
      // If either lookup throws, the remaining references stay null and the failure shows up later
      // as an exception inside login.
      m_security_manager =
        SecurityManagerHelper.narrow(
          m_orb.resolve_initial_references(
            "SecurityManager"
          )
        );

      // Who is handling the retrieval of information from
      // the person logging in?
      //
      m_callback_handler = null;

    }
    catch(Exception ex)
    { } // Error Handling happens later; if use_principal_sponsor
        // is set and the init does not succeed then things will
        // break then.
  }

  /*** Private Methods *****************************************/

  private PrincipalSponsorImpl()
  {
    // Don't construct without passing in the ORB
    // and logger.
  }

  /*
   * Settings may be given for a segment of a zone or for the
   * whole zone. This function takes a segment key and returns
   * the zone-wide key that is used as a fallback.
   */
  private String get_default_cfg_str(
    final String key
  )
  {
    // Change from zone:segment:setting to zone:setting
    //
    // For instance, change "domain:principal_sponsor:use_principal_sponsor" to
    // "domain:use_principal_sponsor".

    final int first_colon =  key.indexOf(':');
    // Assumes at least two colons. For "a:b:c" this gives 1 and 3, so the result is "a:" + "c" =
    // "a:c". With a single colon, second_colon is -1 and the result doubles the key (e.g. "a:c"
    // becomes "a:a:c").
    final int second_colon = key.indexOf(':',first_colon + 1);

    return (key.substring(0,first_colon + 1)
            + key.substring(second_colon+1,key.length()));
  }

  /*
   * Pass in a key and default value, get back a string value.
   *
   * This function will get the value associated with the key,
   * or with its zone-wide fallback key; if neither is set,
   * null is returned.
   */
  private String get_config_value(
    final String key,
    String       value
  )
    throws PrincipalSponsorException
  {
    // The incoming value is never returned. The result is either the configured string or null
    // when neither key is set, so callers must null-check rather than rely on the default.
    boolean config_specified = false;
    try
    {
      StringHolder tmp = new StringHolder("");
      config_specified = m_config.get_string(key,tmp);
      if(config_specified)
      {
        // Value set, so use it
        value = tmp.value;
      }
      else
      {
        // Try the zone-wide key.
        // If it is not there either, null is returned.
        config_specified =
          m_config.get_string(get_default_cfg_str(key),tmp);
        if(config_specified)
        {
          value = tmp.value;
        }
      }
    }
    catch(TypeMismatch ex)
    {
      // A value of the wrong type for either key is a hard error, not a fallback to the default.
      throw 
        new PrincipalSponsorException(
          this,
          "Failed to read " + key
        );
    }

    if(!config_specified)
    {
      return null;
    }
    return value;
  }

  /**
   * Unlike the string version, this returns the passed-in default when neither key is set.
   */
  private boolean get_config_value(
    final String key,
    boolean      value
  )
    throws PrincipalSponsorException
  {
    try
    {
      BooleanHolder tmp = new BooleanHolder();
      if(m_config.get_boolean(key,tmp))
      {
        // Value set, so use it
        value = tmp.value;
      }
      else if(m_config.get_boolean(get_default_cfg_str(key),tmp))
      {
        value = tmp.value;
      }
      return value;
    }
    catch(TypeMismatch ex)
    {
      throw 
        new PrincipalSponsorException(
          this,
          "Failed to read " + key
        );
    }
  }

  /**
   * The setting is read as a CORBA long, which maps to a Java int, and then widened to the
   * returned long.
   */
  private long get_config_value(
    final String key,
    long         value
  )
    throws PrincipalSponsorException
  {
    try
    {
      IntHolder tmp = new IntHolder();
      if(m_config.get_long(key,tmp))
      {
        // Value set, so use it
        value = tmp.value;
      }
      else if(m_config.get_long(get_default_cfg_str(key),tmp))
      {
        value = tmp.value;
      }
      return value;
    }
    catch(TypeMismatch ex)
    {
      throw 
        new PrincipalSponsorException(
          this,
          "Failed to read " + key
        );
    }
  }

  /**
   * On return, value.value is the list from the segment key, or from the zone-wide key, or null
   * when neither supplies one. The holder passed in is the one returned.
   */
  private ConfigListHolder get_config_value(
    final String           key,
    final ConfigListHolder value
  )
    throws PrincipalSponsorException
  {
    try
    {
      if(m_config.get_list(key,value))
      {
        if(value.value == null)
        {
          if(m_config.get_list(get_default_cfg_str(key),value))
          {
            if(value.value == null)
            {
              value.value = null;
            }
          }
          else
          {
            value.value = null;
          }
        }
      }
      else if(m_config.get_list(get_default_cfg_str(key),value))
      {
        if(value.value == null)
        {
          value.value = null;
        }
      }
      else
      {
        value.value = null;
      }
      return value;
    }
    catch(TypeMismatch ex)
    {
      throw 
        new PrincipalSponsorException(
          this,
          "Failed to read " + key
        );
    }
  }

  /*** Package Methods ****************************************/

  /*
   * Should we login with this principal sponsor ?
   */
  boolean use_principal_sponsor(String key) 
  {
    try
    {
      boolean use_ps = false;
      // With no setting for either key, the sponsor is not used.
      return get_config_value(key,use_ps);
    }
    catch(
      PrincipalSponsorException princ_sponsor_exception
    )
    {
      String err_string = 
        TLSExceptionMessages.getMessage("BOOLEAN_VALUE_REQUIRED",new Object[] {key});
      // A setting of the wrong type is reported as an INITIALIZE with minor code 0x49540940.
      throw new INITIALIZE(err_string,0x49540940,CompletionStatus.COMPLETED_NO);
    }
  }

  /*** Constants **********************************************/

  // Base wait between login attempts, in milliseconds.
  private static final int MIN_WAIT      = 10;

  /*** Methods ************************************************/

  /**
   * Login and obtain credentials.
   *
   * Returns null if the principal sponsor is not in use.
   */
  public Credentials login(
    final String key_use_principal_sponsor,
    final String key_auth_method_name,
    final String key_auth_method_data,
    final String key_login_name,
    final String key_password,
    final String key_max_retries,
    final String key_callback_handler,
    boolean      retain_credentials
  )
  {
    // This holder is created outside the try so that its value can be returned after the retry
    // loop.
    CredentialsHolder credentials_holder = new CredentialsHolder();
    try
    {
      if(!use_principal_sponsor(key_use_principal_sponsor))
      { // Stop now if we are not required to use a principal sponsor.
        return null;
      }

      /*
       * Obtain the credentials to use for logging into the security domain.
       */
      final long   default_max_retries    = 1;
      // 0 is also what auth_method_id_from_name returns for an unknown name, and
      // populate_auth_data rejects it.
      final int    default_auth_method_id = 0; // invalid setting.
      final String default_auth_method_name = "";
      final String default_login_name = "";
      final String default_password = "";
      final String default_callback_handler = "";

      // Is the required method of authentication supported by our ORB ?
      // If it is then get it's id, if not then bark!
      ConfigListHolder auth_method_data_holder = new ConfigListHolder();
      PrincipalAuthenticator my_principal_authenticator = m_security_manager.principal_authenticator();

      // Obtain the required auth_method_id, and associated data from the configuration.
      String auth_method_name = get_config_value(key_auth_method_name,default_auth_method_name);

      // Because get_config_value returns null when the key is absent, the empty default is never
      // used and the setting is effectively mandatory.
      if(auth_method_name == null)
      {
        throw new PrincipalSponsorException(
          this,
          key_auth_method_name + " is not specified in the configuration"
        );
      }

      auth_method_data_holder = 
        get_config_value(
          key_auth_method_data,
          auth_method_data_holder
        );

      if(auth_method_data_holder.value == null)
      {
        throw new PrincipalSponsorException(
          this,
          key_auth_method_data + " is not specified in the configuration"
        );
      }

      // Obtain any login_name and password.
      String login_name = get_config_value(key_login_name,default_login_name);
      String password   = get_config_value(key_password,default_password);

      // Actually obtain the method ID.
      //
      int auth_method_id = auth_method_id_from_name(auth_method_name);

      // Obtain the max number of retries.
      //
      long max_retries = 
        get_config_value(key_max_retries,default_max_retries);

      // Obtain the callback handler.
      //
      String callback_handler = 
        get_config_value(key_callback_handler,default_callback_handler);
      // When no handler class is configured, a dialog class is chosen by method: a PIN dialog for
      // pkcs11, otherwise the file-and-password dialog.
      if(callback_handler == null)
      {
        if(auth_method_id == 1) // pkcs12_file
        {
          callback_handler = "com.gallerel.corba.tls.auth.FileAndPasswordDialog";
        }
        else
        if(auth_method_id == 7) // pkcs11
        {
          callback_handler = "com.gallerel.corba.tls.auth.PINDialog";
        }
        else
        {
          callback_handler = "com.gallerel.corba.tls.auth.FileAndPasswordDialog";
        }
      }

      /*
       * Load the CallbackHandler class specified by the CallbackHandler key setting.
       */
      Class callback_class = null;

      try
      {
        // The class is only resolved here. It is instantiated, and checked to be a
        // CallbackHandler, only when a prompt is actually needed.
        callback_class = Class.forName(callback_handler);
      }
      catch(ClassNotFoundException ex)
      {
        String err_string =
          "Invalid setting for " + key_callback_handler + ". Class "
          + callback_handler + " does not exist.";

        throw new PrincipalSponsorException(this,err_string);
      }

      /*
       * Obtain credentials with the exciting new authenticate method.
       */
      Any my_any = m_orb.create_any();
      SecAttribute[] new_credentials = new SecAttribute[0];
      AnyHolder continuation_data = new AnyHolder();
      AnyHolder auth_specific_data = new AnyHolder();
      AuthenticationStatus auth_status = AuthenticationStatus.SecAuthFailure;

      Exception last_exception = null;

      // Authenticate, retrying authentication if the retry count > 1 && the status returned == failed.
      // i counts the attempts made so far, starting with 1.
      //
      for(long i = 1; (i <= max_retries && auth_status != AuthenticationStatus.SecAuthSuccess); i++)
      {
        // The auth data is rebuilt on each attempt, so a failed attempt can prompt again. The KDM,
        // however, is only asked on the first attempt.
        populate_auth_data(
          auth_method_id,
          my_any, 
          auth_method_data_holder, 
          auth_method_name,
          callback_class,
          key_callback_handler
        );

        try
        {
          // Yipee! authenticate.
          auth_status = 
            my_principal_authenticator.authenticate(
              auth_method_id, 
              login_name, 
              password, 
              my_any, 
              new_credentials, 
              credentials_holder, 
              continuation_data, 
              auth_specific_data
            );
        }
        catch(Exception auth_ex)
        {
          last_exception = auth_ex;
          auth_status = AuthenticationStatus.SecAuthFailure;
        }

        if(auth_status == AuthenticationStatus.SecAuthSuccess)
        { // Yup, we got there :-)
          // Remove the credentials associated with the sponsor
          // unless asked to retain them.
          if(retain_credentials == false)
          {
            // The credentials are removed from the security manager but are still returned to the
            // caller.
            m_security_manager.remove_own_credentials(credentials_holder.value);
          }
        }
        else 
        if(auth_status == AuthenticationStatus.SecAuthContinue)
        { 
          // We got continuation data back, we support neither user
          // defined authenticators nor continuation data followups yet.
          //
          throw new PrincipalSponsorException(
            this,
            "Principal Authenticator returned \"authentication continue\", but this is not yet supported"
          );
        }
        else
        if(auth_status == AuthenticationStatus.SecAuthFailure)
        {
          // The wait grows quadratically with the attempt number: 10 ms after attempt 1, 40 ms
          // after attempt 2, 90 ms after attempt 3.
          if(i < max_retries) 
          {
            // Wait for a while before trying again.
            try
            {
              long idle_time = MIN_WAIT * (i * i);
              Thread.sleep(idle_time);
            }
            catch(Exception two_ex)
            {
              throw new PrincipalSponsorException(
                this,
                two_ex.getMessage()
              );
            }
          }
          else
          { // We have run out of login attempts.
            shutdown();
            // Barfola!
            if(last_exception != null)
            {
              // An exception from the final authenticate call is rethrown in preference to the
              // generic failure message.
              throw last_exception;
            }
            throw new PrincipalSponsorException(
              this,
              "Principal Authenticator returned \"authentication failure\""
            );
          }
        }
        else
        if(auth_status == AuthenticationStatus.SecAuthExpired)
        {
          throw new PrincipalSponsorException(
            this,
            "Principal Authenticator returned \"credentials expired\""
          );
        }
      }
    }
    catch(Exception ex)
    {
      String err_string = ex.getMessage();
      // Every failure, including configuration errors and exhausted retries, surfaces as an
      // INITIALIZE with minor code 0x49540941 and the exception's message.
      throw new INITIALIZE(err_string,0x49540941,CompletionStatus.COMPLETED_NO);
    }

    return credentials_holder.value;
  }

  public void shutdown()
  {
    return;
  }

  private void populate_auth_data(
      final int auth_method_id,
      final Any my_any,
      final ConfigListHolder auth_method_data_holder,
      final String auth_method_name,
      final Class callback_class,
      final String callback_handler_key)
    throws Exception
  {
    // The ids here must match those produced by auth_method_id_from_name.
    switch(auth_method_id)
    {
      case 0: // invalid
        {
          throw new PrincipalSponsorException(
            this,
            "Unable to find plugin for PrincipalAuthenticator \""
            + auth_method_name + "\""
          );
        }
      case 1: // pkcs12_file
        {
          populate_auth_data_for_pkcs12_file(
            my_any, 
            auth_method_data_holder,
            callback_class,
            callback_handler_key
          );
        }
        break;
      case 9: // keystore
        populate_auth_data_for_keystore(
            my_any, 
            auth_method_data_holder,
            callback_class,
            callback_handler_key
            );
        break;
      case 7: // pkcs11
        {
          populate_auth_data_for_pkcs11(
            my_any, 
            auth_method_data_holder,
            callback_class,
            callback_handler_key
          );
        }
        break;
      default:
        // Must be a user defined authenticator based on the non-null id.
        //
        populate_auth_data_for_pa(my_any, auth_method_data_holder);
        // For any other id, the data is inserted into the Any, but the attempt still always fails.
        throw new PrincipalSponsorException(
          this,
          "User defined PrincipalAuthenticators not supported yet"
        );
    }
  }

  /**
   * Returns the first line of the file without its line terminator. Returns null if the path is
   * not a readable regular file, if the read fails, or if the file is empty.
   */
  private String read_password_file(
    final String password_file_name
  )
  {
    // First check that we have read permissions on the file
    // and that it exists.
    //
    File password_file = new File(password_file_name);
    String password = null;

    if(password_file.isFile() == true
      && password_file.exists() == true
      && password_file.canRead() == true)
    { // Read in the first line of the file as the pass phrase.
      BufferedReader lfr = null;
      try
      {
        lfr = new BufferedReader(new InputStreamReader(new FileInputStream(password_file))) ;
        password = lfr.readLine();
        lfr.close();
      }
      catch (FileNotFoundException fnf_ex)
      {
        password = null;
      }
      catch (IOException ioe_ex)
      {
        password = null;
      }
    }
    return password;
  }

  private void populate_auth_data_for_pkcs12_file(
    final Any my_any, 
    final ConfigListHolder auth_method_data_holder,
    final Class callback_class,
    final String callback_handler_key
  )
    throws Exception 
  {
    // Extract the relevant values from the key/value pair array
    // and call insert with an instance of PKCS12FileAuthData on my_any.
    //
    String filename = null;
    String password = null;

    // A null first entry is treated as no data at all, even if later entries are set.
    if(auth_method_data_holder.value != null
       && auth_method_data_holder.value[0] != null)
    {

      for(int i=0; i<auth_method_data_holder.value.length;i++)
      {
        String key_value_pair = auth_method_data_holder.value[i];
        if(key_value_pair != null)
        {
          // Get the filename.

          if(key_value_pair.startsWith("filename="))
          {
            // The prefix lengths are 9 for "filename=", 14 for "password_file=" and 9 for
            // "password=". Only the filename is trimmed. For a repeated key, the last occurrence
            // wins.
            filename = key_value_pair.substring(9).trim();
          }
          else
          if(key_value_pair.startsWith("password_file="))
          {
            password = read_password_file(key_value_pair.substring(14)); 
          }
          else
          if(key_value_pair.startsWith("password="))
          {
            password = key_value_pair.substring(9);
          }
        }
      }
      // Validate the file name; a file that cannot be read
      // is an error.
    
      if(filename == null
        || "".equals(filename) == true)
      {
        // Nothing to validate.
      }
      else
      {
        // A null result means the file could not be validated, which raises an exception.
        // Otherwise the returned name replaces the configured one.
        final String new_name = FileUtility.validate_pkcs12_filename(filename,m_orb);
        if(new_name != null)
        {
          filename = new_name;
          // No password configured, so try the KDM once.
          if(password == null)
          {
            // The KDM is only tried when a filename is configured, no password is given, and the
            // KDM has not been tried before on this instance.
            if(m_kdm_tried == false)
            {
              KDMCallbackHandler kdm_handler = new KDMCallbackHandler(m_logger);

              try
              {
                m_kdm_tried = true;
                // The KDM password is looked up by ORB name.
                final String application = OrbixWeb.ORB(m_orb).it_orb_name();

                m_logger.log_message(
                  291,
                  (short) 2,
                  "Using the KDM to obtain password for orb name " + application);

                password = kdm_handler.obtain(application);

                if(password == null)  
                { // No point trying anymore
                  m_logger.log_message(
                    91,
                    (short) 4,
                    "Password not obtained from the KDM"
                  );
                }
              }
              catch(UnsatisfiedLinkError jni_err)
              {
                m_logger.log_message(
                  91,
                  (short) 4,
                  "Error invoking on the KDM JNI library. Does LD_LIBRARY_PATH (path win32) contain the JNI library file"
                );
              }
            }
          }
        }
        else
        {
          String err_str = 
            "The PKCS#12 file "
            + "\"" + filename + "\" "
            + "was not found, or is not readable.";

          m_logger.log_message(
            1,
            (short) 32,
            err_str
          );

          throw new PrincipalSponsorException(
            this,
            "Cannot read PKCS#12 certificate file: " + filename
          );
        }
      }
    }
    else
    {
      throw new PrincipalSponsorException(
        this,
        "No PKCS#12 certificate file name specified"
      );
    }

    // If both the filename and password are specified, then
    // we can login using them. If the filename exists, but the
    // password is not specified, then try the KDM or a callback.
    //
    String user_prompt = "File";
    String user_default_name = "";

    String password_prompt = "Password";

    NameCallback name_callback = null;
    PasswordCallback password_callback = null;
    Callback[] callbacks = null;
    int callback_cntr = 0;
    // Principal or password not given, prompt for
    // and create the implementation of the Callback
    // interface passed to the dialog class (or the
    // default class FileAndPassword).
    if(filename == null)
    {
      name_callback = new NameCallback(user_prompt,user_default_name);
      password_callback = new PasswordCallback(password_prompt,false);
      callback_cntr = 2;
    }
    else
    if(password == null)
    {
      name_callback = new NameCallback(user_prompt,filename);
      password_callback = new PasswordCallback(password_prompt,false);
      callback_cntr = 2;
    }
    int my_callback_cntr = 0;
    if(callback_cntr > 0)
    {
      callbacks = new Callback[callback_cntr];
      if(name_callback != null)
      {
        callbacks[my_callback_cntr++] = name_callback;
      }
      if(password_callback != null)
      {
        callbacks[my_callback_cntr++] = password_callback;
      }
      
      Object callback_object = null;
      // Only the instantiation is synchronized, so handle() and the m_callback_handler assignment
      // happen outside the lock.
      synchronized(this)
      {
        try
        {
          callback_object = callback_class.newInstance();
        }
        catch(Exception anyex)
        {
          throw new PrincipalSponsorException(this,anyex.toString());
        }
      }

      if(callback_object instanceof CallbackHandler)
      {
        m_callback_handler = (CallbackHandler)callback_object;
        // Call the toolkit to execute the dialog's
        // main loop, and set each callback as 
        // it is set.
        m_callback_handler.handle(callbacks);
        if(name_callback != null)
        {
          // Values entered in the dialog replace the configured ones. If the user leaves them
          // unset, the callback's default or null is used.
          filename = name_callback.get_name();
        }
        if(password_callback != null)
        {
          password = password_callback.get_password();
        }
      }
      else
      {
        String err_str = 
          "Class specified by " 
          + callback_handler_key
          + " does not implement the com.gallerel.corba.tls.auth.CallbackHandler interface";

        throw new PrincipalSponsorException(this,err_str);
      }
    }

    // Put the filename / passwd into the Any.
    PKCS12FileAuthData _auth_data 
      = new PKCS12FileAuthData(password, filename);
    PKCS12FileAuthDataHelper.insert(my_any, _auth_data);
  }

  private void populate_auth_data_for_pkcs11(
    final Any my_any, 
    final ConfigListHolder auth_method_data_holder,
    final Class callback_class,
    final String callback_handler_key
  )
    throws Exception
  {
    /*
     * Process the PKCS#11 configuration values.
     */
    //
    String providerConfig=null;
    String slot=null;
    String password=null;

    if( auth_method_data_holder.value != null
        && auth_method_data_holder.value[0] != null )
    {
      // Process each key-value pair in the config list variable:
      // the provider, the slot and the PIN.

      for( int i=0; i<auth_method_data_holder.value.length; i++)
      {
        String key_value_pair = auth_method_data_holder.value[i];
        // Unlike the pkcs12 and keystore parsers, this one does not skip null entries, so a null
        // entry after the first raises a NullPointerException.
        if( key_value_pair.startsWith( "provider="))
        {
          providerConfig = key_value_pair.substring( 9).trim();
        }
        else if( key_value_pair.startsWith("slot="))
        {
          slot = key_value_pair.substring( 5).trim();
        }
        else if( key_value_pair.startsWith("pin="))
        {
          password = key_value_pair.substring( 4);
        }
      }
    }

    /*
     * The appropriate security callbacks need to be created here.
     */
    String provider_prompt = "Provider";
    ProviderCallback provider_callback = null;

    String slot_prompt = "Slot";
    SlotCallback slot_callback = null;

    String password_prompt = "PIN";
    PasswordCallback password_callback = null;
    
    Callback[] callbacks = null;
    int callback_cntr = 0;
    
    // If any parameters aren't supplied, prompt for them.
    // ---------------------------------------------------
    //
    
    if( providerConfig == null
        || slot == null
        || password == null
        )
    {
      provider_callback = new ProviderCallback(provider_prompt,providerConfig);
      slot_callback = new SlotCallback(slot_prompt,slot);
      password_callback = new PasswordCallback(password_prompt,false);
      callback_cntr = 3;
    }

    int my_callback_cntr = 0;
    if(callback_cntr > 0)
    {
      callbacks = new Callback[callback_cntr];
    
      callbacks[my_callback_cntr++] = provider_callback;
      callbacks[my_callback_cntr++] = slot_callback;
      callbacks[my_callback_cntr++] = password_callback;
      
      Object callback_object = null;
      
      synchronized(this)
      {
        try
        {
          callback_object = callback_class.newInstance();
        }
        catch(Exception anyex)
        {
          throw new PrincipalSponsorException(this,anyex.toString());
        }
      }

      if(callback_object instanceof CallbackHandler)
      {
        m_callback_handler = (CallbackHandler)callback_object;
        // Call the toolkit to execute the dialog's
        // main loop, and set each callback as 
        // it is set.
        m_callback_handler.handle(callbacks);

        if(provider_callback != null)
        {
          providerConfig = provider_callback.get_provider();
        }
        if(slot_callback != null)
        {
          slot = slot_callback.get_slot();
        }
        if(password_callback != null)
        {
          password = password_callback.get_password();
        }
      }
      else
      {
        String err_str = 
          "Class specified by " 
          + callback_handler_key
          + " does not implement the com.gallerel.corba.tls.auth.CallbackHandler interface";

        throw new PrincipalSponsorException(this,err_str);
      }
    }

    /*
     * Put the provider, slot and PIN into the AuthData structure.
     */
    PKCS11AuthData _auth_data 
      = new PKCS11AuthData(
        providerConfig, slot, password );
      
    PKCS11AuthDataHelper.insert(my_any, _auth_data);
  }

  private void populate_auth_data_for_pa(
    final Any my_any, 
    final ConfigListHolder auth_method_data_holder
  )
    throws Exception
  {

    if(auth_method_data_holder.value != null
       && auth_method_data_holder.value[0] != null)
    {
      // The config data is the data, there is not much processing required at
      // this stage, just insert it into the Any.
      //
      StringSeqHelper.insert
      (
        my_any, 
        auth_method_data_holder.value
      );
    }
  }

  /**
   * Name matching ignores case. An unrecognised name maps to 0, which populate_auth_data rejects.
   */
  private int auth_method_id_from_name(String auth_method_name)
  {
    int auth_method_id = 0; // invalid
    // Check the known auth methods, ignoring case.
    if("pkcs12_file".equalsIgnoreCase(auth_method_name) == true)
    {
      auth_method_id = 1;
    }
    else
    if("pkcs11".equalsIgnoreCase(auth_method_name) == true)
    {
      auth_method_id = 7;
    }
    else
    if("keystore".equalsIgnoreCase(auth_method_name) == true)
    {
      auth_method_id = 9;
    }
    return auth_method_id;
  }

  private void populate_auth_data_for_keystore(
    final Any my_any, 
    final ConfigListHolder auth_method_data_holder,
    final Class callback_class,
    final String callback_handler_key
  )
    throws Exception 
  {
      // Extract the relevant values from the key/value pair array
      // and call insert with an instance of KeyStoreAuthData on my_any.
      //
      String keystore_name = null;
      String password = null;
      String entry_name  = null;

      // A non-empty keystore_name is required only before the KDM step. A missing one leads to a
      // prompt, and only an absent or null-led data list is an error.
      if(auth_method_data_holder.value != null
         && auth_method_data_holder.value[0] != null)
      {

          for(int i=0; i<auth_method_data_holder.value.length;i++)
          {
              String key_value_pair = auth_method_data_holder.value[i];
              
              if(key_value_pair != null)
              {
                  // Get the keystore_name.

                  if(key_value_pair.startsWith("keystore_name="))
                  {
                      keystore_name = key_value_pair.substring(14).trim();
                  }
                  else
                      if(key_value_pair.startsWith("password_file="))
                      {
                          password = read_password_file(key_value_pair.substring(14)); 
                      }
                      else
                          if(key_value_pair.startsWith("password="))
                          {
                              password = key_value_pair.substring(9);
                          }
                          else if(key_value_pair.startsWith("entry_name="))
                          {
                              // entry_name is not trimmed, and it may remain null if it is not
                              // configured.
                              entry_name = key_value_pair.substring(11);
                          }
              }
          }
          
          // No password configured for a named keystore, so try the KDM once.
          if(keystore_name != null && "".equals(keystore_name) == false)
          {
              if(password == null)
              {
                  if(m_kdm_tried == false)
                  {
                      KDMCallbackHandler kdm_handler = new KDMCallbackHandler(m_logger);
                      
                      try
                      {
                          m_kdm_tried = true;
                          // The KDM password is looked up by ORB name.
                          final String application = OrbixWeb.ORB(m_orb).it_orb_name();
                          
                          m_logger.log_message(
                                               291,
                                               (short) 2,
                                               "Using the KDM to obtain password for orb name " + application);
                          
                          password = kdm_handler.obtain(application);
                          
                          if(password == null)  
                          { // No point trying anymore
                              m_logger.log_message(
                                                   91,
                                                   (short) 4,
                                                   "Password not obtained from the KDM"
                                                   );
                          }
                      }
                      catch(UnsatisfiedLinkError jni_err)
                      {
                          m_logger.log_message(
                                               91,
                                               (short) 4,
                                               "Error invoking on the KDM JNI library. Does LD_LIBRARY_PATH (path win32) contain the JNI library file"
                                               );
                      }
                  }
              }
          }
          
          // If both the keystore name and password are specified, then
          // we can login using them. If the keystore name exists, but the
          // password is not specified, then try the KDM or a callback.
          //
          String user_prompt = "KeyStore";
          String user_default_name = "";
          
          String password_prompt = "Password";
          
          NameCallback name_callback = null;
          PasswordCallback password_callback = null;
          Callback[] callbacks = null;
          int callback_cntr = 0;
          // Principal or password not given, prompt for
          // and create the implementation of the Callback
          // interface passed to the dialog class (or the
          // default class FileAndPassword).
          if(keystore_name == null)
          {
              name_callback = new NameCallback(user_prompt,user_default_name);
              password_callback = new PasswordCallback(password_prompt,false);
              callback_cntr = 2;
          }
          else
              if(password == null)
              {
                  name_callback = new NameCallback(user_prompt,keystore_name);
                  password_callback = new PasswordCallback(password_prompt,false);
                  callback_cntr = 2;
              }
          int my_callback_cntr = 0;
          if(callback_cntr > 0)
          {
              callbacks = new Callback[callback_cntr];
              if(name_callback != null)
              {
                  callbacks[my_callback_cntr++] = name_callback;
              }
              if(password_callback != null)
              {
                  callbacks[my_callback_cntr++] = password_callback;
              }
              
              Object callback_object = null;
              synchronized(this)
              {
                  try
                  {
                      callback_object = callback_class.newInstance();
                  }
                  catch(Exception anyex)
                  {
                      throw new PrincipalSponsorException(this,anyex.toString());
                  }
              }
              
              if(callback_object instanceof CallbackHandler)
              {
                  m_callback_handler = (CallbackHandler)callback_object;
                  // Call the toolkit to execute the dialog's
                  // main loop, and set each callback as 
                  // it is set.
                  m_callback_handler.handle(callbacks);
                  if(name_callback != null)
                  {
                      keystore_name = name_callback.get_name();
                  }
                  if(password_callback != null)
                  {
                      password = password_callback.get_password();
                  }
              }
              else
              {
                  String err_str = 
                      "Class specified by " 
                      + callback_handler_key
                      + " does not implement the com.gallerel.corba.tls.auth.CallbackHandler interface";
                  
                  throw new PrincipalSponsorException(this,err_str);
              }
          }
          
          // Put the keystore_name / passwd into the Any.
          KeyStoreAuthData _auth_data 
              = new KeyStoreAuthData(keystore_name, password,entry_name);
          KeyStoreAuthDataHelper.insert(my_any, _auth_data);
      }
      else
      {
          throw new PrincipalSponsorException(
                                              this,
                                              "No KeyStore name specified"
                                              );
      }
  }
  
  /*** Member Data ********************************************/

  private ORB m_orb;
  private Configuration m_config;
  private org.omg.SecurityLevel2.SecurityManager m_security_manager;

  // The callback handler used for the last prompt.
  private CallbackHandler m_callback_handler;

  // Only try to obtain the password from the KDM once.
  private boolean m_kdm_tried = false;
  private EventLogger m_logger;

  /*** Inner Classes and Nested Classes ***********************/
  private static class PrincipalSponsorException extends java.lang.Exception
  {
    public PrincipalSponsorException(
      final PrincipalSponsorImpl sponsor,
      final String exception_name
    )
    {
      // Every message carries the "PrincipalSponsor: " prefix, and login passes it on into the
      // INITIALIZE text.
      super("PrincipalSponsor: " + exception_name);
      this.sponsor = sponsor;
    }

    private final PrincipalSponsorImpl sponsor;

    private PrincipalSponsorException(final PrincipalSponsorImpl sponsor){this.sponsor = sponsor;}
  }
}
