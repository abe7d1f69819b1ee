package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.TypeCode;

/// <summary>
/// Helper Class for “WrongType”.
/// </summary>
public class WrongTypeHelper {
    // Fields
    private static TypeCode _type = null;


    // Methods

    /// <summary>
    /// Insert “WrongType” into an Any.
    /// </summary>
    /// <param name="a"> An Any.</param>
    /// <param name="that"> The value stored in the Any.</param>
    public static void insert(org.omg.CORBA.Any a, com.gallerel.corba.IT_PersistentServer.WrongType that) {
        a.type(type());
        write(a.create_output_stream(), that);
    }


    /// <summary>
    /// Extract “WrongType” from an Any.
    /// </summary>
    /// <param name="a"> An Any.</param>
    /// <returns>The value extracted from the Any.</returns>
    public static com.gallerel.corba.IT_PersistentServer.WrongType extract(org.omg.CORBA.Any a) {
        // Requires an exactly equal TypeCode.
        if (!a.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }


    public static org.omg.CORBA.TypeCode type() {
        // Lazy, unsynchronized cache of the member-less exception TypeCode.
        if (_type == null) {
            // Cache the TypeCode.
            org.omg.CORBA.StructMember[] _members_0 = new org.omg.CORBA.StructMember[0];
            _type = _orb().create_exception_tc(WrongTypeHelper.id(), "WrongType", _members_0);
        }
        return _type;
    }


    public static org.omg.CORBA.ORB _orb()
    {
      return org.omg.CORBA.ORB.init();
    }

    /// <summary>
    /// Returns the type identifier of the exception “WrongType”.
    /// </summary>
    public static java.lang.String id() {
        return "IDL:IT_PersistentServer/WrongType:1.0";
    }


    public static com.gallerel.corba.IT_PersistentServer.WrongType read(org.omg.CORBA.portable.InputStream istream) {
        com.gallerel.corba.IT_PersistentServer.WrongType _value = new com.gallerel.corba.IT_PersistentServer.WrongType();
        // Skips the repository id and returns a fresh instance.
        istream.read_string();
        return _value;
    }


    public static void write(org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_PersistentServer.WrongType _value) {
        // Writes only the repository id.
        ostream.write_string(id());
    }


}
