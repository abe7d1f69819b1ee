package com.gallerel.sequelink.ssp;

import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class CodecAssociate	extends CodecChainedPacket
{
	String statement;
	/**
	 * Set only when a body plus is decoded, meaning sspError was 0 or 1.
	 */
	boolean successfullyProcessed;

	//	CodecAssociate
	CodecAssociate(String statement, SspContext context)
	{
		super( 1 , context ) ;
		this.statement = statement;
		this.successfullyProcessed = false;
	}

	//	decodeBodyPlus
	void decodeBodyPlus() throws IOException, SQLException, UtilException
	{
		//	set successfully processed to true
		successfullyProcessed = true;
	}

	//	encodeBody
	void encodeBody() throws IOException, UtilException 
	{
		//	encode context's reference
		sos.writeSSPRefNum(context.reference);

		//	write statement
		sos.writeSSPString(statement);

	}

	//	isSuccessfullyProcessed
	public boolean isSuccessfullyProcessed()
	{
		//	return successfully processed
		return successfullyProcessed;
	}

}
