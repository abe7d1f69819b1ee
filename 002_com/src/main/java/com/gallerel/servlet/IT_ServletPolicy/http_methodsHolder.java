package com.gallerel.servlet.IT_ServletPolicy;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL sequence &lt;string&gt;.
 */
public final class http_methodsHolder implements Streamable{
    // instance variable
    public String[] value;
    
    /**
     * Default holder constructor
     */
    public http_methodsHolder() {}
    
    /**
     * holder constructor initializing value
     */
    public http_methodsHolder(String[] initial) {
        // Stores the caller's array as given, so later changes to that array show through this
        // holder.
        value = initial;
    }

    /**
     * <code>_type()</code> implementation
     */
    public TypeCode _type() {
        // Delegates to the helper so holder and helper always report the same TypeCode.
        return http_methodsHelper.type();
    }

    /**
     * <code>_read()</code> implementation
     */
    public void _read(InputStream i) {
        // Replaces value with a new array read from the stream; a previous array is not reused.
        value = http_methodsHelper.read(i);
    }

    /**
     * <code>_write()</code> implementation
     */
    public void _write(OutputStream o) {
        // A null value fails here, since the helper reads the array length before writing.
        http_methodsHelper.write(o, value);
    }
}
