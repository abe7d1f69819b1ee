/*
 * Numeric document identifier built on UID and parsed from decimal text.
 */
package com.gallerel.xdiserver.docmgmt;

import com.gallerel.services.docmgmt.DocumentID;
import com.gallerel.system.InvalidIDException;
import com.gallerel.system.UID;

import java.io.Serializable;

public class ServerDocumentID extends UID implements DocumentID, Serializable, Cloneable
{

    public ServerDocumentID(long id) {
	_identifier = id;
    }

    /**
     * Null, empty and non-numeric text such as "4x" all raise InvalidIDException; "42" gives ID
     * 42.
     */
    public static ServerDocumentID parse(String did) throws InvalidIDException
    {
      if (did == null || did.equals("")) {
         throw new InvalidIDException(did);
      }

      try {
         return new ServerDocumentID(Long.parseLong(did));
      }
      catch(NumberFormatException nfe) {
         throw new InvalidIDException(did + " : " +  nfe.toString());
      }
    }

    public long getInternalID() {
	return _identifier;
    }

    /**
     * Cloning builds a new ID with the same number.
     */
    public Object clone() {
	return new ServerDocumentID(_identifier);
    }

}
