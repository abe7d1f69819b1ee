/*
 * Converts an XML input into a native byte stream. transform first checks that the result is a
 * StreamResult with an output stream. It then checks that the source is either a StreamSource with
 * an input stream or a DOMSource holding a document node, and passes input and output to the
 * inherited converter's xml2native. Each failed check, and any XdiSchemaException from the
 * conversion, becomes a TransformerException whose text comes from the inherited message provider.
 * The source, result, converter and message provider must be set in the base class before
 * transform is called.
 */
package com.gallerel.document.schema.caf;

import com.gallerel.common.transform.DOMSource;
import com.gallerel.common.transform.StreamResult;
import com.gallerel.common.transform.StreamSource;
import com.gallerel.common.transform.TransformerException;
import com.gallerel.common.util.Debug;
import com.gallerel.document.schema.XdiSchemaException;

import java.io.InputStream;
import java.io.OutputStream;

import org.w3c.dom.Node;

/**
 * This class implements the front end to the xml2native Xslt
 * extension.
 */
class Xml2NativeConverter extends NativeConverterBase {

  /**
   * Maps the validating flag to the value 3 or 1 handed to the base class constructor.
   */
  Xml2NativeConverter(boolean validating) {
    super(validating ? 3 : 1);
  }

  /**
   * Converts the XML source into the native stream result.
   */
  public void transform() throws TransformerException {

    // The null case is tested on its own so the message can carry a null class name instead of
    // calling getClass on null.
    if (m_result==null || !(m_result instanceof StreamResult)) {
      String className = (m_result==null) ? null : m_result.getClass().getName();
      throw new TransformerException(
                      m_messageProvider.getMessage(
                              1011, 
                              new String[] {className,getClass().getName()}));
    }

    // The result is resolved before the source is checked, so when both are unusable the result
    // error is the one reported.
    OutputStream os = toOutputStream((StreamResult)m_result);
    if (os==null) {
      throw new TransformerException(
                      m_messageProvider.getMessage(
                              1015,
                              new String[] {((StreamResult)m_result).getSystemId()}));
    }

    if (m_source==null || 
        !(m_source instanceof StreamSource  || m_source instanceof DOMSource)) {
      String className = (m_source==null) ? null : m_source.getClass().getName();
      throw new TransformerException(
                      m_messageProvider.getMessage(
                              1010, 
                              new String[] {className,getClass().getName()}));
    }

    try {
       if (m_source instanceof StreamSource) {
          InputStream is = toInputStream((StreamSource)m_source);
          // A null stream is reported with the source's system id, so the message names the input
          // that could not be read.
          if (is==null) {
            throw new TransformerException(
                    m_messageProvider.getMessage(
                            1014,
                            new String[] {((StreamSource)m_source).getSystemId()}));
          }
          m_converter.xml2native(is,os);
       } else if (m_source instanceof DOMSource) {
          DOMSource domSource = (DOMSource)m_source;
          Node node = domSource.getNode();
          // Only a whole Document node is accepted; an element or other node wrapped in a
          // DOMSource is rejected with its class name.
          if (node == null  || node.getNodeType() != Node.DOCUMENT_NODE) {
            String className = (node==null) ? null : node.getClass().getName();
            throw new TransformerException(
                    m_messageProvider.getMessage(
                            1012, 
                            new String[] {className,getClass().getName()}));
          }
          m_converter.xml2native(node,os); 
       }

    } catch (XdiSchemaException ex) {
      // The schema error stays attached as the cause; its stack trace is printed here only when
      // the inherited debug flag is on.
      if (_debug)
        Debug.printStackTrace(ex);
      throw new TransformerException(m_messageProvider.getMessage(
                                     1017),ex);
    }
  }
}
