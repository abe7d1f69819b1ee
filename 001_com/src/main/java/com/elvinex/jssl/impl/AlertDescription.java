package com.elvinex.jssl.impl;

/*  SSL Alert Description codes.
*
* <p>This is an enumerated type.
*
* <p>Instances of this class are immutable.
*
*/
public class AlertDescription {

// Values

/** "close_notify" */
public final static int ID_CLOSE_NOTIFY = 0;

/** "unexpected_message" */
public final static int ID_UNEXPECTED_MESSAGE = 10;

/** "bad_record_mac" */
public final static int ID_BAD_RECORD_MAC = 20;

/** "decompression_failure" */
public final static int ID_DECOMPRESSION_FAILURE = 30;

/** "handshake_failure" */
public final static int ID_HANDSHAKE_FAILURE = 40;

/** "no_certificate" */
public final static int ID_NO_CERTIFICATE = 41;

/** "bad_certificate" */
public final static int ID_BAD_CERTIFICATE = 42;

/** "unsupported_certificate" */
public final static int ID_UNSUPPORTED_CERTIFICATE = 43;

/** "certificate_revoked" */
public final static int ID_CERTIFICATE_REVOKED = 44;

/** "certificate_expired" */
public final static int ID_CERTIFICATE_EXPIRED = 45;

/** "certificate_unknown" */
public final static int ID_CERTIFICATE_UNKNOWN = 46;

/** "illegal_parameter" */
public final static int ID_ILLEGAL_PARAMETER = 47;

/** "decryption_failed" */
public final static int ID_DECRYPTION_FAILED = 21;

/** "record_overflow" */
public final static int ID_RECORD_OVERFLOW = 22;

/** "unknown_ca" */
public final static int ID_UNKNOWN_CA = 48;

/** "access_denied" */
public final static int ID_ACCESS_DENIED = 49;

/** "decode_error" */
public final static int ID_DECODE_ERROR = 50;

/** "decrypt_error" */
public final static int ID_DECRYPT_ERROR = 51;

/** "export_restriction" */
public final static int ID_EXPORT_RESTRICTION = 60;

/** "protocol_version" */
public final static int ID_PROTOCOL_VERSION = 70;

/** "insufficient_security" */
public final static int ID_INSUFFICIENT_SECURITY = 71;

/** "internal_error" */
public final static int ID_INTERNAL_ERROR = 80;

/** "user_canceled" */
public final static int ID_USER_CANCELED = 90;

/** "no_renegotiation" */
public final static int ID_NO_RENEGOTIATION = 100;


// Instances

/** "close_notify" */
public final static AlertDescription CLOSE_NOTIFY
  = new AlertDescription(ID_CLOSE_NOTIFY);

/** "unexpected_message" */
public final static AlertDescription UNEXPECTED_MESSAGE
  = new AlertDescription(ID_UNEXPECTED_MESSAGE);

/** "bad_record_mac" */
public final static AlertDescription BAD_RECORD_MAC
  = new AlertDescription(ID_BAD_RECORD_MAC);

/** "decompression_failure" */
public final static AlertDescription DECOMPRESSION_FAILURE
  = new AlertDescription(ID_DECOMPRESSION_FAILURE);

/** "handshake_failure" */
public final static AlertDescription HANDSHAKE_FAILURE
  = new AlertDescription(ID_HANDSHAKE_FAILURE);

/** "no_certificate" */
public final static AlertDescription NO_CERTIFICATE
  = new AlertDescription(ID_NO_CERTIFICATE);

/** "bad_certificate" */
public final static AlertDescription BAD_CERTIFICATE
  = new AlertDescription(ID_BAD_CERTIFICATE);

/** "unsupported_certificate" */
public final static AlertDescription UNSUPPORTED_CERTIFICATE
  = new AlertDescription(ID_UNSUPPORTED_CERTIFICATE);

/** "certificate_revoked" */
public final static AlertDescription CERTIFICATE_REVOKED
  = new AlertDescription(ID_CERTIFICATE_REVOKED);

/** "certificate_expired" */
public final static AlertDescription CERTIFICATE_EXPIRED
  = new AlertDescription(ID_CERTIFICATE_EXPIRED);

/** "certificate_unknown" */
public final static AlertDescription CERTIFICATE_UNKNOWN
  = new AlertDescription(ID_CERTIFICATE_UNKNOWN);

/** "illegal_parameter" */
public final static AlertDescription ILLEGAL_PARAMETER
  = new AlertDescription(ID_ILLEGAL_PARAMETER);

/** "decryption_failed" */
public final static AlertDescription DECRYPTION_FAILED
  = new AlertDescription(ID_DECRYPTION_FAILED);

/** "record_overflow" */
public final static AlertDescription RECORD_OVERFLOW
  = new AlertDescription(ID_RECORD_OVERFLOW);

/** "unknown_ca" */
public final static AlertDescription UNKNOWN_CA
  = new AlertDescription(ID_UNKNOWN_CA);

/** "access_denied" */
public final static AlertDescription ACCESS_DENIED
  = new AlertDescription(ID_ACCESS_DENIED);

/** "decode_error" */
public final static AlertDescription DECODE_ERROR
  = new AlertDescription(ID_DECODE_ERROR);

/** "decrypt_error" */
public final static AlertDescription DECRYPT_ERROR
  = new AlertDescription(ID_DECRYPT_ERROR);

/** "export_restriction" */
public final static AlertDescription EXPORT_RESTRICTION
  = new AlertDescription(ID_EXPORT_RESTRICTION);

/** "protocol_version" */
public final static AlertDescription PROTOCOL_VERSION
  = new AlertDescription(ID_PROTOCOL_VERSION);

/** "insufficient_security" */
public final static AlertDescription INSUFFICIENT_SECURITY
  = new AlertDescription(ID_INSUFFICIENT_SECURITY);

/** "internal_error" */
public final static AlertDescription INTERNAL_ERROR
  = new AlertDescription(ID_INTERNAL_ERROR);

/** "user_canceled" */
public final static AlertDescription USER_CANCELED
  = new AlertDescription(ID_USER_CANCELED);

/** "no_renegotiation" */
public final static AlertDescription NO_RENEGOTIATION
  = new AlertDescription(ID_NO_RENEGOTIATION);


// ------------------------------------------------------------------------
// Fields
// ------------------------------------------------------------------------

