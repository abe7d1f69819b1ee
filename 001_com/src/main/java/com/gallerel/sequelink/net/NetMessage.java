/*
 * Turns numeric error codes into NetworkException objects, and declares those codes as int
 * constants grouped into ranges, one range per layer. Each factory method gets the message text
 * from the inherited getException, with or without context values, and gets an SQL state from
 * getSqlState under the key err.sqlstate.<code>. It then wraps text, state and code in one
 * exception. The SSL and server variants only add a fixed tag in front of the text.
 * getSSLNetworkException(String, int) also chains a second exception that holds free text. The
 * shared Message instance is built when the class loads.
 */
package com.gallerel.sequelink.net;

import com.gallerel.sequelink.Message;

/**
 *  Generates exception/error messages for the SequeLink Client/Server IOP
 *  Driver. This class inherits from Message
 */

public class NetMessage extends Message {

    /**
     * Handed once to the Message superclass by the constructor, so every getException and
     * getMessage call made here is resolved by that superclass with this name.
     */
    private static final String RESOURCE_NAME = "com.gallerel.sequelink.net.net";

    public static final String DIALOG_TITLE = "dialog.title";
    public static final String DIALOG_MESSAGE = "dialog.message";
    public static final String COML_ENTER_PPH = "comline.epph";
    public static final String COML_REENTER_PPH = "comline.reepph";
    public static final String COML_ENTER_PPH_ID = "comline.epphid";
    public static final String SSL_NO_CERT = "ssl.nocert";
    public static final String SSL_CERT_REJECTED = "ssl.certrejected";
    public static final String SSL_ERR_PARSE_CERT = "ssl.err.parsecert";
    public static final String SSL_CERT_ACCEPTED = "ssl.certaccepted";


    /** sessionmanager **/
    public static final int SESMGR_ERRBASE = 2200;

    /**
     * Each code in this block is an offset from SESMGR_ERRBASE: this one is 2200 and the last,
     * SESMGR_SESSION_RPC, is 2200 + 23 = 2223. Moving the base shifts all 24 codes and the
     * err.sqlstate.<code> keys that getSqlState builds from them.
     */
    public static final int SESMGR_SESSION_LCONTIMEOUT = SESMGR_ERRBASE;

    public static final int SESMGR_SESSION_RCONTIMEOUT = SESMGR_ERRBASE + 1;

    public static final int SESMGR_SESSION_LBUFMGR = SESMGR_ERRBASE + 2;

    public static final int SESMGR_SESSION_RBUFMGR = SESMGR_ERRBASE + 3;

    public static final int SESMGR_SESSION_LPROTOCOL = SESMGR_ERRBASE + 4;

    public static final int SESMGR_SESSION_RPROTOCOL = SESMGR_ERRBASE + 5;

    public static final int SESMGR_SESSION_NOCANCEL = SESMGR_ERRBASE + 6;

    public static final int SESMGR_SESSION_SPDU = SESMGR_ERRBASE + 7;

    public static final int SESMGR_SESSION_INTERNAL = SESMGR_ERRBASE + 8;

    public static final int SESMGR_SESSION_NOREQUEST = SESMGR_ERRBASE + 9;

    public static final int SESMGR_SESSION_LKILLCAN = SESMGR_ERRBASE + 10;

    public static final int SESMGR_SESSION_RKILLCAN = SESMGR_ERRBASE + 11;

    public static final int SESMGR_SESSION_LKEY = SESMGR_ERRBASE + 12;

    public static final int SESMGR_SESSION_RKEY = SESMGR_ERRBASE + 13;

    public static final int SESMGR_SESSION_LNOTC = SESMGR_ERRBASE + 14;

    public static final int SESMGR_SESSION_RNOTC = SESMGR_ERRBASE + 15;

    public static final int SESMGR_SESSION_LRPCCRASH = SESMGR_ERRBASE + 16;

    public static final int SESMGR_SESSION_RRPCCRASH = SESMGR_ERRBASE + 17;

    public static final int SESMGR_SESSION_LOBJECTKEY = SESMGR_ERRBASE + 18;

    public static final int SESMGR_SESSION_ROBJECTKEY = SESMGR_ERRBASE + 19;

    public static final int SESMGR_SESSION_LOPERATION = SESMGR_ERRBASE + 20;

    public static final int SESMGR_SESSION_ROPERATION = SESMGR_ERRBASE + 21;

    public static final int SESMGR_SESSION_LPC = SESMGR_ERRBASE + 22;

    public static final int SESMGR_SESSION_RPC = SESMGR_ERRBASE + 23;

