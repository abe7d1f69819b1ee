/*
 * Supplies driver message text from one resource bundle through the shared instance Gen. It also
 * builds SQLExceptions from network failures and from server error codes. Driver error and warning
 * codes are counted from base 7391, and authentication codes from base 7830; each constant is an
 * offset from its base. For server errors, both the text and the SQLState are looked up by code,
 * the SQLState through a key formed from the code.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.sequelink.SqlMessage;
import com.gallerel.sequelink.net.NetworkException;

import java.sql.SQLException;

/**
 * Message objects instantiates resource bundles that contains
 * text messages for SEQUELINK events.
 */

public final class Message extends SqlMessage {

  /**
   * The constructor is private, so this is the only instance, and callers such as Diagnostic reach
   * the bundle through it.
   */
  public static final Message Gen = new Message();
  /**
   * Bundle base name handed to the superclass constructor.
   */
  private static final String RESOURCE_NAME = "com.gallerel.sequelink.ssp.slje";
  private static final String SERVER_PREFIX = "[SequeLink Server]";

  private Message() {
    super(RESOURCE_NAME);
  }

  /**
   * Convert from a NetworkException to an SQLException.
   *
   * @param pnpe NetworkException to be converted.
   * @return SQLException
   */
  static final SQLException NetworkToSqlException(NetworkException pnpe) {
    // Only the head exception gets the driver prefix; the chained ones keep their raw message.
    // Each one carries the SQLState and error code of the network exception it mirrors.
    SQLException e;
    NetworkException nextPnpe;

    e = new SQLException(new StringBuffer("[IONA][SequeLink JDBC Driver]")
        .append(pnpe.getMessage())
        .toString(), pnpe.getSQLState(), pnpe.getErrorCode());
    // Check for a chained exception
    for (nextPnpe = pnpe.getNextException();
         nextPnpe != null;
         nextPnpe = nextPnpe.getNextException()) {
      // setNextException appends to the end of the SQLException chain, which keeps the network
      // chain's order. For example, a head with two chained network exceptions yields a chain of
      // three SQLExceptions.
      e.setNextException(new SQLException(
        nextPnpe.getMessage(),
        nextPnpe.getSQLState(),
        nextPnpe.getErrorCode()));
    }
    // The result is always a new SQLException, and the NetworkException is not attached to it as a
    // cause.
    return e;
  }

  /*
   * Now the messages specific to this driver...
   */

