/*
 * Marshals StartUpInformation as a CORBA valuetype rather than a struct, so reading and writing
 * pass the object, with this type's repository id, to the CORBA 2.3 value stream methods. type()
 * lazily assembles a value typecode of ten public members: seven strings, two list typecodes from
 * ArgumentListHelper and EnvVariableListHelper, and the SecurityDetails typecode. create builds
 * new instances through the value factory the ORB has registered under id(), so that factory must
 * be registered before create is called.
 */
package com.gallerel.corba.IT_LocationCommon;

import org.omg.CORBA.ORB;

public class StartUpInformationHelper
{
    private static StartUpInformationHelper _instance = new StartUpInformationHelper();
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_LocationCommon.StartUpInformation value)
    {
        any.type (type ());
        write (any.create_output_stream (), value);
    }
    
    public static com.gallerel.corba.IT_LocationCommon.StartUpInformation extract (org.omg.CORBA.Any any)
    {
        // equal() requires the Any's typecode to match this value typecode exactly, including
        // member names and order.
        if ( any.type().equal(type()) == false) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read (any.create_input_stream ());
    }
    
    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null) {
            // Type not yet known, so build it...
            org.omg.CORBA.ValueMember[] members = new org.omg.CORBA.ValueMember[10];
            org.omg.CORBA.TypeCode _tc_tmp = null;
            
            // create the typecodes for each member
            _tc_tmp = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            // Each member records its name, its own repository id, the id of the defining value
            // from id(), version "1.0", its typecode, no IDL type definition object, and public
            // access.
            members[0] = new org.omg.CORBA.ValueMember (
                "node_daemon",
                "IDL:iona.com/IT_LocationCommon/StartUpInformation/node_daemon:1.0",
                id (),
                "1.0",
                _tc_tmp,
                null,
                (short)org.omg.CORBA.PUBLIC_MEMBER.value
            );
            
            _tc_tmp = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            members[1] = new org.omg.CORBA.ValueMember (
                "pathname",
                "IDL:iona.com/IT_LocationCommon/StartUpInformation/pathname:1.0",
                id (),
                "1.0",
                _tc_tmp,
                null,
                (short)org.omg.CORBA.PUBLIC_MEMBER.value
            );
            
            // Typecodes for the list members come from their own helpers, which may build and
            // cache them during this call.
            _tc_tmp = com.gallerel.corba.IT_LocationCommon.ArgumentListHelper.type ();
            members[2] = new org.omg.CORBA.ValueMember (
                "arguments",
                "IDL:iona.com/IT_LocationCommon/StartUpInformation/arguments:1.0",
                id (),
                "1.0",
                _tc_tmp,
                null,
                (short)org.omg.CORBA.PUBLIC_MEMBER.value
            );
            
            _tc_tmp = com.gallerel.corba.IT_LocationCommon.EnvVariableListHelper.type ();
            members[3] = new org.omg.CORBA.ValueMember (
                "env_variables",
                "IDL:iona.com/IT_LocationCommon/StartUpInformation/env_variables:1.0",
                id (),
                "1.0",
                _tc_tmp,
                null,
                (short)org.omg.CORBA.PUBLIC_MEMBER.value
            );
            
            _tc_tmp = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            members[4] = new org.omg.CORBA.ValueMember (
                "user",
                "IDL:iona.com/IT_LocationCommon/StartUpInformation/user:1.0",
                id (),
                "1.0",
                _tc_tmp,
                null,
                (short)org.omg.CORBA.PUBLIC_MEMBER.value
            );
            
            _tc_tmp = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            members[5] = new org.omg.CORBA.ValueMember (
                "group",
                "IDL:iona.com/IT_LocationCommon/StartUpInformation/group:1.0",
                id (),
                "1.0",
                _tc_tmp,
                null,
                (short)org.omg.CORBA.PUBLIC_MEMBER.value
            );
            
            _tc_tmp = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            members[6] = new org.omg.CORBA.ValueMember (
                "file_creation_permissions",
                "IDL:iona.com/IT_LocationCommon/StartUpInformation/file_creation_permissions:1.0",
                id (),
                "1.0",
                _tc_tmp,
                null,
                (short)org.omg.CORBA.PUBLIC_MEMBER.value
            );
            
            _tc_tmp = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            members[7] = new org.omg.CORBA.ValueMember (
                "current_directory",
                "IDL:iona.com/IT_LocationCommon/StartUpInformation/current_directory:1.0",
                id (),
                "1.0",
                _tc_tmp,
                null,
                (short)org.omg.CORBA.PUBLIC_MEMBER.value
            );
            
            _tc_tmp = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            members[8] = new org.omg.CORBA.ValueMember (
                "resource_limits",
                "IDL:iona.com/IT_LocationCommon/StartUpInformation/resource_limits:1.0",
                id (),
                "1.0",
                _tc_tmp,
                null,
                (short)org.omg.CORBA.PUBLIC_MEMBER.value
            );
            
            // SecurityDetailsHelper.type() in turn asks SecurityItemHelper for its typecode, so
            // the first call here can build a chain of nested typecodes.
            _tc_tmp = com.gallerel.corba.IT_LocationCommon.SecurityDetailsHelper.type ();
            members[9] = new org.omg.CORBA.ValueMember (
                "security_details",
                "IDL:iona.com/IT_LocationCommon/StartUpInformation/security_details:1.0",
                id (),
                "1.0",
                _tc_tmp,
                null,
                (short)org.omg.CORBA.PUBLIC_MEMBER.value
            );
            
            // VM_NONE marks a plain value type with no custom, abstract or truncatable modifier,
            // and the null argument means there is no concrete base value type.
            _type = _orb().create_value_tc (
                id(),
                "StartUpInformation",
                (short)org.omg.CORBA.VM_NONE.value,
                null,
                members
            );
            
        }
        return _type;
    }
    
    /** Return the singleton ORB */
    public static ORB _orb () {
        return ORB.init();
    }
    public static String id ()
    {
        return "IDL:iona.com/IT_LocationCommon/StartUpInformation:1.0";
    }

    public static StartUpInformation read (org.omg.CORBA.portable.InputStream strm)
    {
        // The cast expects the ORB to supply a CORBA 2.3 stream; any other InputStream class
        // raises ClassCastException before anything is read.
        return (com.gallerel.corba.IT_LocationCommon.StartUpInformation)((org.omg.CORBA_2_3.portable.InputStream)strm).read_value (id ());
    }

    /**
     * Like read, this requires a CORBA 2.3 output stream; write_value is given id() as the
     * repository id of the value.
     */
    public static void write (org.omg.CORBA.portable.OutputStream strm, com.gallerel.corba.IT_LocationCommon.StartUpInformation value)
    {
        ((org.omg.CORBA_2_3.portable.OutputStream)strm).write_value(value, id ());
    }
    
    private static StartUpInformationValueFactory getValueFactory(org.omg.CORBA_2_3.ORB orb)
    {
        // The ORB's factory registry is searched by repository id, so the factory must have been
        // registered under exactly id().
        org.omg.CORBA.portable.ValueFactory factory = orb.lookup_value_factory(id ());
        // instanceof is false for null, so a missing factory and a factory of the wrong type both
        // end in BAD_PARAM.
        if (factory instanceof StartUpInformationValueFactory) {
            return (StartUpInformationValueFactory) factory;
        } else {
            throw new org.omg.CORBA.BAD_PARAM ();
        }
    }

    /**
     * Arguments go to the factory in the same order as the typecode members; for example arguments
     * and env_variables are the third and fourth parameters, matching members[2] and members[3].
     * The ORB must be a CORBA 2.3 ORB because value factory lookup belongs to that API.
     */
    public static com.gallerel.corba.IT_LocationCommon.StartUpInformation create(org.omg.CORBA_2_3.ORB _orb, String node_daemon, String pathname, String[] arguments, String[] env_variables, String user, String group, String file_creation_permissions, String current_directory, String resource_limits, byte[][] security_details)
    {
        return getValueFactory(_orb).create (node_daemon, pathname, arguments, env_variables, user, group, file_creation_permissions, current_directory, resource_limits, security_details);
    }
}
