/*
 * Represents a SequeLink DOUBLE column mapped to JDBC DOUBLE. Each row value is read with
 * readSSPFloatType and boxed as a Double, and setBindInfo reports bind type 7 with a size of 8,
 * the width of a Java double.
 */
package com.gallerel.jdbc.sequelink.columns;

import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

//----------------------------------------------------------------------
//
// Class purpose:   A Sequelink DOUBLE maps to a JDBC DOUBLE
//
//----------------------------------------------------------------------

public class SequeLinkDoubleColumn extends SequeLinkColumn {

    public SequeLinkDoubleColumn (StatementContext ctextIn, 
                                  SequeLinkColumnDescribe describe  , 
                                  int      ordinalPosition) throws SQLException 
    	{ super ( ctextIn, describe, ordinalPosition,7); } // DOUBLE

    protected Object readFromStream (SspInputStream sspInputStream) 
				      throws IOException,UtilException {
	// A new Double is created for every row read, holding the value exactly as readSSPFloatType
	// returned it.
	return new Double( sspInputStream.readSSPFloatType());
    }

    protected void setBindInfo () {
        sqlnkType = 7;
        sqlnkSize = 8;
    }
}
