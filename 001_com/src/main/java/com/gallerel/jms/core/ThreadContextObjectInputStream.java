package com.gallerel.jms.core;

/**
 * Object input stream that resolves classes through the current thread's context class loader, if one is set.
 */
class ThreadContextObjectInputStream extends java.io.ObjectInputStream 
{
    
    public ThreadContextObjectInputStream(java.io.InputStream in)
       throws java.io.IOException 
    {
        super(in);
    }

    
    protected Class resolveClass( java.io.ObjectStreamClass desc )
       throws java.io.IOException, ClassNotFoundException 
    {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            // With no context loader, fall back to the default resolution of ObjectInputStream.
            return super.resolveClass(desc);
         } else {
            // Passing false defers static initialisation until first use, and lookup goes through
            // the context loader so application classes resolve.
            return Class.forName(desc.getName(), false, loader);
        }
    }
}
