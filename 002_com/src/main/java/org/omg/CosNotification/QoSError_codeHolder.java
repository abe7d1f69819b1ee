/*
 * Wraps one QoSError_code so it can be passed as an out or inout argument, leaving stream reading,
 * writing and TypeCode lookup to QoSError_codeHelper.
 */
package org.omg.CosNotification;

/** 
 * Holder class for : QoSError_code
 */
public final class QoSError_codeHolder
	implements org.omg.CORBA.portable.Streamable
{
	public QoSError_code value;
	public QoSError_codeHolder()
	{
	}
	public QoSError_codeHolder( QoSError_code _value )
	{
		this.value = _value;
	}
	public void _read( org.omg.CORBA.portable.InputStream _in )
	{
		value = QoSError_codeHelper.read(_in);
	}
	public void _write( org.omg.CORBA.portable.OutputStream _out )
	{
		QoSError_codeHelper.write(_out,value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return QoSError_codeHelper.type();
	}
}
