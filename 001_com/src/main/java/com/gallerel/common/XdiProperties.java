/*
 * Extends java.util.Properties with a read-only switch, typed int and boolean accessors, and
 * conversion to and from DOM elements. Loading walks the elements under a parent and turns each
 * element's name into a key and its text, read with XmlUtil.getNodeValue, into a value. Storing
 * writes one child element per key, first removing a same-named child. The typed setters and the
 * XML load methods all pass through setProperty(String, String), so a read-only instance rejects
 * them with a RuntimeException.
 */
package com.gallerel.common;

import com.gallerel.common.xmlutil.XmlUtil;

import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XdiProperties extends Properties implements XdiConstants
{
  public static final String XDI_PROP_ELEM = "_xdi_properties";
  boolean fEditable;

  public XdiProperties()
  {
    this(true);
  }
  
  public XdiProperties(boolean editable)
  {
    fEditable = editable;
  }
  
  public String getProperty(String key)
  {
    return super.getProperty(key);
  }

  public void setEditable(boolean editable)
  {
    fEditable = editable;
  }
  
  public Object setProperty(String key, String value)
  {
    // The read-only check comes before the null test, so a read-only instance throws even for a
    // null key or value.
    if (!fEditable)
      throw new RuntimeException("These properties are read-only!");
    
    // A null key or value is dropped silently and returns null instead of reaching put, where
    // Hashtable would throw.
    if (key==null || value==null)
      return null;
    
    return put(key, value);
  }

  public int getIntProperty(String key)
  {
    // A missing value, non-numeric text or out-of-range text all yield 0: "12" gives 12 and "abc"
    // gives 0, so a 0 result cannot be told apart from an absent key.
    String prop = super.getProperty(key);
    if (prop == null)
      return 0;
    try
    {
      return Integer.parseInt(prop);
    }
    catch (Exception ex)
    {
      return 0;
    }
  }
  
  public void setIntProperty(String key, int value)
  {
    setProperty(key, Integer.toString(value));
  }
  
  public boolean getBooleanProperty(String key)
  {
    String prop = super.getProperty(key);
    if (prop == null)
      return false;
    try
    {
      // Boolean(String) is true only for "true" in any letter case, so "yes" or "1" read as false.
      return (new Boolean(prop)).booleanValue();
    }
    catch (Exception ex)
    {
      return false;
    }
  }
  
  public void setBooleanProperty(String key, boolean value)
  {
    setProperty(key, (new Boolean(value)).toString());
  }
  
  
  public String getEncryptedProperty(String key)
  {
    return Cryptor.decrypt(getProperty(key));
  }

  public void setEncryptedProperty(String key, String value)
  {
    setProperty(key, Cryptor.crypt(value));
  }

  public boolean isSet(String key)
  {
    String value = getProperty(key);
    // An empty value counts as not set, the same as a missing key.
    return value != null && value.length() > 0;
  }
  
  
  public String toString()
  {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    // Properties.list writes a header line and shortens values longer than 40 characters, so this
    // text suits display only.
    super.list(pw);
    return sw.toString();
  }
  
  public Document toDom()
  {
    // The properties become direct children of a root named "properties", not of an XDI_PROP_ELEM
    // element. The result is therefore read back with load(Element) on the document element, as
    // main does, rather than with load(Document).
    Document doc = XmlUtil.createDocument();
    Element root = doc.createElement("properties");
    doc.appendChild(root);
    store(doc, root);
    return doc;
  }
  
  public void load(Document doc)
  {
    load(getPropertiesElement(doc));
  }
  
  public void load(Element elem)
  {
    // getElementsByTagName("*") returns all descendants in document order, not just children, so
    // nested elements also become keys and a later duplicate name overwrites an earlier one.
    if (elem != null)
      load(elem.getElementsByTagName("*"));
  }
  
  public void load(NodeList props)
  {
    if (props == null)
      return;
    
    for (int i = 0; i < props.getLength(); i++)
    {
      // A NodeList passed in directly may hold text or other nodes; only element nodes are read.
      if (props.item(i).getNodeType() == Node.ELEMENT_NODE)
      {
        Element elem = (Element)props.item(i);
        setProperty(elem);
      }
    }
  }
  
  public static Element getPropertiesElement(Document mapping)
  {
    // The search starts at the document element. A null result makes load(Document) load nothing,
    // and store(Document) creates the element instead.
    return (Element)DomUtil.getFirstElementByTagName
                                     (mapping.getDocumentElement(), XDI_PROP_ELEM);

  }
  
  protected Element getPropertyElement(Element propElem, String key)
  {
    return XmlUtil.getChild(propElem, key);
  }
  
  protected void setPropertyElement(Document doc, Element parent, String key, String value)
  {
    XmlUtil.createElement(doc, parent, key, value);
  }
  
  
  public void setProperty(Element elem)
  {
    String key = elem.getNodeName();
    String value = XmlUtil.getNodeValue(elem);
    setProperty(key,value);
  }

  public void store(Document doc, Element parent)
  {
    if (doc == null || parent == null)
      return;

    // propertyNames includes keys that come only from defaults, so inherited values are written
    // out too.
    Enumeration props = propertyNames();
    while (props.hasMoreElements())
    {
      String key = (String)props.nextElement();
      String value = getProperty(key);
      Element oldElem = getPropertyElement(parent, key);
      // Removing the child that XmlUtil.getChild finds for the key before appending keeps one
      // element per key when storing into a document that already holds the properties.
      if (oldElem != null)
        XmlUtil.removeNode(doc, oldElem);
      setPropertyElement(doc, parent, key, value);
    }
  }
  
  public void store(Element parent)
  {
    if (parent != null)
      store(parent.getOwnerDocument(), parent);
  }
  
  public void store(Document doc)
  {
    if (doc != null)
    {
      Element propElem = getPropertiesElement(doc);
      // When the document has no properties element yet, one is created and inserted before the
      // root's first child, so the properties lead the document's content.
      if (propElem == null)
      {
        propElem = doc.createElement(XDI_PROP_ELEM);
        Element root = doc.getDocumentElement();
        XmlUtil.insertBefore(root, propElem, XmlUtil.getFirstChild(root));
      }
      store(doc, propElem);
    }
  }
  
  
  
  public static void main(String[] args)
  {
    try
    {
      XdiProperties prop = new XdiProperties();
      prop.load(new FileInputStream("tool.properties"));
      Document d = prop.toDom();
      XdiProperties prop2 = new XdiProperties();
      prop2.load(d.getDocumentElement());
      System.out.println(prop2.toString());
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  
}
