/*
 * Holds the TLS plug-in's state for one ORB and wires up its services when the ORB is created. The
 * constructor makes the event logger, loads the corba_security plug-in, and registers the TLS API
 * and a replaceable-object registry as initial references. It then seeds that registry with four
 * principal authenticators and creates the principal sponsor. init_complete logs in through the
 * sponsor and caches the configuration, shutdown_complete shuts the sponsor down, and
 * create_sso_credential authenticates a single sign-on handler through the SecurityManager's
 * principal authenticator.
 */
package com.gallerel.corba.tls;

import com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler;
import com.gallerel.corba.IT_CORBA_SSO.GSSUP_SSOAuthData;
import com.gallerel.corba.IT_CORBA_SSO.GSSUP_SSOAuthDataHelper;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObject;
import com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObjectType;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.corba.atli_protocol.EventLogger;
import com.gallerel.corba.atli_protocol.EventLoggerImpl;
import com.gallerel.corba.tls.auth.KeyStorePA;
import com.gallerel.corba.tls.auth.PKCS11PA;
import com.gallerel.corba.tls.auth.PKCS12PA;
import com.gallerel.corba.tls.auth.PrincipalSponsorImpl;
import com.gallerel.corba.tls.auth.SSOTLSHandlerFactoryImpl;
import com.gallerel.corba.tls.auth.X509CertChainPA;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;
import org.omg.Security.AuthenticationStatus;
import org.omg.Security.SecAttribute;
import org.omg.SecurityLevel2.CredentialsHolder;
import org.omg.SecurityLevel2.PrincipalAuthenticator;
import org.omg.SecurityLevel2.SecurityManagerHelper;

/**
 * The per-ORB state of the TLS plug-in.
 *
 */
