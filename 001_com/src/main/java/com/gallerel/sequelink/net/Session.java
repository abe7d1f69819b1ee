/*
 * Runs the client side of a session protocol over a transport endpoint. Each outgoing message is
 * an IIOP request header, then a session SPDU, then optional user data. Each reply is read as an
 * IIOP header, then the message body, then the SPDU it carries, which is dispatched to accept,
 * refuse, abort, expedited-data or exception-report handling. Before every send or receive step,
 * protocol() looks up a fixed state table that tracks the session state and which side holds the
 * data token; a step the table does not allow aborts the session. Shared fields carry data across
 * calls: firstChannel, reqIdCnt, sessionKey, the scratch buffer and the last reply stream. The
 * expected order of calls is setNetAttributes and setDeadConnDet while still unconnected, then
 * attach, then request/reply pairs, then detach. A cancel opens a second channel that carries an
 * expedited-data SPDU.
 */
package com.gallerel.sequelink.net;

import com.gallerel.sequelink.util.BufferManager;
import com.gallerel.sequelink.util.InputStreamOnByteArray;
import com.gallerel.sequelink.util.OutputStreamOnByteArray;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;

/**
* Class implementing the session layer functionality.
*/
public class Session
{
  // values of abort source
  public static final int kSESSION_ABSRC_REMOTE       = 1;
  public static final int kSESSION_ABSRC_LOCAL        = 2;
  public static final int kSESSION_ABSRC_TRANSPORT    = 3;
  public static final int kSESSION_ABSRC_USER         = 4;
  public static final int kSESSION_ABSRC_SERVICE      = 5;
  public static final int kSESSION_ABSRC_REFUSE       = 6;

  // values of abort reason
  public static final int kSESSION_ABR_NOREASON       = 1;   // no reason given
  public static final int kSESSION_ABR_PROTOCOL       = 2;   // protocol error
  public static final int kSESSION_ABR_BUFMGR         = 3;   // DBTMGR buffer alloc failed
  public static final int kSESSION_ABR_KILL           = 4;   // resource manager KILL
  public static final int kSESSION_ABR_SHUTDOWN       = 5;   // resource manager shutdown
  public static final int kSESSION_ABR_SPAWN          = 6;   // Spawn failed
  public static final int kSESSION_ABR_TDIS           = 7;   // TProtocol failure
  public static final int kSESSION_ABR_ADDRNOTAVAIL   = 8;   // remote not available
  public static final int kSESSION_ABR_HOSTUNREACH    = 9;   // host unreachable
  public static final int kSESSION_ABR_NETUNREACH     = 10;  // network unreachable
  public static final int kSESSION_ABR_NETDOWN        = 11;  // network down
  public static final int kSESSION_ABR_NOBUFS         = 12;  // out of network buffers
  public static final int kSESSION_ABR_CONNREFUSED    = 13;  // connection refused
  public static final int kSESSION_ABR_ADDRINUSE      = 14;  // address in use
  public static final int kSESSION_ABR_TIMEDOUT       = 15;  // timed out
  public static final int kSESSION_ABR_TREPLIMIT      = 16;  // REPLIMIT expired
  public static final int kSESSION_ABR_TIMEOUT        = 17;  // CONNECT TIMEOUT expired
  public static final int kSESSION_ABR_MEM            = 18;  // Memory allocation failure
  public static final int kSESSION_ABR_TRMGRLOAD      = 19;  // TRMGR memory threshold exceeded
  public static final int kSESSION_ABR_CONNRESET      = 20;  // connection reset
  public static final int kSESSION_ABR_NETWORK        = 21;  // non-specific network error
  public static final int kSESSION_ABR_INTERNAL       = 22;  // internal error (program bug)
  public static final int kSESSION_ABR_LBLANKS        = 23;  // Transport Layer Abort - L addr blanks
  public static final int kSESSION_ABR_TBLANKS        = 24;  // Transport Layer Abort - T addr blanks
  public static final int kSESSION_ABR_BLANKS         = 25;  // Transport Layer Abort - blanks
  public static final int kSESSION_ABR_RANGE         = 26;  // Transport Layer Abort - L addr invalid
  public static final int kSESSION_ABR_FORMAT         = 27;  // Transport Layer Abort - format
  public static final int kSESSION_ABR_NOSEP          = 28;  // Transport Layer Abort - no separator
  public static final int kSESSION_ABR_NUMSEP         = 29;  // Transport Layer Abort - number separat
  public static final int kSESSION_ABR_FSEP           = 30;  // Transport Layer Abort - first separato
  public static final int kSESSION_ABR_LSEP           = 31;  // Transport Layer Abort - last separator
  public static final int kSESSION_ABR_MAXVAL         = 32;  // Transport Layer Abort - value too large
  public static final int kSESSION_ABR_NUM            = 33;  // Transport Layer Abort - non numeric fi
  public static final int kSESSION_ABR_NEG            = 34;  // Transport Layer Abort - negative value
  public static final int kSESSION_ABR_ZERO           = 35;  // Transport Layer Abort - zero value
  public static final int kSESSION_ABR_MAXLEN         = 36;  // Transport Layer Abort - length too lon
  public static final int kSESSION_ABR_ZEROLEN        = 37;  // Transport Layer Abort - zero length
  public static final int kSESSION_ABR_MINLEN         = 38;  // Transport Layer Abort - length too sho
  public static final int kSESSION_ABR_TRPOLL         = 39;  // DTE REMNS disabled and TRPOLL expired
  public static final int kSESSION_ABR_LOADLIMIT      = 40;  // CONNECT loadlimit exceeded
  public static final int kSESSION_ABR_MAXSESSIONS    = 41;  // abort on MAXSESSIONS exceeded
  public static final int kSESSION_ABR_USER           = 42;  // User requested abort
  public static final int kSESSION_ABR_SPDU           = 43;  // Invalid SPDU
  public static final int kSESSION_ABR_KEY            = 44;  // Session key not recognized
  public static final int kSESSION_ABR_IDLE           = 45;  // Session Idle
  public static final int kSESSION_ABR_HOSTLKUP       = 46;  // host not found
  public static final int kSESSION_ABR_SERVICELKUP    = 47;  // service not found
  public static final int kSESSION_ABR_CRASH          = 48;  // abort due to ARM crash
  public static final int kSESSION_ABR_CONV           = 49;  // abort due to ARM conversation
  public static final int kSESSION_ABR_USEREXCPT      = 50;  // abort due to user exception
  public static final int kSESSION_ABR_SYSTEMEXCPT    = 51;  // abort due to system exception
  public static final int kSESSION_ABR_MSGERROR       = 52;  // abort due to message error
  public static final int kSESSION_ABR_NOTC           = 53;  // no transformation in client

  public static final int kSESSION_ABR_ENCRYPT        = 54; // abort due to encrypt failed
  public static final int kSESSION_ABR_DECRYPT	      = 55; // abort due to decrypt failed
  public static final int kSESSION_ABR_OBJECTKEY       = 56; // when more than 255 object key
  public static final int kSESSION_ABR_OPERATION       = 57;
  public static final int kSESSION_ABR_RPC             = 58;

  public static final int kSESSION_ABR_PORT	      = 59; // port is an invalid number
  public static final int kSESSION_ABR_SOCKET	      = 60; // host raw socket create failed
  public static final int kSESSION_ABR_STREAM	      = 61; // host input/output stream create failed
  public static final int kSESSION_ABR_UNKNOWN	      = 62; // host unknown

  public static final int kSESSION_ABR_SSLHANDSHAKE    = 63; //SSL hand shake fail
  public static final int kSESSION_ABR_CIPHERSUITE     = 64; //only accept triple_des

  // Session Layer States (internal/local)

  private static final int kSta01     = 1;
  /**
   * Path through the states as the protocol table defines it: kSta01 is the start, kSta01B follows
   * the transport connect, kSta02A waits for the connect confirm, kSta713 is data transfer, kSta03
   * waits for the release confirm, kSta16 waits for the transport disconnect, and kStaClosed
   * follows it. kSta19 follows an outgoing SUERind, and kStaAborted is set by any provider abort.
   */
  private static final int kSta01B    = 2;
  private static final int kSta02A    = 3;
  private static final int kSta713    = 4;
  private static final int kSta03     = 5;
  private static final int kSta16     = 6;
  private static final int kStaClosed = 7;
  private static final int kStaAborted= 8;
  private static final int kSta19     = 9;

