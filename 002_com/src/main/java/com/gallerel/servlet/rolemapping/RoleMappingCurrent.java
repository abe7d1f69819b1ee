package com.gallerel.servlet.rolemapping;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.art.binding.ThreadContextData;

import java.util.Map;

/**
 * A Servlet specific Current object that represents the ThreadContext
 * associated with a web request any information about Roles
 * relevant to that scope.
 */
public class RoleMappingCurrent
{

    /**
     * One slot shared by every instance; each value in it is keyed by the ThreadContext passed to
     * set and get.
     */
    static ThreadContextData top = new ThreadContextData();
    
    /**
     * Instantiates a new <code>RoleMappingCurrent</code> and stores it
     * in the given thread context.
     *
     * @param threadContext the context of the current request
     * @param roleMapping the role mapping to associate with the context
     */
    public RoleMappingCurrent(ThreadContext threadContext,
                              Map roleMapping)
    {
        this.m_roleMapping = roleMapping;
        
        // update the slot storing the RoleMappingContext in the current
        // scope.
        top.set(threadContext, this);
    }

    /**
     * Maps a role according to the role mapping of the current context.
     *
     * @return the mapped role, or the given role when there is no mapping for it
     */
    public static String mapRole(ThreadContext threadContext, String role)
    {
        RoleMappingCurrent c = currentContext(threadContext);

        // Any missing link (no context, no map, no entry for the role) returns the role unchanged;
        // a key present with a null value yields null.
        if ((c != null)
            && (c.getRoleMapping() != null)
            && (c.getRoleMapping().containsKey(role)))
        {
            return (String)c.getRoleMapping().get(role);
        }

        return role;
    }

    // Returns the RoleMappingCurrent stored in the given context, if any
    protected static RoleMappingCurrent currentContext(ThreadContext threadContext)
    {
        // A null context gives null here, so mapRole then returns the role unmapped.
        if(threadContext != null)
        {
            return (RoleMappingCurrent)top.get(threadContext);
        }
        else
        {
            return null;
        }
    }

    // i.e. "pop"    
    public static void clear(ThreadContext context)
    {
        // Storing null makes later lookups on this context return null until a new instance is
        // stored.
        top.set(context, null);
    }

    public Map getRoleMapping()
    {
        return m_roleMapping;
    }
    
    protected Map m_roleMapping;
}
