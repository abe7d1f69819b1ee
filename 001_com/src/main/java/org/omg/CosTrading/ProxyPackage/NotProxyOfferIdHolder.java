/*
 * Carries a NotProxyOfferId through out and inout parameters, forwarding reads, writes and the
 * TypeCode request to NotProxyOfferIdHelper.
 */
package org.omg.CosTrading.ProxyPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class NotProxyOfferIdHolder
    implements Streamable
{
    public org.omg.CosTrading.ProxyPackage.NotProxyOfferId value;

    public NotProxyOfferIdHolder() {}
	public NotProxyOfferIdHolder(final NotProxyOfferId initial) {
		this.value = initial;
	}

	public void _read(final InputStream in)
	{
		this.value = NotProxyOfferIdHelper.read(in);
	}

    public void _write(final OutputStream out)
    {
		// value must be non-null: the helper writes the repository id, then reads value.id, which
		// throws NullPointerException on null.
		NotProxyOfferIdHelper.write(out, this.value);
    }

    public TypeCode _type()
    {
        return NotProxyOfferIdHelper.type();
    }

}
