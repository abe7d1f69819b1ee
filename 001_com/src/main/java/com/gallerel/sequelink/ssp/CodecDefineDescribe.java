/*
 * Encodes a chained SSP packet with a caller-chosen call number, writing the context reference,
 * then the descriptor count, then each variable descriptor serialised in turn.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.sequelink.describe.VariableDescriptor;

import java.io.IOException;

//	CodecDefineDescribe
public class CodecDefineDescribe extends CodecChainedPacket
{
	VariableDescriptor[] descriptors;

	//	CodecDefineDescribe
	CodecDefineDescribe(int operation, VariableDescriptor[] descriptors, SspContext context)
    {   super( operation, context );
    	this.descriptors = descriptors;
	}

	//	encodeBody
	void encodeBody() throws IOException
	{
		//	encode context's reference
		sos.writeSSPRefNum(context.reference);
		
		//	write descriptors 
        int length = descriptors.length;
        sos.writeSSPInt32 (length);
        // Descriptors are written in array order, directly after their count, so the reader can
        // consume exactly that many.
        for (int i= 0; i < length; i++)
		(descriptors[i]).writeObjectOn(sos); 
	}
}
