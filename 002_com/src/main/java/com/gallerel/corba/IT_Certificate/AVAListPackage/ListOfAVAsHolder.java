/*
 * Wraps an AVA array as a Streamable so it can be passed as an out or inout sequence; _read
 * replaces value from the stream, while _write and _type delegate to ListOfAVAsHelper.
 */
package com.gallerel.corba.IT_Certificate.AVAListPackage;

import com.gallerel.corba.IT_Certificate.AVA;

final public class ListOfAVAsHolder implements org.omg.CORBA.portable.Streamable
{
	public AVA[] value;

	public ListOfAVAsHolder() { }
	public ListOfAVAsHolder(AVA[] value)
	{ this.value = value; }

	public void _read(org.omg.CORBA.portable.InputStream _in)
	{ value = ListOfAVAsHelper.read(_in); }

	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{ ListOfAVAsHelper.write(_out,value); }

	public org.omg.CORBA.TypeCode _type() { return ListOfAVAsHelper.type(); }
}
