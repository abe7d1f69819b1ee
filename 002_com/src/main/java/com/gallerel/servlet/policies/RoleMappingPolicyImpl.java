package com.gallerel.servlet.policies;

import com.gallerel.servlet.IT_ServletPolicy.RoleMappingPolicy;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

//================================================
// RoleMappingPolicyImpl implementing IDL interface
//================================================
/**
 * This class provides access to the key of the role mapping manager.
 */

public class RoleMappingPolicyImpl extends LocalObject implements RoleMappingPolicy
{
    // Attributes from ServletPolicy.idl    
    protected final String m_keyName;

    //============================================
    // Constructors
    //============================================
    public RoleMappingPolicyImpl(String keyName)
    {
        m_keyName = keyName;
    }

    //================================================
    // implementation of RoleMappingPolicy function
    //================================================
    /**
     * Retrieves the key name given to the instance of the Role Mapping Manager
     */
    public String role_mapping_manager_key()
    {
        // Returns the key exactly as it was given to the constructor.
        return m_keyName;
    }
        
    //================================================
    // Purely to satisfy the Policy interface
    //================================================
    public int policy_type()
    {
        // Type id 1230266229. No factory for it is shown here, so instances are built directly.
        return 1230266229;
    }
        
    /**
     * It is possible that this function may have to be updated to
     * be supported. The concept of the C++ copy method is the same
     * as the copy constructor in Java.
     */    

    public Policy copy ()
    {
        // Copying is unsupported, and any caller of copy gets an unchecked exception.
        throw new RuntimeException("NOT IMPLEMENTED");
    }

    /**
     * Nothing is released here, since the object holds only an immutable string.
     */
    public void destroy ()
    {
        // No operations to implement
    }
}