  // ARM Indications
  private static final int kTCONcnf       = 1;
  /**
   * Indication codes used as table keys; kSPABind never reaches the table because checkprotocol
   * handles it first, and kSNDind and kSPTind appear only in rows for kSta19.
   */
  private static final int kTDISind       = 2;
  private static final int kSUABind       = 3;
  private static final int kSPABind       = 4;
  private static final int kSABNRind      = 5;
  private static final int kSCONind       = 6;
  private static final int kSCONpos_cnf   = 7;
  private static final int kSCONneg_cnf   = 8;
  private static final int kSNDind        = 9;
  private static final int kSTDind        = 10;
  private static final int kSEDind        = 11;
  private static final int kSPTind        = 13;
  private static final int kSRELind       = 14;
  private static final int kSRELpos_cnf   = 15;
  private static final int kSNDGTind      = 17;
  private static final int kSUERind       = 18;
  private static final int kSPERind       = 19;
  private static final int kTIMind        = 20;

  // constants

  private static final int kINTERNAL_BUFSIZE = 1024; // internal buffer size

  // sub-types

  private static final int kCANCEL_TAG         =   1;
  /**
   * First byte of a cancel payload: kCANCEL_TAG is followed by a 4-byte request id, kCANCEL_ERR by
   * a 4-byte reason code.
   */
  private static final int kCANCEL_ERR         =   2;

  //session layer

  private int lenHdr;
  private int lenFtr;

  /**
   * Bit mask of functional units; a table row applies only when it shares a bit with this value,
   * so bits cleared during negotiation disable whole groups of rows.
   */
  private int  fuReq;
  /**
   * Bit 8 requests dead-connection detection and bit 2 requests cancel (cancel also needs fuReq
   * bit 4); both are ANDed with the peer's answer in negotiateAttributes.
   */
  private int  protocolOptions;
  /**
   * Starts at Integer.MAX_VALUE, so the first negotiation always takes the peer's value unless the
   * peer sends a larger one.
   */
  private int  maxSendTduSize;
  private int  maxRecvTduSize;

  /**
   * Incremented before each connect, dead-detection, disconnect and data request, so the id of the
   * newest outgoing request is always this value; reply matching relies on that.
   */
  private int    reqIdCnt;
  /**
   * Six bytes: the local address bytes followed by the port as a 2-byte big-endian value.
   */
  private byte[] callingSelector;
  private byte[] calledSelector;
  /**
   * firstChannel carries the session itself; secondChannel is opened only for a cancel and closed
   * again in recvCancel.
   */
  private TrEndPoint firstChannel;
  private TrEndPoint secondChannel;
  private NetAttributes netAttributes;
  /**
   * Empty until an accept SPDU supplies a key; every later SPDU is built with it.
   */
  private byte[] sessionKey;
  /**
   * abortSource and abortReason are set before an exception is built, because addDiagCode turns
   * this pair into the outer diagnostic exception.
   */
  private int    abortReason;
  private int    abortSource;

  private int    excReportCode;

  /**
   * Scratch array used for sends that carry no user stream, for the disconnect reply, for draining
   * and for the cancel reply.
   */
  private byte[] buffer;

  /**
   * Stream over the latest message received on firstChannel; attach(nos) and reply() hand it to
   * the caller.
   */
  private NetInputStream nis;

  private boolean deadEnabled;
  /**
   * Request id of the last dead-detection message; replies carrying it are skipped by the receive
   * loop.
   */
  private int     deadReqId;
  private boolean cancelEnabled;

  /**
   * state and haveDataToken are the two keys read and rewritten by checkprotocol; the session
   * starts in kSta01 holding the token.
   */
  private int     state;
  private boolean haveDataToken;

  /**
   * Both start from the IIOP defaults and may be replaced by ASCII bytes from setNetAttributes;
   * every IIOP request header is built from them.
   */
  private byte[]  iiopObjectKey;
  private byte[]  iiopOperationTarget;

  /**
   * Null means no encryption; when set, request() encrypts the user stream and decodeReply
   * decrypts reply data after its SPDU has been decoded.
   */
  private NetCrypto crypto;

  /**
   * Set once request() has sent, cleared once reply() has received; cancel() refuses to run unless
   * it is set.
   */
  private boolean requestPending;

  /**
   * User data from the most recent expedited-data SPDU; recvCancel decodes the cancel answer from
   * it.
   */
  private byte[]  expData;

  // rows of diagnostic code, abort source, abort reason
  private static final int[][] gDiagAbort = {
      {2251, 4, 4}, {2252, 4, 5}, {2253, 4, 50}, {2254, 4, 51}, {2255, 4, 52},
      {2299, 4, 62}, {2202, 2, 3}, {2203, 1, 3}, {2204, 2, 2}, {2205, 1, 2}, {2200, 2, 17}, {2201, 1, 17},
      {2208, 2, 22}, {2207, 2, 43}, {2212, 2, 44}, {2213, 1, 44}, {2210, 2, 4}, {2211, 1, 4}, {2214, 2, 53},
      {2215, 1, 53}, {2216, 2, 48}, {2217, 1, 48}, {2218, 2, 56}, {2219, 1, 56}, {2220, 2, 57}, {2221, 1, 57},
      {2222, 2, 58}, {2223, 1, 58}, {2250, 1, 62}, {2450, 5, 23}, {2451, 5, 24}, {2452, 5, 25}, {2453, 5, 26},
      {2454, 5, 27}, {2455, 5, 28}, {2456, 5, 29}, {2457, 5, 30}, {2458, 5, 31}, {2459, 5, 32}, {2460, 5, 33},
      {2461, 5, 34}, {2462, 5, 35}, {2463, 5, 36}, {2464, 5, 37}, {2465, 5, 38}, {2466, 5, 18}, {2469, 5, 46},
      {2470, 5, 47}, {2300, 3, 7}, {2302, 3, 9}, {2301, 3, 8}, {2303, 3, 10}, {2304, 3, 11}, {2305, 3, 12},
      {2306, 3, 13}, {2307, 3, 14}, {2308, 3, 15}, {2310, 3, 20}, {2311, 3, 21}, {2312, 3, 45}, {2313, 3, 3},
      {2315, 3, 49}, {2316, 3, 54}, {2317, 3, 55}, {2311, 3, 60}, {2311, 3, 61}, {2318, 3, 63}, {2319, 3, 64},
      {2400, 6, 40}, {2401, 6, 41}, {2402, 6, 5}, {2403, 6, 18}, {2404, 6, 42}, {2405, 6, 3}, {2406, 6, 6},
      {2449, 6, 62}
   };

  // Session Layer Protocol Table

  private static ProtoTable protoTable = new ProtoTable();

  /**
   * One table row: state, token ownership, indication and direction are the match keys, together
   * with fuReq as a bit mask; newState and ownerDataToken are what the session becomes after the
   * step.
   */
  static class ProtoEntry
  {
    int     state;
    boolean ownsDataToken;
    int     indication;
    boolean outgoing;
    int     newState;
    boolean ownerDataToken;
    int     fuReq;

    ProtoEntry(int state, boolean ownsDataToken, int indication, boolean outgoing,
               int newState,boolean ownerDataToken, int fuReq)
    {
      this.state = state;
      this.ownsDataToken = ownsDataToken;
      this.indication = indication;
      this.outgoing = outgoing;
      this.newState = newState;
      this.ownerDataToken = ownerDataToken;
      this.fuReq = fuReq;
    }
  }

  static class ProtoTable
  {
    /**
     * Fixed at 27 rows; the lookup loop is bounded by the same count.
     */
    ProtoEntry entry[] = new ProtoEntry[27];

