/*
 * Gives the code handling a request access to its lease details. Each getter fetches the current
 * LeaseRequestContext for the ORB and returns one of its fields. When no context exists, the
 * getter throws NoContext instead of returning null.
 */
package com.gallerel.corba.plugin.lease;

import com.gallerel.corba.IT_Leasing.Current3;
import com.gallerel.corba.IT_Leasing.CurrentPackage.NoContext;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/*
 * Lease Current: gives access to the lease details of the current request.
 */
class LeaseCurrentImpl extends LocalObject implements Current3
{
    LeaseCurrentImpl(ORB orb)
    {
        m_orb = orb;
    }
    
    // From com.gallerel.corba.IT_Leasing.Current3
    public java.lang.String get_lease_id() throws NoContext
    {
        // current_context returns null when the current request carries no lease context.
        LeaseRequestContext context = LeaseRequestContext.current_context(m_orb);
        
        if(null == context)
        {
            throw new NoContext();
        }
        
        return context.get_lease_id();
    }

    // From com.gallerel.corba.IT_Leasing.Current3
    public java.lang.String get_client_lease_id() throws NoContext
    {
        LeaseRequestContext context = LeaseRequestContext.current_context(m_orb);
        
        if(null == context)
        {
            throw new NoContext();
        }
        
        // Returns the client lease id, which LeaseClientInterceptor stores in place of the lease
        // id when enable_client_lease_id is on.
        return context.get_client_lease_id();
    }

    // From com.gallerel.corba.IT_Leasing.Current3
    public java.lang.String get_server_id() throws NoContext
    {
        LeaseRequestContext context = LeaseRequestContext.current_context(m_orb);

        if(null == context)
        {
            throw new NoContext();
        }
        return context.get_server_id();
    }

    private ORB m_orb;
}
