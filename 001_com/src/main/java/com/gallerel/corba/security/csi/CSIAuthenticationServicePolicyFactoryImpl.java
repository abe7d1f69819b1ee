/*
 * Produces CSI authentication-service policies for the two accepted policy types 1230266188 and
 * 1230266189, either from an AuthenticationService value in an Any (get_policy) or from per-ORB
 * configuration (default_policy). Both paths validate their input, load the values into one
 * reusable key object with set, and look that key up in a FlyweightMap built with this factory,
 * whose create copies a given policy into a new one. The key is written and looked up only while
 * holding the lock on the map, because every call shares it. default_policy also keeps the client
 * and server defaults it built and returns them on later calls.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_CSI.AuthenticateGSSUPCredentials;
import com.gallerel.corba.IT_CSI.AuthenticationService;
import com.gallerel.corba.IT_CSI.AuthenticationServiceHelper;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.security.AssociationOption;
import com.gallerel.corba.security.CORBASecurityExceptionMessages;
import com.gallerel.corba.security.asn1.Encoder;
import com.gallerel.corba.security.asn1.ExportedName;
import com.gallerel.corba.security.asn1.OID;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ORB;

public class CSIAuthenticationServicePolicyFactoryImpl extends org.omg.CORBA.LocalObject implements PolicyFactory, FlyweightFactory
{

  // Map<CSIAuthenticationServicePolicyImpl, CSIAuthenticationServicePolicyImpl>
  private FlyweightMap m_policy_table = new FlyweightMap( this );
  private CSIPerORBState m_per_orb_state;
  /**
   * One mutable probe policy reused for every lookup; it is only set and read under the
   * m_policy_table lock, because two unlocked calls could overwrite each other's values between
   * set and get.
   */
  private CSIAuthenticationServicePolicyImpl m_policy_key;

  /**
   * Cached defaults, null until default_policy first builds the matching side; nothing in this
   * class clears them.
   */
  private CSIAuthenticationServicePolicyImpl m_default_client_policy;
  private CSIAuthenticationServicePolicyImpl m_default_server_policy;

  public CSIAuthenticationServicePolicyFactoryImpl( CSIPerORBState per_orb_state )
  {
    m_per_orb_state = per_orb_state;
    m_policy_key = new CSIAuthenticationServicePolicyImpl( per_orb_state );
  }

  public String toString(){
    return "CSIAuthenticationServicePolicyFactoryImpl";
  }

  public org.omg.CORBA.Policy get_policy( int type, org.omg.CORBA.Any value )
    throws org.omg.CORBA.PolicyError
  {
    // Any other type is rejected before the Any is read.
    if( type != 1230266188 && type != 1230266189 ) {
      String reason = 
        CORBASecurityExceptionMessages.getMessage(
                                   "INVALID_POLICY_TYPE",
                                   new Object[] {
                                   // "arg_0" = policy_name
                                   "CSIAuthenticationServicePolicy",
                                   // "arg_1" = type
                                   new Integer( type ),
                                   // "arg_2" = valid_types
                                   "com.gallerel.corba.IT_CSI.CSI_CLIENT_AS_POLICY.value or " +
                                   "com.gallerel.corba.IT_CSI.CSI_SERVER_AS_POLICY.value"
                                 }
      );
      // Every rejection in get_policy uses the same PolicyError reason 2, differing only in the
      // message.
      throw new org.omg.CORBA.PolicyError( reason, (short) 2 );
    }

    byte[] client_auth_mech = null;
    byte[] target_name      = null;

    AuthenticationService service = null;
    try {
      // Only BAD_TYPECODE is mapped to PolicyError; any other exception from extraction propagates
      // unchanged.
      service = AuthenticationServiceHelper.extract( value );
    } catch( org.omg.CORBA.BAD_TYPECODE btc ) {
      throw new org.omg.CORBA.PolicyError( "Error extracting AuthenticationService", 
                                           (short) 2 );
    }

    // The null and empty check comes first so the equals call below never runs on a null mechanism
    // string.
    if( service.client_authentication_mech == null || 
        service.client_authentication_mech.length() == 0 ) {
      throw new org.omg.CORBA.PolicyError( "Bad client_authentication_mech or target_name", 
                                           (short) 2 );
    }

    // The target name is optional: null or empty becomes an empty string, which is still encoded
    // and wrapped below.
    String mech_name_as_string = "";
    if( service.target_name != null && service.target_name.length() != 0 ) {
      mech_name_as_string = service.target_name;
    }

    // Only this exact GSSUP mechanism OID string passes; the comparison is a plain string equals.
    if( !service.client_authentication_mech.equals("oid:2.23.130.1.1.1") ) {
      throw new org.omg.CORBA.PolicyError( "client_authentication_mech not GSSUPMechOID", 
                                           (short) 2 );
    }

    // validate struct which is sent as policy value

    if( service.support != 64
        && service.support != 0 ) {
      throw new org.omg.CORBA.PolicyError( "Bad auth_over_trans.support value ", 
                                           (short) 2 );
    }
    // requires, like support above, must be 0 or 64, and requires 64 needs support 64; for example
    // support 0 with requires 64 passes both value checks but fails the next one, and support 64
    // with a null as_object fails the last.
    if( service.requires != 64
        && service.requires != 0 ) {
      throw new org.omg.CORBA.PolicyError( "Bad auth_over_trans.requires value ", 
                                           (short) 2 );
    }
    if( service.requires == 64
        && service.support != 64 ) {
      throw new org.omg.CORBA.PolicyError( "Requires but doesn't support ETC", 
                                           (short) 2 );
    }
    if( service.support == 64
        && service.as_object == null ) {
      throw new org.omg.CORBA.PolicyError( "as_object null ", (short) 2 );
    }

    // The mechanism string is turned into its ASN.1 OID encoding, which is the form stored in the
    // policy and compared by its equals.
    Encoder mech_name_enc = new Encoder();

    try {
      mech_name_enc.encodeOID(
        new OID( service.client_authentication_mech )
                             );
    } catch( Exception ex ) {
      throw new org.omg.CORBA.PolicyError( "Error encoding client_auth_mech ", 
                                           (short) 2 );
    }

    client_auth_mech = mech_name_enc.getBytes();

    try {
      // The catch exists because getBytes with a charset name declares a checked exception; every
      // Java platform supports UTF-8.
      target_name = mech_name_as_string.getBytes( "UTF-8" );
    } catch( java.io.UnsupportedEncodingException ex ) {
      throw new org.omg.CORBA.PolicyError( 
          "Error encoding string using UTF-8" + ex, 
          (short) 2 );
    }

    Encoder domain_enc = new Encoder();
    try {
      // The UTF-8 name is wrapped in an exported name tagged with the GSSUP OID, and target_name
      // is then replaced by that encoding, so the policy holds the encoded form rather than the
      // raw bytes.
      domain_enc.encodeExportedName( 
        new ExportedName( 
          new OID( "oid:2.23.130.1.1.1" ), 
          target_name ) );
    } catch( Exception ex ) {
      throw new org.omg.CORBA.PolicyError( 
          "Error encoding target name " + target_name, 
          (short) 2 );
    }
    target_name = domain_enc.getBytes();

    CSIAuthenticationServicePolicyImpl policy = null;
    synchronized( m_policy_table ) {
      // The support and requires masks are stored as received once the checks above have passed.
      m_policy_key.set( type, 
                        service.support, 
                        service.requires, 
                        client_auth_mech, 
                        target_name,
                        service.as_object );
      // The result comes from the map and not from the key, since the next call rewrites the key.
      policy = (CSIAuthenticationServicePolicyImpl)m_policy_table.get( m_policy_key );
    }

    return policy;
  }

  /**
   * Errors here are INITIALIZE system exceptions because this method declares no PolicyError.
   */
  public org.omg.CORBA.Policy default_policy( int type, Configuration config, ORB orb )
  {
    CSIAuthenticationServicePolicyImpl policy = null;

    if( type != 1230266188 && type != 1230266189 ) {
      String reason = 
        CORBASecurityExceptionMessages.getMessage(
                                   "INVALID_POLICY_TYPE",
                                   new Object[] {
                                   // "arg_0" = policy_name,
                                   "CSIAuthenticationServicePolicy",
                                   // "arg_1" = type,
                                   new Integer( type ),
                                   // "arg_2" = valid_types,
                                   "com.gallerel.corba.IT_CSI.CSI_CLIENT_AS_POLICY.value or " +
                                   "com.gallerel.corba.IT_CSI.CSI_SERVER_AS_POLICY.value"
                                 }
      );
      throw new org.omg.CORBA.INITIALIZE( reason,
                                          1230245252,
                                          CompletionStatus.COMPLETED_NO );
    }

    // A cached default for the requested side is returned without checking the configuration
    // again.
    if( type == 1230266188 && m_default_client_policy != null ) {
      return m_default_client_policy;
    } 
    if( type == 1230266189 && m_default_server_policy != null ) {
      return m_default_server_policy;
    }

    // first, validate the policy. We can't have server requires, but not supports
    if( type == 1230266189 && 
        m_per_orb_state.as_target_requires().value() == AssociationOption.ESTABLISH_TRUST_IN_CLIENT.value() &&
        m_per_orb_state.as_target_supports().value() == 0 ) {
      // Only requires equal to establish-trust-in-client together with supports of 0 is rejected;
      // requires establish trust with any nonzero supports mask passes.
      String reason = CORBASecurityExceptionMessages.getMessage(
                  "REQUIRED_OPTIONS_NOT_IN_SUPPORTS",
                  new Object[] {
                  // "arg_0" = requires_value_prop,
                  "policies:csi:auth_over_transport:target_requires",
                  // "arg_1" = supports_prop,
                  "policies:csi:auth_over_transport:target_supports",
                  // "arg_2" = options,
                  AssociationOption.ESTABLISH_TRUST_IN_CLIENT,
                  // "arg_3" = current_value
                  "Nothing"
                }
      );
      throw new org.omg.CORBA.INITIALIZE( reason,
                                          1230245248,
                                          CompletionStatus.COMPLETED_NO );
    }

    AuthenticateGSSUPCredentials as_object = null;

    synchronized( m_policy_table ){
      try {
        // A missing IT_CSIAuthenticationObject reference is ignored, leaving as_object null in the
        // built policy.
        try {
          as_object = (AuthenticateGSSUPCredentials)(
            m_per_orb_state.orb().resolve_initial_references( "IT_CSIAuthenticationObject" ));
        } catch( org.omg.CORBA.ORBPackage.InvalidName ex ){
        }

        if( type == 1230266188 ) {
          // create default policy for client side
          // we need to create an instance of policy from the Flyweight Factory
          // so that it is correctly "indexed" and can be found if this method is called again
          short supports = m_per_orb_state.as_client_supports().value();
          // Client defaults take supports from configuration but always use requires 0 with empty
          // mechanism and target arrays.
          short requires = 0;
          byte[] client_auth_mech = new byte[0];
          byte[] target_name = new byte[0];
          m_policy_key.set( type,supports,requires,client_auth_mech,target_name,as_object);
          m_default_client_policy = (CSIAuthenticationServicePolicyImpl)m_policy_table.get( m_policy_key );
          policy = m_default_client_policy;
        } else {
          // create policy for security server using flyweight factory
          short supports = m_per_orb_state.as_target_supports().value();
          short requires = m_per_orb_state.as_target_requires().value();
          // Server defaults use the configured mechanism and target name bytes as given, without
          // the OID and exported-name encoding that get_policy applies.
          byte[] client_auth_mech = m_per_orb_state.as_client_auth_mech();
          byte[] target_name = m_per_orb_state.as_target_name();
          m_policy_key.set( type,supports,requires,client_auth_mech,target_name,as_object);
  
          m_default_server_policy = (CSIAuthenticationServicePolicyImpl)m_policy_table.get( m_policy_key );
          policy = m_default_server_policy;
        }
      } catch( org.omg.CORBA.BAD_PARAM bp ) {
        throw new org.omg.CORBA.INITIALIZE( bp.getMessage(), bp.minor, bp.completed );
      }
    }

    return policy;
  }

  public Object create( Object new_policy )
  {
    // Builds a separate policy copied from the given one, so later set calls on the shared key do
    // not alter it.
    CSIAuthenticationServicePolicyImpl policy = 
        new CSIAuthenticationServicePolicyImpl( m_per_orb_state, new_policy );
    return policy;
  }

}
