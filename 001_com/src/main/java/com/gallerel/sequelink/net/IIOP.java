/*
 * Holds the fields of one GIOP message (type, request id, fragment flag, reply status, byte order,
 * data length, object key and operation name) and checks each value as it is set, so the decoder
 * and encoder read a consistent header. The constructors and setters validate the message type and
 * reply status. The fragment flag is checked against the current message type, so the type must be
 * set before the fragment. Bad values raise NetworkException, built from numbered messages through
 * the static getException helpers.
 */
package com.gallerel.sequelink.net;

/**
 *
 * General IIOP formatting
 *
 */
public class IIOP 
{

    // System values.
    public static final byte[] protoId = { 'G', 'I', 'O', 'P' };
    public static final int majorVersion = 1;
    public static final int minorVersion = 1;

    // Message Types.
    public static final int kMSG_REQUEST = 0;
    public static final int kMSG_REPLY = 1;
    public static final int kMSG_CANCEL = 2;
    public static final int kMSG_CLOSE = 3;
    public static final int kMSG_ERROR = 4;

    // Fragmentation constants.
    public static final int kFRAG_SINGLE = 0;  // Only packet
    public static final int kFRAG_FIRST = 1;
    public static final int kFRAG_MIDDLE = 2;
    public static final int kFRAG_LAST = 3;

    // Reply Status Values.
    public static final int kREPLY_NO_EXCEPTION = 0;
    public static final int kREPLY_USER_EXCEPTION = 1;
    public static final int kREPLY_SYSTEM_EXCEPTION = 2;
    public static final int kREPLY_LOCATION_FORWARD = 3;

    // Connection object.
    private int msgType;
    /**
     * Defaults to 0, which setRequestId would reject; only the constructors can store zero or a
     * negative id.
     */
    private int requestId = 0;
    private boolean reply = true;
    private int fragment = 0;
    private int replyStatus = 0;

    // IIOP.Data fields.
    private int dataLen;
    /**
     * Starts true and changes only through setBigEndian and setLittleEndian. The request encoder
     * and decoder pass it to the object key, operation name and data length conversions.
     */
    private boolean bigEndian = true;

    // IIOP.SystemException fields.
    private int completionStatus = 0;
    private int vmcid = 0;

    // IIOP.UserException fields.
    private int vendorException = 0;
    private String exceptionId;

    // IIOP.Target Fields.
    public static final byte[] defaultObjectKey = 
                {'I', 'I', 'O', 'P',':','s','l','x',':',':'};
    public static final byte[] defaultOperationTarget = 
                {'S', 'S', 'P'};
    /**
     * Both default to the shared static arrays. The setters store the caller's array reference and
     * the getters return the stored array itself, so writing into a returned default array alters
     * it for every instance still using it.
     */
    private byte[] objectKey = defaultObjectKey;
    private byte[] operation = defaultOperationTarget;

    /**
     * Upper bounds for setObjectKey and setOperation. A length equal to the bound is accepted, so
     * a 64-byte key passes and a 65-byte key raises 7533.
     */
    public static final int kOBJECTKEYLEN = 64;
    public static final int kOPERATIONLEN = 32;
    /**
     * Constructor Specfying Message Type
     */
    /*ctr*/IIOP(int msgType)
      throws NetworkException
    {
        // Only the type is checked; every other field keeps its default.
        validateMsgType(msgType);
        this.msgType = msgType;
    }

    /**
     * Constructor Specfying Message Type and Data Length
     */
    /*ctr*/IIOP(int msgType, int dataLen)
      throws NetworkException
    {
        validateMsgType(msgType);

        this.msgType = msgType;
        // The length is stored without the positive check that setDataLen applies, so zero or
        // negative lengths pass through this constructor.
        this.dataLen = dataLen;
    }

    /**
     * Constructor Specfying Message Type, RequestID, and Data Length
     */
    /*ctr*/IIOP(int msgType, int requestId, int dataLen)
      throws NetworkException
    {
        validateMsgType(msgType);

        this.msgType = msgType;
        this.requestId = requestId;
        this.dataLen = dataLen;
    }

    /**
     * Constructor Specfying Message Type,RequestID,DataLen, and ReplyStatus
     */
    /*ctr*/IIOP(int msgType, int requestId, int dataLen, int status)
      throws NetworkException
    {
        validateMsgType(msgType);
        // Both checks run before any field is assigned. The status must be one of the four kREPLY
        // values, 0 to 3.
        validateReplyStatus(status);

        this.msgType = msgType;
        this.requestId = requestId;
        this.dataLen = dataLen;
        this.replyStatus = status;
    }

    public int getDataLen()
    {
        return dataLen;
    }

    public static NetworkException getException(int msgNum)
    {
        return NetMessage.Message.getNetworkException(msgNum);
    }