    ProtoTable()
    {
      // Token passing: an outgoing SNDGTind while holding the token gives it away, and an incoming
      // one while not holding it takes it back.
      entry[0]  = new ProtoEntry (kSta713, true, kSNDGTind, true, kSta713, false, 1);
      entry[1]  = new ProtoEntry (kSta713, false, kSNDGTind, false, kSta713, true, 1);

      // Connect sequence traced for attach: TCONcnf in kSta01 moves to kSta01B, the outgoing
      // SCONind moves to kSta02A and gives up the token, and a positive confirm moves to kSta713
      // with the token back; a negative confirm or a timer indication moves to kSta16 instead.
      entry[2]  = new ProtoEntry (kSta01,true, kTCONcnf,false, kSta01B, true, 1);
      entry[3]  = new ProtoEntry (kSta01B,true, kSCONind,true, kSta02A, false, 1);
      entry[4]  = new ProtoEntry (kSta02A,false, kSCONpos_cnf,false, kSta713, true, 1);
      entry[5]  = new ProtoEntry (kSta02A,false, kSCONneg_cnf,false, kSta16, true, 1);
      entry[6]  = new ProtoEntry (kSta02A,false, kTIMind,false, kSta16, true, 1);

      // Release sequence: an outgoing SRELind while holding the token moves to kSta03, its
      // positive confirm moves to kSta16, and the outgoing TDISind moves to kStaClosed.
      entry[7]  = new ProtoEntry (kSta713,true, kSRELind,true, kSta03, false, 1);
      entry[8]  = new ProtoEntry (kSta03,false, kSRELpos_cnf,false, kSta16, true, 1);

      entry[9]  = new ProtoEntry (kSta16,true, kTDISind,true, kStaClosed, false, 1);

      // An incoming user abort leads to kSta16 from data transfer with or without the token, and
      // from kSta03.
      entry[10] = new ProtoEntry (kSta713,true, kSUABind,false, kSta16, true, 1);
      entry[11] = new ProtoEntry (kSta713,false, kSUABind,false, kSta16, true, 1);
      entry[12] = new ProtoEntry (kSta03,false, kSUABind,false, kSta16, true, 1);

      // Typed-data rows keep both state and token unchanged and need fuReq bit 32; the
      // dead-detection message is sent under these rows.
      entry[13] = new ProtoEntry (kSta713,false, kSTDind,true, kSta713, false, 32);
      entry[14] = new ProtoEntry (kSta713,true, kSTDind,true, kSta713, true, 32);
      entry[15] = new ProtoEntry (kSta713,false, kSTDind,false, kSta713, false, 32);
      entry[16] = new ProtoEntry (kSta713,true, kSTDind,false, kSta713, true, 32);
      entry[17] = new ProtoEntry (kSta03,false, kSTDind,false, kSta03, false, 32);

      // Expedited-data rows need fuReq bit 4, the same bit that enables cancel, so cancel traffic
      // passes this table only while negotiation kept that bit.
      entry[18] = new ProtoEntry (kSta713,false, kSEDind,true, kSta713, false, 4);
      entry[19] = new ProtoEntry (kSta713,true, kSEDind,true, kSta713, true, 4);
      entry[20] = new ProtoEntry (kSta713,false, kSEDind,false, kSta713, false, 4);
      entry[21] = new ProtoEntry (kSta713,true, kSEDind,false, kSta713, true, 4);

      // Rows with mask 16: an outgoing SUERind moves to kSta19, and in kSta19 an incoming SNDGTind
      // returns to kSta713 holding the token.
      entry[22] = new ProtoEntry (kSta713,false, kSPERind,false, kSta713, true , 16);

      entry[23] = new ProtoEntry (kSta713,false, kSUERind,true, kSta19, false, 16);

      entry[24] = new ProtoEntry (kSta19,false, kSNDGTind,false, kSta713, true, 16);

      entry[25] = new ProtoEntry (kSta19,false, kSNDind,false, kSta19, false, 16);

      entry[26] = new ProtoEntry (kSta19,false, kSPTind,false, kSta19, false, 16);
    }

    ProtoEntry protocol(int state, boolean ownsDataToken, int indication,
                        boolean outgoing, int fuReq)
      // lookup the old state, ownsDataToken, indication, outgoing
      // from table, if found return it
    {
      // Linear scan that returns the first matching row; the mask test passes when the row's fuReq
      // and the argument share any bit. With the default 53, 53 & 32 = 32, so the typed-data rows
      // match; if negotiation cleared bit 32 they would return null.
      for (int i = 0; i <= 26; i++)
      {
        if( (entry[i].state == state) &&
            (entry[i].ownsDataToken == ownsDataToken) &&
            (entry[i].indication == indication) &&
            (entry[i].outgoing == outgoing) &&
            (entry[i].fuReq & fuReq) > 0 )
        { return entry[i]; }
      }

      return null;
    }
  }

  /**
   * Sets the defaults and leaves the session in kSta01 holding the data token, the only state in
   * which the option setters are accepted.
   */
  public Session()
  {
    setDefaultAttributes();
    reqIdCnt = 0;
    sessionKey = new byte[0];

    iiopObjectKey = IIOP.defaultObjectKey;
    iiopOperationTarget = IIOP.defaultOperationTarget;

    buffer = new byte[kINTERNAL_BUFSIZE];

    state = kSta01;

    haveDataToken = true;

    requestPending = false;

  }

  /**
   * Looks up the first row whose source and reason both match and returns its code, or 0 when none
   * does. For example, source 3 with reason 60 yields 2311, the same code that reasons 21 and 61
   * yield.
   */
  private int abortParamsToDiagCode(int abortSource, int abortReason)
  {
    int diagCode = 0;

    for(int i = 0; i < gDiagAbort.length; i++)
    {
      if ((gDiagAbort[i][1] == abortSource) &&
          (gDiagAbort[i][2] == abortReason))
      {
        diagCode = gDiagAbort[i][0];
        break;
      }
    }

    return diagCode;
  }

  // act on SPDU accept
  private void accept(InputStream ins, SPDU spdu) throws NetworkException
  {
    // The key is taken from the generic SPDU before the accept body is decoded, so it is kept even
    // if decoding the body fails.
    sessionKey = spdu.getSessionKey();
    SPDUAccept spduaccept = decodeAccept(ins, spdu);
    negotiateAttributes(spduaccept.getFuReq(),
                        spduaccept.getProtocolOptions(),
                        spduaccept.getMaxSendTduSize(),
                        spduaccept.getMaxRecvTduSize());
    calledSelector = spduaccept.getCalledSelector();
  }

  /**
   * The caller's exception is chained behind one built from the current abortSource/abortReason
   * pair, so those fields must be set before this is called.
   */
  private NetworkException addDiagCode(NetworkException netExc)
  {
    int diagCode = abortParamsToDiagCode(abortSource, abortReason);
    NetworkException diagNetExc = NetMessage.Message.getNetworkException(diagCode);
    diagNetExc.setNextException(netExc);
    return diagNetExc;
  }

  // connect the session
  public void attach() throws NetworkException
  {
    // Connects with an empty user stream sized like the scratch buffer, so the request carries
    // only the connect SPDU. When negotiation kept dead detection, a dead-detection message is
    // sent without waiting for its reply; later receive loops skip that reply.
    connect(new NetOutputStream(buffer.length));

    if (this.deadEnabled) { dead(); }
  }

  // connect the session sending the given stream, returns the reply stream
  public NetInputStream attach(NetOutputStream nos) throws NetworkException
  {
    // The same handshake, but the caller's stream rides along with the connect SPDU, and the reply
    // stream to that request is returned.
    connect(nos);

    if (this.deadEnabled) { dead(); }

    return nis;
  }

  // Send CANCEL
  public synchronized void cancel() throws NetworkException
  {

    // Both checks throw exceptions that carry no diagnostic, so the session's abort fields are not
    // involved.
    if (!cancelEnabled)
      throw getNaException(2206);

    if (!requestPending)
      throw getNaException(2209);

    // sendCancel returns the id of the request being cancelled, and recvCancel returns the id the
    // peer echoed; any difference counts as a failed cancel.
    if (sendCancel() != recvCancel())
      throw getNaException(2208);
  }

   // close the channel
  private void channelClose(TrEndPoint chan) throws NetworkException
  {
    chan.close();
  }

  // open the channel
  private TrEndPoint channelOpen() throws NetworkException
  {

    TrEndPoint chan  = new TrEndPoint();

    chan.connect(netAttributes);

    return chan;
  }

  // receive data
  private void channelRecv(TrEndPoint chan, byte[] buffer, int len, int bufsize)
    throws NetworkException
  {
    chan.recv(buffer, len, bufsize);
  }

  // send data
  private void channelSend(TrEndPoint chan, byte[] buffer, int len)
    throws NetworkException
  {
    chan.send(buffer, len);
  }

