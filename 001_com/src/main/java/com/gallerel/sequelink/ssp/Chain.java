package com.gallerel.sequelink.ssp;

import com.gallerel.sequelink.net.NetInputStream;
import com.gallerel.sequelink.net.NetOutputStream;
import com.gallerel.sequelink.net.NetworkException;
import com.gallerel.sequelink.net.Session;
import com.gallerel.sequelink.util.UnSyncVector;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;
import java.sql.SQLWarning;

/**
 * Batches chained packets into one request and matches reply sub-packets to them in the order they
 * were sent.
 */
public class Chain
{
	int version;
	int sspError;
	UnSyncVector codecs = new UnSyncVector();
	DiagnosticList diagnosticList;
	Session netSession;
	Ssp ssp;
	SspInputStream sis;
	SspOutputStream sos;
	private static final boolean ERROR = true;

	private static final boolean WARNING = false;

	//	Chain
	Chain(Ssp ssp, int version)
	{
		this.ssp = ssp;
		this.netSession = ssp.getNetworkSession();
		this.sis = ssp.getSspInputStream();
		this.sos = ssp.getSspOutputStream();
		this.version = version;
	}

	//	add
	public final void add(CodecChainedPacket cq)
	{
		//	add cq to codecs
		codecs.addElement(cq);
	}

	// Diagnostics received outside a failed sub-call are stored as warnings
	// in the diagnostic list.
    private void addWarningDiagnostics(Diagnostic[] diagnostics){
        for (int i = 0; i < diagnostics.length; i++)
            diagnosticList.add(diagnostics[i]);
    }
	
	/**
	 * Links the diagnostics into one chain, in list order, and returns its head; an empty list
	 * raises core error 7370 instead.
	 */
	private SQLException cnvDiagnostics(Diagnostic[] list, boolean isError)
		throws SQLException
	{
		//	set heading and first
		SQLException header = null;
		SQLException first = null;
		int limit = list.length;

		//	if empty
		if (limit == 0)
			//	raise user core error
			throw Diagnostic.ClientCoreError(7370);

		//	for each diagnostic
		for (int i = 0; i < limit; ++i)
		{	
			//	if warning
			if (!isError)
			{
				//	get warning
				SQLWarning swr = list[i].toSQLWarning();

				//	if first is zero
				if (i == 0)
					//	store warning as header
					header = swr;

				//	else not first
				else
					//	store warning as next warning
					((SQLWarning)first).setNextWarning(swr);

				//	store warning as first
				first = swr;
			}

			//	else error
			else
			{
				//	get diagnostic as exception
				SQLException swe = list[i].toSQLException();

				//	if first is zero
				if (i == 0)
					//	store exception as header
					header = swe;

				//	else
				else
					//	store exception as next exception
					first.setNextException(swe);

				//	store exception as first
				first = swe;
			}

		}

		//	return header
		return header;
	}

	//	decode
	private void decode() throws IOException, SQLException, UtilException
	{
		// Get the version. It needs to be in the acceptable range
        version = sis.readSSPFullInt32();
        // Replies older than version 6 are rejected before any more of the reply is read.
        if (version < 6) {
			throw Diagnostic.ClientCoreError(7361);
		}

		// Pick-up the SSP call error and deal with
		// the result.
		switch ((sspError = sis.readSSPFullInt32()))
		{
			// case 0/1/2 - decode the body
            case 0:
            case 1:
            case 2:
                decodeBody();
                break;

			// case 3 - failure with a cause string
			case 3:
				String cause = sis.readSSPString();
                throw Diagnostic.ClientCoreError(7363, cause);

			// case 4
			case 4:
				throw Diagnostic.ClientCoreError(7362);

			// else - value not between zero and four
			default:
				throw Diagnostic.ClientCoreError(7366);
		}
	}

	//	decodeBody
	private void decodeBody() throws IOException, SQLException, UtilException
	{
		//	read # of packets
		int packets;

        try
		{
			packets = sis.readSSPFullInt32();
		}

		catch (IOException e)
		{
			// A reply that ends before the packet count is accepted with no body.
			return;
		}

		// Must be at least one packet available 
		if (packets < 1)
			throw Diagnostic.ClientCoreError(7366);

		// If the sspError is 2 then one of the sub-calls
		// will have an attached diagnostic message.
		int failedSubCall = sis.readSSPFullInt32();
		// With error 2, the failed sub-call index must lie between 0 and the packet count;
		// sub-calls are numbered from 1.
		if ((sspError == 2) && (failedSubCall < 0 || failedSubCall > packets))
			throw Diagnostic.ClientCoreError(7366);

		// Sub-calls are numbered from 1, to match failedSubCall.
		for (int i = 1; i <= packets; ++i)
		{
			//	if sspError is 2 and this is the failed call
			int error;
			if ((sspError == 2) && (i == failedSubCall))
				//	set error as sspError
				error = sspError;

			//	else set error as success
			else
				error = 0;

			//	read subcall			
			int subCall = sis.readSSPUInt32();
			switch (subCall)
			{
				//	get diagnostics sspcall
				case 11:
					//	decode diagnostics
					decodeDiagnostic(false);
					break;

				// Each non-diagnostic sub-packet must match the oldest pending codec, which is
				// then removed; a mismatch means the two sides are out of sync.
				default:

					//	get cq
					CodecChainedPacket cq = (CodecChainedPacket)codecs.elementAt(0);

					// Ensure the codec at the front matches the sspcall,
					// otherwise the packets are out of sync
					if (cq.sspCall != subCall)
						throw Diagnostic.ClientCoreError(7366);

					//	set error
					cq.sspError = error;

					//	set input stream
					cq.sis = sis;

					// decode the packet
					cq.decode();

					//	remove first
					codecs.removeElementAt(0);

					// Does this part of the packet have a diagnostic?
					if (error == 2)
					{
						//	if subcall is not get diagnostics
						subCall = sis.readSSPUInt32();
						// A failed sub-call must be followed at once by its diagnostics, which are
						// then thrown as the error chain.
						if (subCall != 11)
							//	packets out of sync, so raise a core error
							throw Diagnostic.ClientCoreError(7366);


						//	decode diagnostics
						decodeDiagnostic(true);

					}

					//	break
					break;
			}

		}

	}

