package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.TypeCode;

/// <summary>
/// Helper Class for “IT_PersistentServer::ProcessRegistration”.
/// </summary>
public class ProcessRegistrationHelper {
    // Fields
    private static TypeCode _type = null;


    // Methods

    /// <summary>
    /// Insert “IT_PersistentServer::ProcessRegistration” into an Any.
    /// </summary>
    /// <param name="a"> An Any.</param>
    /// <param name="that"> The value stored in the Any.</param>
    public static void insert(org.omg.CORBA.Any a, com.gallerel.corba.IT_PersistentServer.ProcessRegistration that) {
        a.type(type());
        write(a.create_output_stream(), that);
    }


    /// <summary>
    /// Extract “IT_PersistentServer::ProcessRegistration” from an Any.
    /// </summary>
    /// <param name="a"> An Any.</param>
    /// <returns>The value extracted from the Any.</returns>
    public static com.gallerel.corba.IT_PersistentServer.ProcessRegistration extract(org.omg.CORBA.Any a) {
        // Requires an exactly equal interface TypeCode.
        if (!a.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }


    public static org.omg.CORBA.TypeCode type() {
        // Lazy, unsynchronized cache of the interface TypeCode.
        if (_type == null) {
            // Cache the TypeCode.
            _type = _orb().create_interface_tc(id(), "ProcessRegistration");
        }
        return _type;
    }


    public static org.omg.CORBA.ORB _orb()
    {
      return org.omg.CORBA.ORB.init();
    }

    /// <summary>
    /// Returns the type identifier of the interface type.
    /// </summary>
    public static java.lang.String id() {
        return "IDL:IT_PersistentServer/ProcessRegistration:1.0";
    }


    /**
     * Object references of this type cannot be read from a stream, so every call throws MARSHAL.
     */
    public static com.gallerel.corba.IT_PersistentServer.ProcessRegistration read(org.omg.CORBA.portable.InputStream stream) {
        throw new org.omg.CORBA.MARSHAL();
    }


    /**
     * Writing always throws MARSHAL, so insert into an Any fails after the type has been set.
     */
    public static void write(org.omg.CORBA.portable.OutputStream stream, com.gallerel.corba.IT_PersistentServer.ProcessRegistration value) {
        throw new org.omg.CORBA.MARSHAL();
    }


    public static com.gallerel.corba.IT_PersistentServer.ProcessRegistration narrow(org.omg.CORBA.Object obj)
            throws org.omg.CORBA.BAD_PARAM {
        // A null reference narrows to null.
        if (obj == null) {
            return null;
        } else if (obj instanceof com.gallerel.corba.IT_PersistentServer.ProcessRegistration) {
            return (com.gallerel.corba.IT_PersistentServer.ProcessRegistration)obj;
        } else {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }


}
