package com.gallerel.corba.giop;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.art.binding.ThreadContextData;

import org.omg.CORBA.ORB;
import org.omg.GIOP.Version;

//
// This type may make invocation-time statements about what services
// it can provide.
//
public class GIOPInvocationConstraints {
    
    //
    // The preferred byte-order to send the message in
    //
    private boolean m_big_endian;

    //
    // The required version of GIOP to send the message in
    //
    private org.omg.GIOP.Version m_version;

    //
    // The length of the received GIOP header.
    //
    private int m_received_header_length;

    //
    // The ThreadContextData keeping the GIOPInvocationConstraints
    // data for the current thread.
    //
    private static ThreadContextData sm_context_data = new ThreadContextData();

    //
    // Class constructor
    //
    GIOPInvocationConstraints(boolean big_endian)
    {
        m_big_endian = big_endian;
        // A null version means no required version. GIOPHelper.version_constraint passes it on
        // unchanged.
        m_version = null;
        // Stays 0 until set. GIOPHelper returns -1 only when no constraints object is found at
        // all.
        m_received_header_length = 0;
    }

    //
    // Just for help in debugging
    //
    public String toString()
    {
        return "GIOPInvocationConstraints";
    }

    //
    // Accessors for the fields
    //
    public boolean big_endian()
    {
        return m_big_endian;
    }

    public void big_endian(boolean big_endian)
    {
        m_big_endian = big_endian;
    }

    public Version version()
    {
        return m_version;
    }

    public void version(Version version)
    {
        m_version = version;
    }

    public int received_header_length()
    {
        return m_received_header_length;
    }

    public void received_header_length(int length)
    {
        m_received_header_length = length;
    }


    //
    // Associate these constraints with the given thread context
    //
    void set_context(ThreadContext context)
    {
        // Stored in the one static slot shared by every instance, so get_constraints(context)
        // returns this object for that context.
        sm_context_data.set(context, this);
    }

    //
    // Convenience methods for getting data from a ThreadContext
    //
    public static GIOPInvocationConstraints get_constraints(ThreadContext context)
    {
        return (GIOPInvocationConstraints)sm_context_data.get(context);
    }

  
    //
    // Convenience methods for getting data from an ORB
    //
    public static GIOPInvocationConstraints get_constraints(ORB orb)
    {
        // Looks up the same static slot, keyed by the ORB instead of a thread context.
        return (GIOPInvocationConstraints)sm_context_data.get(orb);
    }
}
