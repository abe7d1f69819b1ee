/*
 * Holds a NotImplemented exception in a public value field for out or inout parameters, leaving
 * stream reading, writing and the TypeCode to NotImplementedHelper.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class NotImplementedHolder
    implements Streamable
{

        public NotImplementedHolder()
        {
        }

        public NotImplementedHolder(NotImplemented _value)
        {
                value = _value;
        }

        public NotImplemented value;

        public void _read(org.omg.CORBA.portable.InputStream _in)
        {
                // Replaces value with a newly built exception rather than filling in the existing
                // one.
                value = NotImplementedHelper.read(_in);
        }

        public void _write(org.omg.CORBA.portable.OutputStream _out)
        {
                NotImplementedHelper.write(_out, value);
        }

        public TypeCode _type()
        {
                return NotImplementedHelper.type();
        }
}