  // SP-USER State Table
  private void checkprotocol(int indication, boolean outgoing)
    throws NetworkException
  {

    // A provider abort is accepted in every state and skips the table lookup, so cleanup never
    // fails on an unexpected state.
    if (indication == kSPABind)
    {
      state = kStaAborted;
      return;
    }

    // lookup the protocol table entry
    ProtoEntry pentry = protoTable.protocol(state,
                                             haveDataToken,
                                             indication,
                                             outgoing,
                                             fuReq);

    // A matching row rewrites both keys together; a missing row aborts the session locally with a
    // protocol reason before throwing.
    if (pentry != null)
    {
      state =       pentry.newState;
      haveDataToken = pentry.ownerDataToken;
    }
    else
    {
      // shouldn't happen pentry not found
      providerAbort(kSESSION_ABSRC_LOCAL, kSESSION_ABR_PROTOCOL);
      throw getException(7780);
    }
  }

  private void connect(NetOutputStream nos) throws NetworkException
  {
    try
    {
      try
      {
        // An open failure is recorded as a transport abort; the transport variant of providerAbort
        // only maps the error code and does not close any channel.
        firstChannel = channelOpen();
      }
      catch (NetworkException e)
      {
        providerAbort(kSESSION_ABSRC_TRANSPORT, e);
        throw getException(7771, e);
      }

      // Checked before the selectors are built; this moves the session from kSta01 to kSta01B.
      protocol(kTCONcnf, false);

      InetAddress localAddr  = firstChannel.getLocalAddress();
      InetAddress remoteAddr = firstChannel.getRemoteAddress();
      int localPort  = firstChannel.getLocalPort();
      int remotePort = firstChannel.getRemotePort();

      // The local address and port become the calling selector; the called selector is sent empty.
      setCallingSelector(localAddr,localPort);

      calledSelector = new byte[0];

      // The user data length is taken before the request id is incremented and is placed in the
      // connect SPDU.
      int lenIiop = nos.getSize();
      reqIdCnt++;

      IIOPRequest iiopRequest;
      SPDUConnect spduconnect;

      // send connect spdu
      int spduconnectLen;

      try
      {
        spduconnect = new SPDUConnect(fuReq,
                                      protocolOptions,
                                      callingSelector,
                                      calledSelector,
                                      maxSendTduSize,
                                      maxRecvTduSize,
                                      lenIiop);

        spduconnectLen = SPDUConnectEncoder.getLen(spduconnect);
      }
      catch (NetworkException e)
      // catch invalid connect spdu parameters
      {
        providerAbort(kSESSION_ABSRC_LOCAL ,kSESSION_ABR_SPDU);
        throw getException(7773,e);
      }

      // send valid connect spdu
      try
      {
        // The IIOP body length counts the connect SPDU plus the user data; the header length is
        // not included.
        iiopRequest = new IIOPRequest(reqIdCnt,
                                      lenIiop + spduconnectLen,
                                      iiopObjectKey,
                                      iiopOperationTarget);
      }
      catch (NetworkException e)
      // catch invalid IIOP Request header parameters
      {
        // connection not established
        providerAbort(kSESSION_ABSRC_LOCAL, kSESSION_ABR_SPDU);
        throw getException(7772, e);
      }

      // The table check happens before the bytes leave, so a refused state never reaches the wire.
      protocol(kSCONind, true);
      send(nos, iiopRequest, spduconnect,
            lenIiop, firstChannel);
    }
    finally
    {
      // The user stream is closed even when the connect fails.
      nos.close();
    }

    // Waits for the reply to this connect request in a fresh buffer; decodeReply handles the
    // accept (key and negotiation) or throws on refuse or abort, and only then is the positive
    // confirm checked, which enters kSta713.
    recv(BufferManager.GetBuffer(), firstChannel, reqIdCnt);
    protocol(kSCONpos_cnf, false);
  }

  // convert String to bytearray
  private byte[] convertStringToByteArray(String str)
    throws NetworkException
  {
    try
    {
      // The object key and operation target strings are sent as single-byte ASCII.
      return str.getBytes("ASCII");

    }
    catch(UnsupportedEncodingException e)
    {
      throw IIOP.getException(7538,e.getMessage());
    }
  }

  // send a dead connection detection SPDU
  private void dead() throws NetworkException
  {
    SPDU spdu;
    int  lenSpdu;
    IIOPRequest rr;

    // The dead-detection message takes its own request id, which is then stored in deadReqId.
    reqIdCnt++;

    try
    {
      spdu = new SPDU(20, sessionKey);
      lenSpdu = SPDUEncoder.getLen(spdu);
    }
    catch (NetworkException e)
    // catch invalid SPDU parameters
    {
      providerAbort(kSESSION_ABSRC_LOCAL, kSESSION_ABR_SPDU);
      throw getException(7773, e);
    }

    try
    {
      rr = new IIOPRequest(reqIdCnt,
                            lenSpdu,
                            iiopObjectKey,
                            iiopOperationTarget);
    }
    catch (NetworkException e)
    // catch invalid IIOP Request header parameters
    {
      // connection not established
      providerAbort(kSESSION_ABSRC_LOCAL, kSESSION_ABR_SPDU);
      throw getException(7772, e);
    }

    // This step needs kSta713 and fuReq bit 32 and leaves the state and token unchanged.
    protocol(kSTDind, true);
    // No user data follows, so msgLen is 0 and only header plus SPDU are sent from the scratch
    // buffer.
    send(rr, spdu, 0, firstChannel);
    deadReqId = reqIdCnt;
  }

  // decode SPDU accept
  private SPDUAccept decodeAccept(InputStream ins, SPDU spdu)
    throws NetworkException
  {

    SPDUAcceptDecoder decoder;

    try
    {
      decoder = new SPDUAcceptDecoder(spdu, ins);
    }
    catch (NetworkException e)
    {
      providerAbort(kSESSION_ABSRC_LOCAL, kSESSION_ABR_SPDU);
      throw getException(7773, e);
    }

    return decoder.getSPDUAccept();
  }

  // decode buffer as a Cancel message
  private int decodeCancel(byte[] cancelData) throws NetworkException
  {
    int reqId;
    int reason;

    // Payload layout is one tag byte followed by a 4-byte value. Tag 1 returns the value as a
    // request id after NetByteOrder.ntohl. Tag 2 maps the value as a remote abort reason to a
    // diagnostic code and throws it without diagnostics. Any other tag throws.
    InputStream is = new InputStreamOnByteArray(cancelData);
    DataInputStream dis = new DataInputStream(is);
    try
    {
      byte tag = dis.readByte();
      switch (tag)
      {
      case kCANCEL_TAG:
        reqId = dis.readInt();
        reqId = NetByteOrder.ntohl(reqId, true);
        break;
      case kCANCEL_ERR:
        reason = dis.readInt();
        reason = NetByteOrder.ntohl(reason, true);
        // A reason missing from gDiagAbort gives diagnostic code 0.
        int diagCode = abortParamsToDiagCode(kSESSION_ABSRC_REMOTE, reason);
        throw getNaException(diagCode);
      default:
        throw getException(2208);
      }

      return reqId;
    }
    catch (IOException e)
    {
      // An IOException, for example from a payload shorter than five bytes, is reported with its
      // message text.
      throw getException(7775,e.getMessage());
    }
  }

  // decode SPDU Exception Report
  private SPDUExcRpt decodeExcRpt(InputStream ins, SPDU spdu) throws NetworkException
  {
    SPDUExcRptDecoder decoder;

    try
    {
      decoder = new SPDUExcRptDecoder(spdu, ins);
    }
      catch (NetworkException e)
    {
      providerAbort(kSESSION_ABSRC_LOCAL, kSESSION_ABR_SPDU);
      throw getException(7773, e);
    }

    return  decoder.getSPDUExcRpt();
  }

  // decode SPDU Expedited Data
  private SPDUExpData decodeExpData(InputStream ins, SPDU spdu) throws NetworkException
  {
    SPDUExpDataDecoder decoder;
    try
    {
      decoder = new SPDUExpDataDecoder(spdu, ins);
    }
    catch (NetworkException e)
    {
      providerAbort(kSESSION_ABSRC_LOCAL, kSESSION_ABR_SPDU);
      throw getException(7773, e);
    }
    return decoder.getExpDataSpdu();
  }

  // decode IIOP Header of message
  private IIOPDecoder decodeIIOPHeader(InputStream ins) throws NetworkException
  {
    try
    {
      return new IIOPDecoder(ins);
    }
    catch (NetworkException e)
    {
      providerAbort(kSESSION_ABSRC_LOCAL, kSESSION_ABR_SPDU);
      throw getException(7772, e);
    }
  }