  /**
   * Constants used for error message strings.
   * Add any message to the associated resource bundle and
   * add a constant Value here
   */
  private static final int EXCEPTION_START = 7391;
  /**
   * The codes count up from 7391: DRIVER_NOT_CAPABLE is 7391, OBJECT_CLOSED is 7392, and so on,
   * one per bundle entry.
   */
  public static final int DRIVER_NOT_CAPABLE = EXCEPTION_START;
  public static final int OBJECT_CLOSED = EXCEPTION_START + 1;
  public static final int INVALID_PARAM = EXCEPTION_START + 2;
  public static final int RS_ILL_METHOD_FWD_ONL = EXCEPTION_START + 3;
  public static final int DRV_TIMEOUT = EXCEPTION_START + 4;
  public static final int ATTR_URL_NOT_ACCEPT = EXCEPTION_START + 5;
  public static final int ATTR_NOT_ENOUGH_INFO = EXCEPTION_START + 6;
  public static final int INTERNAL_ERR = EXCEPTION_START + 7;
  public static final int ST_DRIVER_NOT_CAP_RS = EXCEPTION_START + 8;
  public static final int NO_PROPERTIES_FILE = EXCEPTION_START + 9;
  public static final int CTX_NOT_ENOUGH_INFO = EXCEPTION_START + 10;
  public static final int DRV_ERR_JOIN = EXCEPTION_START + 11;
  public static final int ST_UPD_NO_ROWCNT = EXCEPTION_START + 12;
  public static final int ST_NO_RESULTSET = EXCEPTION_START + 13;
  public static final int VAR_CONV_NOT_SUPP = EXCEPTION_START + 14;
  public static final int VAR_CONV_VAL_FAILED = EXCEPTION_START + 15;
  public static final int UNSUPP_TYPE = EXCEPTION_START + 16;
  public static final int DBM_INV_ARG = EXCEPTION_START + 17;
  public static final int RSG_NOT_SELECT_STMT = EXCEPTION_START + 18;
  public static final int RSG_NOT_CAP_SEL_DIST = EXCEPTION_START + 19;
  public static final int RSG_NOT_CAP_SEL_UNIQ = EXCEPTION_START + 20;
  public static final int CS_USE_REG_INTINTINT = EXCEPTION_START + 21;
  public static final int CS_NO_OUTPARAM_AT_IDX = EXCEPTION_START + 22;
  public static final int CS_INC_METHOD_AT_IDX = EXCEPTION_START + 23;
  public static final int ILLEGAL_METHOD_CALL = EXCEPTION_START + 24;
  public static final int PST_NR_INPUT_PARAMS = EXCEPTION_START + 25;
  public static final int PST_BATCH_NO_OUTPARAMS = EXCEPTION_START + 26;
  public static final int PST_UNSUPPORTED_CLASS = EXCEPTION_START + 27;
  public static final int PST_NRBYTES_NOT_ODD = EXCEPTION_START + 28;
  public static final int PST_NOT_ALL_PAR_DEF = EXCEPTION_START + 29;
  public static final int RS_ILL_METHOD_NO_CUR = EXCEPTION_START + 30;
  public static final int RS_POSITIONED_UPD = EXCEPTION_START + 31;
  public static final int RS_FIND_COLUMN = EXCEPTION_START + 32;
  public static final int RSMD_MTHD_NOT_APPL = EXCEPTION_START + 33;
  public static final int PST_NO_SELECT = EXCEPTION_START + 34;
  public static final int PST_BATCH_NO_STREAMVARS = EXCEPTION_START + 35;
  public static final int SSP_CONNECT_NOTSL = EXCEPTION_START + 36;
  public static final int SSP_CONNECT_PROTOCOLERROR = EXCEPTION_START + 37;
  public static final int SSP_CONNECT_INCOMPATIBLE = EXCEPTION_START + 38;
  public static final int SC_CHANGE_SRVCTYPE = EXCEPTION_START + 39;
  public static final int CUR_INDEX_OUTOFBOUNDS = EXCEPTION_START + 40;
  public static final int SC_INVALID_STATE = EXCEPTION_START + 41;
  public static final int VAR_INVALID_CONVERSION = EXCEPTION_START + 42;
  public static final int CON_UNSUPP_AUTHENTICATION = EXCEPTION_START + 43;
  public static final int SSP_TRANSL_NONE = EXCEPTION_START + 44;
  public static final int SSP_TRANSL_TABLE_ERR = EXCEPTION_START + 45;
  public static final int SSP_TRANSL_TABLE_COR = EXCEPTION_START + 46;
  public static final int VAR_NUMBERFORMAT_ERR = EXCEPTION_START + 47;
  public static final int CTX_XAOPEN_ERR = EXCEPTION_START + 48;
  public static final int CTX_XACLOSE_ERR = EXCEPTION_START + 49;
  public static final int SRS_CACHE_ERR = EXCEPTION_START + 50;
  public static final int ST_FETCHSIZE_TOOBIG = EXCEPTION_START + 51;
  public static final int SC_DRV_NOT_CAP_EXEC = EXCEPTION_START + 52;
  public static final int ST_MAXFIELDSIZE_TOOBIG = EXCEPTION_START + 53;
  public static final int ID_ERR = EXCEPTION_START + 54;
  public static final int SSP_TRANSL_CONV_ERR = EXCEPTION_START + 55;
  public static final int SSP_TRANSL_TYPE = EXCEPTION_START + 56;
  public static final int INVALID_OEM_ID = EXCEPTION_START + 57;
  public static final int SSP_UNKNOWN_ENC = EXCEPTION_START + 58;
  public static final int SSP_NO_INITVECT = EXCEPTION_START + 59;
  public static final int SSP_IV_SIZE = EXCEPTION_START + 60;
  public static final int SSP_TRANSLIT_ERR = EXCEPTION_START + 61;
  public static final int SSP_CANCEL_ERR = EXCEPTION_START + 62;
  /**
   * ST_CANCELED is the last contiguous code: 7391 + 63 = 7454.
   */
  public static final int ST_CANCELED = EXCEPTION_START + 63;
  /**
   * The warning codes jump to offset 90, which makes them 7481 to 7483; 7455 to 7480 are left
   * unassigned here.
   */
  public static final int WARN_RESULT_TYPE_CHANGED = EXCEPTION_START+90;
  public static final int WARN_RESULT_CONCUR_CHANGED = EXCEPTION_START+91;
  /**
   * WARN_GARB_THR_NOT_STARTED, at 7483, is the highest code in the first range.
   */
  public static final int WARN_GARB_THR_NOT_STARTED = EXCEPTION_START+92;

