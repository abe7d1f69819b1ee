package com.gallerel.corba.IT_LoadBalancing;

/** 
 * <p>List of group identifiers.</p>
 */ 
public class GroupListHelper
{

    // Internal TypeCode
    private static org.omg.CORBA.TypeCode _type = null;

    /** 
     * Insert GroupList into an any 
     * @param a an Any
     * @param that the value to be inserted.
     */ 
    public static void insert(org.omg.CORBA.Any a, String[] that)
    {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    /** 
     * Extract a String[] from an any 
     * @param a an Any
     */ 
    public static String[] extract(org.omg.CORBA.Any a)
    {
        // Uses equivalent, so an unaliased sequence of strings also passes the check.
        if(!a.type().equivalent(type())){
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }

    /** 
     * Return the GroupList TypeCode 
     */ 
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
        // Start Sequence/SequenceForAlias Code
        org.omg.CORBA.TypeCode _memberType = com.gallerel.corba.IT_LoadBalancing.GroupIdHelper.type();
        // Bound 0 makes the sequence unbounded.
        org.omg.CORBA.TypeCode _seqType = _orb().create_sequence_tc(0, _memberType);
        _type = _orb().create_alias_tc(com.gallerel.corba.IT_LoadBalancing.GroupListHelper.id(), "GroupList", _seqType);
        // End Sequence/SequenceForAlias Code
        }
        return _type;
    }/** 
     * Return the ORB instance that is associated to this helper 
     */ 
    public static org.omg.CORBA.ORB _orb() { return org.omg.CORBA.ORB.init(); }

    /** 
     * Return the GroupList IDL ID 
     */ 
    public static String id()
    {
        return "IDL:iona.com/IT_LoadBalancing/GroupList:1.0";
    }

    /** 
     * Read GroupList from a marshalled stream 
     * @param in the InputStream
     */ 
    public static String[] read(org.omg.CORBA.portable.InputStream in)
    {
        String[] _retval = null;
        // The length comes from the stream and sizes the array directly; a count of 0 yields an
        // empty array, not null.
        int _l_retval1 = in.read_ulong();
        _retval = new String[_l_retval1];
        try {
            // Called only for its BadKind check; the result is unused, and if BadKind were thrown
            // the array would come back with null elements.
            type().content_type();
            for (int i = 0 ; i < _l_retval1 ; i++) {
                _retval[i] = com.gallerel.corba.IT_LoadBalancing.GroupIdHelper.read(in);
            }
        } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {
            // Empty
        }
        return _retval;
    }
    /** 
     * Write GroupList into a marshalled stream 
     * @param out the OutputStream
     * @param value GroupList value
     */ 
    public static void write(org.omg.CORBA.portable.OutputStream out, String[] value)
    {
        // The count goes first so read can size its array; a null array throws before anything is
        // written.
        out.write_ulong(value.length);
        for (int i0 = 0; i0 < value.length; i0++) {
            com.gallerel.corba.IT_LoadBalancing.GroupIdHelper.write(out, value[i0]);
        }
    }

}
