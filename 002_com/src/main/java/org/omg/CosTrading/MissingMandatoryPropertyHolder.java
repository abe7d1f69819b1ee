/*
 * Holds a MissingMandatoryProperty in a public value field for out or inout use; reading, writing
 * and the TypeCode all go through MissingMandatoryPropertyHelper. _read replaces value with a
 * fresh instance.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class MissingMandatoryPropertyHolder
    implements Streamable
{

        public MissingMandatoryPropertyHolder()
        {
        }

        public MissingMandatoryPropertyHolder(MissingMandatoryProperty _value)
        {
                value = _value;
        }

        /**
         * Null until a constructor or _read sets it.
         */
        public MissingMandatoryProperty value;

        public void _read(org.omg.CORBA.portable.InputStream _in)
        {
                value = MissingMandatoryPropertyHelper.read(_in);
        }

        public void _write(org.omg.CORBA.portable.OutputStream _out)
        {
                MissingMandatoryPropertyHelper.write(_out, value);
        }

        public TypeCode _type()
        {
                return MissingMandatoryPropertyHelper.type();
        }
}
