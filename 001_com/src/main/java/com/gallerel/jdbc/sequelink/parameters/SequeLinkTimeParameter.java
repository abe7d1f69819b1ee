/*
 * Binds a java.sql.Time parameter. convertDataIn turns whatever was bound into a Time through
 * bdIn.getTime. writeToStream sends the hour, minute and second as three SSP int8 values, and
 * readFromStream rebuilds a Time from the same three values in the same order.
 */
package com.gallerel.jdbc.sequelink.parameters;

import com.gallerel.jdbc.slbase.BaseExceptions;
import com.gallerel.jdbc.slbase.BaseParameter;
import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.sequelink.ssp.SspOutputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Types;

public
class    SequeLinkTimeParameter
extends  SequeLinkParameter
{
    //------------------------------------------------------------------------
    // Constructors
    //------------------------------------------------------------------------
    public
    SequeLinkTimeParameter(StatementContext stmtCtxt,
                            int               position,
                            int               rsrvcType,
                            BaseExceptions    exceptions)
            throws SQLException
    {
        super(stmtCtxt, position, Types.TIME, 0, rsrvcType, exceptions);
        // This matches the code that convertDataIn passes to BaseParameter (12), so the converted
        // value and the parameter agree on the base type.
        baseDataType = 12;
    }

    //------------------------------------------------------------------------
    // Protected Instance Methods
    //------------------------------------------------------------------------
    /***********************************************************************
     *
     * Convert the data to be time data.
     *
     **********************************************************************/
    protected void
    convertDataIn()
            throws SQLException
    {
        // Replaces bdIn with a new BaseParameter that holds the Time value, so bdIn must already
        // be set. writeToStream later relies on bdIn.data being a Time.
        bdIn = new BaseParameter(rsrvcType,
                                 12,
                                 bdIn.getTime(exceptions));
    }

    /***********************************************************************
     *
     * Read the time from the SSP stream: hour, minute and second, one
     * byte each.
     *
     **********************************************************************/
    protected Object
    readFromStream(SspInputStream stream)
            throws IOException, UtilException
    {
        int hour = stream.readSSPInt8();
        int min  = stream.readSSPInt8();
        int sec  = stream.readSSPInt8();
        // The read order of hour, minute and second must mirror writeToStream, or the fields
        // shift.
        return(new Time(hour, min, sec));
    }

    /***********************************************************************
     *
     * Set up the SequeLink bind type and size for this parameter.
     *
     **********************************************************************/
    protected void
    setBindInfo()
    {
        sqlnkType = 8;
        sqlnkSize = 3;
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
        // The cast depends on convertDataIn having run first; a value of any other type fails here
        // with ClassCastException.
        Time  time = (Time)bdIn.data;
        int   data;

        // Hours
        data = time.getHours();
        stream.writeSSPInt8(data);

        // Minutes
        data = time.getMinutes();
        stream.writeSSPInt8(data);

        // Seconds
        data = time.getSeconds();
        stream.writeSSPInt8(data);
    }
}
