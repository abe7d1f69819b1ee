/*
 * Supplies Any handling, the TypeCode, the repository id and narrowing for
 * ProcessRegistryForceKill references, which travel as object references. write emits the
 * reference. read decodes one and passes it to narrow, which returns an object already of this
 * Java type, or checks the remote type and wraps the reference in a _ProcessRegistryForceKillStub.
 */
package com.gallerel.corba.IT_NodeDaemon;

public class ProcessRegistryForceKillHelper
{
    public static void insert (org.omg.CORBA.Any any, ProcessRegistryForceKill s)
    {
        any.type (type ());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
        write (out, s);
    }

    public static ProcessRegistryForceKill extract(org.omg.CORBA.Any any)
    {
	// equal requires an exact TypeCode match, so an Any holding a plain ProcessRegistry reference
	// is refused with BAD_TYPECODE even though the two types are related.
	if (any.type().equal(type()))
	    return read(any.create_input_stream());

	throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
        {
            _type = _orb().create_interface_tc(com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKillHelper.id(), "ProcessRegistryForceKill");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();

    }

    public static String id()
    {
        return "IDL:IT_NodeDaemon/ProcessRegistryForceKill:1.0";

    }

    private static org.omg.CORBA.TypeCode _type;

    public static ProcessRegistryForceKill read (org.omg.CORBA.portable.InputStream in)
    {
        // A nil reference on the stream comes back as null, and a reference to an unrelated type
        // raises BAD_PARAM from narrow.
        return narrow (in.read_Object ());
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, ProcessRegistryForceKill s)
    {
        out.write_Object (s);
    }

    public static ProcessRegistryForceKill narrow(org.omg.CORBA.Object avalue) throws org.omg.CORBA.BAD_PARAM
    {
	if (avalue == null)
	    return null;

        if (avalue instanceof com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKill)
            return (com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKill) avalue;

	// _is_a may consult the remote object, so this check can cost a round trip.
	if (!avalue._is_a(id()))
	    throw new org.omg.CORBA.BAD_PARAM();

	_ProcessRegistryForceKillStub stub = new _ProcessRegistryForceKillStub();
	// The stub shares the original reference's delegate, so both reach the same remote object; the
	// cast requires avalue to be an ObjectImpl.
	stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) avalue)._get_delegate());

	return (ProcessRegistryForceKill)stub;
    }
}
