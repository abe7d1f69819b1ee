/*
 * Holds an Extension array in the public value field so it can travel as an out or inout argument;
 * _read overwrites value from the stream, and _write and _type defer to ListOfExtensionsHelper.
 */
package com.gallerel.corba.IT_Certificate.ExtensionListPackage;

import com.gallerel.corba.IT_Certificate.Extension;

final public class ListOfExtensionsHolder implements org.omg.CORBA.portable.Streamable
{
	public Extension[] value;

	public ListOfExtensionsHolder() { }
	public ListOfExtensionsHolder(Extension[] value)
	{ this.value = value; }

	public void _read(org.omg.CORBA.portable.InputStream _in)
	{ value = ListOfExtensionsHelper.read(_in); }

	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{ ListOfExtensionsHelper.write(_out,value); }

	public org.omg.CORBA.TypeCode _type() { return ListOfExtensionsHelper.type(); }
}