  // decode IIOP message
  private IIOP decodeIIOPMessage(InputStream ins, IIOP iiopFormat)
    throws NetworkException
  {
    IIOPDecoder decoder;

    try
    {
      decoder = new IIOPDecoder(ins, iiopFormat);
    }
    catch (NetworkException e)
    {
      providerAbort(kSESSION_ABSRC_LOCAL, kSESSION_ABR_SPDU);
      throw getException(7772, e);
    }

    return decoder.getIIOP();
  }

  // decode IIOP reply body, if system exception
  private IIOPReply decodeIIOPReplyBody(InputStream ins, IIOP iiopFormat)
    throws NetworkException
  {

    IIOPReplyDecoder decoder;

    try
    {
      decoder = new IIOPReplyDecoder(ins, iiopFormat);
    }
    catch (NetworkException e)
    {
      providerAbort(kSESSION_ABSRC_LOCAL, kSESSION_ABR_SPDU);
      throw getException(7772,e);
    }

    return decoder.getIIOPReply();
  }

  // decode SPDU Provider Abort
  private SPDUPAbort decodePAbort(InputStream ins, SPDU spdu)
    throws NetworkException
  {

    SPDUPAbortDecoder  decoder;

    try
    {
      decoder = new SPDUPAbortDecoder(spdu, ins);
    }
    catch (NetworkException e)
    {
      providerAbort(kSESSION_ABSRC_LOCAL,kSESSION_ABR_SPDU);
      throw getException(7773, e);
    }

    return  decoder.getSPDUPAbort();

  }

  // decode SPDU Refuse
  private SPDURefuse decodeRefuse(InputStream ins, SPDU spdu)
    throws NetworkException
  {
    SPDURefuseDecoder decoder;

    try
    {
      decoder =  new SPDURefuseDecoder(spdu, ins);
    }
    catch (NetworkException e)
    {
      providerAbort(kSESSION_ABSRC_LOCAL, kSESSION_ABR_SPDU);
      throw getException(7773, e);
    }

    return decoder.getSPDURefuse();
  }

  // decode reply
  private void decodeReply(NetInputStream nis, IIOP iiopFormat)
    throws NetworkException
  {
    // Decodes the IIOP message that follows the header. For reply messages, status 1 or 2 throws
    // first; otherwise the SPDU that follows in the same stream is dispatched by type. For other
    // message types, 0 throws, 3 is a user abort, 4 is a message error, and any other type returns
    // without action.
    IIOP iiop = decodeIIOPMessage(nis, iiopFormat);

    // message type 1 is a reply
    if(iiop.getMsgType() == 1)
    {
      IIOPFormat.getHeaderLen();
      switch (iiop.getReplyStatus())
      {
      case 1: // user exception
        userException();
        break;

      case 2: // system exception
        systemException(nis, iiop);
        break;
      }
      SPDU spdu = decodeSpdu(nis);

      // Types 3, 13 and 22 always end in an exception. Type 2 updates the session and type 19
      // stores expedited data. Any other type is left unprocessed and the call returns normally.
      switch (spdu.getSpduType())
      {
      case 2:
        accept(nis, spdu);
        break;

      case 3:
        refuse(nis, spdu);
        break;

      case 13:
        providerAbort(nis, spdu);
        break;

      case 19:
        expData(nis, spdu);
        break;

      case 22:
        excRpt(nis, spdu);
        break;
      }
      // decrypt the user data
      if (crypto != null)
        nis.decrypt(crypto);
    }
    else
    {
      // Message type 4 records a user-side message error (source 4, reason 52) so that the thrown
      // exception carries diagnostic 2255.
      switch (iiop.getMsgType())
      {
      case 0 :
      case 1 :
        throw getException(7772);
      case 3 :
        userAbort();
        break;
      case 4 :
        abortSource = kSESSION_ABSRC_USER;
        abortReason = kSESSION_ABR_MSGERROR;
        throw getException(7783);
      }
    }
  }

  // decode a SPDU
  private SPDU decodeSpdu(InputStream ins) throws NetworkException
  {
    SPDUDecoder decoder;
    try
    {
      decoder = new SPDUDecoder(ins);
    }
    catch (NetworkException e)
    {
      providerAbort(kSESSION_ABSRC_LOCAL, kSESSION_ABR_SPDU);
      throw getException(7773, e);
    }
    return decoder.getSpdu();
  }

  // skip pending data, then disconnect and close the connection

  public void detach() throws NetworkException
  {
    // Replies still waiting on the connection, such as one to a dead-detection message, are read
    // and decoded first so that the disconnect reply is the next message read.
    if (firstChannel.available() > 0)
    {
       skip(firstChannel, buffer);
    }

    disconnect();
  }

  // send DISCONNECT
  private void disconnect() throws NetworkException
  {
    IIOPRequest iiopRequest;

    SPDU spdu;
    int  lenSpdu;

    // Steps run in table order: SRELind moves to kSta03 and the SPDU is sent, the matching reply
    // is received, SRELpos_cnf moves to kSta16, and TDISind moves to kStaClosed; only then is the
    // channel closed.
    reqIdCnt++;

    try
    {
      spdu = new SPDU(15,
                      sessionKey);
      lenSpdu = SPDUEncoder.getLen(spdu);
    }
    catch (NetworkException e)
    // catch invalid SPDU parameters
    {
      providerAbort(kSESSION_ABSRC_LOCAL, kSESSION_ABR_SPDU);
      throw getException(7772, e);
    }

    try
    {
      iiopRequest = new IIOPRequest(reqIdCnt,
                                    lenSpdu,
                                    iiopObjectKey,
                                    iiopOperationTarget);
    }
    catch (NetworkException e)
    // catch invalid IIOP Request header parameters
    {
      providerAbort(kSESSION_ABSRC_LOCAL, kSESSION_ABR_SPDU);
      throw getException(7772, e);
    }

    protocol(kSRELind, true);
    send(iiopRequest, spdu, 0, firstChannel);
    recv(buffer, firstChannel, reqIdCnt);
    protocol(kSRELpos_cnf, false);
    protocol(kTDISind, true);

    try
    {
      // A close failure is treated as a transport abort, although the table has already recorded
      // the session as closed.
      channelClose(firstChannel);
    }
    catch (NetworkException e)
    {
      providerAbort(kSESSION_ABSRC_TRANSPORT, e);
      throw getException(7771, e);
    }
  }

  // encode Cancel message
  private void encodeCancel(byte[] buffer, int reqId) throws NetworkException
  {
    // Writes 5 bytes: the tag, then the id after NetByteOrder.htonl. The target array must hold at
    // least 5 bytes, and sendCancel allocates exactly that many.
    int n_reqId = NetByteOrder.htonl(reqId, true);
    OutputStream os = new OutputStreamOnByteArray(buffer);
    DataOutputStream dos = new DataOutputStream(os);
    try
    {
      dos.writeByte(kCANCEL_TAG);
      dos.writeInt(n_reqId);
    }
    catch (IOException e)
    {
      throw getException(7775,e.getMessage());
    }
  }

  // act on Exception Report
  private void excRpt(InputStream ins,SPDU spdu)
    throws NetworkException
  {

    // The peer's report code becomes abortReason with a remote source, and the method always
    // throws.
    SPDUExcRpt spduexcrpt = decodeExcRpt(ins, spdu);

    abortSource = kSESSION_ABSRC_REMOTE;
    abortReason = spduexcrpt.getReportCode();
    throw getException(7779);

  }

  //act on Expedited Data
  private void expData(InputStream ins, SPDU spdu)
    throws NetworkException
  {
    // The SPDU is decoded before the table check, and the user data is stored only once the
    // incoming SEDind is allowed.
    SPDUExpData spduexpdata = decodeExpData(ins, spdu);
    protocol(kSEDind, false);
    expData = spduexpdata.getUserData();
  }


  //send Expedited Data
  private void expDataRequest(byte[] userData, int reqId) throws NetworkException
  {
    // prepare SPDU expedited data
    SPDUExpData spduExpData;

    int lenSpdu;

    try
    {
      // Carries the session key, so expedited data on the second channel is tied to the
      // established session.
      spduExpData = new SPDUExpData(sessionKey, userData);
      lenSpdu = SPDUExpDataEncoder.getLen(spduExpData);

    }
    catch (NetworkException e)
    {
      // SPDU format error
      providerAbort(kSESSION_ABSRC_LOCAL, kSESSION_ABR_SPDU);
      throw getException(7773, e);
    }

    // prepare IIOP Request header
    IIOPRequest iiopRequest;

    try
    {
      iiopRequest = new IIOPRequest(reqId,
                                    lenSpdu,
                                    iiopObjectKey,
                                    iiopOperationTarget);
    }
    catch (NetworkException e)
    {
      // Message format error
      providerAbort(kSESSION_ABSRC_LOCAL, kSESSION_ABR_SPDU);
      throw getException(7772, e);
    }

    // Needs kSta713 and fuReq bit 4; state and token stay as they are.
    protocol(kSEDind, true);
    // Sent on secondChannel from the scratch buffer with no trailing user data.
    send(iiopRequest, spduExpData, 0 , secondChannel);
  }

