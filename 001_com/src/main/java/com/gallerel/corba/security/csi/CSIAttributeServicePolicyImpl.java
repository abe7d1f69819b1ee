/*
 * Represents a CSI attribute-service policy as a local CORBA policy object holding a policy type,
 * a supported-options mask, privilege authorities, supported identity types and naming mechanisms.
 * The one-argument constructor leaves the defaults in place until set runs, while the copy
 * constructor calls set with another AttributeServicePolicy's values. equals and hashCode give the
 * object value identity over type, options, identity types and naming mechanisms, with mechanism
 * bytes compared through the shared per-ORB state; privilege authorities take no part. copy hands
 * back the same instance and destroy does nothing.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_CSI.AttributeServicePolicy;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;
import com.gallerel.corba.security.AssociationOption;
import com.gallerel.corba.security.AssociationOptions;

import java.util.ArrayList;

public class CSIAttributeServicePolicyImpl extends org.omg.CORBA.LocalObject implements AttributeServicePolicy, ClientPolicyBase
{

  /**
   * Stays -1 until set runs; equals compares it but hashCode does not.
   */
  private int m_type = -1;
  private short m_supports  = 0;
  private org.omg.CSIIOP.ServiceConfiguration[] m_privilege_authorities;
  private int m_supported_identity_types = 0;
  /**
   * hashCode and equals read this array's length, so set must have stored a non-null array before
   * either runs.
   */
  byte[][] m_supported_naming_mechanisms;

  private CSIPerORBState m_per_orb_state;

  CSIAttributeServicePolicyImpl( CSIPerORBState per_orb_state )
  {
    m_per_orb_state = per_orb_state;
  }

  /**
   * Casts the argument to AttributeServicePolicy, so any other type raises ClassCastException, and
   * keeps references to its arrays rather than copies.
   */
  CSIAttributeServicePolicyImpl( CSIPerORBState per_orb_state, 
                                 Object new_policy )
  {
    m_per_orb_state = per_orb_state;
    AttributeServicePolicy attr_policy = (AttributeServicePolicy)new_policy;
    set( attr_policy.policy_type(),
         attr_policy.support(),
         attr_policy.privilege_authorities(),
         attr_policy.supported_identity_types(),
         attr_policy.supported_naming_mechanisms() );
  }

  public String toString(){
    StringBuffer buff = new StringBuffer( 512 );
    AssociationOptions options = new AssociationOptions( m_supports );
      
    buff.append("[Supports: " );
    buff.append( options.toString() );
    buff.append("]\n" );

    return buff.toString();
  }

  public int hashCode()
  {
    int value = 0;
    ArrayList list = new ArrayList();
    list.add( new Integer( m_supports ));
    list.add( new Integer( m_supported_identity_types ));

    // Each byte of each mechanism adds one list entry, so byte order and mechanism order both
    // change the hash.
    for( int supported_mech_idx = 0; supported_mech_idx < m_supported_naming_mechanisms.length; supported_mech_idx++ ) {
      byte[] current_mech = m_supported_naming_mechanisms[supported_mech_idx];
      for( int mech_idx = 0; mech_idx < current_mech.length; mech_idx++ ) {
        ArrayList mech_byte = new ArrayList();
        mech_byte.add( new Byte( current_mech[mech_idx] ));
        // A one-element list hashes to 31 plus its element's hash, and a Byte hashes to its value,
        // so a byte of 5 adds the entry 36.
        list.add( new Integer( mech_byte.hashCode()));
      }
    }

    return list.hashCode();
  }

  public boolean equals( Object obj )
  {
    // Accepts any AttributeServicePolicy implementation, not only this class, and reads its values
    // through the interface accessors.
    if( obj == null || ! (obj instanceof AttributeServicePolicy) ) return false;

    if ( obj == this ) return true;

    boolean is_equal = false;
    AttributeServicePolicy other_policy = (AttributeServicePolicy)obj;

    int other_type          = other_policy.policy_type();
    short other_supports    = other_policy.support();
    int other_supported_identity_types = other_policy.supported_identity_types();

    is_equal = (  other_type  == m_type  &&
                  other_supports == m_supports &&
                  m_supported_identity_types == other_supported_identity_types );

    // compare naming mechanisms

    byte[][] other_naming_mechanisms = other_policy.supported_naming_mechanisms();
    // The loop runs over the other policy's mechanisms and indexes this policy's array with the
    // same index, so it only runs while both arrays have the same length.
    is_equal = is_equal && other_naming_mechanisms.length == m_supported_naming_mechanisms.length;
    // Mechanisms are matched by position, so the same mechanisms in a different order make the
    // policies unequal.
    for( int supported_mech_idx = 0; is_equal && supported_mech_idx < other_naming_mechanisms.length; supported_mech_idx++ ) {
      byte[] current_mech = other_naming_mechanisms[supported_mech_idx];

      // TODO: do we or don't we compare ordering of naming mechs?
      boolean mech_is_equal = m_per_orb_state.compare_byte_arrays( current_mech,     m_supported_naming_mechanisms[supported_mech_idx]);
      is_equal = is_equal && mech_is_equal;
    }
    return is_equal;
  }

  public short support()
  {
    return m_supports;
  }
  
  public org.omg.CSIIOP.ServiceConfiguration[] privilege_authorities()
  {
    return m_privilege_authorities;
  }
    
  public byte[][] supported_naming_mechanisms()
  {
    return m_supported_naming_mechanisms;
  }
    
  public int supported_identity_types()
  {
    return m_supported_identity_types;
  }

  /**
   * Both backward-trust queries throw NO_IMPLEMENT, so callers receive a CORBA system exception
   * instead of a value.
   */
  public boolean backward_trust_enabled()
  {
    throw new org.omg.CORBA.NO_IMPLEMENT();
  }

    
  public String[] backward_trust_cert_constraints()
  {
    throw new org.omg.CORBA.NO_IMPLEMENT();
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
    // True only for policy type 1230266190 when the mask equals identity assertion exactly; a mask
    // that also sets other options gives false.
    return ( policy_type() == 1230266190 &&
             m_supports    == AssociationOption.IDENTITY_ASSERTION.value() );
  }

  public org.omg.CORBA.Policy copy()
  {
    // Returns this same instance, so a copy shares all state with the original.
    return (org.omg.CORBA.Policy)(this);
  }
    
  public void destroy()
  {
  }

  /**
   * Stores the given arrays by reference; changing them afterwards changes this policy's hash and
   * equality.
   */
  protected void set( int type,
		      short supports,
		      org.omg.CSIIOP.ServiceConfiguration[] privilege_authorities,
		      int supported_identity_types,
		      byte[][] supported_naming_mechanisms )
  {
    m_type          = type;
    m_supports      = supports;
    m_privilege_authorities = privilege_authorities;
    m_supported_identity_types = supported_identity_types;
    m_supported_naming_mechanisms = supported_naming_mechanisms;
  }

}
