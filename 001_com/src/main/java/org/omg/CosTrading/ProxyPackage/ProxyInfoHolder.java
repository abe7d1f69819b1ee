/*
 * Lets a ProxyInfo travel as an out or inout parameter; every stream operation and the TypeCode
 * come from ProxyInfoHelper.
 */
package org.omg.CosTrading.ProxyPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ProxyInfoHolder
    implements Streamable
{
    public org.omg.CosTrading.ProxyPackage.ProxyInfo value;

    public ProxyInfoHolder() {}
	public ProxyInfoHolder(final ProxyInfo initial) {
		this.value = initial;
	}

	public void _read(final InputStream in)
	{
		this.value = ProxyInfoHelper.read(in);
	}

    public void _write(final OutputStream out)
    {
		// value must be non-null, since the helper reads its fields directly.
		ProxyInfoHelper.write(out, this.value);
    }

    public TypeCode _type()
    {
        return ProxyInfoHelper.type();
    }

}