    /**
     * Literal values start here instead of offsets from SESMGR_ERRBASE, so changing the base
     * leaves 2250 to 2255 and 2299 where they are. No constant here uses 2256 to 2298.
     */
    public static final int SESMGR_SESSION_UNKNOWN = 2250;

    public static final int SESMGR_USER_KILL = 2251;

    public static final int SESMGR_USER_SHUTDOWN = 2252;

    public static final int SESMGR_USER_USEREXC = 2253;

    public static final int SESMGR_USER_SYSTEMEXC = 2254;

    public static final int SESMGR_USER_MSGERROR = 2255;

    public static final int SESMGR_USER_UNKNOWN = 2299;

    /** transport **/

    public static final int SESMGR_TRANSPORT_TDIS = 2300;

    public static final int SESMGR_TRANSPORT_ADDRNOTAVAIL = 2301;

    public static final int SESMGR_TRANSPORT_HOSTUNREACH = 2302;

    public static final int SESMGR_TRANSPORT_NETUNREACH = 2303;

    public static final int SESMGR_TRANSPORT_NETDOWN = 2304;

    public static final int SESMGR_TRANSPORT_NOBUFS = 2305;

    public static final int SESMGR_TRANSPORT_CONNREFUSED = 2306;

    public static final int SESMGR_TRANSPORT_ADDRINUSE = 2307;

    public static final int SESMGR_TRANSPORT_TIMEDOUT = 2308;

    public static final int SESMGR_TRANSPORT_TRMGRLOAD = 2309;

    public static final int SESMGR_TRANSPORT_CONNRESET = 2310;

    /*Sequelink codes */
    
    public static final int SESMGR_TRANSPORT_NETWORK = 2311;

    public static final int SESMGR_TRANSPORT_IDLE = 2312;

    public static final int SESMGR_TRANSPORT_BUFMGR = 2313;

    public static final int SESMGR_TRANSPORT_INTERNAL = 2314;

    public static final int SESMGR_TRANSPORT_CONVERSATION = 2315;

    public static final int SESMGR_TRANSPORT_ENCRYPT = 2316;

    public static final int SESMGR_TRANSPORT_DECRYPT = 2317;

    public static final int SESMGR_TRANSPORT_SSLHANDSHAKE = 2318;

    public static final int SESMGR_TRANSPORT_CIPHERSUITE = 2319;

    public static final int SESMGR_TRANSPORT_TIMEOUT = 2320;

    /** refusal **/
    public static final int SESMGR_REFUSE_LOADLIMIT = 2400;

    public static final int SESMGR_REFUSE_MAXSESSIONS = 2401;

    public static final int SESMGR_REFUSE_SHUTDOWN = 2402;

    public static final int SESMGR_REFUSE_MEM = 2403;

    public static final int SESMGR_REFUSE_USER = 2404;

    public static final int SESMGR_REFUSE_BUFMGR = 2405;

    public static final int SESMGR_REFUSE_SPAWN = 2406;

    /**
     * 2449 closes the refusal range at 2400 to 2449, directly below the service range that starts
     * at 2450. No constant here uses 2407 to 2448.
     */
    public static final int SESMGR_REFUSE_UNKNOWN = 2449;

    /** Service **/

    public static final int SESMGR_SERVICE_LBLANKS = 2450;

    public static final int SESMGR_SERVICE_TBLANKS = 2451;

    public static final int SESMGR_SERVICE_BLANKS = 2452;

    public static final int SESMGR_SERVICE_RANGE = 2453;

    public static final int SESMGR_SERVICE_FORMAT = 2454;

    public static final int SESMGR_SERVICE_NOSEP = 2455;

    public static final int SESMGR_SERVICE_NUMSEP = 2456;

    public static final int SESMGR_SERVICE_FSEP = 2457;

    public static final int SESMGR_SERVICE_LSEP = 2458;

    public static final int SESMGR_SERVICE_MAXVAL = 2459;

    public static final int SESMGR_SERVICE_NUM = 2460;

    public static final int SESMGR_SERVICE_NEG = 2461;

    public static final int SESMGR_SERVICE_ZERO = 2462;

    public static final int SESMGR_SERVICE_MAXLEN = 2463;

    public static final int SESMGR_SERVICE_ZEROLEN = 2464;

    public static final int SESMGR_SERVICE_MINLEN = 2465;

    public static final int SESMGR_SERVICE_MEM = 2466;

    public static final int SESMGR_SERVICE_INTERNAL = 2467;

    public static final int SESMGR_SERVICE_NOTSET = 2468;

