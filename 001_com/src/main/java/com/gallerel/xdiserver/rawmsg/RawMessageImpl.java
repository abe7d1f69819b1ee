package com.gallerel.xdiserver.rawmsg;

import com.gallerel.common.util.Debug;
import com.gallerel.services.rawmsg.RawMessage;
import com.gallerel.services.rawmsg.RawMessageException;
import com.gallerel.services.rawmsg.RawMessageID;
import com.gallerel.xdiserver.datasource.DataSourceImpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 *  RawMessageImpl represents a single raw input or output message.
 *
 * @see com.gallerel.services.rawmsg.RawMessage
 * @see com.gallerel.services.rawmsg.RawMessageID
 * @see com.gallerel.xdiserver.datasource.DataSourceImpl
 */
public class RawMessageImpl extends DataSourceImpl implements RawMessage
{
    // Message digest for the contents
    private String _msgDigest;
    // Handler of the message
    private String _businessHandler;
    // Is the message an inbound message.
    private boolean _isInbound;
    // Creation time for reference
    private long _creationTime;
    // Processing offset of the message
    private int _offset;
    // Processed flag
    private boolean _isProcessed;
    // Connection URL
    private String _url;
    // Authenticated user
    private String _user;
    // Recovered flag
    private boolean _isRecovered;
    // Input stream
    private InputStream _instream;
    // Message identifier as present in the actual document
    private String _externalID;
    // Conversation ID
    private String _conversationId;
    // Sequence number
    private int _sequenceNumber;
    // Connection parameters
    private Hashtable _requestParams;
    // <debug> Debugging variable
    private static final boolean _debug = Debug.getSysDebugValue(
        "com.gallerel.xdiserver.rawmsg");

