/*
 * Holds a ValueTypeRedefinition in a public field so the exception can be passed as an out or
 * inout parameter. Reading, writing and the TypeCode all go through ValueTypeRedefinitionHelper.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

/**
 * Generated from IDL exception "ValueTypeRedefinition".
 *
 */

public final class ValueTypeRedefinitionHolder
    implements org.omg.CORBA.portable.Streamable
{

    // instance of ValueTypeRedefinition
    public ValueTypeRedefinition value;

    public ValueTypeRedefinitionHolder() { }

    public ValueTypeRedefinitionHolder(ValueTypeRedefinition initial) {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream input) {
        // The helper skips the leading repository id before reading the four members into a new
        // exception object.
        value = ValueTypeRedefinitionHelper.read(input);
    }

    public org.omg.CORBA.TypeCode _type () {
        return ValueTypeRedefinitionHelper.type();
    }

    public void _write (org.omg.CORBA.portable.OutputStream output) {
        ValueTypeRedefinitionHelper.write (output, value);
    }
}