    public static final int SESMGR_SERVICE_HOSTLKUP = 2469;

    public static final int SESMGR_SERVICE_SERVICELKUP = 2470;

    /** jnetwork **/
    public static final int NETWORK_ERRBASE = 7520;

    /** sequelink codes */
    public static final int IIOP_ERRBASE = 7520;

    /**
     * These are written as literals, not as IIOP_ERRBASE + n. The range 7521 to 7538 therefore
     * stays put if IIOP_ERRBASE or NETWORK_ERRBASE changes; both are 7520.
     */
    public static final int IIOP_REPLYSTATUS = 7521;

    public static final int IIOP_FRAGMENT = 7522;

    public static final int IIOP_FRAGNOTALL = 7523;

    public static final int IIOP_MSGTYPE = 7524;

    public static final int IIOP_REQUESTID = 7525;

    public static final int IIOP_MSGLEN = 7526;

    public static final int IIOP_DATALEN = 7527;

    public static final int IIOP_VERSION = 7528;

    public static final int IIOP_PROTOID = 7529;

    public static final int IIOP_SERVICECNTXT = 7530;

    public static final int IIOP_IOEXCEPTION = 7531;

    public static final int IIOP_BYTEORDER = 7532;

    public static final int IIOP_OBJECTKEY = 7533;

    public static final int IIOP_OPERATION = 7534;

    public static final int IIOP_SYSTEMEXCEPTION = 7535;

    public static final int IIOP_PRINCIPAL = 7536;

    public static final int IIOP_REPLY = 7537;

    public static final int IIOP_ENCODING = 7538;

    /** spdu **/
    public static final int SPDU_ERRBASE = 7570;

    /**
     * Each later range follows the same layout: a base ending in 0 (7570, 7620, 7720, 7770, 7870,
     * 7920) and literal codes from base + 1 upward. getSqlState looks these up under keys such as
     * err.sqlstate.7571.
     */
    public static final int SPDU_TYPE = 7571;

    public static final int SPDU_SELECTORLEN = 7572;

    public static final int SPDU_TOKEN = 7573;

    public static final int SPDU_TAG = 7574;

    public static final int SPDU_TAGLEN = 7575;

    public static final int SPDU_USERDATALEN = 7576;

    public static final int SPDU_VERSION = 7577;

    public static final int SPDU_IOEXCEPTION = 7578;

    /** socketadaptor **/
    public static final int SOCKET_ERRBASE = 7620;

    public static final int SOCKET_INTERNAL_ERR = 7621;

    public static final int SOCKET_UNKNOWN_HOST_ERR = 7622;

    public static final int SOCKET_UNKNOWN_ADDRESS_ERR = 7623;

    public static final int SOCKET_STREAM_ERR = 7624;

    public static final int SOCKET_CREATE_ERR = 7625;

    public static final int SOCKET_CLOSE_ERR = 7626;

    public static final int SOCKET_CONNREFUSED = 7627;

    public static final int SOCKET_HOSTUNREACH = 7628;

    public static final int SOCKET_ACCEPT_ERR = 7629;

    public static final int SOCKET_ACCEPT_THROWABLE = 7630;

    public static final int SOCKET_SETTCPNODELAY = 7631;

    public static final int SOCKET_SETSOTIMEOUT = 7632;

    /**
     * These three continue the socket range at 7633 to 7635, even though their names lack the
     * SOCKET_ prefix.
     */
    public static final int UNSUP_PROTOCOL = 7633;

    public static final int NOT_INSTALLED_PROTOCOL = 7634;

    public static final int WRONG_SOCKET_PROPERTY = 7635;

    /** transportrep **/
    public static final int TREP_ERRBASE = 7720;

    public static final int TREP_STATE = 7721;

    public static final int TREP_PORT = 7722;

    public static final int TREP_OFFSET = 7723;

    public static final int TREP_LENGTH = 7724;

    public static final int TREP_BUFFER = 7725;

    public static final int TREP_RECV = 7726;

    public static final int TREP_SEND = 7727;

    public static final int TREP_AVAILABLE = 7728;

    /** session **/
    public static final int SESSION_ERRBASE = 7770;

    public static final int SESSION_NETWORK = 7771;

    public static final int SESSION_IIOP = 7772;

    /** sequelink code **/
    public static final int SESSION_SPDU = 7773;

    public static final int SESSION_BUFFER = 7774;

    public static final int SESSION_IO = 7775;

    public static final int SESSION_REFUSE = 7776;

    public static final int SESSION_UABORT = 7777;

