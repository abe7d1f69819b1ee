/*
 * Binds a VARBINARY parameter as a byte array. convertDataIn coerces the bound value through
 * bdIn.getBytes, and the SSP binary type carries it in both directions through writeSSPBinaryType
 * and readSSPBinaryType.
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
import java.sql.Types;

public
class    SequeLinkVarbinaryParameter
extends  SequeLinkParameter
{
    //------------------------------------------------------------------------
    // Constructors
    //------------------------------------------------------------------------
    public
    SequeLinkVarbinaryParameter(StatementContext stmtCtxt,
                                 int               position,
                                 int               rsrvcType,
                                 BaseExceptions    exceptions)
            throws SQLException
    {
        super(stmtCtxt, position, Types.VARBINARY, 0, rsrvcType, exceptions);
        // This matches the code that convertDataIn passes to BaseParameter (2).
        baseDataType = 2;
    }

    //------------------------------------------------------------------------
    // Protected Instance Methods
    //------------------------------------------------------------------------
    /***********************************************************************
     *
     * Convert the data to be byte data.
     *
     **********************************************************************/
    protected void
    convertDataIn()
            throws SQLException
    {
        // bdIn must already be bound. It is replaced by a new BaseParameter whose data is the byte
        // array from getBytes, and writeToStream later casts that data to byte[].
        bdIn = new BaseParameter(rsrvcType,
                                 2,
                                 bdIn.getBytes(4096,
                                               exceptions));
    }

    /***********************************************************************
     *
     * Read the binary value from the SSP stream.
     *
     **********************************************************************/
    protected Object
    readFromStream(SspInputStream stream)
            throws IOException, UtilException
    {
        // Returns the SSP binary value directly, with no conversion step after the read.
        return(stream.readSSPBinaryType());
    }

    /***********************************************************************
     *
     * Set up the SequeLink bind type and size for this parameter.
     *
     **********************************************************************/
    protected void
    setBindInfo()
    {
        sqlnkType = 5;
        // Unlike the time and timestamp parameters, which set sizes of 3 and 11, this parameter
        // leaves the size at 0.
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
        // The cast relies on convertDataIn having stored a byte array in bdIn.data.
        stream.writeSSPBinaryType((byte[])bdIn.data);
    }
}
