/*
 * Marshals the ActivePOAEntry struct: write sends full_name through FullyQualifiedNameHelper and
 * then poa_ref through _ActivePOAHelper, read decodes them in that same order, and insert and
 * extract wrap the pair around an Any typed by type().
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper;

public class ActivePOAEntryHelper {

    public static void insert(org.omg.CORBA.Any a, ActivePOAEntry that) {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static ActivePOAEntry extract(final org.omg.CORBA.Any a) {
        // Only an Any whose TypeCode equals this struct's exactly is accepted; otherwise
        // BAD_TYPECODE is thrown.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;

    /**
     * Built once and cached: a struct TypeCode with two members, full_name typed by
     * FullyQualifiedNameHelper and poa_ref typed by _ActivePOAHelper.
     */
    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            String _id = id();
            String _name = "ActivePOAEntry";
            org.omg.CORBA.StructMember[] _members;
            _members = new org.omg.CORBA.StructMember[2];
            org.omg.CORBA.TypeCode _tcOf_members0;
            _tcOf_members0 = FullyQualifiedNameHelper.type();
            _members[0] = new org.omg.CORBA.StructMember(
                "full_name",
                _tcOf_members0,
                null);
            org.omg.CORBA.TypeCode _tcOf_members1;
            _tcOf_members1 = _ActivePOAHelper.type();
            _members[1] = new org.omg.CORBA.StructMember(
                "poa_ref",
                _tcOf_members1,
                null);
            _type = _orb().create_struct_tc(_id, _name, _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_POALocatorAdmin/ActivePOAEntry:1.0";
    }

    /**
     * Unlike the exception helpers, no repository id precedes the fields on the wire, so reading
     * starts directly with full_name.
     */
    public static ActivePOAEntry read(org.omg.CORBA.portable.InputStream in) {
        ActivePOAEntry that = new ActivePOAEntry();
        that.full_name = FullyQualifiedNameHelper.read(in);
        that.poa_ref = _ActivePOAHelper.read(in);
        return that;
    }

    /**
     * Field order here must match read, since the stream carries no field tags.
     */
    public static void write(org.omg.CORBA.portable.OutputStream out, ActivePOAEntry that) {
        FullyQualifiedNameHelper.write(out, that.full_name);
        _ActivePOAHelper.write(out, that.poa_ref);
    }

}
