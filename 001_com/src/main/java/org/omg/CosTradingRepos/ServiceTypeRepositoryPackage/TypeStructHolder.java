/*
 * Holds a TypeStruct in a public field so it can travel as an out or inout parameter. Reading,
 * writing and the TypeCode all go through TypeStructHelper.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

/**
 * Generated from IDL struct "TypeStruct".
 *
 */

public final class TypeStructHolder
    implements org.omg.CORBA.portable.Streamable
{

    // instance of TypeStruct
    public TypeStruct value;

    /**
     * value starts null until it is assigned or filled by _read.
     */
    public TypeStructHolder() { }

    public TypeStructHolder(TypeStruct initial) {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream input) {
        value = TypeStructHelper.read(input);
    }

    public org.omg.CORBA.TypeCode _type () {
        return TypeStructHelper.type();
    }

    public void _write (org.omg.CORBA.portable.OutputStream output) {
        TypeStructHelper.write (output, value);
    }
}
