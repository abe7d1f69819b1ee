package com.gallerel.corba.IT_LoadBalancing;

/** 
 * <p>Raised when trying to create a group with an existing group ID.</p>
 */ 
public class DuplicateGroupHelper
{

    // Internal TypeCode
    private static org.omg.CORBA.TypeCode _type = null;

    /** 
     * Insert DuplicateGroup into an any 
     * @param a an Any
     * @param that the value to be inserted.
     */ 
    public static void insert(org.omg.CORBA.Any a, com.gallerel.corba.IT_LoadBalancing.DuplicateGroup that)
    {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    /** 
     * Extract a DuplicateGroup from an any 
     * @param a an Any
     */ 
    public static com.gallerel.corba.IT_LoadBalancing.DuplicateGroup extract(org.omg.CORBA.Any a)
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
     * Return the DuplicateGroup TypeCode 
     */ 
    public static org.omg.CORBA.TypeCode type()
    {
        // Lazily built on first use and cached; the unsynchronized check can let two threads each
        // build one, which is harmless since they describe the same type.
        if (_type == null) {
        // Start Member Code
        org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[0];
        // The exception has no members, so only the repository ID and name describe it.
        _type = _orb().create_exception_tc(com.gallerel.corba.IT_LoadBalancing.DuplicateGroupHelper.id(), "DuplicateGroup", _members);
        // End Member Code
        }
        return _type;
    }/** 
     * Return the ORB instance that is associated to this helper 
     */ 
    public static org.omg.CORBA.ORB _orb() { return org.omg.CORBA.ORB.init(); }

    /** 
     * Return the DuplicateGroup IDL ID 
     */ 
    public static String id()
    {
        return "IDL:iona.com/IT_LoadBalancing/DuplicateGroup:1.0";
    }

    /** 
     * Read DuplicateGroup from a marshalled stream 
     * @param in the InputStream
     */ 
    public static com.gallerel.corba.IT_LoadBalancing.DuplicateGroup read(org.omg.CORBA.portable.InputStream in)
    {
        // Consumes the repository ID that write emits; it is not checked, and the new exception
        // gets only the default message.
        in.read_string();
        com.gallerel.corba.IT_LoadBalancing.DuplicateGroup _retval = new com.gallerel.corba.IT_LoadBalancing.DuplicateGroup();
        return _retval;
    }
    /** 
     * Write DuplicateGroup into a marshalled stream 
     * @param out the OutputStream
     * @param value DuplicateGroup value
     */ 
    public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_LoadBalancing.DuplicateGroup value)
    {
        // Only the repository ID goes on the wire; the value and any reason text are not sent.
        out.write_string(id());
    }

}
