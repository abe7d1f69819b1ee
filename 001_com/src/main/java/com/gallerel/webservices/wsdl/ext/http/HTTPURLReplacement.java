package com.gallerel.webservices.wsdl.ext.http;

import com.gallerel.common.util.QName;

/** 
 * <code>HTTPURLReplacement</code> extends <code>HTTPExtensor</code>
 * to implement the HTTP URL replacement extensor described in the HTTP binding
 * Specification.  <code>HTTPURLReplacement</code>
 * extends <code>HTTPExtensor</code> in order to abstract
 * the HTTP operation extensor.  When this extension is present,
 * The operation output message's MIME type is determined as follows.
 * The MIME type of this message is determined by the content-type
 * header of the message.
 *
 * <p/> A http:urlReplacement element occurs in the wsdl:output element
 * representing the message.  The message is created by replacing
 * name elements in the part's content enclosed by the curly braces
 * with the message part value.  In operations using the GET method,
 * the literal characters of the part's content must be replaced
 * with their uri form.  If a part with replacement occurrences is
 * omitted (possibly because it was supplied in the http:urlEncoded
 * case), the preceding slash character should also be eliminated.
 *
 * <strong>Example:</strong>
 *    <operation name='GetGoogBal'>
 *      <http:operation location='{user}/balance'/>
 *      <output>
 *        <http:urlReplacement/>
 *        <mime:content type='text/plain'>
 *          Balance: <part name='Bal'/>
 *        </mime:content>
 *      </output>
 *      ...
 */
public class HTTPURLReplacement extends HTTPExtensor {
  /**
   * Construct a new HTTPURLReplacement with <code>name</code>.
   *
   * @param name
   */
  public HTTPURLReplacement(QName name) {
    super(name);
  }

  /**
   * Get the short integer encoding of this node type.
   */
  public short getHTTPExtensorType() {
    // This type carries no properties; the replacement pattern comes from the operation location,
    // such as "{user}/balance".
    return HTTP_URL_REPLACEMENT;
  }

}
