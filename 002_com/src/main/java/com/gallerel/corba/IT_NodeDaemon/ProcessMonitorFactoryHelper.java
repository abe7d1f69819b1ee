/*
 * Supplies Any insertion and extraction, the interface TypeCode, the repository id and narrowing
 * for ProcessMonitorFactory references. insert sets the Any's TypeCode before writing, and extract
 * checks it before reading.
 */
package com.gallerel.corba.IT_NodeDaemon;

public class ProcessMonitorFactoryHelper
{
    public static void insert (org.omg.CORBA.Any any, ProcessMonitorFactory s)
    {
        any.type (type ());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
        write (out, s);
    }

    public static ProcessMonitorFactory extract(org.omg.CORBA.Any any)
    {
	// equal demands an exact TypeCode match, so an Any tagged with any other TypeCode, even an
	// alias of this one, is refused with BAD_TYPECODE.
	if (any.type().equal(type()))
	    return read(any.create_input_stream());

	throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        // Built on the first call and kept in the static _type field for later calls.
        if (_type == null)
        {
            _type = _orb().create_interface_tc(com.gallerel.corba.IT_NodeDaemon.ProcessMonitorFactoryHelper.id(), "ProcessMonitorFactory");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        // The no-argument init returns the singleton ORB, used here only as a TypeCode factory.
        return org.omg.CORBA.ORB.init();

    }

    public static String id()
    {
        return "IDL:IT_NodeDaemon/ProcessMonitorFactory:1.0";

    }

    private static org.omg.CORBA.TypeCode _type;

    public static ProcessMonitorFactory read (org.omg.CORBA.portable.InputStream in)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, ProcessMonitorFactory s)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static ProcessMonitorFactory narrow(org.omg.CORBA.Object avalue) throws org.omg.CORBA.BAD_PARAM
    {
	if (avalue == null)
	    return null;

        // Only an object that already implements ProcessMonitorFactory is accepted; any other
        // non-null reference gets BAD_PARAM, with no _is_a check or stub wrapping.
        if (avalue instanceof com.gallerel.corba.IT_NodeDaemon.ProcessMonitorFactory)
            return (com.gallerel.corba.IT_NodeDaemon.ProcessMonitorFactory) avalue;

	throw new org.omg.CORBA.BAD_PARAM();
    }
}
