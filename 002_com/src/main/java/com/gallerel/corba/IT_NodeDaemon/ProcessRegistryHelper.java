/*
 * Supplies Any handling, the TypeCode, the repository id and narrowing for ProcessRegistry
 * references, which travel as object references. read decodes a reference and narrows it. narrow
 * returns an object already of this Java type, or checks the remote type and wraps the shared
 * delegate in a _ProcessRegistryStub.
 */
package com.gallerel.corba.IT_NodeDaemon;

public class ProcessRegistryHelper
{
    public static void insert (org.omg.CORBA.Any any, ProcessRegistry s)
    {
        any.type (type ());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
        write (out, s);
    }

    public static ProcessRegistry extract(org.omg.CORBA.Any any)
    {
	if (any.type().equal(type()))
	    return read(any.create_input_stream());

	throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
        {
            _type = _orb().create_interface_tc(com.gallerel.corba.IT_NodeDaemon.ProcessRegistryHelper.id(), "ProcessRegistry");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();

    }

    public static String id()
    {
        return "IDL:IT_NodeDaemon/ProcessRegistry:1.0";

    }

    private static org.omg.CORBA.TypeCode _type;

    public static ProcessRegistry read (org.omg.CORBA.portable.InputStream in)
    {
        return narrow (in.read_Object ());
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, ProcessRegistry s)
    {
        out.write_Object (s);
    }

    public static ProcessRegistry narrow(org.omg.CORBA.Object avalue) throws org.omg.CORBA.BAD_PARAM
    {
	if (avalue == null)
	    return null;

        // A ProcessRegistryForceKill passes this test as well, since that interface extends
        // ProcessRegistry, and is returned without wrapping.
        if (avalue instanceof com.gallerel.corba.IT_NodeDaemon.ProcessRegistry)
            return (com.gallerel.corba.IT_NodeDaemon.ProcessRegistry) avalue;

	// An unrelated remote type fails with BAD_PARAM, while a remote type derived from this one
	// passes and is still wrapped in the plain registry stub.
	if (!avalue._is_a(id()))
	    throw new org.omg.CORBA.BAD_PARAM();

	_ProcessRegistryStub stub = new _ProcessRegistryStub();
	stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) avalue)._get_delegate());

	return (ProcessRegistry)stub;
    }
}
