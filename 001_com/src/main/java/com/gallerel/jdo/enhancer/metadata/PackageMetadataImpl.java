/*
 * Package metadata built either from SAX attributes, which give just the name, or from a DOM
 * document. The DOM path runs two XSL stylesheets from this class's package and passes each one
 * the package name. One outputs comma-separated class names, and each name becomes a
 * ClassMetadataImpl. The other outputs properties text that is read as vendor extensions and
 * stored under vendor.key composites.
 */
package com.gallerel.jdo.enhancer.metadata;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.xml.sax.AttributeList;

class PackageMetadataImpl implements PackageMetadata{
  String name;
  Metadata owner;
  Map classes = new HashMap();
  Properties vendorExtensions = new Properties();

  /**
   * Needs name to be set first, because it is the stylesheet parameter. StringTokenizer drops
   * empty tokens, so output A,,B adds two classes; tokens are not trimmed.
   */
  private void findClasses(Document doc, TransformerFactory tf)
  throws TransformerException
  {
    InputStream xsl = getClass().getResourceAsStream("classNames.xsl");
    Transformer transformer = tf.newTransformer(new StreamSource(xsl));
    transformer.setParameter("package", name);

    StringWriter w = new StringWriter();

    transformer.transform(new DOMSource(doc), new StreamResult(w));
    StringTokenizer st = new StringTokenizer(w.toString(), ",");
    String className;
    while (st.hasMoreTokens()){
      className = st.nextToken();
      classes.put(className, new ClassMetadataImpl(this, doc, className));
    }
  }

  private void findVendorExtensions(Document doc, TransformerFactory tf)
  throws TransformerException
  {
    InputStream xsl = getClass().getResourceAsStream("packageExtensions.xsl");
    Transformer transformer = tf.newTransformer(new StreamSource(xsl));
    transformer.setParameter("package", name);

    StringWriter w = new StringWriter();

    transformer.transform(new DOMSource(doc), new StreamResult(w));
    // Each line such as v.k=x becomes one extension; an IOException from the in-memory stream is
    // ignored.
    try {
      vendorExtensions.load(new ByteArrayInputStream(w.toString().getBytes()));
    }catch (IOException ignore){}
  }

  PackageMetadataImpl(Metadata i_owner, AttributeList i_atts){
    owner = i_owner;
    setName((String) AttributeListHelper.getAttributes(i_atts).get("name"));
  }
  /**
   * Sets name before both lookups because both read it; one factory serves both stylesheets.
   */
  PackageMetadataImpl(Metadata i_owner, Document doc, String i_name)
  throws TransformerException{
    owner = i_owner;
    name = i_name;
    TransformerFactory tf = TransformerFactory.newInstance();
    findClasses(doc, tf);
    findVendorExtensions(doc, tf);
  }

  public Metadata getMetadata() {
    return owner;
  }
  public String getName(){
    return name;
  }
  public void setName(String i_name){
    name = i_name;
  }

  /**
   * Live map view, so it reflects later setClassMetadata calls.
   */
  public Collection getClasses(){
    return classes.values();
  }
  /**
   * Replaces any class already stored under the same name.
   */
  public void setClassMetadata(ClassMetadata classMetadata){
    classes.put(classMetadata.getName(), classMetadata);
  }

  /**
   * A name that is absent throws NoSuchClassException instead of returning null.
   */
  public ClassMetadata getClassMetadata(String i_name)
  throws NoSuchClassException
  {
    if (classes.containsKey(i_name))
      return (ClassMetadata) classes.get(i_name);
    else
      throw new NoSuchClassException();
  }

  /**
   * Joins vendor and key with a dot, so v and size give v.size; the buffer is presized to exactly
   * that length.
   */
  String getComposite(String vendorName, String key){
    StringBuffer buff = new StringBuffer(vendorName.length() + key.length() + 1);
    buff.append(vendorName);
    buff.append('.');
    buff.append(key);
    return buff.toString();
  }

  public void setExtension(String i_vendorName, String key, String value){
    vendorExtensions.put(getComposite(i_vendorName, key), value);
  }
  /**
   * Finds values from setExtension and from the stylesheet output alike; a key that is absent
   * throws NoSuchExtensionException.
   */
  public String getExtension(String i_vendorName, String key)
  throws NoSuchExtensionException
  {
    String classKey = getComposite(i_vendorName, key);
    if (vendorExtensions.containsKey(classKey))
      return (String) vendorExtensions.get(classKey);
    else
      throw new NoSuchExtensionException();
  }
}
