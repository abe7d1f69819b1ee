package com.gallerel.sequelink.ssp;

import java.io.IOException;

//	BinaryAttribute
class BinaryAttribute extends Attribute
{
	byte[] data;

	//	BinaryAttribute
	BinaryAttribute(int id, byte[] data)
	{
		this.id = id;
		this.data = data;
		// Length is the byte count plus four; 10 bytes give 14, the value ReadAttribute checks.
		this.length = data.length + 2 * 2;
	}

	//	decode
	final void decode(SspInputStream sis) throws IOException
	{
		//	read data as binary type
		data = sis.readSSPBinaryType();

		//	update length
		length = data.length + 2 * 2;
	}

	//	encode
	final void encode(SspOutputStream sos) throws IOException
	{
		//	write id
		sos.writeSSPFullInt32(id);

		//	write length
		sos.writeSSPFullInt32(length);

		//	write data as binary type
		sos.writeSSPBinaryType(data);
	}

}