    public static NetworkException getException(int msgNum, String arg)
    {
        return NetMessage.Message.getNetworkException(msgNum, arg);
    }

    public int getFragment()
    {
        return fragment;
    }

    public int getMsgType()
    {
        return msgType;
    }

    public byte[] getObjectKey()
    {
        return objectKey;
    }
    
    public byte[] getOperation()
    {
        return operation;
    }

    public boolean getReply()
    {
        return reply;
    }

    public int getReplyStatus()
    {
        return replyStatus;
    }

    public int getRequestId()
    {
        return requestId;
    }

    /* True if the big endian byte order is specified
     * by the GIOP flags field.
     */
    public boolean isBigEndian()
    {
        return bigEndian;
    }

    /**
     * Prints the message type (and request id for requests and replies)
     * to standard output.
     */
    public void log()
    {
        // Types outside the five constants would print nothing, but every stored type has already
        // passed validateMsgType.
        switch (this.msgType)
        {
            case kMSG_REQUEST:
              System.out.println("IIOP Request "+requestId);
              break;
            case kMSG_REPLY:
              System.out.println("IIOP Reply "+requestId);
              break;
            case kMSG_CANCEL:
              System.out.println("IIOP Cancel");
              break;
            case kMSG_CLOSE:
              System.out.println("IIOP Close");
              break;
            case kMSG_ERROR:
              System.out.println("IIOP Error");
              break;
        }
    }

    public void setBigEndian()
    {
        bigEndian = true;
    }

    public void setDataLen(int len)
      throws NetworkException
    {
        // Zero and negative lengths raise 7527; both data lengths read by IIOPDecoder go through
        // this check.
        if (len <= 0) throw getException(7527);
        this.dataLen = len;
    }

    /**
     * Sets GIOP fragment-next flag.
     */
    public void setFragment(int fragment)
      throws NetworkException
    {
        // The check depends on the current msgType, so calling this on a cancel, close or error
        // message raises 7523 even for kFRAG_SINGLE.
        validateFragment(fragment);
        this.fragment = fragment; 
    }

    public void setLittleEndian()
    {
        bigEndian = false;
    }

    public void setMsgType(int type)
      throws NetworkException
    {
        validateMsgType(type);
        this.msgType = type;
        // Default fragmentation mode is single.
        if ((type == kMSG_REQUEST || type == kMSG_REPLY) && fragment != 0)
        {
            this.fragment = kFRAG_SINGLE;
        }
    }

    public void setObjectKey(byte[] key)
      throws NetworkException
    {
        // A null key raises NullPointerException from the length read, before anything is stored.
        if (key.length > kOBJECTKEYLEN) throw getException(7533);
        this.objectKey = key;
    }

    public void setOperation(byte[] key)
      throws NetworkException
    {
        if (key.length > kOPERATIONLEN) throw getException(7534);
        this.operation = key;
    }

    public void setReplyStatus(int status)
      throws NetworkException
    {
        validateReplyStatus(status);
        this.replyStatus = status;
    }

    public void setRequestId(int id)
      throws NetworkException
    {
        // Only positive ids are accepted; 0 raises 7525.
        if (id <= 0) throw getException(7525);
        this.requestId = id;
    }

    /*
     * GIOP Flags fragmentation flag validator.
     */
    private void validateFragment(int fragType)
      throws NetworkException
    {
        // The message type is tested first, so even a valid fragment value fails with 7523 on a
        // message that is neither request nor reply. An out-of-range value on a request or reply
        // raises 7522.
        if (msgType != kMSG_REQUEST && msgType != kMSG_REPLY)
        {
            throw getException(7523);
        }
        switch (fragType)
        {
            case kFRAG_SINGLE:
            case kFRAG_FIRST:
            case kFRAG_MIDDLE:
            case kFRAG_LAST:
              return;

            default: throw getException(7522);
        }
    }

    /**
     * GIOP Message Type validator.
     */
    private void validateMsgType(int msgType)
      throws NetworkException
    {
        // Accepts only the five kMSG constants, 0 to 4; anything else raises 7524.
        switch (msgType)
        {
            case kMSG_REQUEST:
            case kMSG_REPLY:
            case kMSG_CANCEL:
            case kMSG_CLOSE:
            case kMSG_ERROR:
              return;

            default: throw getException(7524);
        }
    }

    /**
     * Validates GIOP ReplyStatus.
     */
    private void validateReplyStatus(int status)
      throws NetworkException
    {
        switch (status)
        {
            case kREPLY_NO_EXCEPTION:
            case kREPLY_USER_EXCEPTION:
            case kREPLY_SYSTEM_EXCEPTION:
            case kREPLY_LOCATION_FORWARD:
              return;

            default: throw getException(7521);
        }
    }
}
