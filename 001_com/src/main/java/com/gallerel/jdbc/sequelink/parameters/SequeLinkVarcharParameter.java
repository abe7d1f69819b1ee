/*
 * Binds a VARCHAR parameter as a String, with convertDataIn coercing the bound value through
 * bdIn.getString. Both reading and writing go through SSP string calls with ut installed as the
 * stream's transliterator for the length of the call. The stream's previous transliterator is put
 * back afterwards.
 */
package com.gallerel.jdbc.sequelink.parameters;

import com.gallerel.jdbc.slbase.BaseExceptions;
import com.gallerel.jdbc.slbase.BaseParameter;
import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.sequelink.ssp.SspOutputStream;
import com.gallerel.slutil.UtilException;
import com.gallerel.slutil.UtilTransliterator;

import java.io.IOException;
import java.sql.SQLException;
import java.sql.Types;

public
class    SequeLinkVarcharParameter
extends  SequeLinkParameter
{
    //------------------------------------------------------------------------
    // Constructors
    //------------------------------------------------------------------------
    public
    SequeLinkVarcharParameter(StatementContext stmtCtxt,
                               int               position,
                               int               rsrvcType,
                               BaseExceptions    exceptions)
            throws SQLException
    {
        super(stmtCtxt, position, Types.VARCHAR, 0, rsrvcType, exceptions);
        // This matches the code that convertDataIn passes to BaseParameter (10).
        baseDataType = 10;
    }

    //------------------------------------------------------------------------
    // Protected Instance Methods
    //------------------------------------------------------------------------
    /***********************************************************************
     *
     * Convert the data to be string data.
     *
     **********************************************************************/
    protected void
    convertDataIn()
            throws SQLException
    {
        // Replaces bdIn with a BaseParameter whose data is a String, which writeToStream casts
        // back.
        bdIn = new BaseParameter(rsrvcType,
                                 10,
                                 bdIn.getString(
                                         4096,
                                         exceptions));
    }

    /***********************************************************************
     *
     * Read the string from the SSP stream using this parameter's
     * transliterator, restoring the stream's own one afterwards.
     *
     **********************************************************************/
    protected Object
    readFromStream(SspInputStream stream)
            throws IOException, UtilException
    {
        Object obj;
        UtilTransliterator oldTransliterator = stream.getTransliterator();

        // This is a reference comparison: when the stream already uses ut, the read goes ahead
        // without any swap and nothing needs restoring.
        if(oldTransliterator == ut)
        {
            obj = stream.readSSPString();
        }
        else
        {
            try
            {
                stream.setTransliterator(ut);
                obj = stream.readSSPString();
            }
            finally
            {
                // The finally block restores the previous transliterator even if readSSPString
                // throws, so later values on the same stream are decoded as before.
                stream.setTransliterator(oldTransliterator);
            }
        }
        return(obj);
    }

    /***********************************************************************
     *
     * Set up the SequeLink bind type and size for this parameter.
     *
     **********************************************************************/
    protected void
    setBindInfo()
    {
        sqlnkType = 4;
        sqlnkSize = 0;
    }

    /***********************************************************************
     *
     * Write the data to the SSP stream.
     *
     **********************************************************************/
    protected void
    writeToStream(SspOutputStream stream)
            throws IOException, UtilException
    {
       	UtilTransliterator oldTransliterator = stream.getTransliterator();

        // Uses the same swap-and-restore pattern as readFromStream, so the write path and the read
        // path use ut alike.
        if(oldTransliterator == ut)
        {
            stream.writeSSPString((String)bdIn.data);
        }
        else
        {
            try
            {
                stream.setTransliterator(ut);
                // Casts bdIn.data to String, relying on convertDataIn having run.
                stream.writeSSPString((String)bdIn.data);
            }
            finally
            {
                // Restoring in finally keeps the stream's transliterator intact for the next
                // value, even when the write fails.
                stream.setTransliterator(oldTransliterator);
            }
         }
    }
}
