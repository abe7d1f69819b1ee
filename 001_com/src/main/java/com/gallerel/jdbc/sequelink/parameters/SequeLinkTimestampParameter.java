/*
 * Binds a java.sql.Timestamp parameter, with convertDataIn coercing the bound value through
 * bdIn.getTimestamp. writeToStream sends the year as an int16, then month, day, hour, minute and
 * second as int8 values, then the nanoseconds through writeSSPFullInt32. readFromStream reads the
 * same seven fields in the same order. The year and month are shifted between their wire form and
 * the offsets the Timestamp API uses.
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
import java.sql.Timestamp;
import java.sql.Types;

public
class    SequeLinkTimestampParameter
extends  SequeLinkParameter
{
    //------------------------------------------------------------------------
    // Constructors
    //------------------------------------------------------------------------
    public
    SequeLinkTimestampParameter(StatementContext stmtCtxt,
                                 int               position,
                                 int               rsrvcType,
                                 BaseExceptions    exceptions)
            throws SQLException
    {
        super(stmtCtxt, position, Types.TIMESTAMP, 0, rsrvcType, exceptions);
        // This matches the code that convertDataIn passes to BaseParameter (13).
        baseDataType = 13;
    }

    //------------------------------------------------------------------------
    // Protected Instance Methods
    //------------------------------------------------------------------------
    /***********************************************************************
     *
     * Convert the data to be timestamp data.
     *
     **********************************************************************/
    protected void
    convertDataIn()
            throws SQLException
    {
        // Rebuilds bdIn around the converted Timestamp, and the cast in writeToStream relies on
        // this.
        bdIn = new BaseParameter(rsrvcType,
                                 13,
                                 bdIn.getTimestamp(exceptions));
    }

    /***********************************************************************
     *
     * Read the timestamp from the SSP stream: year, month, day, hour,
     * minute, second and nanoseconds.
     *
     **********************************************************************/
    protected Object
    readFromStream(SspInputStream stream)
            throws IOException, UtilException
    {
        int    year   = stream.readSSPInt16();
        int    month  = stream.readSSPInt8();
        int    day    = stream.readSSPInt8();
        int    hour   = stream.readSSPInt8();
        int    min    = stream.readSSPInt8();
        int    sec    = stream.readSSPInt8();
        int    ns    =  stream.readSSPFullInt32();

        // The Timestamp constructor takes the year minus 1900 and a zero-based month. So a wire
        // year of 1900 becomes 0 and a wire month of 1 becomes 0, while the nanosecond value
        // passes through unchanged.
        return(new Timestamp(year - 1900,
                             month - 1,
                             day,
                             hour,
                             min,
                             sec,
                             ns));
    }

    /***********************************************************************
     *
     * Set up the SequeLink bind type and size for this parameter.
     *
     **********************************************************************/
    protected void
    setBindInfo()
    {
        sqlnkType = 10;
        sqlnkSize = 11;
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
        // Assume that the data is a java.sql.Timestamp.
        Timestamp timestamp  = (Timestamp)bdIn.data;
        int       data;

        // Year
        data = timestamp.getYear() + 1900;
        // getYear counts from 1900, so adding 1900 back gives the full year, which is written as
        // an int16. readFromStream subtracts it again.
        stream.writeSSPInt16(data);

        // Month
        data = timestamp.getMonth() + 1;
        // getMonth is zero-based, so January (0) goes out as 1, which matches the subtraction in
        // readFromStream.
        stream.writeSSPInt8(data);

        // Day
        data =  timestamp.getDate();
        stream.writeSSPInt8(data);

        // Hour
        data = timestamp.getHours();
        stream.writeSSPInt8(data);

        // Minutes
        data = timestamp.getMinutes();
        stream.writeSSPInt8(data);

        // Seconds
        data = timestamp.getSeconds();
        stream.writeSSPInt8(data);

        // Nanos
        data = timestamp.getNanos();
        // The nanoseconds go out in full as a 32-bit value, keeping sub-second precision that the
        // Time parameter does not carry.
        stream.writeSSPFullInt32(data);
    }
}
