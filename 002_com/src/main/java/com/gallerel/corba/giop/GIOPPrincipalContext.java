package com.gallerel.corba.giop;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.art.binding.ThreadContextData;

/**
 * Associate the id of the principal whose credentials are
 * currently being used to send a particular request.
 */
public class GIOPPrincipalContext
{

    /**
     * Create a new GIOPPrincipalContext to hold a particular
     * principal id in the context of the specified thread.
     *
     * @param context The ThreadContext in which to hold the
     *                GIOPPrincipalContext.
     */
    public GIOPPrincipalContext
    (
        ThreadContext context,
        byte[] requesting_principal
    )
    {
        //
        // Store the principal id
        //
        m_requesting_principal = requesting_principal;

        //
        // Register ourself in the current thread context
        //
        THREAD_CONTEXT_DATA.set(context, this);
    }

    /**
     * Obtain the principal id of the principal associated
     * with this context.
     */
    public byte[] requesting_principal()
    {
        // Returns the stored array itself, not a copy. Changing it changes what every later lookup
        // for this context sees.
        return m_requesting_principal;
    }

    /**
     * Static method to obtain the principal id associated with
     * the current request.
     *
     * @param context The ThreadContext in which to find the
     *                GIOPPrincipalContext.
     * @return The principal id, or null if there is no
     *         GIOPPrincipalContext in that context.
     */
    public static byte[] requesting_principal(ThreadContext context)
    {
        GIOPPrincipalContext pc =
            (GIOPPrincipalContext)THREAD_CONTEXT_DATA.get(context);
        // null when no GIOPPrincipalContext has been registered in this thread context.
        return (pc != null ? pc.requesting_principal(): null);
    }

    //
    // Private data
    //
    private byte[] m_requesting_principal;
    /**
     * One static slot shared by all instances. Each new instance registers itself in the given
     * thread context through this slot.
     */
    private static final ThreadContextData THREAD_CONTEXT_DATA =
       new ThreadContextData();
}
