/*
 * Carries an NVPair as an out or inout argument: _read replaces value with a newly read pair, and
 * _write and _type delegate to NVPairHelper; value starts null.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class NVPairHolder implements Streamable
{
    public NVPair value;
    public NVPairHolder()
    {
    }
    public NVPairHolder(NVPair initial)
    {
	value = initial;
    }
    public void _read(InputStream i)
    {
	value = NVPairHelper.read(i);
    }
    public void _write(OutputStream o)
    {
	NVPairHelper.write(o, value);
    }
    public TypeCode _type()
    {
	return NVPairHelper.type();
    }
}
