package com.gallerel.servlet.IT_ServletPolicy;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL alias &quot;url_patterns&quot;.
 * &lt;br&gt;Alias to sequence &lt;string&gt;.
 */
public final class url_patternsHolder implements Streamable{
    // instance variable
    public String[] value;
    
    /**
     * Default holder constructor
     */
    public url_patternsHolder() {}
    
    /**
     * holder constructor initializing value
     */
    public url_patternsHolder(String[] initial) {
        // Keeps the caller's array by reference, without copying it.
        value = initial;
    }

    /**
     * <code>_type()</code> implementation
     */
    public TypeCode _type() {
        // Reports the alias TypeCode from the helper, not the bare sequence.
        return url_patternsHelper.type();
    }

    /**
     * <code>_read()</code> implementation
     */
    public void _read(InputStream i) {
        // Replaces value with the array read from the stream.
        value = url_patternsHelper.read(i);
    }

    /**
     * <code>_write()</code> implementation
     */
    public void _write(OutputStream o) {
        // value must be non-null with no null elements, or writing fails.
        url_patternsHelper.write(o, value);
    }
}
