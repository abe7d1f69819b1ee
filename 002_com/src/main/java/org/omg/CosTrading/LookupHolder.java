/*
 * Wraps a Lookup reference in a mutable value field so it can act as an out or inout argument;
 * reading, writing and the TypeCode are all delegated to LookupHelper.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class LookupHolder
    implements Streamable
{

        public LookupHolder()
        {
        }

        public LookupHolder(Lookup _value)
        {
                value = _value;
        }

        public Lookup value;

        public void _read(org.omg.CORBA.portable.InputStream _in)
        {
                value = LookupHelper.read(_in);
        }

        public void _write(org.omg.CORBA.portable.OutputStream _out)
        {
                LookupHelper.write(_out, value);
        }

        public TypeCode _type()
        {
                return LookupHelper.type();
        }
}
