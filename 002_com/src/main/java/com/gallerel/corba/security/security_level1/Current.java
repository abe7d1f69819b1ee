package com.gallerel.corba.security.security_level1;

/**
 * Level 1 Current that keeps one CurrentImpl per thread, held in a ThreadContextData under this
 * ORB as the key.
 */
public class Current extends org.omg.CORBA.LocalObject
    implements org.omg.SecurityLevel1.Current
{

    public Current (org.omg.CORBA.ORB orb)
    {
        m_orb = orb;
        m_thread_context_data = new com.gallerel.corba.art.binding.ThreadContextData();
    }

    public String toString()
    {
        return "SecurityCurrent for ORB [" + m_orb + "]";
    }

    /////////////////////////////////////////////////////////////////
    // API methods from SecurityLevel1::Current
    /////////////////////////////////////////////////////////////////

    /**
     * Returns an array containing the SecAttributes corresponding
     * to the passed AttributeTypes.
     */
    public org.omg.Security.SecAttribute[] get_attributes(
        org.omg.Security.AttributeType attributes[])
    {
        // The thread's CurrentImpl is created lazily on first use and then stored back, so later
        // calls on the same thread reuse it.
        CurrentImpl current_impl =
            (CurrentImpl)m_thread_context_data.get(m_orb);
        // if the current_impl has not yet been created, create one and set
        // it as the scope data for the current thread, then fetch it back
        if (current_impl == null)
        {
            // Reading the value back after set means the code uses whatever the thread context
            // actually holds, not the local object.
            m_thread_context_data.set(m_orb, new CurrentImpl());
            current_impl = (CurrentImpl)m_thread_context_data.get(m_orb);
        }

        org.omg.Security.SecAttribute[] attrs =
            current_impl.get_attributes(attributes);

        // Stores the CurrentImpl again after the call, so the thread context holds it even if it
        // changed it during the call.
        m_thread_context_data.set(m_orb, current_impl);

        return attrs;
    }

    private com.gallerel.corba.art.binding.ThreadContextData m_thread_context_data;
    private org.omg.CORBA.ORB m_orb;
}