    public static final int SESSION_PABORT = 7778;

    public static final int SESSION_EXCRPT = 7779;

    public static final int SESSION_PROTO = 7780;

    public static final int SESSION_UEXCPT = 7781;

    public static final int SESSION_SEXCPT = 7782;

    public static final int SESSION_MSGERR = 7783;

    /** crypto **/
    public static final int CRYPTO_ERRBASE = 7870;

    public static final int CRYPTO_UNKNOWN_ALG = 7871;

    public static final int CRYPTO_ENC_ERR = 7872;

    public static final int CRYPTO_DEC_ERR = 7873;

    public static final int CRYPTO_DES_KEY = 7874;

    public static final int CRYPTO_3DES_KEY = 7875;

    public static final int CRYPTO_PROVIDER = 7876;

    public static final int CRYPTO_ALG = 7877;

    public static final int CRYPTO_PADDING = 7878;

    public static final int CRYPTO_IV = 7879;

    public static final int CRYPTO_BYTESWAP_KEY = 7880;

    /** jssl **/
    public static final int SSL_ERRBASE = 7920;

    public static final int SSL_INTERNAL_ERR = 7921;

    /**
     * The SSL range has gaps. No constant here uses 7922 to 7924, 7928, 7933, 7935, 7936, 7941 or
     * 7953.
     */
    public static final int SSL_CREATE_ERR = 7925;

    public static final int SSL_CLOSE_ERR = 7926;

    public static final int SSL_ACCEPT_ERR = 7927;

    public static final int SSL_UNSUPPORTED_SUITE = 7929;

    public static final int SSL_UNKNOWN_SUITE = 7930;

    public static final int SSL_NO_SUITE = 7931;

    public static final int SSL_CERTIFICATE_ERR = 7932;

    public static final int SSL_NOCERTCHECK_ERR = 7934;

    public static final int SSL_IO_PRIVATEKEY_ERR = 7937;

    public static final int SSL_SL_PRIVATEKEY_ERR = 7938;

    public static final int SSL_READ_PRIVATEKEY_ERR = 7939;

    public static final int SSL_DSS_RSA_CLASH_ERR = 7940;

    /** sequelink code */
    public static final int SSL_NO_DSS_CERT = 7942;

    public static final int SSL_NO_DSS_PRIVATE_KEY = 7943;

    public static final int SSL_NO_RSA_CERT = 7944;

    public static final int SSL_NO_RSA_PRIVATE_KEY = 7945;

    public static final int SSL_RSA_CERT_NOT = 7946;

    public static final int SSL_RSA_PRIVATE_KEY_NOT = 7947;

    public static final int SSL_DSS_CERT_NOT = 7948;

    public static final int SSL_DSS_PRIVATE_KEY_NOT = 7949;

    public static final int SSL_USE_PASSPHR_DIALOG_NOT = 7950;

    public static final int SSL_PASSPHRASE_NOT = 7951;

    public static final int SSL_PASSPHRASE_DIALOG_CLASH = 7952;

    public static final int SSL_INT_PASSPHRASE = 7954;

    public static final int SSL_HANDSHAKE_FAILURE = 7955;

    public static final int SSL_PASSPHRASE_ABORT = 7956;



    /**
     * This is the highest code the class declares.
     */
    public static final int SSL_ERR_CERT_CHAIN = 7957;

    /**
     * getSqlState returns this state when no state is defined for a code. It is a separate
     * constant from NetworkException.DEFAULT_STATE, although both hold the same text, so changing
     * one leaves the other as it is.
     */
    private static final String DEFAULT_STATE = "HY000";

    /**
     * The state key is this prefix plus the decimal code; code 7955 gives err.sqlstate.7955.
     */
    private static final String STATE_PREFIX = "err.sqlstate.";

    /**
     * Joined to the text with no space between, and used only by getServerNetworkException.
     */
    private static final String SERVER_PREFIX = "[SequeLink Server]";

    /**
     * Put in front of the coded text by every getSSLNetworkException overload. The free-text
     * overload also puts it in front of the text of the second, chained exception.
     */
    private static final String SSL_PREFIX = "[SSL]";

    /** shared instance **/
    public static final NetMessage Message = new NetMessage();

    /** fetches groups of message **/
    public NetMessage() {
        // All lookups depend on this call, which passes the base name to the superclass.
        super(RESOURCE_NAME);
    }

