/*
 * Holder that carries a Listener as an out or inout parameter, marshalled through ListenerHelper.
 * value is null after the no-argument constructor.
 */
package com.gallerel.management.JMXRemote;

final public class ListenerHolder  implements  org.omg.CORBA.portable.Streamable
{
	public Listener value;
	public ListenerHolder(){}
	public ListenerHolder(Listener _x)
	{
		this.value = _x;
	}
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = ListenerHelper.read(in);
	}
	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		ListenerHelper.write(out, value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return ListenerHelper.type();
	}

} // class ListenerHolder
