/*
 * Carries an NVList as an out or inout argument: _read replaces value with a newly read array, and
 * _write and _type delegate to NVListHelper; value starts null.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class NVListHolder implements Streamable
{
    public NVPair value[];
    public NVListHolder()
    {
    }
    public NVListHolder(NVPair[] initial)
    {
	value = initial;
    }
    public void _read(InputStream i)
    {
	value = NVListHelper.read(i);
    }
    public void _write(OutputStream o)
    {
	NVListHelper.write(o, value);
    }
    public TypeCode _type()
    {
	return NVListHelper.type();
    }
}
