package com.gallerel.xdiserver.docmgmt;

import com.gallerel.datasource.DataSourceException;
import com.gallerel.services.docmgmt.AttachmentID;
import com.gallerel.system.InvalidIDException;
import com.gallerel.system.UID;

/**
 * Represents an internal identifier for an attachment. 
 * This internal identifier cannot be used to derive the
 * external identifier for the attachment.
 */
public class AttachmentIDImpl
extends UID
implements AttachmentID
{
   public AttachmentIDImpl(long dsID)
   {
      _identifier = dsID;
   }

   /**
    * Returns the Long identifier of this AttachmentID.
    *
    * @return the Long identifier of this AttachmentID.
    */
   public long getInternalID()
   throws DataSourceException
   {
      return _identifier;
   }
   

   /**
    * Compares this object against the specified object.
    * @param o the object to compare with this object.
    * @return true if the objects are the same; false otherwise. AttachmentIDImpl objects are equal if they have the same DSID.
    */
   public boolean equals(Object o)
   {
      // Any AttachmentID with the same internal number is equal, not only AttachmentIDImpl
      // instances.
      if (o instanceof AttachmentID)
      {
         AttachmentID attID = (AttachmentID) o;
         return (_identifier == attID.getInternalID());
      }
      return false;

   }

   /**
    * Parses a String representation of an AttachmentIDImpl object
    * and returns the resulting object.
    * @param id String representation of an AttachmentIDImpl object.
    * @return the AttachmentIDimpl object (instance of AttachmentID) represented by the parsed String.
    * @throws InvalidIDException if the input String does not represent an AttachmentIDImpl object.
    */
   public static AttachmentIDImpl parse(String id)
   throws InvalidIDException
   {
      // An empty string is rejected here with the plain input as the message, before the number
      // parser sees it.
      if ((id == null) || id.equals(""))
         throw new InvalidIDException(id);
      try
      {
         return new AttachmentIDImpl(Long.parseLong(id));
      }

      catch(NumberFormatException e)
      {
         // The parser's message is appended, so text such as "12a" or a value beyond the long
         // range is reported with its cause.
         throw new InvalidIDException(id + " : " + e.toString());
      }
   }
   /**
    * The copy carries only the identifier; no other state of the UID base is copied here.
    */
   public Object clone()
   {
      return new AttachmentIDImpl(_identifier);
   }
}