  // get the cancel option
  public boolean getCancelOption()
  {
    return cancelEnabled;
  }

  // get the dead connection option
  public boolean getDeadOption()
  {
    return deadEnabled;
  }

  private NetworkException getException(int msgCde)
  // construct exception with diagnostics and default msg string
  {
    // Uses the current abort fields as the diagnostic, so those fields must already hold the
    // values for this failure.
    NetworkException e = NetMessage.Message.getNetworkException(msgCde);
    return addDiagCode(e);
  }

  private NetworkException getException(int msgCde, NetworkException e)
  // construct exception with diagnostics and default msg, chained to e
  {
    NetworkException e1 = NetMessage.Message.getNetworkException(msgCde);
    e1.setNextException(e);
    return addDiagCode(e1);
  }

  private NetworkException getException(int msgCde, String str)
  // construct exception with diagnostics
  {
    NetworkException e = NetMessage.Message.getNetworkException(msgCde, str);
    return addDiagCode(e);
  }

  // construct exception w/o diagnostics
  private NetworkException getNaException(int msgCde)
  {
    // Variants without a diagnostic are used for cancel checks and for second-channel failures,
    // which do not end the session.
    return NetMessage.Message.getNetworkException(msgCde);
  }

  private NetworkException getNaException(int msgCde, NetworkException e)
  // construct exception w/o diagnostics, chained to e
  {
    NetworkException e1 = NetMessage.Message.getNetworkException(msgCde);
    e1.setNextException(e);
    return e1;
  }

  // get a NetOutputStream for the Session
  public NetOutputStream getNetOutputStream()
    throws NetworkException
  {
    // Sizes the header space that must sit in front of the user data. In kSta01 that space holds a
    // connect SPDU built with a 6-byte placeholder calling selector (the size setCallingSelector
    // writes) and an empty called selector, so its length matches what connect encodes. In kSta713
    // with the token, it holds a request header plus a plain SPDU with the session key. Any other
    // state throws.
    switch (state)
    {
      case kSta01:
      {
        byte[] callingSelCopy = new byte[6];
        byte[] calledSelCopy  = new byte[0];

        SPDUConnect htspdu = new SPDUConnect(fuReq,
                                             protocolOptions,
                                             callingSelCopy,
                                             calledSelCopy,
                                             maxSendTduSize,
                                             maxRecvTduSize,
                                             0);

        int size = IIOPFormat.getRequestLen(iiopObjectKey, iiopOperationTarget) +
                   SPDUConnectEncoder.getLen(htspdu);

        return new  NetOutputStream(size);
      }
      case kSta713:
       if(haveDataToken)
       {
        int size = IIOPFormat.getRequestLen(iiopObjectKey, iiopOperationTarget) +
                   SPDUFormat.getLen(sessionKey);

        return new  NetOutputStream(size);
       }
    }// end case

    throw getException(7780);

  }

  // negotiate network attributes
  private void negotiateAttributes(int fuRsp, int optRsp,
                                  int sendTdu, int recvTdu)
  {
    // Keeps only the options both sides accept. For example, requesting 53 while the peer answers
    // 49 leaves 49, and protocolOptions 14 with an answer of 6 leaves 6; bit 8 is then clear, so
    // dead detection is off.
    fuReq &= fuRsp;   // AND requested with responded values
    protocolOptions &= optRsp;

    if (sendTdu < maxSendTduSize)  // take min value
      maxSendTduSize = sendTdu;
    if (recvTdu < maxRecvTduSize)  // take min value
      maxRecvTduSize = recvTdu;

    // enable dead connection detection if both peers requested it
    if ((protocolOptions & 8) > 0)
      deadEnabled = true;
    else
      deadEnabled = false;

    // enable cancel option if both peers requested it
    // it is kept disabled for SSL connections
    if (((fuReq & 4) > 0) && ((protocolOptions & 2) > 0))
      cancelEnabled = true;
    else
      cancelEnabled = false;
  }

  // the SP user side
  private void protocol(int indication, boolean outgoing)
    throws NetworkException
  {
    // With cancel enabled, the check runs under the same lock that the synchronized cancel()
    // holds, so a state change cannot interleave with a cancel in progress.
    if (cancelEnabled)
    {
      synchronized(this)
      {
        checkprotocol(indication, outgoing);
      }
    }
    else
    //avoid unecessary synchronization for unsupported cancel scenario
    {
      {
        checkprotocol(indication, outgoing);
      }
    }
  }

  // signal an abort of the connection by the local entity
  private synchronized void providerAbort(int source, int reason)
  {
    // Records the pair, marks the session aborted through the table, and closes the main channel
    // unless the transport itself failed. A NullPointerException is caught for the case where no
    // channel was opened yet.
    abortSource = source;
    abortReason = reason;
    try
    {
      protocol(kSPABind,false);
    }
    catch (NetworkException e)
    // simply catch the exception and ignore it
    {}

    if  (source != kSESSION_ABSRC_TRANSPORT)
      try
      {
         firstChannel.close();
      }
      catch (NetworkException ex)    {}
      catch(NullPointerException e)    {} // no channel opened yet
  }

  // signal an abort of the transport connection by the local entity
  private synchronized void providerAbort(int source, NetworkException e)
  {
    // Only the transport source maps error codes. For example, 7627 gives source 3 with reason 13,
    // which addDiagCode turns into 2306, and 7622 switches the source to 5 with reason 46, giving
    // 2469. For any other source only abortSource changes and abortReason keeps its previous
    // value. The state and the channel are left untouched.
    int abortCde = e.getErrorCode();

    abortSource = source;
    switch (abortSource)
    {
      case kSESSION_ABSRC_TRANSPORT:
      {
        switch (abortCde)
        {
        case 7622:
          abortSource = kSESSION_ABSRC_SERVICE;
          abortReason = kSESSION_ABR_HOSTLKUP;
          break;

        case 7627:
          abortReason = kSESSION_ABR_CONNREFUSED;
          break;

        case 7628:
          abortReason = kSESSION_ABR_HOSTUNREACH;
          break;

        case 7722:
          abortSource = kSESSION_ABSRC_SERVICE;
          abortReason = kSESSION_ABR_SERVICELKUP;
          break;

        // indicates that the peer connection has been reset
        case 7726:
          abortReason = kSESSION_ABR_CONNRESET;
          break;

        // cipher suite not accepted
        case 7929:
        case 7930:
        case 7931:
          abortReason = kSESSION_ABR_CIPHERSUITE;
          break;

        // SSL handshake failure
        case 7955:
          abortReason = kSESSION_ABR_SSLHANDSHAKE;
          break;

        default:
          abortReason = kSESSION_ABR_NETWORK;
          break;
        }
        break;
      }
    }
  }

  // signal an abort of the connection by the peer entity and receive PABRT SPDU
  private synchronized void providerAbort(InputStream ins,SPDU spdu)
    throws NetworkException
  {
    // A remote abort: the peer's reason is recorded with a remote source, the session is marked
    // aborted, close errors are ignored, and an exception is always thrown.
    SPDUPAbort spdupabort = decodePAbort(ins, spdu);
    abortSource = kSESSION_ABSRC_REMOTE;
    abortReason = spdupabort.getAbortReason();
    protocol(kSPABind,false);

    try
    {
      firstChannel.close();
    }
    catch (NetworkException ex)    {}

    throw getException(7778);
  }

  // receive data
  private void recv(TrEndPoint ch, byte[] buffer, int len, int bufsize)
    throws NetworkException
  {
    try
    {
      channelRecv(ch, buffer, len, bufsize);
    }
    catch (NetworkException e)
    {
      // Only failures on the main channel change the session's abort fields; second-channel
      // failures throw an exception without a diagnostic.
      if (ch == firstChannel)
      {
        providerAbort(kSESSION_ABSRC_TRANSPORT, e);
        throw getException(7771, e);
      }
      else
        throw getNaException(7771, e);
    }
  }

