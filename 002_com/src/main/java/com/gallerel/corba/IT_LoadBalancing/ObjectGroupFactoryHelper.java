package com.gallerel.corba.IT_LoadBalancing;

/** 
 * <p>Factory which produces ObjectGroups.</p>
 */ 
public class ObjectGroupFactoryHelper
{

    // Internal TypeCode
    private static org.omg.CORBA.TypeCode _type = null;

    /** 
     * Insert ObjectGroupFactory into an any 
     * @param a an Any
     * @param that the value to be inserted.
     */ 
    public static void insert(org.omg.CORBA.Any a, ObjectGroupFactory that)
    {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    /** 
     * Extract a ObjectGroupFactory from an any 
     * @param a an Any
     */ 
    public static ObjectGroupFactory extract(org.omg.CORBA.Any a)
    {
        // Strict equal against the interface TypeCode built from this helper's ID.
        if(!a.type().equal(type())){
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }

    /** 
     * Return the ObjectGroupFactory TypeCode 
     */ 
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
        // An interface TypeCode needs only the repository ID and name.
        _type = _orb().create_interface_tc(id(), "ObjectGroupFactory");
        }
        return _type;
    }/** 
     * Return the ORB instance that is associated to this helper 
     */ 
    public static org.omg.CORBA.ORB _orb() { return org.omg.CORBA.ORB.init(); }

    /** 
     * Return the ObjectGroupFactory IDL ID 
     */ 
    public static String id()
    {
        return "IDL:iona.com/IT_LoadBalancing/ObjectGroupFactory:1.0";
    }

    /** 
     * Read ObjectGroupFactory from a marshalled stream 
     * @param in the InputStream
     */ 
    public static ObjectGroupFactory read(org.omg.CORBA.portable.InputStream in)
    {
        // The reference goes through narrow, so a nil reference comes back as null and a wrong
        // type raises BAD_PARAM.
        return narrow(in.read_Object());
    }
    /** 
     * Write ObjectGroupFactory into a marshalled stream 
     * @param out the OutputStream
     * @param value ObjectGroupFactory value
     */ 
    public static void write(org.omg.CORBA.portable.OutputStream out, ObjectGroupFactory value)
    {
        // Written as a plain object reference; no interface check is made when writing.
        out.write_Object(value);
    }

    // Narrows via a remote _is_a check when the object is not already an ObjectGroupFactory.
    public static ObjectGroupFactory narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        if (obj == null)
            return null;
        // A local implementation or an existing stub is returned as is, with no remote call.
        if (obj instanceof ObjectGroupFactory)
            return (ObjectGroupFactory) obj;
        // _is_a may make a remote call to the object.
        if (obj._is_a(id())) {
            _ObjectGroupFactoryStub stub = new _ObjectGroupFactoryStub();
            // The new stub shares the original reference's delegate, so both talk to the same
            // remote object.
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }
        // Thrown when the object does not support this interface.
        throw new org.omg.CORBA.BAD_PARAM();
    }

}
