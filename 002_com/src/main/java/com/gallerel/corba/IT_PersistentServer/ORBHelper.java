/*
 * Converts ORB records between Java objects, CDR streams and Any values, and builds the struct
 * TypeCode that describes them. insert and extract wrap write and read with an Any whose type is
 * set to, or checked against, type(). The TypeCode is created on first use and cached in a static
 * field, and building it also builds the endpoint-list TypeCode through EndpointReplicaListHelper.
 * read and write must visit the fields in the same order (name, can_activate, active_endpoints)
 * because the stream carries no field tags.
 */
package com.gallerel.corba.IT_PersistentServer;

/**
 * [Generated from IDL definition of type
 * "IDL:IT_PersistentServer/ORB:1.0"]
 **/
public class ORBHelper {

    public ORBHelper() {

    }

    public static void insert(
            org.omg.CORBA.Any any,
            ORB s) {

        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static ORB extract(
            org.omg.CORBA.Any any) {

        // Uses equal, so the Any's TypeCode must match exactly, and a type that is only
        // equivalent, such as an alias, is rejected with BAD_TYPECODE.
        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE(
            "Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            // structure
            org.omg.CORBA.StructMember _members[] =
                    new org.omg.CORBA.StructMember[3];
            
            org.omg.CORBA.TypeCode mt = 
                _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

            org.omg.CORBA.TypeCode ct = 
                _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);

            org.omg.CORBA.TypeCode EndpointReplicat = EndpointReplicaListHelper.type();
            
            // Member order here must match the order read and write use on the stream.
            _members[0] = new org.omg.CORBA.StructMember("name", mt, null);
            _members[1] = new org.omg.CORBA.StructMember("can_activate", ct, null);
            _members[2] = new org.omg.CORBA.StructMember("active_endpoints", EndpointReplicat, null);
            
            _type =
                    _orb().create_struct_tc(id(), "ORB", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        // ORB.init() with no arguments returns the process-wide singleton ORB, so every call
        // reuses the same instance.
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:IT_PersistentServer/ORB:1.0";
    }

    public static ORB read(
            org.omg.CORBA.portable.InputStream _is) {
        ORB _s =
                new ORB();
        
        _s.name = _is.read_string();
        _s.can_activate = _is.read_boolean();
        _s.active_endpoints = EndpointReplicaListHelper.read(_is);
        
        return _s;
    }

    public static void write(
            org.omg.CORBA.portable.OutputStream _os,
            ORB s) {
      
       _os.write_string(s.name);
       _os.write_boolean(s.can_activate);
       EndpointReplicaListHelper.write(_os, s.active_endpoints);
    }

}