	//	decodeDiagnostic
	private void decodeDiagnostic(boolean isError)
		throws IOException, SQLException, UtilException
	{

		//	create get diagnostic
		CodecGetDiagnostic gd = new CodecGetDiagnostic();

		//	set sspError
		gd.sspError = 0;

		//	set input stream
		gd.sis = sis;

		//	decode
		gd.decode();

		//	if warning
		if (!isError)
		{
			//	add diagnostics
			addWarningDiagnostics(gd.getDiagnostics());
		}

		// Throw a SQLException for a failed sspcall execution
		else
		{
			//	convert results to SQL exception
			SQLException se = cnvDiagnostics(gd.getDiagnostics(), ERROR);

			//  Throw an exception to the caller
			throw se;

		}

	}

	//	encode
	private void encode() throws IOException, SQLException, UtilException
	{
		//	encode version number
        sos.writeSSPFullInt32(version);

		//	write markers
        sos.writeSSPFullInt32(2);

		//	write enum and packets if available
		if ((codecs != null) && (!codecs.isEmpty()))
		{
			//	write # of packets
			int count = codecs.size();
			// At least one packet is required; an empty chain throws IOException, which send
			// reports as an encode-phase core error.
			sos.writeSSPFullInt32(count);

			//	for each packet
			CodecChainedPacket cq = null;
			for (int i = 0; i < count; ++i)
			{
				//	get cq entry
				cq = (CodecChainedPacket) codecs.elementAt(i);

				//	set output stream
				cq.sos = sos;

				//	encode
				cq.encode();

				//	write end of packet delimiter
				sos.writeSSPEnum(-52);

			}

		}

		//	else
		else
			//	throw exception
			throw new IOException();

	}

	//	flush
	public final void flush(DiagnosticList diagnostics) throws SQLException
	{
		//	if not empty
		if (!codecs.isEmpty())
			//	send
			send(diagnostics);

	}

	// Is last codec freevariables of appropriate kind?
	public boolean isLastCodecFreeVariables(int kind)
	{
		//	if codecs is empty
		if (codecs.isEmpty())
			//	return false
			return false;

		//	set last to last element of codecs
		CodecChainedPacket last = (CodecChainedPacket)codecs.lastElement();

		//	if last is freevariables and kind matches
		if (last instanceof CodecFreeVariables
			&& ((CodecFreeVariables)last).kind == kind)
			//	return true
			return true;

		//	else return false
		else
			return false;

	}

	//	removeAllCodecs
	public final void removeAllCodecs()
	{
		//	remove all elements
		codecs.removeAllElements();
	}

	//	send
	public void send(DiagnosticList diagnosticList) throws SQLException
	{
		// Identifies the point of error so that an approprate 
		// diagnostic can be created
		int phase = 0;
		// Kept outside the try so the finally block can close it.
		NetInputStream nis = null;

		try
		{
			//	store diagnostic list
			this.diagnosticList = diagnosticList;

			//	notify network session we're starting a request
			phase = 0;
			NetOutputStream nos = netSession.getNetOutputStream();

			//	set output stream
			sos.setOutputStream(nos);

			//	encode chain
			encode();

			//	send request
			netSession.request(nos);

			//	notify network session we're starting a reply
			phase = 1;
			nis = netSession.reply();

			//	set input stream
			sis.setInputStream(nis);

			//	decode chain
			decode();

		}

        catch (IOException e) {
            // Phase 0 covers encoding and the request, phase 1 the reply, so the error codes tell
            // which side failed.
            if (phase != 0)
				throw Diagnostic.ClientCoreError(7365);

			else
				throw Diagnostic.ClientCoreError(7364);
		}

        catch (NetworkException e) {
            throw e.toSqlException();
        }

        catch (UtilException e) {
            SQLException se = Message.Gen.getSqlException(7452);
            Message.Gen.addMessageToSQLException(se, e.getMessage());
            throw se;
        }

        // Ensure that we do not try and send old buffers of codecs
		// and close the stream that's been used.
		finally
		{
			//	create empty codecs
			codecs = new UnSyncVector();

			// Close read stream
			if (nis != null)
				nis.close();
		}

	}

}
