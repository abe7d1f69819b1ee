package com.gallerel.sequelink.ssp;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Base for id/length attributes; length counts payload bytes after the length field.
 */
abstract class Attribute
{
	int id;
	int length;

	//	readAttribute
	static final Attribute ReadAttribute(SspInputStream sis) throws IOException, SQLException
	{
		//	read id
		int id = sis.readSSPFullInt32();

		//	read length
		int length = sis.readSSPFullInt32();

		//	if length == 0
		if (length == 0)
			//	throw exception
			throw Message.Gen.getSqlException(7428);

		//	switch type
		Attribute attribute = null;
		// Ids 3, 6, 7, 9 and 11 must carry exactly four bytes; ids 10 and 12 are checked after
		// decoding against the decoded length.
		switch (id)
		{
			//	integer_field_desc:
			case 3:
			case 6:
			case 7:
			case 9:
			case 11:
				//	if length != size(T_SSP_INT32)
				if (length != 4)
					//	throw exception
					throw Message.Gen.getSqlException(7428);

				//	create integer attribute
				attribute = new IntAttribute(id, 0);

				//	decode
				attribute.decode(sis);

				//	break
				break;

			//	ascii_attrib:
			case 10:
				//	if length < size(T_SSP_INT32)
				if (length < 4)
					//	throw exception
					throw Message.Gen.getSqlException(7428);

				//	create ascii attribute
				attribute = new AsciiAttribute(id, "");

				//	decode
				attribute.decode(sis);

				//	if length not equal
				if (length != attribute.length)
					//	throw exception
					throw Message.Gen.getSqlException(7428);

				//	break
				break;

			//	binary_attrib:
			case 12:
				//	if length < size(T_SSP_INT32)
				if (length < 4)
					//	throw exception
					throw Message.Gen.getSqlException(7428);

				//	create binary attribute
				attribute = new BinaryAttribute(id, new byte[0]);

				//	decode
				attribute.decode(sis);

				//	if length not equal
				if (length != attribute.length)
					//	throw exception
					throw Message.Gen.getSqlException(7428);

				//	break
				break;
			
			//	unknown_type:
            default:
				//	if length < 0
				if (length < 0)
					//	throw exception
					throw Message.Gen.getSqlException(7428);

				//  Skip the remaining bytes.
				sis.skipBytes(length); 

					//	dummy attribute
					attribute = null;
					// Unknown ids are skipped by their declared length, and the caller gets null.
					break;

		}

		//	return the attribute
		return attribute;
	}
	//  abstract base for functional classes

	abstract void decode(SspInputStream ssp) throws IOException;
	abstract void encode(SspOutputStream ssp) throws IOException;

}