  private IIOP recv (byte[] buf, TrEndPoint ch) throws NetworkException
  {
    // Reads the fixed-size header, then exactly the body length it announces, then decodes the
    // body. The returned IIOP supplies the request id that callers match. Only messages on the
    // main channel replace the stored reply stream.
    IIOPFormat.getHeaderLen();
    IIOPFormat iformat = recvIIOPHeader(buf, ch);

    int len = iformat.getMsgLen();
    IIOP iiop = iformat.getIIOP();
    NetInputStream nis = recvIIOPMessage(buf, len, ch);
    decodeReply(nis, iiop);
    if (ch == firstChannel) this.nis = nis;
    return iiop;
  }

  // receive messages, skipping replies to the dead connection detection request
  private void recv (byte[] buf, TrEndPoint ch, int reqId) throws NetworkException
  {
    IIOP iiop;
    int reqIdRecd;

    // Keeps reading while the message is a reply to the dead-detection request and the caller is
    // not itself waiting for that id. For example, with dead id 2 and request id 3, a reply to 2
    // is read and dropped, and the reply to 3 ends the loop. Any other id also ends the loop.
    do
    {
      iiop = recv(buf, ch);
      reqIdRecd = iiop.getRequestId();
    } while (this.deadEnabled && reqIdRecd == this.deadReqId &&
             reqId != this.deadReqId);

    return;
  }

  // receive IIOP Cancel message
  private int recvCancel() throws NetworkException
  {
    // The reply on the second channel passes through decodeReply, where an expedited-data SPDU
    // fills expData; the channel is closed before the status checks.
    IIOP iiop = recv(buffer, secondChannel);
    channelClose(secondChannel);

    int msgType = iiop.getMsgType();

    if (msgType != 1)
    // complete failure
      throw getNaException(2208);

    int replyStatus = iiop.getReplyStatus();

    // Only a normal reply (type 1, status 0) counts; the echoed request id is then read from the
    // stored expedited data.
    if (replyStatus != 0)
    // failure
    throw getNaException(2208);

    // else no exception - success
    return decodeCancel(expData);
  }

  // receive IIOP header
  private IIOPFormat recvIIOPHeader(byte[] buffer, TrEndPoint ch)
      throws NetworkException
  {
    // The header always goes to the start of the array; an array shorter than the header aborts
    // the session with the buffer-manager reason.
    int headerLen = IIOPFormat.getHeaderLen();

    if (buffer.length < headerLen)
    {
      providerAbort(kSESSION_ABSRC_LOCAL, kSESSION_ABR_BUFMGR);
      throw getException(7774);
    }

    recv(ch, buffer, 0, headerLen);
    IIOPDecoder iiopDecoder = decodeIIOPHeader(new NetInputStream(buffer, 0,
                                               headerLen));
    return iiopDecoder.getIIOPFormat();
  }

  // receive IIOP message
  private NetInputStream recvIIOPMessage(byte[] buffer, int msgLen, TrEndPoint ch)
    throws NetworkException
  {
    int headerLen = IIOPFormat.getHeaderLen();

    // The body is read right after the header at offset headerLen. If the array is too small, a
    // larger one is obtained and the stream refers to it, while the caller's array stays as it
    // was. A length of 0 gives an empty stream.
    if (msgLen > 0 )
    {
      if (buffer.length < (headerLen + msgLen))
        buffer = BufferManager.GetBiggerBuffer(buffer, (headerLen + msgLen));
      recv(ch, buffer, headerLen, msgLen);
    }
    NetInputStream nis = new NetInputStream(buffer, headerLen, msgLen);
    return nis;
  }


  //act on Refuse Session Disconnect
  private void refuse(InputStream ins, SPDU spdu)
    throws NetworkException
  {
    // The refuse reason is recorded with the refuse source, the negative confirm moves the session
    // to kSta16, and the call always throws.
    SPDURefuse spdurefuse = decodeRefuse(ins, spdu);

    abortSource = kSESSION_ABSRC_REFUSE;
    abortReason = spdurefuse.getRefuseReason();
    protocol(kSCONneg_cnf,false);

    try
    {
      firstChannel.close();
    }
    catch (NetworkException ex)    {}

    throw getException(7776);
  }

  // wait for a reply
  public NetInputStream reply() throws NetworkException
  {
    // The incoming SNDGTind needs kSta713 without the token or kSta19 and returns the token, then
    // the reply to the newest request id is read.
    byte[] buf = BufferManager.GetBuffer();
    protocol(kSNDGTind, false);
    recv(buf, firstChannel, reqIdCnt);
    requestPending = false;
    return nis;
  }

  // send a request
  public void request(NetOutputStream nos) throws NetworkException
  {
    try
    {
      // Messages already waiting, such as a dead-detection reply, are read and decoded first so
      // that the next read belongs to this request.
      if (firstChannel.available()>0)
      {
         skip(firstChannel, buffer);
      }

      SPDU spdu;
      IIOPRequest iiopRequest;

      reqIdCnt++;

      // use crypto to perform encryption of byte array
      if (crypto != null)
        nos.encrypt(crypto);

      int len = nos.getSize();

      try
      {
        spdu = new SPDU(10, sessionKey);
      }
      catch (NetworkException e)
      {
        // SPDU format error
        providerAbort(kSESSION_ABSRC_LOCAL, kSESSION_ABR_SPDU);
        throw getException(7773, e);
      }
      int lenSpdu = SPDUEncoder.getLen(spdu);

      try
      {
        // As in connect, the body length is user data plus SPDU, which sits in the header space
        // reserved by getNetOutputStream.
        iiopRequest = new IIOPRequest(reqIdCnt,
                                      len + lenSpdu,
                                      iiopObjectKey,
                                      iiopOperationTarget);
      }
      catch (NetworkException e)
      {
        // Message format error
        providerAbort(kSESSION_ABSRC_LOCAL, kSESSION_ABR_SPDU);
        throw getException(7772, e);
      }

      // An outgoing SNDGTind needs kSta713 with the token and gives the token away, so a second
      // request before reply() finds no table row and aborts.
      protocol(kSNDGTind, true);
      send(nos, iiopRequest, spdu, len, firstChannel);
      requestPending = true;

    }
    finally
    {
      nos.close();
    }
  }

  // send apdus
  private void send(IIOPRequest iiopRequest,SPDU spdu,
                    int msgLen,
                    TrEndPoint c)
      throws NetworkException
  {
    // Encodes the header and then the SPDU back to back at the start of the scratch buffer and
    // sends their total length plus msgLen; each caller shown passes 0.
    OutputStream os = new OutputStreamOnByteArray(buffer);

    int lenIIOPRequestHeader;
    try
    {
      lenIIOPRequestHeader = iiopRequest.encode(os);
    }
    catch (NetworkException e)// catch invalid IIOP Request
    {
      providerAbort(kSESSION_ABSRC_LOCAL, kSESSION_ABR_SPDU);
      throw getException(7772, e);
    }
    int lenSPDU;

    try
    {
      lenSPDU   = spdu.encode(os);
    }
    catch (NetworkException e)
    // catch invalid SPDU parameters
    {
      providerAbort(kSESSION_ABSRC_LOCAL, kSESSION_ABR_SPDU);
      throw getException(7773, e);
    }

    try
    {
      channelSend(c, buffer, lenIIOPRequestHeader + lenSPDU + msgLen);
    }
    catch (NetworkException e)
    {
      providerAbort(kSESSION_ABSRC_TRANSPORT, e);
      throw getException(7771, e);
    }
  }

  // send apdus
  private void send(NetOutputStream nos, IIOPRequest iiopRequest,
                    SPDU spdu, int msgLen, TrEndPoint ch)
      throws NetworkException
  {
    // Writes the header and SPDU into the space the stream reserved in front of its user data,
    // then sends header, SPDU and msgLen bytes of data as one block.
    OutputStream os = nos.getCurrentHeader();

    int lenIIOPRequestHeader;

    try
    {
      lenIIOPRequestHeader = iiopRequest.encode(os);
    }
    catch (NetworkException e)// catch invalid IIOP Request
    {
      providerAbort(kSESSION_ABSRC_LOCAL, kSESSION_ABR_SPDU);
      throw getException(7772, e);
    }

    int lenSpdu;
    try
    {
      lenSpdu = spdu.encode(os);
    }
    catch (NetworkException e)
    // catch invalid SPDU parameters
    {
      providerAbort(kSESSION_ABSRC_LOCAL, kSESSION_ABR_SPDU);
      throw getException(7773, e);
    }

    try
    {
      channelSend(ch, nos.getCurrentBuffer(),
                   (lenIIOPRequestHeader + lenSpdu + msgLen));
    }
    catch (NetworkException e)
    {
      providerAbort(kSESSION_ABSRC_TRANSPORT, e);
      throw getException(7771, e);
    }
  }

