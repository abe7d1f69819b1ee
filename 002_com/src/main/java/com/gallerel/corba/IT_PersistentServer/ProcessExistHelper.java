package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.TypeCode;

/// <summary>
/// Helper Class for " ProcessExist".
/// </summary>
public class ProcessExistHelper {
    // Fields
    private static TypeCode _type = null;


    // Methods

    /// <summary>
    /// Insert " ProcessExist " into an Any.
    /// </summary>
    /// <param name="a"> An Any.</param>
    /// <param name="that"> The value stored in the Any.</param>
    public static void insert(org.omg.CORBA.Any a, com.gallerel.corba.IT_PersistentServer.ProcessExist that) {
        a.type(type());
        write(a.create_output_stream(), that);
    }


    /// <summary>
    /// Extract " ProcessExist " from an Any.
    /// </summary>
    /// <param name="a"> An Any.</param>
    /// <returns>The value extracted from the Any.</returns>
    public static com.gallerel.corba.IT_PersistentServer.ProcessExist extract(org.omg.CORBA.Any a) {
        // Requires an exactly equal TypeCode, not merely an equivalent one.
        if (!a.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }


    public static org.omg.CORBA.TypeCode type() {
        // Lazy cache without synchronization. Concurrent first calls may each build a TypeCode,
        // and the last one written wins.
        if (_type == null) {
            // Cache the TypeCode.
            org.omg.CORBA.StructMember[] _members_0 = new org.omg.CORBA.StructMember[0];
            // This exception has no members, so the TypeCode is built with an empty member list.
            _type = _orb().create_exception_tc(ProcessExistHelper.id(), "ProcessExist", _members_0);
        }
        return _type;
    }


    public static org.omg.CORBA.ORB _orb()
    {
      // Calls ORB.init() with no arguments on every call.
      return org.omg.CORBA.ORB.init();
    }

    /// <summary>
    /// Returns the type identifier of the exception " ProcessExist".
    /// </summary>
    public static java.lang.String id() {
        return "IDL:IT_PersistentServer/ProcessExist:1.0";
    }


    public static com.gallerel.corba.IT_PersistentServer.ProcessExist read(org.omg.CORBA.portable.InputStream istream) {
        com.gallerel.corba.IT_PersistentServer.ProcessExist _value = new com.gallerel.corba.IT_PersistentServer.ProcessExist();
        // Consumes the repository id on the wire. No members follow, so a fresh instance is
        // returned.
        istream.read_string();
        return _value;
    }


    public static void write(org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_PersistentServer.ProcessExist _value) {
        // Writes only the repository id, because there are no members to marshal.
        ostream.write_string(id());
    }


}
