/*
 * Holds a TypedConsumerAdmin reference for out or inout arguments; it reads through
 * TypedConsumerAdminHelper, so incoming references are narrowed.
 */
package org.omg.CosTypedEventChannelAdmin;

final public class TypedConsumerAdminHolder implements org.omg.CORBA.portable.Streamable
{
	public TypedConsumerAdmin value;
	
	public TypedConsumerAdminHolder()
	{
	}
	public TypedConsumerAdminHolder(TypedConsumerAdmin initial)
	{
		this.value = initial;
	}
	
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		// If the stream yields a null reference, narrow returns null and value becomes null.
		this.value = TypedConsumerAdminHelper.read(in);
	}
	
	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		TypedConsumerAdminHelper.write(out,this.value);
	}
	
	public org.omg.CORBA.TypeCode _type()
	{
		return TypedConsumerAdminHelper.type();
	}
	
}
