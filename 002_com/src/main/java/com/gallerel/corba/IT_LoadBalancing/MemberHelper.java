package com.gallerel.corba.IT_LoadBalancing;

/** 
 * <p>Defines a group member data.</p>
 */ 
public class MemberHelper
{

    // Internal TypeCode
    private static org.omg.CORBA.TypeCode _type = null;

    /** 
     * Insert Member into an any 
     * @param a an Any
     * @param that the value to be inserted.
     */ 
    public static void insert(org.omg.CORBA.Any a, com.gallerel.corba.IT_LoadBalancing.Member that)
    {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    /** 
     * Extract a Member from an any 
     * @param a an Any
     */ 
    public static com.gallerel.corba.IT_LoadBalancing.Member extract(org.omg.CORBA.Any a)
    {
        // Strict equal: only the exact Member struct TypeCode is accepted.
        if(!a.type().equal(type())){
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }

    /** 
     * Return the Member TypeCode 
     */ 
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
        // Start Member Code
        org.omg.CORBA.StructMember [] _members = new org.omg.CORBA.StructMember[2];
        // The obj member is typed as a generic object reference, not a specific interface.
        org.omg.CORBA.TypeCode _tcOf_members0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_objref);
        _members[0] = new org.omg.CORBA.StructMember(
            "obj",
            _tcOf_members0,
            null);
        org.omg.CORBA.TypeCode _tcOf_members1 = com.gallerel.corba.IT_LoadBalancing.MemberIdHelper.type();
        _members[1] = new org.omg.CORBA.StructMember(
            "id",
            _tcOf_members1,
            null);
        // Member order in this array must match the read/write order: obj first, then id.
        _type = _orb().create_struct_tc(com.gallerel.corba.IT_LoadBalancing.MemberHelper.id(), "Member", _members);
        // End Member Code
        }
        return _type;
    }/** 
     * Return the ORB instance that is associated to this helper 
     */ 
    public static org.omg.CORBA.ORB _orb() { return org.omg.CORBA.ORB.init(); }

    /** 
     * Return the Member IDL ID 
     */ 
    public static String id()
    {
        return "IDL:iona.com/IT_LoadBalancing/Member:1.0";
    }

    /** 
     * Read Member from a marshalled stream 
     * @param in the InputStream
     */ 
    public static com.gallerel.corba.IT_LoadBalancing.Member read(org.omg.CORBA.portable.InputStream in)
    {
        com.gallerel.corba.IT_LoadBalancing.Member _retval = new com.gallerel.corba.IT_LoadBalancing.Member();
        // Fields are read in TypeCode order; swapping these lines would misread the stream.
        _retval.obj = in.read_Object();
        _retval.id = com.gallerel.corba.IT_LoadBalancing.MemberIdHelper.read(in);
        return _retval;
    }
    /** 
     * Write Member into a marshalled stream 
     * @param out the OutputStream
     * @param value Member value
     */ 
    public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_LoadBalancing.Member value)
    {
        // Must stay in the same order as read, with obj before id; a null value throws before any
        // bytes are written.
        out.write_Object(value.obj);
        com.gallerel.corba.IT_LoadBalancing.MemberIdHelper.write(out, value.id);
    }

}