    /**
     * constructor
     */
    public RawMessageImpl(
        String businessHandler, InputStream contentsStream, String url, 
        Hashtable commHeaders, boolean direction)
    {
        // Every field is reset to its default first and then set from the arguments. The sequence
        // number defaults to -1, and the creation time is taken at construction.
        super();
        _msgDigest      = null;
        _businessHandler= null;
        _isInbound      = false;
        _creationTime   = 0;
        _offset         = 0;
        _isProcessed    = false;
        _url            = null;
        _user           = null;
        _isRecovered    = false;
        _instream       = null;
        _externalID     = null;
        _conversationId = null;
        _sequenceNumber = -1;
        _requestParams  = null;

        _instream       = contentsStream;
        _requestParams  = commHeaders;
        _businessHandler= businessHandler;
        _isInbound      = direction;
        _creationTime   = System.currentTimeMillis();
        _url            = url;
    }
    /**
     * set the creation time
     * @param creationTime date
     */
    public void setCreationTime(long creationTime)
    {
        _creationTime = creationTime;
    }
    /**
     * get the creation time
     * @return creation time
     */
    public long getCreationTime()
    {
        return _creationTime;
    }
    /**
     * set message digest
     */
    public void setMessageDigest(String digest)
    {
        _msgDigest = digest;
    }
    /**
     * get message digest
     * @return digest
     */
    public String getMessageDigest()
    {
        return _msgDigest;
    }
    /**
     * set a message ID
     */
    public void setMessageID(RawMessageID msgID)
    {
        _id = msgID;
    }
    /**
     * get a  message ID
     */
    public RawMessageID getMessageID()
    {
        return (RawMessageID)_id;
    }
    /**
     * get the message as binary data
     * @return message bytes
     * @exception RawMessageException on failure
     */
    public byte[] getBytes() throws RawMessageException
    {
        // The stream is taken from getInput, so a persisted message is read from RawMessageManager
        // rather than from the stream given to the constructor.
        _instream = getInput();
        ByteArrayOutputStream byteOutStream = null;
        byte[] buffer = new byte[1024];

        byte[] bytes = null;
        int n;
        try
        {
            byteOutStream = new ByteArrayOutputStream();
            // Reads in 1024-byte chunks until end of stream, so a 2500-byte message takes three
            // reads of 1024, 1024 and 452 bytes.
            while ((n=_instream.read(buffer, 0, buffer.length)) != -1)
            {
                byteOutStream.write(buffer, 0, n);
            }
            bytes = byteOutStream.toByteArray();
               
        }
        catch (IOException ioe)
        {
            // Only the IOException message is kept; the original exception is not passed on.
            throw new RawMessageException(ioe.getMessage());
        }
        finally
        {
            // The stream is closed on every path, so each call to getBytes consumes the stream it
            // obtains. For a message that is not persisted, a second call reads from the already
            // closed constructor stream.
            try
            {
                _instream.close();
            }
            catch (Exception es)
            {
                // Close failures are swallowed so that they neither hide the read result nor
                // replace an exception already being thrown.
                if(_debug)
                    Debug.println("RawMessageImpl[getBytes]: Unable to close " +
                        "contents' inputstream: " + es.getMessage());
            }
            try
            {
                if(byteOutStream!=null)
                    byteOutStream.close();
            }
            catch (Exception es)
            {
                if(_debug)
                    Debug.println("RawMessageImpl[getBytes]: Unable to close " +
                        "bytes' outputstream: " + es.getMessage());
            }
        }

        return bytes;
    }
    /**
     * get message handler
     */
    public String getBusinessHandler()
    {
        return _businessHandler;
    }
    /**
     * set processing offset.
     */
    public void setProcessingOffset(int offset)
    {
       _offset = offset;
    }
    /**
     * get processing offset.
     */
    public int getProcessingOffset()
    {
        return _offset;
    }
    /** Mark the raw message as processed.
     */
    public void setProcessed(boolean isProcessed)
    {
        _isProcessed = isProcessed;
    }
    /** indicate if the raw message has been processed
     */
    public boolean isProcessed()
    {
        return _isProcessed;
    }
    /**
     * get the url for outbound messages
     * @return connection URL
     */
    public String getURL()
    {
        return _url;
    }
    /** set the User who owns the message
     */
    public void setUser(String user)
    {
        _user = user;
    }
    /** get the user who owns the message */
    public String getUser()
    {
        return _user;
    }
    /** get the input stream according to whether or not
     *  the data are persisted or in memory.
     */
    public InputStream getInput()
    {
        // A persisted message is fetched by its ID on each call. Otherwise the same in-memory
        // stream object is returned every time.
        if(isPersisted())
            return RawMessageManager.getRawMessageStream(
                (RawMessageID)_id);
        else
            return _instream;
    }
    /**
     * get hashtable enumeration of headers.
     */
    public Enumeration getParamNames()
    {
        // Returns null rather than an empty enumeration when no headers were given, so callers
        // must check for null.
        if(_requestParams!=null)
            return _requestParams.keys();
            
        return null;
    }
    /**
     * get integer parameter.
     * @return int param, or -1 if missing or not a number
     */
    public int getIntParam(String paramName)
    {
        int value = -1;
        try
        {
            // A missing parameter reaches parseInt as null, which throws NumberFormatException. As
            // a result, both a missing value and a non-numeric value give -1.
            value = Integer.parseInt(getParam(paramName));
        }
        catch(NumberFormatException nfe)
        {
            value = -1;
        }
        catch(NullPointerException npe)
        {
            // With this catch, -1 is returned for any null dereference inside the try block, not
            // only for a missing parameter.
            value = -1;
        }
        return value;
    }
    /**
     * get string parameter.
     * @return parameter
     */
    public String getParam(String paramName)
    {
        if(_debug)
            Debug.println("RawMessageImpl[getParam]: paramName is <" + 
                  paramName + ">");

        if(_requestParams!=null)
        {
            // The cast assumes every value in the headers table is a String. A non-String value
            // supplied through the constructor would throw ClassCastException here.
            return (String)_requestParams.get(paramName);
        }

        if(_debug)
            Debug.println("RawMessageImpl[getParam]: no parameters available");

        return null;
    }
    /** set the recovered flag */
    public void setRecovered(boolean isRecovered)
    {
        _isRecovered = isRecovered;
    }
    /** is the message recovered */
    public boolean isRecovered()
    {
        return _isRecovered;
    }
    /** get the direction of the message.  TRUE means inbound.
     *  FALSE means outbound.
     */
    public boolean getDirection()
    {
        return _isInbound;
    }
    /**
     * get DS type
     */
    static int getDSType()
    {
        // This fixed type code is returned for every raw message.
        return 2;
    }

    /**
     * set External ID for identification of
     * the RawMessage.
     * @param messageID XDI Message ID
     */
    public void setExternalID(String messageID)
    {
        _externalID = messageID;
    }
    /**
     * get the XDI Server message ID
     * @return message identifier
     */
    public String getExternalID()
    {
        return _externalID;
    }

    /** set param value by name */
    public void setParam(String paramName, String paramValue)
    {
        if(_debug)
            Debug.println("RawMessageImpl[setParam]: paramName is <" + 
                  paramName + ">, paramValue is <" + 
                   paramValue + ">");

        // Null names and null values are ignored, because Hashtable rejects null keys and values.
        // The table is created lazily on the first valid put.
        if(paramName!=null && paramValue!=null)
        {
            if(_requestParams==null)
                _requestParams = new Hashtable();

            _requestParams.put(paramName, paramValue);
        }
    }
    /** set the url */
    public void setURL(String url)
    {
        if(_debug)
            Debug.println("RawMessageImpl[setURL]: setting url to <" + 
                url + ">");
 
        _url = url;
    }
    /**
     * get the conversation identifier
     * @return Conversation identifier
     */
    public String getConversationId()
    {
        return _conversationId;
    }
    /**
     * sets the conversation identifier
     */
    public void setConversationId(String cid)
    {
        _conversationId = cid;    
    }
    /**
     * gets the sequence number
     */
    public int getSequenceNumber()
    {
        return _sequenceNumber;
    }
    /** 
     * sets the sequence number
     * @param sequenceNumber
     */
    public void setSequenceNumber(int sequenceNumber)
    {
        _sequenceNumber = sequenceNumber;
    }
}
