/*
 * Holds one document's bytes along with its metadata (name, business type, encoding, owner,
 * originator, external ID, timestamps) and a map of attachments keyed by original attachment ID.
 * Content is either supplied up front as bytes or a stream, or left null with only an identifier
 * set. In that case the first read through getDocumentBytes, getInputStream, getBytes, getLength
 * or toString fetches the bytes from the document management service and caches them. Those
 * readers all go through the synchronized getDocumentBytes, so the fetch happens once per
 * instance. When serialized with an identifier, the bytes are left out and the receiving copy
 * fetches them again on demand.
 */
package com.gallerel.xdiserver.docmgmt;

import com.gallerel.adapter.ERPDocument;
import com.gallerel.common.transform.Result;
import com.gallerel.common.transform.Source;
import com.gallerel.common.util.IOHelper;
import com.gallerel.datasource.DataSourceException;
import com.gallerel.datasource.DataSourceID;
import com.gallerel.services.ServiceManager;
import com.gallerel.services.docmgmt.Attachment;
import com.gallerel.services.docmgmt.AttachmentPersistenceException;
import com.gallerel.services.docmgmt.DmException;
import com.gallerel.services.docmgmt.DocMgmtService;
import com.gallerel.services.docmgmt.Document;
import com.gallerel.services.docmgmt.DocumentID;
import com.gallerel.system.Version;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ServerDocument implements Document, Source, Result, Serializable
{
     protected  DocumentID _identifier;
     protected  String _name;
     protected  long _creationTime;
     protected  long _lastModifiedTime;
     protected  Version _version;
     protected  String _type ;
     protected  String _contentType ;
     /**
      * Byte count of _content, refreshed whenever content is loaded or read from a stream;
      * setLength changes it without touching the bytes.
      */
     protected  long _length;
     protected  byte[] _content;
     protected  String _owner;
     /**
      * Default used when a constructor is given no encoding; toString decodes the bytes with it.
      */
     protected  String _encoding = "UTF-8";
     /**
      * Attachments keyed by their original attachment ID; a second attachment with the same ID
      * replaces the first.
      */
     protected Hashtable theHashtable = new Hashtable();
     protected long _typeID;
     /**
      * Counter shared by all instances and advanced only inside the synchronized
      * getSequenceNumber, which gives generated names distinct trailing numbers.
      */
     protected static double sequenceNumber = 1.0;

     protected String _desc;
     protected String _systemId;
     protected String _sourceVersion;

     protected DataSourceID _originator;
     protected String _extID;

    protected boolean _archived = false;


    protected ServerDocument() {}

    public ServerDocument( String name, String type, byte[] content)
    {
	this( name, type, content, "UTF-8");
    }

    public ServerDocument( byte[] content, String encoding)
    {
	this( null, null, content, encoding);
    }

    /**
     * Null content is rejected and a null encoding falls back to UTF-8; the array is stored as
     * given, so later changes to it by the caller show through.
     */
    public ServerDocument( String name, String type, byte[] content, String encoding)
    {
	if( content  == null)
	{
	    throw new IllegalArgumentException("NULL Document content");
	}
	_name = name;
	_type = type;
	_content = content;
	_length = content.length;
	if( encoding != null)
	    _encoding = encoding;
	else
	    _encoding = "UTF-8";
    }

    /**
     * Reads the whole stream into memory through getFromInputStream; a null encoding keeps the
     * field's UTF-8 default.
     */
    public ServerDocument( String name, String type, InputStream content, String encoding)
	throws IOException
    {
	_name = name;
	_type = type;
	if( encoding != null)
	    _encoding = encoding;
	getFromInputStream( content);
    }

    public ServerDocument( InputStream content, String type) throws IOException
    {
	this( null, type, content, "UTF-8");
    }



    /**
     * Builds a document from stored metadata; content may be null, giving a length of 0 until a
     * reader loads it by identifier, and the encoding is taken as given with no default.
     */
    protected ServerDocument( DocumentID id,
			      String name,
			      String bizTuple, long typeID, String extID,
			      String encoding,	 boolean archived, DataSourceID origID,
			      String owner, String desc,
			      byte[] content,
			      long timeCreated, long lastUpdate)
    {
          _identifier = id;
          _name = name;
          _type = bizTuple;
          _typeID = typeID;
          _extID = extID;
 	  _content = content;
	  _length = (content != null) ? content.length : 0;
	  _encoding = encoding;
	  _archived = archived;
	  _originator = origID;
          _owner = owner;
          _desc = desc;
          _creationTime = timeCreated;
          _lastModifiedTime = lastUpdate;
    }

    /**
     * The casts require the argument to be a ServerDocument at runtime; only name, type, content
     * and length are copied, and an exception while reading the bytes leaves _content null.
     */
    public ServerDocument(ERPDocument ERPDocument)
    {
        _name = ((ServerDocument)ERPDocument).getName();
        _type = ((ServerDocument)ERPDocument).getDocumentType();
        try {
            _content = ((ServerDocument)ERPDocument).getDocumentBytes();
        }
        catch(Exception exc) {
            _content = null;
        }

        _length = ((ServerDocument)ERPDocument).getLength();
    }

    public DataSourceID getDSID()
    {
        return _identifier;
    }

    /**
     * Only DocumentID values are accepted; any other DataSourceID is rejected with a
     * DataSourceException that carries the cast failure as its cause.
     */
    public void setDSID( DataSourceID id)
    {
	try
	{

	    _identifier = (DocumentID ) id;
	} catch (ClassCastException cce)
	{
	    throw new DataSourceException("DataSourceID was not a DocumentID", cce);
	}

    }

    public boolean isArchived(){ return _archived;}

    public DataSourceID getOriginator()
    {
	return _originator;
    }

    public void setOriginator( DataSourceID orig)
    {
        _originator = orig;
    }

    public String getDescription()
    {
	return _desc;
    }

    public void setDescription( String desc)
    {
	_desc = desc;
    }

    public void setExternalID( String extID)
    {
	_extID = extID;
    }

    public String getExternalID()
    {
	return _extID;
    }

    public void setDataEncoding( String encoding)
    {
	_encoding = encoding;
    }

    public String getDataEncoding()
    {
	return _encoding;
    }



    public DocumentID getIdentifier()
    {
	return (DocumentID) getDSID();
    }

    public void setIdentifier( DocumentID id)
    {
	setDSID( id);
    }


/* The length of the document.
    If the content is not loaded yet, it is fetched by identifier first.
   */
    public synchronized long getLength()
    {
	// Loading here keeps the returned length in step with the fetched bytes; with neither content
	// nor identifier this throws DmException.
	if( _content == null)
	    getDocumentBytes();
	return _length;
    }

    public void setLength( long length)
    {
	_length = length;
    }

    /**
     * Returns the name of the document.
     */
    public String getName()
    {
         return _name;
    }

    public void setName( String name)
    {
          _name = name;
    }



    public void setName()
    {
	// With a null type the current name is kept; otherwise it becomes type/millis/sequence, e.g.
	// type INV on the first call gives INV/<current millis>/1.0, since the double prints with its
	// decimal part.
	if ( _type != null)
	{

	    _name = _type + "/" + this.getTimestamp() + "/" +
		this.getSequenceNumber();
	}
    }
    public void appendWFIDtoName(String wfid)
    {
         // A null name stays null instead of becoming a name that starts with a slash.
         if ( _name != null) {
              _name = _name + "/" + wfid;
         }
     }

    public long getCreatedTime()
    {
	return _creationTime;
    }

    public void setCreatedTime( long creationTime)
    {
	_creationTime = creationTime;
    }

    public long getLastModifiedTime()
    {
	return _lastModifiedTime;
    }

    public void setLastModifiedTime( long lastModifiedTime)
    {
	 _lastModifiedTime = lastModifiedTime;
    }

    /**
     * Returns the document type.
     */

    public String getContentType()
    {
         // Content type and document type share the _type field; unlike setDocumentType,
         // setContentType does not regenerate the name.
         return getDocumentType();
    }

    public void setContentType( String type)
    {
	_type = type;
    }

    /**
     * Returns the encoding of the document.
     */
     public String getEncoding()
     {
	 return _encoding;
     }

    /**
     * Returns an input stream that reads from the document.
     */
    /* touches the data(content) in the document.
	If the content is null and the id is not null,
	this method will use the id to fetch the content.
     */
    public synchronized InputStream getInputStream()
    {
	// Each call wraps the cached array in a new stream, so several readers can read it
	// independently.
	return new ByteArrayInputStream( getDocumentBytes());
    }

    public void setContent( InputStream newContent)
	throws IOException
    {
	if( newContent == null)
	    throw new IllegalArgumentException("NULL Document Stream");
	getFromInputStream( newContent);
    }

    public byte[] getBytes()
    {
	return getDocumentBytes();
    }

    public String toString()
    {
	try
	{
	    // Decodes with the document's encoding; an unsupported encoding name comes out as an
	    // unchecked RuntimeException.
	    return new String( getDocumentBytes(), _encoding);
	} catch ( UnsupportedEncodingException e )
	{
	    throw new RuntimeException("Internal Error: " + e.toString());
	}
    }

    public void setOwner( String owner)
    {
        _owner = owner;
    }

    public String getOwner( )
    {
        return _owner;
    }

    /* returns the bizTuple, which serves as the document type
     */
     public String getDocumentType( ) {
         return _type;
     }
     public void setDocumentType( String type ) {
         _type = type;
         // Setting a non-null type also replaces any existing name with a freshly generated one.
         setName();
     }

    /* loads the content from the document management service
	when only the identifier is known.
     */
    public synchronized byte[] getDocumentBytes()
    {
	// Content is loaded at most once: after a successful fetch it is cached and the identifier is
	// not consulted again.
	if( _content == null)
	{
	    if( _identifier == null)
		throw new DmException("Document content not available");
	    else
	    {
		InputStream is = null;
		try
		{
		  // Resolves the document management service by name on each load and asks it for the
		  // stream belonging to this identifier.
		  DocMgmtService docMgmt = (DocMgmtService) ServiceManager
		  .instance().resolveService( "XDI.DOCMGMT");
		    is = docMgmt.getDocumentStream( _identifier);
		    _content = IOHelper.inputStreamToByteArray( is);
		    _length = _content.length;
		} catch( Exception e)
		{
		    // Any failure, including a failed service lookup, is rethrown as DmException; the
		    // stream is still closed below and close errors are ignored.
		    throw new DmException( e);
		} finally
		{
		    if( is != null)
			try
			{
			    is.close();
			} catch( Exception e){}
		}

	    }
	}
	return _content;
    }



    protected static synchronized double getSequenceNumber()
    {
	// Returns the value before incrementing, so the first call yields 1.0 and the next 2.0.
	double sequenceNumber2 = sequenceNumber;
	(sequenceNumber)++;
	return sequenceNumber2;
    }

    protected static synchronized String getTimestamp()
    {
	String res = Long.toString(System.currentTimeMillis());
	return res;
    }

    public Enumeration getAttachments()
	 throws AttachmentPersistenceException
    {
	return theHashtable.elements();
    }

    public int getAttachmentCount()
	 throws AttachmentPersistenceException
    {
	return theHashtable.size();
    }

     public Attachment getAttachment( String extID)
	  throws AttachmentPersistenceException
     {
	Attachment theAttachment = null;
	theAttachment = (Attachment)theHashtable.get(extID);
	 return theAttachment;
     }


     public Enumeration getOriginalAttIDs()
	  throws AttachmentPersistenceException
     {
	 return theHashtable.keys();
     }


     public void addAttachment( Attachment theAttachment)
	 throws AttachmentPersistenceException
     {
	 // Hashtable rejects null keys, so an attachment without an original ID makes this throw
	 // NullPointerException.
	 String theAttachmentID = theAttachment.getOriginalAttID();
	 theHashtable.put(theAttachmentID, theAttachment);
     }


     public void addAttachments( Vector theVector)
         throws AttachmentPersistenceException
     {
         Attachment theAttachment = null;
         int theInteger = 0;

	 // An empty vector runs no iterations because 0 <= -1 is false; every element must be an
	 // Attachment or the cast fails.
	 for(theInteger = 0; theInteger <= (theVector.size()-1); theInteger++)
         {
             theAttachment = (Attachment)theVector.elementAt(theInteger);
             addAttachment(theAttachment);
         }
     }

    /**
     * @todo implement getTypeID
     */
     public long getTypeID()
     {
          // Zero marks the type ID as unset, and callers then get a RuntimeException instead of a
          // value.
          if ( _typeID != 0) {
               return _typeID;
          } else {
              throw new RuntimeException("ServerDocument.getTypeID not "
                                         + "implemented yet");
          }
     }

    // Content that can be fetched again by identifier is left out of the serialized form.
    private synchronized void writeObject(ObjectOutputStream out)
	throws IOException
    {
	// The bytes are nulled only while defaultWriteObject runs and are then restored, so this
	// object keeps its content; the written copy has null content but keeps _length, and reloads
	// by identifier on first use.
	if( _identifier != null)
	{
	    byte[] tmpContent = _content;
	    _content = null;
	    out.defaultWriteObject();
	    _content = tmpContent;
	} else
	{
	    out.defaultWriteObject();
	}
    }

    protected void getFromInputStream( InputStream docStream)
	throws IOException
    {
	if( docStream == null)
	    throw new IllegalArgumentException("NULL InputStream for document content");
	// Reads the stream to its end, so the whole document is held in memory.
	_content = IOHelper.inputStreamToByteArray( docStream);
	_length = _content.length;
    }

    public String getSystemId() {
        return _systemId;
    }
    public void setSystemId(String systemId) {
        _systemId = systemId;
    }
    public void setVersion(String version) {
        _sourceVersion = version;
    }
    public String getVersion() {
        return _sourceVersion;
    }
}
