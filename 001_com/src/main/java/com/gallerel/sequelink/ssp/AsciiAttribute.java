package com.gallerel.sequelink.ssp;

import java.io.IOException;

//	AsciiAttribute
class AsciiAttribute extends Attribute
{
	String data;

	//	AsciiAttribute
	AsciiAttribute(int id, String data)
	{
		this.id = id;
		this.data = data;
		// Length counts the data characters plus four, the same figure Attribute.ReadAttribute
		// compares against the wire length; "abc" gives 7.
		this.length = this.data.length()+ 2 * 2;
	}

	//	decode
	final void decode(SspInputStream sis) throws IOException
	{
		//	read data as an ASCII string
	data = sis.readSSPASCIIString();

		//	update length
	length = data.length()+ 2 * 2;
	}

	//	encode
	final void encode(SspOutputStream sos) throws IOException
	{
		//	write id
	sos.writeSSPFullInt32(id);

		//	write length
	sos.writeSSPFullInt32(length);

	//	write data as an ASCII string
	sos.writeSSPASCIIString(data);
	}

}