  /**
   * Constants used for authentication error message strings.
   * The are constants for errors that occur on the client, exceptions
   * raised from the authentication mechanism will be chained onto
   * the top level exception.
   */
  private static final int AUTH_EXCEPTION_START = 7830;
  /**
   * AUTH_LOADING_PROVIDER is 7830 and AUTH_FAILED, at offset 23, is 7853. This range overlaps
   * neither the driver range nor the 7361 to 7370 codes in Diagnostic.
   */
  public static final int AUTH_LOADING_PROVIDER = AUTH_EXCEPTION_START;
  public static final int AUTH_WRONG_PROVIDER_TYPE =
                                   AUTH_EXCEPTION_START + 1;
  public static final int AUTH_NO_PROVIDER = AUTH_EXCEPTION_START + 2;
  public static final int AUTH_BAD_MECH = AUTH_EXCEPTION_START + 3;
  public static final int AUTH_BAD_NAME = AUTH_EXCEPTION_START + 4;
  public static final int AUTH_BAD_NAMETYPE = AUTH_EXCEPTION_START + 5;
  public static final int AUTH_BAD_BINDINGS = AUTH_EXCEPTION_START + 6;
  public static final int AUTH_BAD_STATUS = AUTH_EXCEPTION_START + 7;
  public static final int AUTH_BAD_MIC = AUTH_EXCEPTION_START + 8;
  public static final int AUTH_NO_CRED = AUTH_EXCEPTION_START + 9;
  public static final int AUTH_NO_CONTEXT = AUTH_EXCEPTION_START + 10;
  public static final int AUTH_DEFECTIVE_TOKEN = AUTH_EXCEPTION_START + 11;
  public static final int AUTH_DEFECTIVE_CREDENTIAL = AUTH_EXCEPTION_START + 12;
  public static final int AUTH_CREDENTIALS_EXPIRED = AUTH_EXCEPTION_START + 13;
  public static final int AUTH_CONTEXT_EXPIRED = AUTH_EXCEPTION_START + 14;
  public static final int AUTH_FAILURE = AUTH_EXCEPTION_START + 15;
  public static final int AUTH_BAD_QOP = AUTH_EXCEPTION_START + 16;
  public static final int AUTH_UNAUTHORIZED = AUTH_EXCEPTION_START + 17;
  public static final int AUTH_UNAVAILABLE = AUTH_EXCEPTION_START + 18;
  public static final int AUTH_DUPLICATE_ELEMENT = AUTH_EXCEPTION_START + 19;
  public static final int AUTH_NAME_NOT_MN = AUTH_EXCEPTION_START + 20;
  public static final int AUTH_PROVIDER_INSTANCE = AUTH_EXCEPTION_START + 21;
  public static final int AUTH_SERVER_UNSUPPORTED = AUTH_EXCEPTION_START + 22;
  /**
   * AUTH_FAILED ends the authentication range at 7853, so the next offset, 24, would give 7854.
   */
  public static final int AUTH_FAILED = AUTH_EXCEPTION_START + 23;

  /**
   * Builds the exception for a server error code: the text comes from getException, the SQLState
   * from getSqlState, and errCode becomes the vendor code.
   */
  public SQLException getServerSqlException(int errCode)
  {
    // The prefix already includes the server label, whereas Diagnostic picks its label by
    // component.
    String errorMessage = new StringBuffer("[IONA][SequeLink JDBC Driver][SequeLink Server]")
        .append(getException(errCode))
        .toString();
    // For errCode 7395, the key is err.sqlstate.7395.
    String key = new StringBuffer("err.sqlstate.")
        .append(errCode)
        .toString();
    // The SQLState depends on the bundle having an entry for this key; what happens when it is
    // missing is decided inside getSqlState.
    String sqlState = getSqlState(key);

    return new SQLException(errorMessage, sqlState, errCode);
  }
}
