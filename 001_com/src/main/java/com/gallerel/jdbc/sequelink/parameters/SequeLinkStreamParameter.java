/*
 * Serves as the abstract base for parameters whose values travel as long data rather than as one
 * encoded value. The ordinary per-value paths (convertDataIn, readFromStream, writeToStream,
 * writeObjectOn, setDataIn and others) throw InternalError here, and subclasses supply
 * writeLongData and xfer. Null status and total length are both judged from bdIn and bdIn.data, so
 * the two answers stay consistent. writeStream copies an exact byte count from an InputStream to
 * an OutputStream through the statement context's transfer buffer.
 */
package com.gallerel.jdbc.sequelink.parameters;

import com.gallerel.jdbc.slbase.BaseExceptions;
import com.gallerel.jdbc.slbase.BaseParameter;
import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.DiagnosticList;
import com.gallerel.sequelink.ssp.Message;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.sequelink.ssp.SspOutputStream;
import com.gallerel.sequelink.variables.StreamVariable;
import com.gallerel.slutil.UtilException;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

public
abstract class
    SequeLinkStreamParameter
    extends    SequeLinkParameter
    implements StreamVariable
{
    //------------------------------------------------------------------------
    // Instance variables
    //------------------------------------------------------------------------
    protected       int     totalLength;

    //------------------------------------------------------------------------
    // Constructors
    //------------------------------------------------------------------------
    public
    SequeLinkStreamParameter(StatementContext stmtCtxt,
                              int              position,
                              int              type,
                              int              precision,
                              int              scale,
                              BaseExceptions   exceptions)
         throws SQLException
    {
        // No stream-specific setup happens here, and totalLength is not assigned by this
        // constructor.
        super(stmtCtxt, position, type, precision, scale, exceptions);
    }

    //------------------------------------------------------------------------
    // Abstract methods
    //------------------------------------------------------------------------

    /***********************************************************************
     *
     * Reading long data directly is not supported by this class.
     *
     **********************************************************************/
    public int
    readLongData(
        SspInputStream  stream,
        byte[]          dest,
        int             offset,
        int             maxBytes)
        throws IOException
    {
        // InternalError is an Error, so callers that catch IOException or SQLException will not
        // intercept it. Reaching this line means a caller took a read path that stream parameters
        // do not offer.
        throw new InternalError(getClass().getName() + " readLongData");
    }

    /***********************************************************************
     *
     * Write a chunk of data to the SSP connection.
     *
     **********************************************************************/
    public abstract void
    writeLongData(
        SspOutputStream stream,
        byte[]          dest,
        int             offset,
        int             maxBytes)
        throws  IOException;

    /**
     * Each concrete subclass must implement the transfer, because no default exists at this level.
     */
    public abstract void
    xfer(DiagnosticList diags)
        throws  SQLException;

    /***********************************************************************
     *
     * Not supported for stream parameters.
     *
     **********************************************************************/
    protected void
    convertDataIn()
        throws SQLException
    {
        // Stream values are not converted in place the way the time, timestamp, varbinary and
        // varchar parameters convert theirs, so any call here ends in InternalError.
        throw new InternalError(getClass().getName() + " convertDataIn");
    }

    public StatementContext
    getContext()
    {
        // Exposes the same statement context whose transfer buffer writeStream borrows.
        return stmtCtxt;
    }

    public int
    getTotalLength()
    {
        // With no bound parameter, or a bound parameter whose data is null, the length is 0
        // whatever totalLength holds. These are the same tests that isNull makes.
        if(bdIn == null)
            return 0;
        if(bdIn.data == null)
            return 0;
        // Otherwise the field is returned unchanged, with no check against the size of the bound
        // data.
        return(totalLength);
    }

    /***********************************************************************
     *
     * Returns true because this is a LONG data type.
     *
     **********************************************************************/
    public boolean
    isLong()
    {
        return(true);
    }

    /***********************************************************************
     *
     * Returns true when there is no data for this parameter.
     *
     **********************************************************************/
    public boolean
    isNull()
    {
        // These are the same two checks as getTotalLength, so isNull is true exactly when that
        // method returns 0 through one of its early exits.
        if(bdIn == null)
            return(true);
        if(bdIn.data == null)
            return(true);
        return(false);
    }

    /***********************************************************************
     *
     * Not supported for stream parameters.
     *
     **********************************************************************/
    protected Object
    readFromStream(SspInputStream stream)
        throws IOException, UtilException
    {
        throw new InternalError(getClass().getName() + " readFromStream");
    }

    /***********************************************************************
     *
     * Not supported for stream parameters.
     *
     **********************************************************************/
    public void
    readObjectAndIndicatorFrom(SspInputStream stream)
        throws IOException
    {
        throw new InternalError(getClass().getName() + " readObjectAndIndicatorFrom");
    }

    /***********************************************************************
     *
     * Stream parameters cannot be used as part of a batch.
     *
     **********************************************************************/
    public void
    setBatch()
        throws SQLException
    {
        // Unlike the InternalError paths, this raises a SQLException built from a message code, so
        // a batch attempt reaches the caller as an ordinary SQL error.
        throw(Message.Gen.getSqlException(7426));
    }

    /***********************************************************************
     *
     * Not supported here because SequeLinkStatement has a special
     * case treatment of setting streams.
     *
     **********************************************************************/
    public void
    setDataIn(BaseParameter bdIn)
        throws SQLException
    {
        throw(new InternalError(getClass().getName() + " setDataIn"));
    }

    /***********************************************************************
     *
     * Output data is not valid for a LONG VARCHAR or LONG VARBINARY
     * parameter.
     *
     **********************************************************************/
    public void
    setDataOut(BaseParameter bdIn)
        throws SQLException
    {
        // This is also raised as a SQLException from a message code, like setBatch, rather than as
        // an InternalError.
        throw(Message.Gen.getSqlException(7417));
    }

    /***********************************************************************
     *
     * This will never be called.
     *
     **********************************************************************/
    public void
    writeDefinitionOn(SspOutputStream stream)
        throws IOException
    {
        throw(new InternalError(getClass().getName() + " writeDefinitionOn"));
    }

    /***********************************************************************
     *
     * Not supported for stream parameters.
     *
     **********************************************************************/
    public void
    writeObjectOn(SspOutputStream stream, int position)
        throws IOException
    {
        throw(new InternalError(getClass().getName() + " writeObjectOn"));
    }

    /***********************************************************************
     *
     * Write the parameter header for a partially sent object: position,
     * types and data length, followed by an empty string.
     *
     **********************************************************************/
    public void
    writePartialObjectOn(SspOutputStream stream, int dataLen,
        int dataType, byte[] data)
        throws IOException, UtilException
    {
    	 // The fields go out in a fixed order: position, sqlnkType, rsrvcType, dataLen, then an
    	 // empty string. Reordering them changes the header the peer receives.
    	 stream.writeSSPInt32(position);
    	 stream.writeSSPEnum(sqlnkType);
    	 stream.writeSSPEnum(rsrvcType);
    	 stream.writeSSPInt32(dataLen);
    	 stream.writeSSPString("");
    }

    /***********************************************************************
     *
     * Copy from inputStream to outputStream bufSize bytes.  Use the
     * transfer buffer in StatementContext.
     *
     **********************************************************************/
    protected void
    writeStream(InputStream inputStream, OutputStream outputStream,
        int bufSize)
        throws IOException
    {

        // The buffer comes from the statement context and is reused across calls rather than
        // allocated here, so its length caps each single read.
        byte[]  xferBuf = stmtCtxt.getXferBuffer();
        // maxLen is the most that can be read this round: the smaller of the bytes still owed and
        // the buffer length. A bufSize of 0 or less skips the loop and copies nothing.
        int     maxLen  = Math.min(bufSize, xferBuf.length);
        int     bytesIn = 0;

        while(maxLen > 0)
        {
            // read may return fewer bytes than maxLen, and the loop then continues with the
            // remainder.
            bytesIn = inputStream.read(xferBuf, 0, maxLen);
            // Running out of input before bufSize bytes have been copied is an error here, not a
            // short copy.
            if(bytesIn == -1)
                throw(new EOFException());
            outputStream.write(xferBuf, 0, bytesIn);
            // For example, bufSize 10000 with a 4096-byte buffer reads 4096, then 4096, then 1808
            // (or smaller pieces if read returns less), and stops when bufSize reaches 0.
            bufSize -= bytesIn;
            maxLen = Math.min(bufSize, xferBuf.length);
        }
    }

    /***********************************************************************
     *
     * Not supported for stream parameters.
     *
     **********************************************************************/
    protected void
    writeToStream(SspOutputStream stream)
        throws IOException, UtilException
    {
        throw(new InternalError(getClass().getName() + " writeToStream"));
    }
}
