/*
 * Wraps a WebResourceCollection array so it can travel as a CORBA Streamable value. Its type, read
 * and write calls all go to web_resourcesHelper, which encodes a ulong length followed by each
 * element in order.
 */
package com.gallerel.servlet.IT_ServletPolicy.SecurityConstraintPackage;

import com.gallerel.servlet.IT_ServletPolicy.WebResourceCollection;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL sequence &lt;IT_ServletPolicy::WebResourceCollection&gt;.
 */
public final class web_resourcesHolder implements Streamable{
    // instance variable
    public WebResourceCollection[] value;
    
    /**
     * Default holder constructor
     */
    public web_resourcesHolder() {}
    
    /**
     * holder constructor initializing value
     */
    public web_resourcesHolder(WebResourceCollection[] initial) {
        value = initial;
    }

    /**
     * <code>_type()</code> implementation
     */
    public TypeCode _type() {
        return web_resourcesHelper.type();
    }

    /**
     * <code>_read()</code> implementation
     */
    public void _read(InputStream i) {
        // Replaces value with a newly allocated array, sized by the length read first from the
        // stream.
        value = web_resourcesHelper.read(i);
    }

    /**
     * <code>_write()</code> implementation
     */
    public void _write(OutputStream o) {
        // Requires value to be non-null, since the helper writes value.length before any element.
        web_resourcesHelper.write(o, value);
    }
}
