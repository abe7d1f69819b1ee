package com.gallerel.corba.security.security_level2;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Policy.PolicyFactory;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_POLICY_TYPE;
import org.omg.CORBA.BAD_POLICY_VALUE;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.SecurityLevel2.Credentials;
import org.omg.SecurityLevel2.CredentialsListHelper;
import org.omg.SecurityLevel2.InvocationCredentialsPolicy;

/**
 * Factory for creating the policy of type 'SecInvocationPolicy' with the newly
 * specified credentials.
 */
//
//  Smart factory/flyweight.
//
public class InvocationCredentialsPolicyFactoryImpl extends LocalObject
    implements PolicyFactory, FlyweightFactory
{
   protected int m_protocol_specific_policy_type;
   protected FlyweightMap m_policy_table ;
   /**
    * Shared lookup key rewritten by every get_policy call. Read or change it only while holding
    * the lock on m_policy_table.
    */
   protected InvocationCredentialsPolicyImpl m_policy_key ;

    //
    //
    //
    protected InvocationCredentialsPolicyFactoryImpl ()
    {
        //
        // Protect from publicly available null constructor.
        //
    }

    //
    //
    //
    public InvocationCredentialsPolicyFactoryImpl
    (
        int policy_type
    )
    {
        // Create a map of InvocationCredentialsPolicy's, using a flyweight policy 
        // of our own with which we can examine any incoming creds for equality.
        //
        initialize
        (
            policy_type,
            new InvocationCredentialsPolicyImpl (policy_type)
        ) ;
    }
    
    /**
     * The key passed here is one mutable instance reused for every lookup. get_policy overwrites
     * it, so it must carry the same policy type as this factory.
     */
    protected void initialize
    (
        int              policy_type,
        InvocationCredentialsPolicyImpl policy_key
    )
    {
        m_protocol_specific_policy_type = policy_type ;
        
        // This flyweight map contains all the Credentials policies created
        // by this factory.
        //
        m_policy_table = new FlyweightMap (this) ;
        
        // The key policy is dynamically updated.
        //
        m_policy_key   = policy_key ;
    }

    public String toString ()
    {
        return "InvocationCredentialsPolicyFactoryImpl";
        
    }

    /**
     * Lookup uses the key's equals and hashCode. These compare credential arrays element by
     * element and in order, so equal lists map to one entry.
     */
    public Policy get_policy (int type, Any val) throws PolicyError
    {
        if (type != m_protocol_specific_policy_type)
        {
            throw new PolicyError (BAD_POLICY_TYPE.value);
        }

        try
        {
            Credentials[] creds = CredentialsListHelper.extract (val);
            // A null list is rejected as a bad value. A zero-length array passes and is looked up
            // like any other list.
            if (creds == null)
            {
                throw new PolicyError (BAD_POLICY_VALUE.value);
            }

            org.omg.SecurityLevel2.InvocationCredentialsPolicy flyweight ;
            // Setting the key and looking it up must stay inside one lock. Otherwise another
            // thread could overwrite the key's credentials between the two steps.
            synchronized (m_policy_table)
            {
                // Update the flyweight key with the incoming policy values.
                //
                m_policy_key.set (creds, m_protocol_specific_policy_type) ;
                
                flyweight = (org.omg.SecurityLevel2.InvocationCredentialsPolicy) m_policy_table.get
                (
                    m_policy_key
                );
            }
            return flyweight;
        }
        catch (BAD_TYPECODE ex)
        {
            // A BAD_TYPECODE while extracting is reported as a bad policy type, not a bad value.
            throw new PolicyError (BAD_POLICY_TYPE.value);
        }
    }

    public Policy default_policy
    (
        int type ,
        Configuration config,
        ORB orb
    )
    {
        // This factory supplies no default policy.
        return null;
    }

    /**
     * Builds a new policy from the key's credentials and type. The shared key object itself is not
     * stored.
     */
    public Object create (Object key)
    {
        return new InvocationCredentialsPolicyImpl (key) ;
    }

}
