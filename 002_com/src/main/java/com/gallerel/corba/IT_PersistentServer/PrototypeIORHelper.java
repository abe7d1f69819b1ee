package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.TypeCode;

/// <summary>
/// Helper Class for alias “IT_PersistentServer::PrototypeIOR”.
/// </summary>
public class PrototypeIORHelper {
    // Fields
    private static TypeCode _type = null;


    // Methods

    /// <summary>
    /// Insert alias “IT_PersistentServer::PrototypeIOR” into an Any.
    /// </summary>
    /// <param name="a"> An Any.</param>
    /// <param name="that"> The value stored in the Any.</param>
    public static void insert(org.omg.CORBA.Any a, org.omg.CORBA.Object that) {
        a.type(type());
        write(a.create_output_stream(), that);
    }


    /// <summary>
    /// Extract alias “IT_PersistentServer::PrototypeIOR” from an Any.
    /// </summary>
    /// <param name="a"> An Any.</param>
    /// <returns>The value extracted from the Any.</returns>
    public static org.omg.CORBA.Object extract(org.omg.CORBA.Any a) {
        // Uses equivalent rather than equal, so the alias and its underlying object reference type
        // both match.
        if (!a.type().equivalent(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }


    public static org.omg.CORBA.TypeCode type() {
        // Lazy, unsynchronized cache. The alias wraps the primitive object reference TypeCode.
        if (_type == null) {
            // Cache the TypeCode.
            TypeCode _member = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_objref);
            _type = _orb().create_alias_tc(id(), "PrototypeIOR", _member);
        }
        return _type;
    }


    public static org.omg.CORBA.ORB _orb()
    {
      return org.omg.CORBA.ORB.init();
    }

    /// <summary>
    /// Returns the type identifier of the alias type.
    /// </summary>
    public static java.lang.String id() {
        return "IDL:IT_PersistentServer/PrototypeIOR:1.0";
    }


    public static org.omg.CORBA.Object read(org.omg.CORBA.portable.InputStream stream) {
        // An alias of Object, so it is marshalled as a plain object reference.
        return stream.read_Object();
    }


    public static void write(org.omg.CORBA.portable.OutputStream stream, org.omg.CORBA.Object value) {
        stream.write_Object(value);
    }


}
