package com.gallerel.corba.IT_LoadBalancing;

/** 
 * <p>Raised when trying to join a group using an existing member ID.</p>
 */ 
public class DuplicateMemberHelper
{

    // Internal TypeCode
    private static org.omg.CORBA.TypeCode _type = null;

    /** 
     * Insert DuplicateMember into an any 
     * @param a an Any
     * @param that the value to be inserted.
     */ 
    public static void insert(org.omg.CORBA.Any a, com.gallerel.corba.IT_LoadBalancing.DuplicateMember that)
    {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    /** 
     * Extract a DuplicateMember from an any 
     * @param a an Any
     */ 
    public static com.gallerel.corba.IT_LoadBalancing.DuplicateMember extract(org.omg.CORBA.Any a)
    {
        // Uses strict equal, so an Any holding an alias or otherwise equivalent TypeCode is
        // rejected here.
        if(!a.type().equal(type())){
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }

    /** 
     * Return the DuplicateMember TypeCode 
     */ 
    public static org.omg.CORBA.TypeCode type()
    {
        // Built once and cached; a race only builds an identical TypeCode twice.
        if (_type == null) {
        // Start Member Code
        org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[0];
        _type = _orb().create_exception_tc(com.gallerel.corba.IT_LoadBalancing.DuplicateMemberHelper.id(), "DuplicateMember", _members);
        // End Member Code
        }
        return _type;
    }/** 
     * Return the ORB instance that is associated to this helper 
     */ 
    public static org.omg.CORBA.ORB _orb() { return org.omg.CORBA.ORB.init(); }

    /** 
     * Return the DuplicateMember IDL ID 
     */ 
    public static String id()
    {
        return "IDL:iona.com/IT_LoadBalancing/DuplicateMember:1.0";
    }

    /** 
     * Read DuplicateMember from a marshalled stream 
     * @param in the InputStream
     */ 
    public static com.gallerel.corba.IT_LoadBalancing.DuplicateMember read(org.omg.CORBA.portable.InputStream in)
    {
        // Skips the repository ID written by write; the result always has the default message.
        in.read_string();
        com.gallerel.corba.IT_LoadBalancing.DuplicateMember _retval = new com.gallerel.corba.IT_LoadBalancing.DuplicateMember();
        return _retval;
    }
    /** 
     * Write DuplicateMember into a marshalled stream 
     * @param out the OutputStream
     * @param value DuplicateMember value
     */ 
    public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_LoadBalancing.DuplicateMember value)
    {
        // Only the ID is marshalled, so the value and its reason are dropped.
        out.write_string(id());
    }

}
