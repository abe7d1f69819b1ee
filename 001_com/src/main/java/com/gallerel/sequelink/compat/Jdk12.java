/*
 * Java 2 helper: loads properties inside AccessController.doPrivileged and hashes bytes with the
 * SHA message digest.
 */
package com.gallerel.sequelink.compat;

import com.gallerel.sequelink.SequeLinkProperties;
import com.gallerel.sequelink.ssp.Message;

import java.security.AccessController;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivilegedActionException;
import java.sql.SQLException;

class Jdk12 extends Jdk
{
    public void initProperties(SequeLinkProperties sp, String resourceName) 
	    throws SQLException 
    {
        PropertiesAction action 
		= new PropertiesAction(sp, resourceName);
        try {
            AccessController.doPrivileged(action);
        } 
	catch (PrivilegedActionException e) {
            // run throws only SQLException as a checked exception, so the unwrapped cause is cast
            // back and rethrown as is.
            throw (SQLException)e.getException();
        }
    }

    public byte [] shash(byte [] bytes)
        throws SQLException
    {
        try { 
	    return MessageDigest.getInstance("SHA").digest(bytes); 
	}
	catch (NoSuchAlgorithmException e) {
            // A missing SHA algorithm is reported as SQLException message 7445.
            throw Message.Gen.getSqlException (7445);
        }
    }       
}
