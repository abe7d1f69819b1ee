/*
 * Wraps a ProxyOfferId in a mutable holder so it can travel as an out or inout argument; reading,
 * writing and reporting its TypeCode are all passed on to ProxyOfferIdHelper.
 */
package org.omg.CosTrading.RegisterPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class ProxyOfferIdHolder
    implements Streamable 
{
    public ProxyOfferId value;

    public ProxyOfferIdHolder() {}

    public ProxyOfferIdHolder(ProxyOfferId initial) {
        value = initial;
    }

    public void _read(InputStream input) {
        value = ProxyOfferIdHelper.read(input);
    }

    public void _write(OutputStream output) {
        ProxyOfferIdHelper.write(output, value);
    }

    public TypeCode _type() {
        return ProxyOfferIdHelper.type();
    }
}
