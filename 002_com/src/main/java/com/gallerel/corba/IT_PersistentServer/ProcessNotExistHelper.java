package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.TypeCode;

/// <summary>
/// Helper Class for " ProcessNotExist".
/// </summary>
public class ProcessNotExistHelper {
    // Fields
    private static TypeCode _type = null;


    // Methods

    /// <summary>
    /// Insert " ProcessNotExist " into an Any.
    /// </summary>
    /// <param name="a"> An Any.</param>
    /// <param name="that"> The value stored in the Any.</param>
    public static void insert(org.omg.CORBA.Any a, com.gallerel.corba.IT_PersistentServer.ProcessNotExist that) {
        a.type(type());
        write(a.create_output_stream(), that);
    }


    /// <summary>
    /// Extract " ProcessNotExist " from an Any.
    /// </summary>
    /// <param name="a"> An Any.</param>
    /// <returns>The value extracted from the Any.</returns>
    public static com.gallerel.corba.IT_PersistentServer.ProcessNotExist extract(org.omg.CORBA.Any a) {
        // Uses exact equal, unlike the alias helper, which uses equivalent.
        if (!a.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }


    public static org.omg.CORBA.TypeCode type() {
        // Lazy, unsynchronized cache of the exception TypeCode.
        if (_type == null) {
            // Cache the TypeCode.
            org.omg.CORBA.StructMember[] _members_0 = new org.omg.CORBA.StructMember[0];
            _type = _orb().create_exception_tc(ProcessNotExistHelper.id(), "ProcessNotExist", _members_0);
        }
        return _type;
    }


    public static org.omg.CORBA.ORB _orb()
    {
      return org.omg.CORBA.ORB.init();
    }

    /// <summary>
    /// Returns the type identifier of the exception " ProcessNotExist".
    /// </summary>
    public static java.lang.String id() {
        return "IDL:IT_PersistentServer/ProcessNotExist:1.0";
    }


    public static com.gallerel.corba.IT_PersistentServer.ProcessNotExist read(org.omg.CORBA.portable.InputStream istream) {
        com.gallerel.corba.IT_PersistentServer.ProcessNotExist _value = new com.gallerel.corba.IT_PersistentServer.ProcessNotExist();
        // Skips the repository id. There are no members to read.
        istream.read_string();
        return _value;
    }


    public static void write(org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_PersistentServer.ProcessNotExist _value) {
        // Writes only the repository id.
        ostream.write_string(id());
    }


}
