package com.gallerel.corba.art.binding;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_CORBA.FollowForwardsPolicy;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Policy.PolicyFactory;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.SystemException;

/**
 * Creates and shares FollowForwardsPolicy instances, at most one per boolean value, through a
 * flyweight map.
 */
class FollowForwardsPolicyFactoryImpl
    extends LocalObject
    implements PolicyFactory,
               FlyweightFactory
{
    private FlyweightMap               m_policy_table;
    /**
     * One reusable key, changed under the table lock; it must never be touched outside that lock.
     */
    private FollowForwardsPolicyImpl   m_policy_key;
    private FollowForwardsPolicy       m_default_follow_forwards_policy;

    FollowForwardsPolicyFactoryImpl()
    {
        m_policy_table = new FlyweightMap( this );
        m_policy_key   = new FollowForwardsPolicyImpl();
        m_default_follow_forwards_policy = null;
    }

    public String toString()
    {
        return "FollowForwardsPolicyFactoryImpl";
    }

    //
    // Returns the shared policy instance for the boolean in the Any.
    //
    public Policy get_policy( int type,
                              Any value )
        throws PolicyError
    {
        Policy retn = null;

        // follow forwards policy type
        if( type != 1230266214 )
            throw new PolicyError( (short)0 );

        boolean follow_forwards = true;

        try
        {
            // An Any that does not hold a boolean is reported as PolicyError code 2.
            follow_forwards = value.extract_boolean();
        }

        catch( SystemException ex )
        {
            throw new PolicyError( (short)2 );
        }

        //
        // Lock access to the policy table, find out if we've
        // seen this policy instance before. If so, re-use it.
        //
        synchronized( m_policy_table )
        {
            m_policy_key.set( follow_forwards );

            // The map is expected to create a new policy from the key through create() when no
            // equal entry exists, so the key itself is never stored.
            retn = (Policy)m_policy_table.get( m_policy_key );
        }

        return retn;
    }

    //
    // Returns the default policy, taken from the configuration.
    //
    public Policy default_policy( int type,
                                  Configuration configuration,
                                  ORB orb )
    {
        //
        // First we look in our cache for the default policy object
        // for the policy in question. If we find it, then we
        // return the cached instance. If we don't find it, then
        // we check the associated policy within the configuration
        // data. If we don't find it there, we assume the default
        // value of "true". If we do find it in the config data,
        // then we use what's found there for the default value.
        // In either case we ask our policy table for the policy
        // for the default value and cache this long lived reference
        // for future use.
        //
        if( m_default_follow_forwards_policy == null )
        {
            boolean follow_forwards = true;

            BooleanHolder follow_forwards_holder = new BooleanHolder();

            //
            // On either exception the default value is kept.
            //
            try
            {
                if( configuration.get_boolean( "policies:follow_forwards_policy",
                                               follow_forwards_holder ) )
                    follow_forwards = follow_forwards_holder.value;
            }

            catch( TypeMismatch ex )
            {
            }

            catch( SystemException ex )
            {
            }

            //
            // Lock access to the policy table, find out if we've
            // seen this policy instance before. If so, re-use it.
            //
            synchronized( m_policy_table )
            {
                m_policy_key.set( follow_forwards );

                m_default_follow_forwards_policy =
                    (FollowForwardsPolicy)m_policy_table.get( m_policy_key );
            }
        }

        return m_default_follow_forwards_policy;
    }

    /**
     * Copies the key's value into a new instance, so later changes to the reusable key do not
     * alter stored policies.
     */
    public Object create( Object value )
    {
        Object retn = null;

        retn = new FollowForwardsPolicyImpl( value );

        return retn;
    }
}
