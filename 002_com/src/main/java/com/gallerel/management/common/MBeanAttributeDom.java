package com.gallerel.management.common;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/** This class represents MBeanAttributeDom.
 * It sets and returns mbean attributes node.
 */
public class MBeanAttributeDom
{
    private Element _root;
    private String _type;
    private String _value;

    /** Constructor with parameter which is xml string
     * @param strXML
     */
    public MBeanAttributeDom(String strXML)
    {
        // getBytes uses the platform default charset.
        this(new ByteArrayInputStream(strXML.getBytes()));
    }

    /** Constructor which receives an inputstream.
     * @param is
     */
    public MBeanAttributeDom(InputStream is)
    {
        // On a parse failure parseXML returns null. getDocumentElement then throws
        // NullPointerException out of the constructor.
        Document doc = parseXML(is);
        _root = doc.getDocumentElement();

        try
        {
            // Errors are printed only. Missing parts leave getType or getValue returning null.
            generateData();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /** Returns proxy's type.
     * @return
     */
    public String getType()
    {
        return _type;
    }

    /** Returns proxy's value.
     * @return
     */
    public String getValue()
    {
        return _value;
    }

    private Document parseXML(InputStream stream)
    {
        Document doc = null;

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try
        {
            // attribute values never need a DOCTYPE; refusing it blocks external entities
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

            // Using factory get an instance of document builder
            DocumentBuilder db = factory.newDocumentBuilder();

            // parse using builder to get DOM representation of the XML file
            doc = db.parse(stream);

        }
        catch (SAXException sxe)
        {
            // Error generated during parsing)
            Exception x = sxe;
            // The wrapped cause is printed when there is one, since it is usually more specific.
            if (sxe.getException() != null)
            {
                x = sxe.getException();
            }
            x.printStackTrace();
        }
        catch (ParserConfigurationException pce)
        {
            // Parser with specified options can't be built
            pce.printStackTrace();
        }
        catch (IOException ioe)
        {
            // I/O error
            ioe.printStackTrace();
        }
        return doc;
    }

    /** Generates string
     * @param type
     * @param value
     * @return
     */
    public static String generateXML(String type, String value)
    {
        // type and value are inserted without XML escaping. Text containing "<" or "&" produces a
        // string that the parser rejects.
        String ret = "<attribute><attribtype>" + type + "</attribtype><value>" + value + "</value></attribute>";
        return ret;
    }

    private void generateData()
    {
        NodeList typeList = _root.getElementsByTagName("attribtype");
        int length = typeList.getLength();
        // Exactly one element is required. Zero or several leave the field null.
        if (length == 1)
        {
            // An empty element has no child, so getFirstChild is null and this throws. The
            // constructor catches it, and the field stays null. Type is read before value, so an
            // empty value still leaves the type set.
            Node typeNode = typeList.item(0).getFirstChild();
            if (typeNode.getNodeType() == Node.TEXT_NODE)
            {
                _type = typeNode.getNodeValue();
            }
        }

        NodeList valueList = _root.getElementsByTagName("value");
        length = valueList.getLength();
        if (length == 1)
        {
            Node valueNode = valueList.item(0).getFirstChild();
            if (valueNode.getNodeType() == Node.TEXT_NODE)
            {
                _value = valueNode.getNodeValue();
            }
        }
    }

    /** Main entry point for this component.
     *
     * @param args
     */
    public static void main(String args[])
    {
        try
        {
            // The date value is epoch milliseconds, matching what convertObjectToAttributeType
            // writes.
            String xml_string = "<attribute><attribtype>date</attribtype><value>23432432432</value></attribute>";
            MBeanAttributeDom dom = new MBeanAttributeDom(xml_string);
            String type = dom.getType();
            String value = dom.getValue();
            System.out.println(type);
            System.out.println(value);
            // A type containing a space still round-trips, because it is plain element text.
            xml_string = MBeanAttributeDom.generateXML("date type", "value");
            dom = new MBeanAttributeDom(xml_string);
            type = dom.getType();
            value = dom.getValue();
            System.out.println(type);
            System.out.println(value);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
