package com.gallerel.corba.IT_LoadBalancing;

/** 
 * <p>Identifies a group member.</p>
 */ 
public class MemberIdHelper
{

    // Internal TypeCode
    private static org.omg.CORBA.TypeCode _type = null;

    /** 
     * Insert MemberId into an any 
     * @param a an Any
     * @param that the value to be inserted.
     */ 
    public static void insert(org.omg.CORBA.Any a, String that)
    {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    /** 
     * Extract a String from an any 
     * @param a an Any
     */ 
    public static String extract(org.omg.CORBA.Any a)
    {
        // Uses equivalent, so a plain string TypeCode is accepted as well as the MemberId alias.
        if(!a.type().equivalent(type())){
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }

    /** 
     * Return the MemberId TypeCode 
     */ 
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
        // Start Member Code
        org.omg.CORBA.TypeCode _memberType = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
        // MemberId is an alias of string and marshals as an ordinary CORBA string.
        _type = _orb().create_alias_tc(com.gallerel.corba.IT_LoadBalancing.MemberIdHelper.id(), "MemberId", _memberType);
        // End Member Code
        }
        return _type;
    }/** 
     * Return the ORB instance that is associated to this helper 
     */ 
    public static org.omg.CORBA.ORB _orb() { return org.omg.CORBA.ORB.init(); }

    /** 
     * Return the MemberId IDL ID 
     */ 
    public static String id()
    {
        return "IDL:iona.com/IT_LoadBalancing/MemberId:1.0";
    }

    /** 
     * Read MemberId from a marshalled stream 
     * @param in the InputStream
     */ 
    public static String read(org.omg.CORBA.portable.InputStream in)
    {
        String _retval;
        // The value is a plain Java String; no alias type exists at runtime.
        _retval = in.read_string();
        return _retval;
    }
    /** 
     * Write MemberId into a marshalled stream 
     * @param out the OutputStream
     * @param value MemberId value
     */ 
    public static void write(org.omg.CORBA.portable.OutputStream out, String value)
    {
        // A null value is passed straight to the stream, which decides how to handle it.
        out.write_string(value);
    }

}
