package com.gallerel.corba.IT_LoadBalancing;

/**
 * Helper class : provide functional and utility methods for ObjectGroup
 */
public class ObjectGroupHelper
{
    /**
     * Cached TypeCode, built lazily on first use; the unsynchronized check means concurrent first
     * calls may each build one.
     */
    private static org.omg.CORBA.TypeCode _type = null;

    /**
     * Insert ObjectGroup into an any
     * @param a an any
     * @param t ObjectGroup value
     */
    public static void insert(org.omg.CORBA.Any a, ObjectGroup t)
    {

        // The type must be set before writing so the Any's contents and TypeCode stay consistent.
        a.type(type());
        write(a.create_output_stream(), t);

    }

    /**
     * Extract ObjectGroup from an any
     * @param a an any
     * @return the extracted ObjectGroup value
     */
    public static ObjectGroup extract(org.omg.CORBA.Any a)
    {

        // Extraction is refused unless the Any holds exactly this interface TypeCode, so a
        // mismatched Any fails fast with BAD_TYPECODE.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

        return read(a.create_input_stream());

    }

    /**
     * Return the ObjectGroup TypeCode
     * @return a TypeCode
     */
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
		    // Built with the repository id below; changing that id changes type equality seen by
		    // extract().
		    _type = _orb().create_interface_tc(id(), "ObjectGroup");
        }

        return _type;

    }

    /**
     * Get the ORB
     * @return the ORB
     */
    public static org.omg.CORBA.ORB _orb()
    {

         // Each call initialises and returns an ORB via the no-argument init.
         return org.omg.CORBA.ORB.init();

    }

    /**
     * Return the ObjectGroup Id
     * @return the type id
     */
    public static java.lang.String id()
    {
        return "IDL:iona.com/IT_LoadBalancing/ObjectGroup:1.0";

    }

    /**
     * Read ObjectGroup from a marshalled stream
     * @param istream the input stream
     * @return the readed ObjectGroup value
     */
    public static ObjectGroup read(org.omg.CORBA.portable.InputStream istream)
    {

        ObjectGroup s = null;

        // Goes through narrow so a nil reference yields null and a foreign object gets a typed
        // stub.
        s = narrow(istream.read_Object());
        return s;

    }

    /**
     * Write ObjectGroup into a marshalled stream
     * @param ostream the output stream
     * @param s ObjectGroup value
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, ObjectGroup s)
    {

        ostream.write_Object(s);

    }

    /**
     * Narrow CORBA::Object to ObjectGroup
     * @param obj the CORBA Object
     * @return ObjectGroup Object
     * @exception BAD_PARAM Raised if the CORBA Object doesn't reference an ObjectGroup
     */
    public static ObjectGroup narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
    {

        // Order matters: null passes through, a local instance is returned without a remote check,
        // and only otherwise is the remote _is_a query made.
        if (obj == null)

            return null;

        else if (obj instanceof ObjectGroup)

            return (ObjectGroup)obj;

        else if (!obj._is_a(id()))

            throw new org.omg.CORBA.BAD_PARAM();

        else {

            // Reuses the existing delegate so the new stub talks to the same target without
            // another lookup.
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();

            _ObjectGroupStub stub = new _ObjectGroupStub();
            stub._set_delegate(delegate);
            return stub;

        }

    }

}