  // send data
  private void send(TrEndPoint chan, byte[] buffer, int len)
    throws NetworkException
  {
    try
    {
      channelSend(chan, buffer, len);
    }
    catch (NetworkException e)
    {
      if (chan == firstChannel)
      {
        providerAbort(kSESSION_ABSRC_TRANSPORT, e);
        throw getException(7771, e);
      }
      else
        throw getNaException(7771, e);
    }
  }

  // send Cancel message
  private int sendCancel() throws NetworkException
  {
    // A failure to open the second channel leaves the session untouched and throws without a
    // diagnostic.
    try
    {
      secondChannel = channelOpen();
    }
    catch (NetworkException e)
    {
      throw getNaException(7771, e);
    }

    byte[] cancelData = new byte[5];
    // The payload names the id of the newest request, the one still waiting for its reply.
    encodeCancel(cancelData, reqIdCnt);
    // The expedited message itself always uses request id 1 rather than a new counter value.
    expDataRequest(cancelData, 1);
    return reqIdCnt;
  }

  // set Called Selector
  private void setCalledSelector(InetAddress remoteAddr, int remotePort)
        throws NetworkException
  {
    calledSelector = new byte[6];
    OutputStream os = new OutputStreamOnByteArray(calledSelector);
    DataOutputStream dos = new DataOutputStream(os);

    try
    {
      os.write(remoteAddr.getAddress());
      dos.writeShort((short)remotePort);
    }
    catch (IOException e)
    {
      providerAbort(kSESSION_ABSRC_LOCAL, kSESSION_ABR_INTERNAL);
      throw getException(7775, e.getMessage());
    }
  }

  // set Calling Selector
  private void setCallingSelector(InetAddress localAddr, int localPort)
        throws NetworkException
  {
    // Writes the address bytes and then the low 16 bits of the port, big-endian; for example, port
    // 1583 ends as bytes 0x06 0x2F.
    callingSelector = new byte[6];
    OutputStream os = new OutputStreamOnByteArray(callingSelector);
    DataOutputStream dos = new DataOutputStream(os);

    try
    {
      os.write(localAddr.getAddress());
      dos.writeShort((short)localPort);
    }
    catch (IOException e)
    {
      providerAbort(kSESSION_ABSRC_LOCAL, kSESSION_ABR_INTERNAL);
      throw getException(7775, e.getMessage());
    }
  }

  // set cancel option - must be called before 'connect'
  private void setCancelOption(boolean enabled) throws NetworkException
  {
    // Allowed only before connecting, because fuReq and protocolOptions are sent in the connect
    // SPDU.
    if (state != kSta01)
    {
      providerAbort(kSESSION_ABSRC_LOCAL, kSESSION_ABR_INTERNAL);
      throw getException(7780);
    }

    cancelEnabled = enabled;

    if (enabled)
    {
      fuReq |= 4;
      protocolOptions |= 2;
    }
    else
    {
      // Masks clear just the cancel bits: 53 & 0xfb = 49 and 14 & 0xfd = 12.
      fuReq &= 0xfb;
      protocolOptions &= 0xfd;

    }
  }

  // set option for dead connection detection - must be called before 'connect'
  public void setDeadConnDet(boolean enabled) throws NetworkException
  {
    // Same precondition as the cancel option; disabling gives, for example, 14 & 0xf7 = 6, so bit
    // 8 is no longer requested.
    if (state != kSta01)
    {
      providerAbort(kSESSION_ABSRC_LOCAL, kSESSION_ABR_INTERNAL);
      throw getException(7780);
    }

    deadEnabled = enabled;

    if (enabled)
    {
      protocolOptions |= 8;
    }
    else
    {
      protocolOptions &= 0xf7;
    }
  }

  //set default values for network attributes

  private void setDefaultAttributes()
  {
    // 53 = 32 + 16 + 4 + 1 covers every fuReq mask used in the table, and 14 = 8 + 4 + 2 requests
    // dead detection and cancel.
    fuReq = 53;

    protocolOptions = 14;

    maxSendTduSize = Integer.MAX_VALUE;
    maxRecvTduSize = Integer.MAX_VALUE;

    deadEnabled = true;
    cancelEnabled = true;
  }

  //set the Encryption algorithm
  public void setEncryption(int encrypt, byte[] key) throws NetworkException
  {
    crypto = new NetCrypto(encrypt, key);
  }

  // set network attributes
  public void setNetAttributes(NetAttributes netAttributes)
    throws NetworkException
  {
    // Rejected once the session has left kSta01, because the endpoint is opened from these
    // attributes during connect.
    if (state != kSta01) // connect has not yet been called
    {
      throw getException(7780);
    }

    this.netAttributes = netAttributes;

    // set iiopObjectKey
    String objectKey = netAttributes.getIIOPObjectKey();
    if (objectKey != null)
      iiopObjectKey = convertStringToByteArray(objectKey);

    // set iiopOperationTarget
    String operationTarget = netAttributes.getIIOPOperationTarget();
    if (operationTarget != null)
      iiopOperationTarget = convertStringToByteArray(operationTarget);

    // set option for protocol cancel
    String protocol = netAttributes.getNetworkProtocol();

    // The protocol name decides cancel support: "socket" turns it on, "ssl" turns it off, and any
    // other name aborts the session.
    if (protocol.equalsIgnoreCase("socket"))
    {
      setCancelOption(true);
    }
    else
      if (protocol.equalsIgnoreCase("ssl"))
    {
      setCancelOption(false);
    }
    else
    {
      // internal error: network protocol name not recognized
      providerAbort(kSESSION_ABSRC_LOCAL, kSESSION_ABR_INTERNAL);
      throw getException(7771);
    }
  }

  private void skip(TrEndPoint chan) throws NetworkException
  {
    skip(chan, buffer);
  }

  private void skip(TrEndPoint chan, byte[] buffer) throws NetworkException
  {
    // Each loop pass reads and decodes one whole message. Passing deadReqId makes the inner
    // receive loop stop after a single message, so the availability test runs again before the
    // next read.
    while (chan.available() > 0)
    {
      recv(buffer, chan, deadReqId);
    }
  }

  // act on system exception
  private void systemException(InputStream ins, IIOP iiopFormat)
    throws NetworkException
  {
    // The reply body's exception fields are joined into one text and chained behind a diagnostic
    // for user source and reason 51, which maps to 2254.
    IIOPReply iposSystemException =
      decodeIIOPReplyBody(ins, iiopFormat);

    String bug = new StringBuffer()
                          .append("Vendor minor codeset id = ")
                          .append(iposSystemException.getVmcid())
                          .append("\n")
                          .append("Vendor exception = ")
                          .append(iposSystemException.getVendorException())
                          .append("\n")
                          .append("Completion status = ")
                          .append(iposSystemException.getCompletionStatus())
                          .append("\n")
                          .append("Exception id = ")
                          .append(iposSystemException.getExceptionId())
                          .append("\n")
                          .toString();
    NetworkException bugEx = new NetworkException(bug);

    abortSource = kSESSION_ABSRC_USER;
    abortReason = kSESSION_ABR_SYSTEMEXCPT;
    throw getException(7782,bugEx);
  }

  //act on User Abort
  private void userAbort() throws NetworkException
  {
    // The table moves the session to kSta16 before the abort fields (user source, reason 4,
    // diagnostic 2251) are set and the channel is closed.
    protocol(kSUABind, false);
    abortSource = kSESSION_ABSRC_USER;
    abortReason = kSESSION_ABR_KILL;

    try
    {
      firstChannel.close();
    }
    catch (NetworkException ex)    {}

    throw getException(7777);
  }

  //act on User Exception
  private void userException() throws NetworkException
  {
    // Records user source with reason 50, which maps to diagnostic 2253, and always throws.
    abortSource = kSESSION_ABSRC_USER;
    abortReason = kSESSION_ABR_USEREXCPT;
    throw getException(7781);
 }

}
