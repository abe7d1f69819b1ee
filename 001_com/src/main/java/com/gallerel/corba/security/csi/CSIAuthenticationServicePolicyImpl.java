/*
 * Holds one CSI authentication-service policy: its type, supports and requires masks, encoded
 * client mechanism, encoded target name and authentication object. Values arrive through set,
 * called by the copy constructor with another policy's values or by the factory on its reusable
 * key. equals and hashCode make the object a value for pooling: equals compares type, both masks,
 * both byte arrays through the per-ORB compare_byte_arrays, and the authentication_service strings
 * of the two authentication objects. copy hands back the same instance and destroy does nothing.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_CSI.AuthenticateGSSUPCredentials;
import com.gallerel.corba.IT_CSI.AuthenticationServicePolicy;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;
import com.gallerel.corba.security.AssociationOption;
import com.gallerel.corba.security.AssociationOptions;

import java.util.ArrayList;

public class CSIAuthenticationServicePolicyImpl extends org.omg.CORBA.LocalObject
  implements AuthenticationServicePolicy, ClientPolicyBase
{

  private CSIPerORBState m_per_orb_state;

  /**
   * Stays -1 until set runs.
   */
  private int m_type = -1;
  private short m_supports = 0;
  private short m_requires = 0;
  private byte[] m_client_auth_mech;
  /**
   * Returned by target_name(); the factory stores encoded target names here.
   */
  private byte[] m_domain_name;
  private AuthenticateGSSUPCredentials m_as_object;

  CSIAuthenticationServicePolicyImpl( CSIPerORBState per_orb_state )
  {
    m_per_orb_state = per_orb_state;
  }

  CSIAuthenticationServicePolicyImpl( CSIPerORBState per_orb_state,
                                      Object new_policy )
  {
    m_per_orb_state = per_orb_state;

    // The cast fails with ClassCastException for any other type; arrays and the authentication
    // object are kept by reference.
    AuthenticationServicePolicy as_policy = (AuthenticationServicePolicy)new_policy;
    set( as_policy.policy_type(), 
         as_policy.support(), 
         as_policy.target_requires(),
         as_policy.client_authentication_mech(), 
         as_policy.target_name(),
         as_policy.as_object() );
  }

  public String toString(){
    StringBuffer buff = new StringBuffer( 512 );
    AssociationOptions options = new AssociationOptions( m_supports );
      
    buff.append("[Supports: " );
    buff.append( options.toString() );
    buff.append("]\n" );

    options = new AssociationOptions( m_requires );
      
    buff.append("[Requires: " );
    buff.append( options.toString() );
    buff.append("]\n" );

    return buff.toString();
  }

  public int hashCode()
  {
    int value = 0;
    // mech_bytes is shared by both loops and never emptied, so the second hash covers the domain
    // bytes inserted at the front ahead of the mechanism bytes; for mechanism {1,2} and domain {9}
    // the lists hashed are [1,2] then [9,1,2].
    ArrayList mech_bytes = new ArrayList();

    ArrayList list = new ArrayList();
    list.add( new Integer( m_requires ));
    list.add( new Integer( m_supports ));

    // Both arrays must be non-null here; type and authentication object are left out of the hash.
    for( int byte_idx = 0; byte_idx < m_client_auth_mech.length; byte_idx++ ) {
      mech_bytes.add( byte_idx, new Byte( m_client_auth_mech[byte_idx] ));
    }
    list.add( new Integer( mech_bytes.hashCode()));
    
    for( int byte_idx = 0; byte_idx < m_domain_name.length; byte_idx++ ) {
      mech_bytes.add( byte_idx, new Byte( m_domain_name[byte_idx] ));
    }
    list.add( new Integer( mech_bytes.hashCode()));

    return list.hashCode();
  }

  public boolean equals( Object obj )
  {
    // Any AuthenticationServicePolicy implementation can compare equal, because values are read
    // through the interface.
    if( obj == null || ! (obj instanceof AuthenticationServicePolicy) ) return false;

    if ( obj == this ) return true;

    boolean is_equal = false;
    AuthenticationServicePolicy other_policy = (AuthenticationServicePolicy)obj;

    int other_type            = other_policy.policy_type();
    short other_supports      = other_policy.support();
    short other_requires      = other_policy.target_requires();
    byte[] other_client_auth_mech   = other_policy.client_authentication_mech();
    byte[] other_target_name  = other_policy.target_name();
    boolean client_auth_mechs = m_per_orb_state.compare_byte_arrays( other_client_auth_mech, m_client_auth_mech );
    boolean target_names      = m_per_orb_state.compare_byte_arrays( other_target_name, m_domain_name );

    // Authentication objects match by their authentication_service string and not by reference,
    // and both must be non-null for this call.
    String this_as_service_string  = 
           m_as_object.authentication_service();
    String other_as_service_string = 
           other_policy.as_object().authentication_service();
    boolean as_services = this_as_service_string.equals( other_as_service_string );

    is_equal = other_type == m_type &&
               other_supports  == m_supports &&
               other_requires  == m_requires &&
               client_auth_mechs &&
               target_names &&
               as_services;

    return is_equal;
  }

  public short support()
  {
    return m_supports;
  }

  public short target_requires()
  {
    return m_requires;
  }

  public byte[] client_authentication_mech()
  {
    return m_client_auth_mech;
  }

  public byte[] target_name()
  {
    return m_domain_name;
  }

  public AuthenticateGSSUPCredentials as_object()
  {
    return m_as_object;
  }

  public int policy_type()
  {
    return m_type;
  }

  public boolean client_binding_compatible()
  {
    return true;
  }

  public boolean requires_client_binding_support()
  {
    // True only for the client policy type when supports equals establish-trust-in-client exactly;
    // any extra option bit gives false.
    return policy_type() == 1230266188 &&
              m_supports  == AssociationOption.ESTABLISH_TRUST_IN_CLIENT.value();
  }

  public org.omg.CORBA.Policy copy()
  {
    // Returns the same instance, so copies share all state.
    return (org.omg.CORBA.Policy)(this);
  }
    
  public void destroy()
  {
  }

  /**
   * Stores references without copying; the factory's key is rewritten through this method on every
   * lookup.
   */
  protected void set( int type,
		      short supports,
		      short requires,
		      byte[] client_auth_mech,
		      byte[] domain_name,
		      AuthenticateGSSUPCredentials as_object )
  {
    m_type          = type;
    m_supports      = supports;
    m_requires      = requires;
    m_client_auth_mech   = client_auth_mech;
    m_domain_name   = domain_name;
    m_as_object     = as_object;
  }
}
