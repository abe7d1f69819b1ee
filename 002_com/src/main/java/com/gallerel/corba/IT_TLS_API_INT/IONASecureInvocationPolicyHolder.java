/*
 * Streamable holder that carries one IONASecureInvocationPolicy in its public value field for out
 * and inout parameters; _read, _write and _type all delegate to IONASecureInvocationPolicyHelper,
 * so _read and _write throw MARSHAL just as that helper's read and write do.
 */
package com.gallerel.corba.IT_TLS_API_INT;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class IONASecureInvocationPolicyHolder	implements Streamable
{
	public IONASecureInvocationPolicy value;
	public IONASecureInvocationPolicyHolder()
	{
	}
	public IONASecureInvocationPolicyHolder(IONASecureInvocationPolicy value)
	{
		this.value = value;
	}
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = IONASecureInvocationPolicyHelper.read (in);
	}
	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		IONASecureInvocationPolicyHelper.write (out, value);
	}
	public TypeCode _type()
	{
		return IONASecureInvocationPolicyHelper.type ();
	}
}
