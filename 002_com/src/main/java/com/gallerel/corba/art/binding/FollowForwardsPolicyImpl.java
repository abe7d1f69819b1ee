/*
 * A client policy holding one boolean, whether forwards are followed.
 * FollowForwardsPolicyFactoryImpl uses a bare instance as its lookup key and creates shared
 * instances from a template through the Object constructor. Equality and hash depend only on the
 * boolean, so there are just two distinct values.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_CORBA.FollowForwardsPolicy;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

class FollowForwardsPolicyImpl
    extends LocalObject
    implements FollowForwardsPolicy,
               ClientPolicyBase
{
    private boolean m_follow_forwards;

    FollowForwardsPolicyImpl()
    {
        //
        // Used by FollowForwardsPolicyFactoryImpl
        // as the lookup key for its policy table.
        //
    }

    FollowForwardsPolicyImpl( boolean follow_forwards )
    {
        set( follow_forwards );
    }

    /**
     * Copies only the boolean from the template, which the factory supplies as its lookup key.
     */
    FollowForwardsPolicyImpl( Object value )
    {
        set( ((FollowForwardsPolicy)value).follow_forwards() );
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("FollowForwardsPolicyImpl");
        buf.append( "[" );
        buf.append( "follow_forwards=" + m_follow_forwards );
        buf.append( "]" );

        return buf.toString();
    }

    public int hashCode()
    {
        // Matches equals(): equal values give 1 or 0 alike.
        return m_follow_forwards ? 1 : 0;
    }

    public boolean equals( Object obj )
    {
        if( obj == null ) return false;

        if( obj == this )
            return true;

        // Any FollowForwardsPolicy with the same boolean counts as equal, not only this class.
        if( !( obj instanceof FollowForwardsPolicy ) )
            return false;

        return m_follow_forwards == ((FollowForwardsPolicy)obj).follow_forwards();
    }

    //
    // IDL:FollowForwardsPolicy/follow_forwards:1.0
    //
    public boolean follow_forwards()
    {
        return m_follow_forwards;
    }

    //
    // IDL:ClientPolicyBase/client_binding_compatible:1.0
    //
    public boolean client_binding_compatible()
    {
        return false;
    }

    //
    // IDL:ClientPolicyBase/requires_client_binding_support:1.0
    //
    public boolean requires_client_binding_support()
    {
        // Because this is false, FlyweightPolicySet flags this policy as one the client must
        // satisfy.
        return false;
    }

    //
    // IDL:ClientPolicyBase/transport_compatible:1.0
    //
    public boolean transport_compatible()
    {
        return true;
    }

    //
    // IDL:omg.org/CORBA/Policy/policy_type:1.0
    //
    public int policy_type()
    {
        // The same type number FollowForwardsPolicyFactoryImpl accepts in get_policy().
        return 1230266214;
    }

    //
    // IDL:omg.org/CORBA/Policy/copy:1.0
    //
    public Policy copy()
    {
        // Returns this same instance rather than a new object, so a copy shares the original's
        // state.
        return this;
    }

    //
    // IDL:omg.org/CORBA/Policy/destroy:1.0
    //
    public void destroy()
    {
    }

    protected void set( boolean follow_forwards )
    {
        m_follow_forwards = follow_forwards;
    }
}
