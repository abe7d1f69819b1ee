package com.gallerel.sequelink.net;

/**
 * Builds or checks the 12-byte GIOP header (4-byte protocol id plus 8-byte header) and the fixed
 * request/reply body fields. Which constructor is used decides whether it serves an encoder or a
 * decoder.
 */
public class IIOPFormat
{
  private static final byte kMSG_REQUEST      = 0;
  private static final byte kMSG_REPLY        = 1;
  private static final byte kMSG_CANCEL       = 2;
  private static final byte kMSG_LOCATEREQUEST = 3;
  private static final byte kMSG_LOCATEREPLY  = 4;
  private static final byte kMSG_CLOSE        = 5;
  private static final byte kMSG_ERROR        = 6;
  private static final byte kMSG_FRAGMENT     = 7;
  
  private static final int kPROTO_LEN = 4;
  private static final int kHEADER_LEN = 8;  // does not include proto id
  private static final int kREPLY_LEN = 17;
  private static final int kCANCEL_LEN = 0;
  private static final int kCLOSE_LEN = 0;
  private static final int kERROR_LEN = 0;
  
  protected static final byte kBIG_ENDIAN     = 0;
  protected static final byte kLITTLE_ENDIAN  = 1;
  
  private static final byte kNOMORE_FRAGMENTS = 0;
  private static final byte kMORE_FRAGMENTS   = 2;
  
  private static final byte kNOREPLY  = 0;
  private static final byte kMUSTREPLY  = 1;

  protected byte majorVersion;
  protected byte minorVersion;
  protected byte msgType;
  protected byte flag;
  protected int msgLen;           // not including 12-byte msg header
  protected byte reply;
  
  protected int serviceContext;
  protected int principal;
  
  private IIOP iiop;
  
  /**
   * Constructor. Used to create an instantiation to be used on a
   * decoder. It cannot be used for anything on an encoder.
   */
  IIOPFormat(byte major, byte minor, byte mType, byte iFlag,
             int len)
             throws NetworkException
  {
    // constructor for decoding
    IIOPHeaderFormat(major, minor, mType, iFlag, len);
    // Runs after the header setup so that setReply can read the IIOP object it creates.
    IIOPMessageFormat();
  }

  /**
   * Constructor. Used to create an instantiation to be used on a
   * encoder. It cannot be used for anything on a decoder.
   */
  IIOPFormat(IIOP iiop) throws NetworkException
  {
    // constructor for encoding
    this.iiop = iiop;
    IIOPHeaderFormat();
    IIOPMessageFormat();
  }
  
  /**
   * Constructor. Used by a decoder to parse an IIOPRequest message
   * message body.
   */
  IIOPFormat(IIOP iiop,
      int serviceContext,
      int reqId,
      byte reply,
      IIOPOctetSequence objKey,
      IIOPString opStr,
      int princ,
      int dataLen,
      byte serviceCtx)
      throws NetworkException
  {
    // REQUEST body
    boolean bigEndian = iiop.isBigEndian();
    // The field must be set before IIOPHeaderFormat, which reads iiop for flags, type and length.
    this.iiop = iiop;

    IIOPHeaderFormat();
    IIOPMessageFormat();
    
    // service context and principal must be zero
    if(serviceContext != 0)
    {
      throw IIOP.getException(7530);
    }
    if(princ != 0)
    {
      throw IIOP.getException(7536);
    }
    // Only 0 (no reply) and 1 (must reply) are accepted as reply flag values.
    if(reply != kNOREPLY && reply != kMUSTREPLY)
    {
      throw IIOP.getException(7537);
    }
    
    iiop.setRequestId(NetByteOrder.ntohl(reqId,bigEndian));
    iiop.setObjectKey( objKey.getOctetSequence());
    iiop.setOperation( opStr.getJavaString());
    iiop.setDataLen(NetByteOrder.ntohl(dataLen, bigEndian));
  }
  
  /**
   * Constructor. Used by a decoder to parse an IIOPReply message
   * message body.
   */
  IIOPFormat(IIOP iiop, int serviceContext, int reqId, int status)
    throws NetworkException
  {
    // Throws before any field is set, so a non-reply message leaves no partly built format behind.
    if(iiop.getMsgType() != 1)
    {
      throw IIOP.getException(7524);
    }

    this.iiop = iiop;

    IIOPHeaderFormat();
    IIOPMessageFormat();
    
    boolean bigEndian = iiop.isBigEndian();

    // service context must be zero
    if(serviceContext != 0)
    {
      throw IIOP.getException(7530);
    }

    iiop.setRequestId(NetByteOrder.ntohl(reqId,bigEndian));
    iiop.setReplyStatus(NetByteOrder.ntohl(status,bigEndian));
  }
  
