package com.gallerel.sequelink.ssp;

import com.gallerel.sequelink.admin.AdminSubVerb;
import com.gallerel.sequelink.util.UnSyncVector;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Sends admin sub-verbs and decodes the replies back into the same objects, in order.
 */
public class CodecAdmin extends CodecChainedPacket
{
    UnSyncVector subVerbs;
	//	CodecAdmin
    CodecAdmin(SspContext context, UnSyncVector subVerbs)
	{	super( 31 , context ) ;
		this.subVerbs = subVerbs;
	}

	//	decodeBodyMinus
	void decodeBodyMinus() throws IOException, SQLException, UtilException
	{
		//	read start
		sis.readSSPUInt32();

		//	get expected count
		int expected = sis.readSSPUInt32();

		//	if count doesn't match the sent subverbs
		if (expected != subVerbs.size())
			//	raise core error
			throw Diagnostic.ClientCoreError(7366);
	
	//	decode each subverb
	for (int i = 0; i < expected; ++i)
	{
		//	get subverb
		AdminSubVerb verb = (AdminSubVerb)subVerbs.elementAt(0);

		//	remove it
		subVerbs.removeElementAt(0);

		//	decode
		verb.decode(sis);
	}
	}

	//	encodeBody
	void encodeBody() throws IOException, UtilException
	{
		//	write # of subverbs
		sos.writeSSPUInt32(subVerbs.size());

		//	write subverbs
		writeSubVerbs();
	}

	//	writeSubVerbs
	private void writeSubVerbs() throws IOException, UtilException
	{
		//	enumerate # of nodes
		int size = subVerbs.size();
	// Encoding leaves the vector intact; decoding later removes each entry, so the reply must come
	// in the same order.
	for (int i = 0; i < size; ++i)
	{
		//	get subverbs
		AdminSubVerb verb = (AdminSubVerb)subVerbs.elementAt(i);

		//	encode
		verb.encode(sos);
	}
	}

}