public final class TLSPerORBState
    extends LocalObject 
    implements PerORBState {

  private ORB m_orb;
  private PrincipalSponsorImpl m_principal_sponsor; 
  /**
   * Shared by the principal authenticators and the principal sponsor created in the constructor,
   * and logs under the "IT_TLS" name.
   */
  private EventLogger m_logger;
  /**
   * Filled lazily by get_config and reused afterwards.
   */
  private Configuration m_config;

  /**
   * Constructor
   *
   */
  TLSPerORBState(ORB orb) {
    m_orb = orb;

    // ensure operation required during initialisation has local log
    //
    m_logger = new EventLoggerImpl( m_orb, "IT_TLS" );
    
    // Runs before any initial reference is registered, so a failure here throws INITIALIZE before
    // this constructor registers anything.
    load_corba_security_plugin();

    boolean local = true;
    TLSAPIImpl tls = new TLSAPIImpl(m_orb);
    // Registered under "IT_TLS" with the local flag true, while the registry below is registered
    // with its negation.
    OrbixWeb.ORB( m_orb ).it_register_initial_reference("IT_TLS",tls,local);

    ReplaceableInterfaceImpl replaceable = new ReplaceableInterfaceImpl(m_orb);
    PKCS12PA pkcs12pa = new PKCS12PA(this, m_logger);
    PKCS11PA pkcs11pa = new PKCS11PA(this, m_logger);
    KeyStorePA keyStorePA = new KeyStorePA(this, m_logger);
    X509CertChainPA x509certchainpa = new X509CertChainPA(this, m_logger);
    // Each authenticator is stored as type PrincipalAuthenticator under its own id (1, 7, 9, 3). A
    // later set_replaceable_object call with the same type and id overwrites that entry, which is
    // how a default is swapped.
    replaceable.set_replaceable_object( new ReplaceableObject(ReplaceableObjectType.PrincipalAuthenticator, 1, pkcs12pa) );
    replaceable.set_replaceable_object( new ReplaceableObject(ReplaceableObjectType.PrincipalAuthenticator, 7, pkcs11pa) );
    replaceable.set_replaceable_object( new ReplaceableObject(ReplaceableObjectType.PrincipalAuthenticator, 9, keyStorePA) );
    replaceable.set_replaceable_object( new ReplaceableObject(ReplaceableObjectType.PrincipalAuthenticator, 3, x509certchainpa) );

    OrbixWeb.ORB( m_orb ).it_register_initial_reference( "IT_TLS_ReplaceableInterface",
                                                   replaceable, !local
                                                 );

    // Create the principal sponsor.
    m_principal_sponsor =
         new PrincipalSponsorImpl( m_orb, m_logger );
  }

  /**
   * Private constructor
   *
   */
  private TLSPerORBState() { }

  /**
   * Returns a String representation of the per-ORB state.
   *
   */
  public String toString() {
    return new StringBuffer()
           .append("TLSPerORBState for ORB - ")
           .append(m_orb.toString())
           .toString();
  }

  /**
   * Called at the end of ORB_init
   *
   */
  public void init_complete() {
    // Passes the principal_sponsor:iiop_tls configuration key names to the sponsor. This runs only
    // after ORB_init has finished and the constructor has created the sponsor.
    m_principal_sponsor.login(
        "principal_sponsor:iiop_tls:use_principal_sponsor",
        "principal_sponsor:iiop_tls:auth_method_id",
        "principal_sponsor:iiop_tls:auth_method_data",
        "principal_sponsor:iiop_tls:mechanism",
        "principal_sponsor:iiop_tls:security_name", 
        "principal_sponsor:iiop_tls:login_attempts", 
        "principal_sponsor:iiop_tls:callback_handler:ClassName", 
        // always auto_login credentials in the IIOP TLS case
        true
    );
    // Resolves and caches the configuration now, so later calls such as create_sso_credential
    // reuse it instead of resolving IT_Configuration again.
    get_config();
  }

  /**
   * Returns true if a task is running in an invocation context,
   * ie., if there is an invocation in progress.
   *
   */
  public boolean in_invocation_context() {
    // always false for TLS
    return false;
  }

  /**
   * Called at the end of server shutdown()
   *
   */
  public void shutdown_server() {
    return;
  }

  /**
   * Called at the end of client shutdown
   *
   */
  public void shutdown_client () {
    return;
  } 

  /**
   * Called at the end of shutdown()
   *
   */
  public void shutdown_complete() {
    // Close the principal sponsor.
    m_principal_sponsor.shutdown();
  }

  /**
   * Returns the ORB that this state corresponds to
   *
   */
  public final ORB orb() {
    return m_orb;
  }
      
  public boolean create_sso_credential (CorbaSSOHandler handler)
  {
      AuthenticationStatus authStatus = AuthenticationStatus.SecAuthFailure;
      
      try
      {
          // A null handler gives false at once, without touching the configuration or the
          // SecurityManager.
          if (handler == null)
              return false;       
 
          /*
           * X.509-based CSIv2 SSO is disabled by default.
           *
           * It is switched on if enable_x509_sso is true.
           */
          SSOTLSHandlerFactoryImpl tlsSSOHandler = null;

          BooleanHolder flag = new BooleanHolder( false );
          try {
              // A false return from get_boolean is treated as the key being absent, which leaves
              // the flag false. Any exception from the lookup is ignored too, so the factory stays
              // null and X.509 SSO stays off.
              if ( !get_config().get_boolean( "plugins:gsp:enable_x509_sso", flag ))
            	  flag.value = false;
             
              if (flag.value)
            	  tlsSSOHandler = new SSOTLSHandlerFactoryImpl ();
          } catch (Exception ex) {
              // ignore
          }
  
          // If the SecurityManager cannot be resolved or narrowed, the exception reaches the outer
          // catch, which returns false.
          PrincipalAuthenticator pa = SecurityManagerHelper.narrow (m_orb.resolve_initial_references("SecurityManager")).principal_authenticator();
          if (pa == null)
              return false;
 
          Any authData = m_orb.create_any();
          // The factory, possibly null, and the caller's handler travel together in the Any passed
          // as authentication data.
          GSSUP_SSOAuthData GssupSSOAuthData = new GSSUP_SSOAuthData(tlsSSOHandler, handler);
          GSSUP_SSOAuthDataHelper.insert (authData, GssupSSOAuthData);
          SecAttribute[] attrs = {};
          CredentialsHolder creds = new CredentialsHolder();
          AnyHolder continuationdata = new AnyHolder();
          AnyHolder auth_specific_data = new AnyHolder();
          // Uses method id 100 with two empty strings and no attributes; only SecAuthSuccess
          // counts, so any other status returns false.
          authStatus =  pa.authenticate (100, "", "", authData, attrs, creds, continuationdata, auth_specific_data);
          if (authStatus == AuthenticationStatus.SecAuthSuccess)
            return true;
          else
            return false;
      } catch (Exception e)
      {
          // Catch everything and return a failure.
          return false;
      }
  }
  
  /**
  * Attempt to initialize the corba_security plugin explicitly.
  */
  private void load_corba_security_plugin()
  {
      Configuration config = null;
      try
          {
              // Resolved directly rather than through get_config, and the result is not cached in
              // m_config.
              config = (Configuration) orb().resolve_initial_references("IT_Configuration");
          }
      catch (InvalidName sin)
          {
              throw new INITIALIZE(sin.getMessage(), 1230242560,
                                                 CompletionStatus.COMPLETED_NO);
          }
      StringHolder plugin_parse_error_msg = new StringHolder();
      // A false return from init_plugin becomes INITIALIZE with COMPLETED_NO, aborting
      // construction of this state.
      if (!OrbixWeb.ORB( orb() ).init_plugin("corba_security", config))
          {
              throw new INITIALIZE("Error loading CORBA security plugin",
                                                 1230242560,
                                                 CompletionStatus.COMPLETED_NO);
          }
  }

  private Configuration get_config()
  {
      // Once the configuration is cached, the ORB is not asked again. An unresolvable
      // IT_Configuration throws INITIALIZE and leaves m_config null, so the next call retries.
      if (m_config != null) {
        return m_config;
      }
      try
          {
              m_config = (Configuration)orb().resolve_initial_references("IT_Configuration");
          }
      catch (InvalidName sin)
          {
              throw new INITIALIZE(sin.getMessage(), 1230242560,
                                                 CompletionStatus.COMPLETED_NO);
          }
      return m_config;
  }
}
