package com.gallerel.sequelink.ssp;

import com.gallerel.sequelink.util.UnSyncVector;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class CodecExec extends CodecParams
{
	int rowCount;
	int resultAvailable;
	int transaction;

	String cursorName;

	/**
	 * True only when the reply carried a body plus, which also holds the output parameters.
	 */
	boolean successfullyProcessed = false;

	//	CodecExec
	CodecExec(SspContext context,
			  UnSyncVector inputParameters,
			  UnSyncVector outputParameters)
	{
		// Exec is sent as SSP call 14; the body is reference, empty cursor name, then the input
		// parameters.
		super(14 , context, inputParameters, outputParameters);
	}

	//	decodeBodyMinus
	void decodeBodyMinus() throws IOException, SQLException
	{
		//	get row count
		rowCount = sis.readSSPRowCount(true);

		//	get result available
		resultAvailable = sis.readSSPEnum();

		//	get transaction
		transaction = sis.readSSPEnum();
	}

	//	decodeBodyPlus
	void decodeBodyPlus() throws IOException, SQLException, UtilException
	{
		//	set successfully processed to true
		successfullyProcessed = true;

		//	read output params
		readOutputParameters();
	}

	//	encodeBody
	void encodeBody() throws IOException, UtilException
	{
		//	encode context's reference
		sos.writeSSPRefNum(context.reference);
		
        // Empty string for cursor name
		sos.writeSSPString("");

		//	write input parameters
		writeInputParameters();
	}

	//	getResultAvailable
	public int getResultAvailable()
	{
		//	return result available
		return resultAvailable;
	}

	//	getRowCount
	public int getRowCount()
	{
		//	return row count
		return rowCount;
	}

	//	isSuccessfullyProcessed
	public boolean isSuccessfullyProcessed()
	{
		//	return successfully processed
		return successfullyProcessed;
	}

}