  private void IIOPHeaderFormat()
    throws NetworkException
  {
    // an encoder gets built through this method
    this.majorVersion = 1;
    this.minorVersion = 1;
    setFlag();
    setMsgType();
    // Needs the message type, data length, object key and operation already set on iiop; a
    // negative length or an unknown type throws.
    msgLen = calculateMsgLen(iiop.getMsgType(),iiop.getDataLen(),
                             iiop.getObjectKey(),iiop.getOperation());
  }

  // header setup for a decode
  private void IIOPHeaderFormat(byte maj, byte min, byte mType, byte iFlag, int len)
          throws NetworkException
  {
    // a decoder gets built through this method
    majorVersion = maj;
    minorVersion = min;
    msgType = mType;
    flag = iFlag;
    
    validateVersion();
    
    // Shadows the byte field with the internal type code; from here on msgType means the code
    // returned by getMsgType, not the wire byte.
    int msgType = getMsgType();
    boolean bigEndian = isBigEndian();
    boolean fragments = moreFragments();
    
    // The flag must be stored before this line, because isBigEndian reads its low bit to pick the
    // byte order of the length.
    this.msgLen = NetByteOrder.ntohl(len,bigEndian);
    iiop = new IIOP(msgType);
    // Receives both the internal code and the raw wire byte, since a fragment message maps to
    // internal code 1 and can only be told apart by its wire byte.
    int fragment = getFragment(msgType,mType,fragments);
    if(fragment != 0)
    {
      iiop.setFragment(fragment);
    }
    if(!bigEndian)
    {
      iiop.setLittleEndian();
    }
  }
  
  private void IIOPMessageFormat()
  {
    setReply();
    this.serviceContext = 0;
    this.principal = 0;
  }
  
  /**
   * Returns the length of a specified CORBA message. It returns the
   * length without the 12 bytes of GIOP Version, Flags or Length.
   *
   * @param msgType Integer representation of CORBA message type
   * @param dataLen Data length associated with message
   * @param objectKey (only for a request); otherwise pass in null
   * @param opName (only for a request); otherwise pass in null
   * @return Length of message
   * @throws NetworkException
   */
  private int calculateMsgLen(
      int msgType,
      int dataLen,
      byte[] objectKey,
      byte[] opName)
      throws NetworkException
  {
    // The result excludes the 12-byte header. For example, a reply with dataLen 100 gives 17 + 100
    // = 117.
    int len;
    if(dataLen < 0)
    {
      throw IIOP.getException(7527);
    }
    
    switch(msgType)
    {
      case 0:
        len = calculateMsgLenRequest(dataLen,objectKey,opName);
        break;
      
      case 1:
        len = kREPLY_LEN + dataLen;
        break;
        
      case 2:
        len = dataLen;
        break;
        
      case 3:
        // Types 3 and 4 carry no body, so any positive data length is rejected.
        if(dataLen > 0)
          throw IIOP.getException(7527);
        len = dataLen;
        break;
        
      case 4:
        if(dataLen > 0)
          throw IIOP.getException(7527);
        len = dataLen;
        break;
        
      default:
        throw IIOP.getException(7524);
    }
    return len;
  }
  
  private static int calculateMsgLenRequest(int dataLen, byte[] objectKey, byte[] opName)
  {
    // Fixed part is 4+4+1+3+4+4+1 = 21 bytes. With an empty key and an empty operation, 4 + 5 is
    // added, giving 30 plus dataLen.
    return 4 + // service context
      4 + // request id
      1 + // reply flags
      3 + // reserved
      IIOPOctetSequence.getLengthIIOPOctetSequence(objectKey) +
      IIOPString.getLengthIIOPString(opName) + 
      4 + //int principal;
      4 + //int ctx;
      1 + //byte serviceCtx;
      dataLen;
  }
  
  public byte getFlag()
  {
    return flag;
  }
  
  private int getFragment(int iiopMsgType, byte msgType, boolean moreFrags)
  {
    // Only replies (internal code 1) carry a fragment state. It returns 0 for none, 1 for a reply
    // with more to come, 2 for a middle fragment and 3 for the last fragment.
    if(iiopMsgType != 1)
    {
      return 0;
    }
    switch(msgType)
    {
      // The empty default falls through to the request case and returns 0.
      default:;
      case kMSG_REQUEST:
        return 0;
        
      case kMSG_FRAGMENT:
        if(moreFrags)
        {
          return 2;
        }
        else
        {
          return 3;
        }
      
      case kMSG_REPLY:
        if(moreFrags)
        {
          return 1;
        }
    }
    return 0;
  }
  
