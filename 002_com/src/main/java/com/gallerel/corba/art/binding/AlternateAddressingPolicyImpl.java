/*
 * Policy object holding one config scope string, with equality by string reference, so only
 * identical String objects match. Instances come from AlternateAddressingPolicyFactoryImpl. That
 * factory reuses one key instance through set and builds its stored instances with the Object
 * constructor.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_CORBA.AlternateAddressingPolicy;

/**
 *  AlternateAddressingPolicyImpl is an IT_CORBA::AlternateAddressingPolicy 
 *  implementation which wraps the config_scope string.
 */

class AlternateAddressingPolicyImpl 
extends org.omg.CORBA.LocalObject 
implements AlternateAddressingPolicy
{
    private String m_config_scope; 

    AlternateAddressingPolicyImpl()  
    {
    }


    AlternateAddressingPolicyImpl(String p_config_scope)
    {
        m_config_scope = p_config_scope;
    }


    /**
     * Copy constructor used by the factory's create; the Object parameter type is what selects it
     * over the String overload when the key is passed as an Object.
     */
    AlternateAddressingPolicyImpl(Object p_key)
    { 
        AlternateAddressingPolicyImpl key = 
            (AlternateAddressingPolicyImpl)p_key;
            
        set(key.config_scope());
    }
    
    
    public String toString() 
    { 
        StringBuffer buf = new StringBuffer("AlternateAddressingPolicyImpl[");
        buf.append("config_scope=");
        buf.append(m_config_scope);
        buf.append("]");
        return buf.toString(); 
    }

    public int hashCode() 
    {
        int result = 0;
        // Requires a scope to be set; since equals needs the very same String object, two policies
        // that pass equals always share a hash.
        result += m_config_scope.hashCode(); // string hashcodes are cached.

        return result;
    }


    public boolean equals(Object p_other) 
    {
        
        boolean result = false;  
        if(p_other != null && p_other instanceof AlternateAddressingPolicyImpl) {
            if (p_other == this) {
                return true;
            } else {
                // Two distinct String objects with the same text compare unequal here, so a policy
                // whose scope did not pass through the factory's StringFactory will not match one
                // built by the factory.
                AlternateAddressingPolicy other = (AlternateAddressingPolicy)p_other;
                // Reference comparison; config scope strings are shared
                // through the factory's StringFactory
                return (m_config_scope == other.config_scope());
            } 
        }
        return result;
    }

	//
	// IT_CORBA::AlternateAddressingPolicy implementation
    //

	public java.lang.String config_scope() 
    {
        return m_config_scope;
    }


	//
	// org.omg.CORBA.Policy implementation
    //

	public int policy_type() 
    {
        return 1230266205;
    }
    
    
	public org.omg.CORBA.Policy copy() 
    {
        // Returning this fits shared instances whose scope is only changed on the factory's probe;
        // callers receive the flyweight itself.
        return this;
    }


	public void destroy() 
    {
        // Shared flyweight instance; nothing to release.
    }

    protected void set(String p_config_scope)
    {
        m_config_scope = p_config_scope;
    }
}