  /** Identifier of this instance.*/
  private int id;


// ------------------------------------------------------------------------
// Constructor
// ------------------------------------------------------------------------

  /*
  * Constructs an instance for the specified identifier.
  * @param id Identifier to check.
  */
  public AlertDescription(int id)
  {
    // Any int is accepted without a range check. An id outside the listed constants is kept as
    // given and later prints as "Unknown (id)".
    this.id = id;
  }


// ------------------------------------------------------------------------
// equals(), toString()
// ------------------------------------------------------------------------

  /**
   * The generic method <code>equals</code>, which is implemented
   * by the class <code>Object</code>,
   * checks to see if an object is ``the same as'' this object.
   * This method should be implemented by each class that is instantiated,
   * so the class can carry out an appropriate test.
   * In the class <code>Object</code>
   * the <code>equals</code> method checks if its argument is the same object.
   *
   * @param   obj   the object to compare this object with.
   * @return  <CODE>true</CODE> if the objects are the same,
   *          <CODE>false</CODE> otherwise.
   * @see     java.lang.Object#hashCode()
   */
  public final boolean equals(
    Object obj)
  {
    // Equality depends only on the id. The constructor is public, so there can be several
    // instances with the same id as a constant; compare them with equals, not ==.
    return (obj != null)
      && (obj instanceof AlertDescription)
      && ((AlertDescription) obj).id == id;
  }


  /**
   * Returns an identifier for this instance.
   *
   * @return an identifier
   */
  public final int getID()
  {
    // Returns the raw description code. For ids built through the public constructor it need not
    // be one of the ID_ constants.
    return id;
  }

  /**
   * Returns a printable representation of this instance.
   *
   * @return a printable representation
   */
  public String toString()
  {
    String result;
    // Each ID_ constant must have a distinct value for this switch to compile. Decryption_failed
    // (21) and record_overflow (22) are declared after 47 but do not collide; adding a duplicate
    // value would break compilation here.
    switch (id) {
    case ID_CLOSE_NOTIFY:
      result = "Close notify";
      break;
    case ID_UNEXPECTED_MESSAGE:
      result = "Unexpected message";
      break;
    case ID_BAD_RECORD_MAC:
      result = "Bad record MAC";
      break;
    case ID_DECOMPRESSION_FAILURE:
      result = "Decompression failure";
      break;
    case ID_HANDSHAKE_FAILURE:
      result = "Handshake failure";
      break;
    case ID_NO_CERTIFICATE:
      result = "No certificate";
      break;
    case ID_BAD_CERTIFICATE:
      result = "Bad certificate";
      break;
    case ID_UNSUPPORTED_CERTIFICATE:
      result = "Unsupported certificate";
      break;
    case ID_CERTIFICATE_REVOKED:
      result = "Certificate revoked";
      break;
    case ID_CERTIFICATE_EXPIRED:
      result = "Certificate expired";
      break;
    case ID_CERTIFICATE_UNKNOWN:
      result = "Certificate unknown";
      break;
    case ID_ILLEGAL_PARAMETER:
      result = "Illegal parameter";
      break;
    case ID_DECRYPTION_FAILED:
      result = "Decryption failed";
      break;
    case ID_RECORD_OVERFLOW:
      result = "Record overflow";
      break;
    case ID_UNKNOWN_CA:
      result = "Unknown CA";
      break;
    case ID_ACCESS_DENIED:
      result = "Access denied";
      break;
    case ID_DECODE_ERROR:
      result = "Decode error";
      break;
    case ID_DECRYPT_ERROR:
      result = "Decrypt error";
      break;
    case ID_EXPORT_RESTRICTION:
      result = "Export restriction";
      break;
    case ID_PROTOCOL_VERSION:
      result = "Protocol version";
      break;
    case ID_INSUFFICIENT_SECURITY:
      result = "Insufficient security";
      break;
    case ID_INTERNAL_ERROR:
      result = "Internal error";
      break;
    case ID_USER_CANCELED:
      result = "User canceled";
      break;
    case ID_NO_RENEGOTIATION:
      result = "No renegotiation";
      break;
    default:
      // Reached for any id without a named constant, since the constructor accepts every int. For
      // example, id 5 gives "Unknown (5)".
      result = "Unknown (" + id + ")";
    }
    return result;
  }
}
