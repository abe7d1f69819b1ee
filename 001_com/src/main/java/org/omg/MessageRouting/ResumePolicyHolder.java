/*
 * Holds a ResumePolicy for out and inout parameters, and passes streaming and TypeCode lookup on
 * to ResumePolicyHelper.
 */
package org.omg.MessageRouting;

/**
*	Generated from IDL definition of valuetype "ResumePolicy"
*/

public final class ResumePolicyHolder
	implements org.omg.CORBA.portable.Streamable
{
	public                  ResumePolicy value;
	public ResumePolicyHolder ()
	{
	}
	public ResumePolicyHolder (final ResumePolicy initial)
	{
		value = initial;
	}
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		// The cast requires a CORBA 2.3 stream, because ResumePolicyHelper reads the value through
		// read_value.
		value = ResumePolicyHelper.read((org.omg.CORBA_2_3.portable.InputStream)in);
	}
	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		ResumePolicyHelper.write((org.omg.CORBA_2_3.portable.OutputStream)out, value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return ResumePolicyHelper.type();
	}
}
