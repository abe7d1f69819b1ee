package com.gallerel.webservices.wsdl.ext.http;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.model.Extensor;

/**
 * This class is the abstract <code>HTTPExtensor</code> node type in 
 * the Extensibility subsystem.
 */
public abstract class HTTPExtensor extends Extensor {

  /**
   * Address HTTP extensor type.
   */
  public static final short HTTP_ADDRESS  = 1;
  /**
   * Binding HTTP extensor type.
   */
  public static final short HTTP_BINDING  = 2;
  /**
   * Operation HTTP extensor type.
   */
  public static final short HTTP_OPERATION= 3;
  /**
   * content-type header must be application/x-www-form-urlencoded.
   * Each message part is encoded as a name/value pair in the
   * request.  The name is defined by the message part and the
   * value is the part value in the message.
   */
  public static final short HTTP_URL_ENCODED =4;

  /**
   * An operation output message's MIME type is determined as follows.
   * A http:urlReplacement element occurs in the wsdl:output element
   * representing the message.  The message is created by replacing
   * name elements in the part's content enclosed by the curly braces
   * with the message part value.  In operations using the GET method,
   * the literal characters of the part's content must be replaced
   * with their uri form.  If a part with replacement occurrences is
   * omitted (possibly because it was supplied in the http:urlEncoded
   * case), the preceding slash character should also be eliminated.
   * The MIME type of this message is determined by the content-type
   * header of the message.
   */
  public static final short HTTP_URL_REPLACEMENT = 5;

  public HTTPExtensor(QName name)
  {
      super(name);
  }

  /**
   * Returns the extensor type code of an HTTPExtensor.
   */
  public short getExtensorType()
  {
    // The fixed code 2 is the extensor type for all HTTP extensors; subclasses use
    // getHTTPExtensorType to tell themselves apart.
    return 2;
  }

  /**
   * Return the short integer encoding of the HTTP type.
   */
  public abstract short getHTTPExtensorType();

}
