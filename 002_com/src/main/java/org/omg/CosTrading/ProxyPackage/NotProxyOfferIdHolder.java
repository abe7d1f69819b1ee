/*
 * Holder that lets a NotProxyOfferId be passed as an out or inout argument, reading, writing and
 * typing value through NotProxyOfferIdHelper.
 */
package org.omg.CosTrading.ProxyPackage;

import org.omg.CORBA.TypeCode;

public final class NotProxyOfferIdHolder implements org.omg.CORBA.portable.Streamable {

    //instance variables
    public NotProxyOfferId value;

    // constructors
    public NotProxyOfferIdHolder () {

    }

    public NotProxyOfferIdHolder (NotProxyOfferId initialValue) {

	value = initialValue;
    }

    /**
     * Replaces value with a new instance built from the stream.
     */
    public void _read (org.omg.CORBA.portable.InputStream in) {

        value = NotProxyOfferIdHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {

        NotProxyOfferIdHelper.write(out, value);
    }

    public TypeCode _type() {

        return NotProxyOfferIdHelper.type();
    }
}
