/*
 * Represents a SequeLink INTEGER column mapped to Java ints. Each row value is read as a full
 * 32-bit integer and boxed as an Integer, and setBindInfo declares bind type 3 with a size of 4,
 * the width of a Java int.
 */
package com.gallerel.jdbc.sequelink.columns;

import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

//----------------------------------------------------------------------
// Class:   A Sequelink INTEGER maps to a JDBC SQL type INTEGER 
//          and is mapped directly to java integers.
//----------------------------------------------------------------------

public class SequeLinkIntegerColumn extends SequeLinkColumn {

    public SequeLinkIntegerColumn (StatementContext ctextIn, 
                                   SequeLinkColumnDescribe describe, 
                                   int ordinalPosition ) throws SQLException 
    	{ super ( ctextIn, describe, ordinalPosition, 4); } // INTEGER

    protected Object readFromStream (SspInputStream sspInputStream) 
				      throws IOException,UtilException {
	// Every row read consumes one full 32-bit value from the stream, whatever precision the column
	// reports.
	return new Integer(sspInputStream.readSSPFullInt32());
    }

    protected void setBindInfo () {
        sqlnkType = 3;
        sqlnkSize = 4;
    }
}
