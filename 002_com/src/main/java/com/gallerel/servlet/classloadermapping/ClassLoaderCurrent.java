package com.gallerel.servlet.classloadermapping;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.art.binding.ThreadContextData;

/**  
 * Associates the class loader of the target context with a ThreadContext
 * for the duration of a request.
 */

public class ClassLoaderCurrent 
{    
    /**
     * One shared table for all instances, keyed by ThreadContext, so each request thread sees only
     * its own entry.
     */
    static ThreadContextData top = new ThreadContextData();
    
    //the classloader for the context
    protected ClassLoader m_classLoader;

    public ClassLoaderCurrent (ThreadContext context, ClassLoader cl)
    {
       m_classLoader = cl;
       // Construction itself publishes this object for the context; callers need not keep the
       // reference.
       top.set(context, this);
    }
    
    public static ClassLoaderCurrent currentContext(ThreadContext context)
    {
      // A null context yields null rather than a lookup.
      ClassLoaderCurrent current = null;
      if (context != null)
        current = (ClassLoaderCurrent)top.get(context);
      return current;
    }

    public static void clear(ThreadContext context)
    {
       // Must be called when the request ends, or the entry stays in the shared table.
       top.set(context, null);
    }

    public ClassLoader getClassLoader()
    {
       return m_classLoader;
    }

}
