package com.gallerel.sequelink.ssp;

import com.gallerel.sequelink.auth.MGSSException;
import com.gallerel.sequelink.auth.MGSSHandle;
import com.gallerel.sequelink.auth.MGSSToken;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class CodecAuthenticate extends CodecChainedPacket
{
	MGSSHandle securityHandle;
	int majorReturnCode;
	MGSSToken outputToken;
	MGSSToken inputToken;

	//  The given output token is sent; the token in the reply
	//  is read into inputToken.
	CodecAuthenticate(SspContext context, 
					  MGSSHandle securityHandle, 
					  MGSSToken outputToken, 
					  int majorReturnCode)
    {   super( 37 , context ) ;
    
    	// inputToken stays null until a successful reply is decoded.
    	this.securityHandle = securityHandle;
		this.majorReturnCode = majorReturnCode;
		this.outputToken = outputToken;
	}

	//	decodeBodyMinus
	void decodeBodyMinus() throws IOException, SQLException
	{
		//	read return code
		majorReturnCode = sis.readSSPInt32();
	}

	//	decodeBodyPlus
	void decodeBodyPlus() throws IOException, SQLException, UtilException
	{
		// Security failures are wrapped as SQL error 7853, with the original text chained after
		// it.
		try
		{
			//	store unstreamed token 
		inputToken = securityHandle.unstreamToken(sis);
		}

		//	catch MGSSException
		catch (MGSSException e)
		{
			SQLException sqle = Message.Gen.getSqlException(7853);
			sqle.setNextException(new SQLException(e.toString()));
			throw sqle;
		}
	}

	//	encodeBody
	void encodeBody() throws IOException, UtilException
	{
	//	write security mechanism
	sos.writeSSPString(securityHandle.getMechanism());

	//	write return code
	sos.writeSSPInt32(majorReturnCode);

	//  Then write the output token
	securityHandle.streamToken(sos, outputToken);

	}
    // Accessors to return certain items

	//	getInputToken
	public MGSSToken getInputToken()
	{
		return inputToken;
	}

	//	getMajorReturnCode
	public int getMajorReturnCode()
	{
		//	return major return code
		return majorReturnCode;
	}

}