    /**
     * Returns an NetworkException instance
     * 
     * @return NetworkException
     */
    public NetworkException getNetworkException(int code) {
        // Takes the same steps as the Object[] overload, but calls getException(code) alone, so no
        // context values reach the text.
        String s = getException(code);
        // The state depends only on the code, never on the context.
        String sqlState = getSqlState(code);
        NetworkException ne = new NetworkException(s, sqlState, code);
        return ne;
    }
    
    /**
     * Returns an NetworkException instance
     * 
     * @return NetworkException
     */
    public NetworkException getNetworkException(int code, String context) {
    	// Wraps the single string in a one-element array, so the String and Object[] forms share
    	// one formatting path.
    	return getNetworkException(code, new Object[] { context });    }

    /**
     * Returns an NetworkException instance
     * 
     * @return NetworkException
     */
    public NetworkException getNetworkException(int code, Object[] context) {
        // Context values go only into the message text. The code and state are chosen exactly as
        // in the overload without context.
        String s = getException(code, context);
        String sqlState = getSqlState(code);
        NetworkException ne = new NetworkException(s, sqlState, code);
        return ne;
    }
    
    /**
     * Returns an NetworkException instance
     * 
     * @return NetworkException
     */
    public NetworkException getSSLNetworkException(int code) {
	// The buffer starts with the SSL prefix, so the text reads "[SSL]" followed by the looked-up
	// message. After toSqlException, the head reads "[IONA][SequeLink JDBC Driver][SSL]" followed
	// by that message.
	StringBuffer sb = new StringBuffer(SSL_PREFIX);
	sb.append(getException(code));
        String s = sb.toString();
        String sqlState = getSqlState(code);
        NetworkException ne = new NetworkException(s, sqlState, code);
        return ne;
    }

    /**
     * Returns an NetworkException instance
     * 
     * @return NetworkException
     */
    public NetworkException getSSLNetworkException(int code, String context) {
	// Wraps the string in a one-element array and delegates, so the result matches the Object[]
	// SSL form.
	return getSSLNetworkException(code, new Object[] { context });
    }

    /**
     * Returns an NetworkException instance
     * 
     * @return NetworkException
     */
    public NetworkException getSSLNetworkException(int code, Object[] context) {
	// Only the text gets the prefix. The state and code come from the bare code, as in the
	// overloads without the prefix.
	StringBuffer sb = new StringBuffer(SSL_PREFIX);
	sb.append(getException(code, context));
        String s = sb.toString();
        String sqlState = getSqlState(code);
        NetworkException ne = new NetworkException(s, sqlState, code);
        return ne;
    }

    /**
     * Returns an NetworkException instance with two chained exception messages
     * 
     * @return NetworkException
     */
    public NetworkException getSSLNetworkException(String text, int code) {
	// The chain's head carries the code and SQL state; the second exception holds only the free
	// text.
	NetworkException ne1 = getSSLNetworkException(code);
	// The free text gets the SSL prefix too, but it is never looked up; it is used exactly as the
	// caller passed it.
	StringBuffer sb = new StringBuffer(SSL_PREFIX);
	sb.append(text);
	text = sb.toString();
	// The one-argument constructor gives this exception code 0 and state HY000, and toSqlException
	// adds no driver prefix to it.
	NetworkException ne2 = new NetworkException(text);
	// The text follows the coded SSL message in the chain, so toSqlException reports both in that
	// order.
	ne1.setNextException(ne2);
        // Callers get the head. The chained text is reached only through getNextException or
        // toSqlException.
        return ne1;
    }

    /*
     * Returns an NetworkException instance with the text 
     * "[SequeLink Server]" prepended to the error message.
     */
    public NetworkException getServerNetworkException(int code) {
        // Unlike the SSL variants, there is no overload with context: the server tag is always
        // followed by the plain message for the code.
        String message = SERVER_PREFIX + getException(code);
        String sqlState = getSqlState(code);
        NetworkException ne = new NetworkException(message, sqlState, code);
        return ne;
    }

    /**
     * Builds the key from STATE_PREFIX and the code and asks the inherited getMessage for it. For
     * code 2306 the key is err.sqlstate.2306.
     */
    private final String getSqlState(int code) {
        String sqlState = getMessage(STATE_PREFIX + code);
        // regionMatches compares the whole of defaultMessage with the start of the result, so a
        // result shorter than defaultMessage never matches and is kept as the state.
        if (defaultMessage.regionMatches(0, sqlState, 0, defaultMessage.length()))
            // SQL state HY000 i.e. General Error is used if no SQL state
            // is defined for the error code
            sqlState = DEFAULT_STATE;

        // The result is either the looked-up state or HY000.
        return sqlState;
    }
}
