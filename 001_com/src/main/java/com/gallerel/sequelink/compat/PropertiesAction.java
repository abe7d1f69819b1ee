/*
 * Privileged action that loads a named resource into a SequeLinkProperties object, which Jdk12
 * runs through doPrivileged.
 */
package com.gallerel.sequelink.compat;

import com.gallerel.sequelink.SequeLinkProperties;
import com.gallerel.sequelink.ssp.Message;

import java.io.IOException;
import java.io.InputStream;
import java.security.PrivilegedExceptionAction;
import java.sql.SQLException;

class PropertiesAction implements PrivilegedExceptionAction 
{
    private SequeLinkProperties sp;
    private String fileName;

    public PropertiesAction(SequeLinkProperties sp, String fileName) {
	this.sp = sp;
	this.fileName = fileName;
    }

    public Object run() throws SQLException {
	InputStream is = null;

	try {   
	    is = sp.getClass().getResourceAsStream (fileName); 
	    // The name is resolved against the runtime class of sp; a missing resource gives message
	    // 7400.
	    if (is == null) {
		throw Message.Gen.getSqlException(7400);
	    }
	    sp.load(is);
	} 
	catch (IOException ioe) {
	    // Read failures also map to 7400, with the IOException text appended.
	    SQLException sqle = Message.Gen.getSqlException(7400);
	    throw Message.Gen.addMessageToSQLException
		    (sqle, ioe.toString());
	} 
	finally {
	    // The stream is closed on every path; a close error is ignored so it cannot hide the
	    // original exception.
	    if (is != null)
		try {
		    is.close();
		}
		catch (IOException e) {}
	}
	return null;
    }

}
