package com.gallerel.servlet.IT_ServletPolicy.AuthConstraintPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL sequence &lt;string&gt;.
 */
public final class role_namesHolder implements Streamable{
    // instance variable
    public String[] value;
    
    /**
     * Default holder constructor
     */
    public role_namesHolder() {}
    
    /**
     * holder constructor initializing value
     */
    public role_namesHolder(String[] initial) {
        // Holds the caller's array by reference.
        value = initial;
    }

    /**
     * <code>_type()</code> implementation
     */
    public TypeCode _type() {
        // Returns the helper's unaliased sequence TypeCode.
        return role_namesHelper.type();
    }

    /**
     * <code>_read()</code> implementation
     */
    public void _read(InputStream i) {
        // Replaces value with a freshly read array.
        value = role_namesHelper.read(i);
    }

    /**
     * <code>_write()</code> implementation
     */
    public void _write(OutputStream o) {
        // value must be non-null before writing.
        role_namesHelper.write(o, value);
    }
}
