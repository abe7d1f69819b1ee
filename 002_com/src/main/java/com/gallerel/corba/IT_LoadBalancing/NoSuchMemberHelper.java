package com.gallerel.corba.IT_LoadBalancing;

/** 
 * <p>Raised when trying to access a member that doesn't exist.</p>
 */ 
public class NoSuchMemberHelper
{

    // Internal TypeCode
    private static org.omg.CORBA.TypeCode _type = null;

    /** 
     * Insert NoSuchMember into an any 
     * @param a an Any
     * @param that the value to be inserted.
     */ 
    public static void insert(org.omg.CORBA.Any a, com.gallerel.corba.IT_LoadBalancing.NoSuchMember that)
    {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    /** 
     * Extract a NoSuchMember from an any 
     * @param a an Any
     */ 
    public static com.gallerel.corba.IT_LoadBalancing.NoSuchMember extract(org.omg.CORBA.Any a)
    {
        // Strict equal: an equivalent alias TypeCode is rejected.
        if(!a.type().equal(type())){
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }

    /** 
     * Return the NoSuchMember TypeCode 
     */ 
    public static org.omg.CORBA.TypeCode type()
    {
        // Built once and cached; a race only builds an identical TypeCode twice.
        if (_type == null) {
        // Start Member Code
        org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[0];
        _type = _orb().create_exception_tc(com.gallerel.corba.IT_LoadBalancing.NoSuchMemberHelper.id(), "NoSuchMember", _members);
        // End Member Code
        }
        return _type;
    }/** 
     * Return the ORB instance that is associated to this helper 
     */ 
    public static org.omg.CORBA.ORB _orb() { return org.omg.CORBA.ORB.init(); }

    /** 
     * Return the NoSuchMember IDL ID 
     */ 
    public static String id()
    {
        return "IDL:iona.com/IT_LoadBalancing/NoSuchMember:1.0";
    }

    /** 
     * Read NoSuchMember from a marshalled stream 
     * @param in the InputStream
     */ 
    public static com.gallerel.corba.IT_LoadBalancing.NoSuchMember read(org.omg.CORBA.portable.InputStream in)
    {
        // Skips the repository ID; the exception is rebuilt with the default message.
        in.read_string();
        com.gallerel.corba.IT_LoadBalancing.NoSuchMember _retval = new com.gallerel.corba.IT_LoadBalancing.NoSuchMember();
        return _retval;
    }
    /** 
     * Write NoSuchMember into a marshalled stream 
     * @param out the OutputStream
     * @param value NoSuchMember value
     */ 
    public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_LoadBalancing.NoSuchMember value)
    {
        // Only the repository ID is marshalled; the reason text is dropped.
        out.write_string(id());
    }

}
