/*
 * Wraps an Offer in a public value field for out or inout use, with _read, _write and _type all
 * routed through OfferHelper so that the holder shares its encoding.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class OfferHolder
    implements Streamable
{

        public OfferHolder()
        {
        }

        public OfferHolder(Offer _value)
        {
                value = _value;
        }

        public Offer value;

        public void _read(org.omg.CORBA.portable.InputStream _in)
        {
                value = OfferHelper.read(_in);
        }

        public void _write(org.omg.CORBA.portable.OutputStream _out)
        {
                OfferHelper.write(_out, value);
        }

        public TypeCode _type()
        {
                return OfferHelper.type();
        }
}
