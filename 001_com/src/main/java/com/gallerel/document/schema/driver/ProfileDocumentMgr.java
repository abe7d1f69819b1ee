/*
 * Builds and writes an XML profile document of timing records. A bundled template, profTempl.xml,
 * supplies the root element and the first TIME record. The root is copied without its children,
 * and each new fragment holds a deep copy of that record. A fragment's setters fill named child
 * elements and attributes of its record, and appendProfileFragment moves the record under the
 * root. setProfileOut may swap in an existing profile file as the document before sending output
 * to that file, so new records follow the earlier ones. writeXML serializes the whole document,
 * and closeProfileOut closes the stream unless it is standard output.
 */
package com.gallerel.document.schema.driver;

import com.gallerel.common.util.Debug;
import com.gallerel.common.util.DefaultResourceResolver;
import com.gallerel.common.util.XmlHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class ProfileDocumentMgr {

  private static final boolean _debug = Debug.getSysDebugValue(XdiSDriver.class.getName());
  /**
   * Starts as standard output, which closeProfileOut leaves open.
   */
  private OutputStream    m_profileOut; //profile output stream
  /**
   * Replaced by setProfileOut when the target file already holds a profile.
   */
  private Document        m_profDoc;
  /**
   * The first TIME element of the template, in document order; it stays in the template document
   * and is only ever copied.
   */
  private Element         m_profTempl;
  private final String    m_baseURI;
  private final DefaultResourceResolver    m_resolver;

  ProfileDocumentMgr(String baseURI, DefaultResourceResolver resolver) {
    Document profTemplDoc = XmlHelper.parse(getClass().getResourceAsStream("profTempl.xml"),false);
    m_profDoc = XmlHelper.createDocument();
    // A shallow import copies the root element with its attributes but no children; the newline
    // makes each appended record start on its own line.
    Node profRoot = m_profDoc.importNode(profTemplDoc.getDocumentElement(),false);
    profRoot.appendChild(m_profDoc.createTextNode("\n"));
    m_profDoc.appendChild(profRoot);

    m_profTempl = (Element)profTemplDoc.getElementsByTagName("TIME").item(0);
    m_profileOut = System.out;
    m_baseURI = baseURI;
    m_resolver = resolver;
  }

  Document getProfileDocument() {
     return m_profDoc;
  }

  ProfileFragment newProfileFragment() {
     DocumentFragment frag = m_profDoc.createDocumentFragment();
     // Layout is indentation text, the record element, then a line break; the lookup helpers skip
     // the text nodes to reach the record.
     frag.appendChild(m_profDoc.createTextNode("  ")); // indentation
     frag.appendChild(m_profDoc.importNode(m_profTempl,true));
     frag.appendChild(m_profDoc.createTextNode("\n")); // line break
     return new ProfileFragment(frag);
  }

  void appendProfileFragment(ProfileFragment pfrag) {
     // Appending a DocumentFragment moves its children into the root and leaves the fragment
     // empty, so every setter must be called before this.
     m_profDoc.getDocumentElement().appendChild(pfrag.getFragment());
  }

  void writeXML() {
     XmlHelper.writeXML(m_profileOut,m_profDoc);
  }

  /**
   * The id is expanded against the base URI before use. An existing file becomes the document only
   * if it sniffs as XML with the profile namespace and root name. Either way the old file is
   * deleted and a new stream is opened at the same path, so writeXML rewrites the old records
   * together with the new ones.
   */
  void setProfileOut(String systemId) throws IOException {
    systemId = m_resolver.expandSystemId(systemId,m_baseURI);
    File file = new File(new URL(systemId).getFile());
    if (file.exists()) {
      if (XmlSniffer.isXmlFile(systemId,
                               "http://gallerel.com/document/schema",
                               "PROFILE")) {
        m_profDoc = XmlHelper.parse(systemId,false);
      }

      file.delete();
    }
    m_profileOut = new FileOutputStream(new URL(systemId).getFile());
  }

  void closeProfileOut() {
    if (m_profileOut!=System.out) {
      try {
        m_profileOut.close();
      } catch (IOException e) {
        if (_debug)
          e.printStackTrace();
      }
    }
  }

  class ProfileFragment {
     private final DocumentFragment m_frag;
     /**
      * -1 marks a value that has not been set; setElapsed computes throughput only when both size
      * and time are positive.
      */
     private long m_size = -1;
     private double m_time = -1;

     private ProfileFragment(DocumentFragment frag) {
        m_frag = frag;
     }

     DocumentFragment getFragment() {
        return m_frag;
     }

     /**
      * Each setter appends a text node, so calling one twice joins both values inside the same
      * element; the template record must contain the named child.
      */
     void setSystemId(String systemId) {
        getNamedElement("SYSTEMID").appendChild(
                                    m_profDoc.createTextNode(systemId));
     }

     void setSize(long size) {
        getNamedElement("SIZE").appendChild(
                                  m_profDoc.createTextNode(new Long(size).toString()));
        m_size = size;
     }

     void setDir(String direction) {
        getNamedElement("DIR").appendChild(m_profDoc.createTextNode(direction));
     }

     void setValidation(boolean validating) {
        getNamedElement("VALIDATION").appendChild(
                             m_profDoc.createTextNode(new Boolean(validating).toString()));
     }

     void setElapsed(double time) {
        m_time = time; // cache the time

        // Two decimals, for example 250.0 becomes 250.00.
        DecimalFormat fmt = new DecimalFormat("0.00");
        getNamedElement("ELAPSED").appendChild(
                                  m_profDoc.createTextNode(fmt.format(m_time)));

        if (m_size > 0 && m_time > 0) {
          // Turns bytes per millisecond into kilobytes per second: 2048 bytes in 100 ms gives
          // 1000/1024 * 2048 / 100 = 20.00.
          final double TO_KB = (double)1000/(double)1024;
          double thruput=TO_KB*m_size/m_time;
          getNamedElement("THRUPUT").appendChild(
                             m_profDoc.createTextNode(fmt.format(thruput)));
        }
     }

     void setDate(Date date) {
        // DATE and TOD must already exist as attributes on the template record; both are formatted
        // in the default time zone.
        SimpleDateFormat fmt = new SimpleDateFormat();
        fmt.applyPattern("yyyy-MM-dd");
        getNamedAttribute("DATE").setValue(fmt.format(date));
        fmt.applyPattern("HH:mm:ss");
        getNamedAttribute("TOD").setValue(fmt.format(date));
     }

     // searches only the children of the first element in the fragment
     private Element getNamedElement(String name) {
       // Only direct children are compared, with an exact case-sensitive name; null comes back if
       // the first element lacks such a child.
       Element ret=null;
       NodeList nodeList = m_frag.getChildNodes();
       for (int i=0; i < nodeList.getLength(); i++) {
         if (nodeList.item(i).getNodeType() == Node.ELEMENT_NODE) {
           NodeList innerList = nodeList.item(i).getChildNodes();
           for (int j=0; j<innerList.getLength(); j++) {
             if (innerList.item(j).getNodeType() == Node.ELEMENT_NODE
                 && innerList.item(j).getNodeName().equals(name)) {
                ret = (Element)innerList.item(j);
                return ret;
              }
            }
           return ret;
         }
       }
       return ret;
     }

     private Attr getNamedAttribute(String name) {
        Attr ret=null;
        // Reads only the first element child of the fragment; null if it lacks the attribute or
        // the fragment holds no element.
        NodeList nodeList = m_frag.getChildNodes();
        for (int i=0; i < nodeList.getLength(); i++) {
          if (nodeList.item(i).getNodeType() == Node.ELEMENT_NODE) {
            Element elem = (Element)nodeList.item(i);
            ret = elem.getAttributeNode(name);
            break;
          }
        }

        return ret;
     }

  }
}
