/*
 * Checks a DOM document against an XML Schema by writing the target namespace and
 * xsi:schemaLocation onto its root element, turning the root into a string with toXML, and
 * reparsing that string with a Xerces parser that has schema validation turned on. Errors reported
 * during the parse are collected and thrown, and every failure reaches the caller as a
 * RuntimeException holding the stack trace text. The stream and reader overloads parse their input
 * first and then take the same path.
 */
package com.gallerel.common.util;

import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlHelper extends XmlHelperBase {
  /**
   * Performs schema validation on a document. The namespace and
   * xsi:schemaLocation attributes are set on the root element, which is
   * then converted to a String and reparsed with validation enabled.
   */
  public static Document doSchemaValidation(Document inDoc,
                                            String targetNamespace,
                                            String location)
      throws RuntimeException {
    StringReader reader = null;

    try {
      Element root = inDoc.getDocumentElement();

      // These calls change the caller's document, so the added attributes stay on its root after
      // the method returns.
      root.setAttribute("xmlns", targetNamespace);
      root.setAttribute("xmlns:xsi",
                        "http://www.w3.org/2001/XMLSchema-instance");
      root.setAttribute("xsi:schemaLocation",
                        (new StringBuffer()).append(targetNamespace).append(" ").
                        append(location).toString());

      // Validation works on a serialized copy, so the returned Document is a new tree and not
      // inDoc.
      String strDoc = toXML(root, null, false);
      reader = new StringReader(strDoc);

      DOMParser parser = new DOMParser();
      parser.setFeature("http://xml.org/sax/features/validation", true);
      parser.setFeature("http://apache.org/xml/features/validation/schema", true);
      // Turns off loading of external DTDs; the entity resolver below takes care of resolving
      // external resources.
      parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",
                        false);

      StackTraceErrorHandler errorHandler = new StackTraceErrorHandler();
      parser.setErrorHandler(errorHandler);
      parser.setEntityResolver(ResourceResolverFactoryBase.newInstance().newEntityResolver());

      InputSource inputSource = new InputSource(reader);
      parser.parse(inputSource);

      Document retDoc = parser.getDocument();

      // Validation errors go to the handler instead of stopping the parse, so they are checked
      // once the parse is done and turned into one exception.
      if (errorHandler.isValid() == false) {
        throw new SAXException(errorHandler.getErrorMessages());
      }

      if (_debug) {
        Debug.println("XmlHelper[doSchemaValidation]: nsURI = " +
                      targetNamespace);
      }

      return retDoc;

    } catch (Exception e) {
      // Also catches the SAXException thrown above, so callers only ever see a RuntimeException.
      throw new RuntimeException(getStackTraceAsString(e));

    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (Exception x) {}
      }
    }

  }

  public static Document doSchemaValidation(InputStream schemaStream,
                                            String targetNamespace,
                                            String location)
      throws RuntimeException {
    // Parses the input first, with the boolean argument false, and then validates the resulting
    // tree.
    Document inDoc = XmlHelper.parse(schemaStream, false);
    return doSchemaValidation(inDoc, targetNamespace, location);
  }

  public static Document doSchemaValidation(Reader schemaReader,
                                            String targetNamespace,
                                            String location)
      throws RuntimeException {
    Document inDoc = XmlHelper.parse(schemaReader, false);
    return doSchemaValidation(inDoc, targetNamespace, location);
  }

}
