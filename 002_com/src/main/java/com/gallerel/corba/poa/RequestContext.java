package com.gallerel.corba.poa;

import org.omg.PortableServer.Servant;

/**
 * Per-request context recording the ORB, POA, object id and servant of
 * the request being dispatched on the current thread.
 */
public class RequestContext
{
    // ----------------------------------------------------------------------
    // Internal state
    // ----------------------------------------------------------------------

    /**
     * The enclosing ORB.
     */
    private org.omg.CORBA.ORB m_orb;

    /**
     * The associated POA.
     */
    private org.omg.PortableServer.POA m_adapter;

    /**
     * The object id we're using.
     */
    private byte[] m_oid;

    /**
     * The servant we're using.
     */
    private org.omg.PortableServer.Servant m_servant;

    /**
     * The thread-specific data.
     */
    private com.gallerel.corba.IT_Binding.ThreadContext m_thread_context;

    /**
     * The root data.
     */
    private static com.gallerel.corba.art.binding.ThreadContextData sm_top =
           new com.gallerel.corba.art.binding.ThreadContextData(); 

    // ----------------------------------------------------------------------
    // Construction and initialization
    // ----------------------------------------------------------------------

    RequestContext (org.omg.CORBA.ORB orb,
                    org.omg.PortableServer.POA poa,
                    byte[] oid,
                    org.omg.PortableServer.Servant servant,
                    com.gallerel.corba.IT_Binding.ThreadContext ctx)
    {
        m_orb = orb;
        m_adapter = poa;
        m_oid = oid;
        m_servant = servant;
        m_thread_context = ctx;
        
        // Update the top data
        sm_top.set(m_thread_context, this);
        // The context is recorded for the thread before the push; clear() must undo both, in this
        // order.
        m_thread_context.push();
    }

    // getters
    protected org.omg.CORBA.ORB get_orb ()
    {
        return m_orb;
    }

    protected byte[] get_object_id ()
    {
        return m_oid;
    }

    protected org.omg.PortableServer.POA get_POA ()
    {
        return m_adapter;
    }

    protected Servant get_servant ()
    {
        return m_servant;
    }

    protected void set_servant (Servant servant)
    {
        m_servant = servant;
    }

    protected void clear()
    {
        // Removes this context and pops the thread context; call it exactly once for each
        // construction.
        sm_top.set(m_thread_context, null);
        m_thread_context.pop();
    }

    protected static RequestContext current_context(org.omg.CORBA.ORB orb)
    {
        // Returns the context recorded for the given ORB, or null outside a dispatch.
        return (RequestContext) sm_top.get(orb);
    }
}