  public static final int getHeaderLen()
  {
    // proto id plus header
    return 12;
  }

  public IIOP getIIOP()
  {
    return iiop;
  }
  
  public byte getMajorVersion()
  {
    return majorVersion;
  }

  public byte getMinorVersion()
  {
    return minorVersion;
  }

  public int getMsgLen()
  {
    return msgLen;
  }

  private int getMsgType()
          throws NetworkException
  {
    // Internal codes differ from wire bytes: a wire close (5) maps to 3 and a wire error (6) maps
    // to 4. Wire cancel keeps 2, and locate messages throw.
    switch(this.msgType & 0xFF)
    {
      case kMSG_REQUEST:
        return 0;

      case kMSG_REPLY:
        return 1;
        
      case kMSG_CANCEL:
        return 2;

      case kMSG_CLOSE:
        return 3;
        
      case kMSG_ERROR:
        return 4;
      
      case kMSG_FRAGMENT:
        // fragments are handled as replies
        return 1;
        
      default:
        throw IIOP.getException(7524);
    }
  }

  public byte getMsgTypeByte()
  {
    return msgType;
  }

  public int getPrincipal()
  {
    return principal;
  }

  public byte getReply()
  {
    return reply;
  }
    
  public static final int getReplyLen()
  {
    // header plus reply body
    return getHeaderLen() + kREPLY_LEN;
  }
  
  public static final int getRequestLen(byte[] objectKey,byte[] opName)
  {
    return getHeaderLen() + calculateMsgLenRequest(0,objectKey,opName);
  }
  
  public int getServiceContext()
  {
    return serviceContext;
  }
  
  private boolean isBigEndian()
  {
    // Bit 0 of the GIOP flags is the byte order, where 1 means little endian.
    if((this.flag & 0x01) == 0x01)
      // little endian
      return false;
    else
      return true;
  }
  
  private boolean moreFragments()
  {
    // Bit 1 of the GIOP flags is set while more fragments follow.
    if((this.flag & 0x02) == 0x02)
      // more fragments follow
      return true;
    else
      return false;
  }
  
  private void setFlag()
  {
    boolean bigEndian = iiop.isBigEndian();
    int fragment = iiop.getFragment();
    int endianFlag = bigEndian ?  0 : 1;
    // Fragment states 1 and 2 both mean more data follows, so they set bit 1. State 3, the last
    // fragment, clears it.
    int fragmentFlag = (fragment == 1 || 
                        fragment == 2) ? 2 : 0;
    this.flag = (byte) (endianFlag | fragmentFlag);
  }
  
  private void setMsgType()
          throws NetworkException
  {
    switch(iiop.getMsgType())
    {
      case 0:
        this.msgType = kMSG_REQUEST;
        break;

      case 1:
        this.msgType = kMSG_REPLY;
        break;

      case 2:
        this.msgType = kMSG_CANCEL;
        break;

      case 3:
        this.msgType = kMSG_CLOSE;
        break;

      case 4:
        this.msgType = kMSG_ERROR;
        break;

      default:
        throw IIOP.getException(7524);
    }
  }
  
  private void setReply()
  {
    if(iiop.getReply() != true)
    {
      this.reply = kNOREPLY;
    }
    else
    {
      this.reply = kMUSTREPLY;
    }
  }

  private void setVersion()
  {
    majorVersion = 1;
    minorVersion = 1;
  }
  
  public static final void validateProtoId(byte[] pId)
          throws NetworkException
  {
    int i = 0;
    byte[] protoId = IIOP.protoId;
    // pId must hold at least 4 bytes, otherwise the indexing throws
    // ArrayIndexOutOfBoundsException.
    if(protoId[i++] == pId[0] &&
       protoId[i++] == pId[1] &&
       protoId[i++] == pId[2] &&
       protoId[i++] == pId[3])
      return;
    throw IIOP.getException(7529);
  }
  
  private void validateVersion()
          throws NetworkException
  {
    Byte major = new Byte(this.majorVersion);
    Byte minor = new Byte(this.minorVersion);

    // Accepts only versions 1.0 and 1.1.
    if(major.intValue() != 1)
    {
      throw IIOP.getException(7528);
    }
    
    if(minor.intValue() != 0 &&
       minor.intValue() != 1)
    {
      throw IIOP.getException(7528);
    }
  }
}
