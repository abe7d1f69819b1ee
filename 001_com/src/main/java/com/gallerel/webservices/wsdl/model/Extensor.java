package com.gallerel.webservices.wsdl.model;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.service.ExtensorNode;
import com.gallerel.webservices.wsdl.service.Node;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.xml.sax.Attributes;

/**
 * Extensor is model object for Extensibility Element.
 * We should not use this class direclty, so keep it as abstract class
 * 
 * 
 */
public abstract 
    class Extensor 
    extends NodeImpl 
    implements ExtensorNode 
{
    /**
     * Keyed by attribute name; values are usually strings, but the Object overloads can store any
     * value, which getProperty turns into a string.
     */
    HashMap values = new HashMap(); // corresponding values for attributes
    
    /**
     * Kind codes returned by getExtensorType; subclasses pick one, and the numbers must stay
     * distinct.
     */
    static final public short UNKNOWN   = 0;
    static final public short SOAP      = 1;
    static final public short HTTP      = 2;
    static final public short MIME      = 3;
    static final public short MIME_MULTI_PART = 4;
    static final public short MIME_PART = 5;
    static final public short CORBA     = 6;
    static final public short FIXED     = 7;
    static final public short MQ        = 8;
    static final public short TUXEDO    = 9;
    static final public short TIBRV     = 10;
    static final public short HTTP_CONF = 11;
    static final public short IIOP_TUNNEL = 12;
    static final public short XML = 13;
    static final public short TAGGED = 14;
    static final public short JMS = 15;
    
    
    public Extensor(QName qname) 
    {
        super(qname);
    }
    public abstract short getExtensorType();
    
    public Integer getNodeType() 
    {
        return Node.EXTENSOR_NODE;
    }

    /**
     *  add one property, if the property already exist, overwrite it
     * @param attName the name of the attribute
     * @param attValue the attribut value
     */    
    public void addProperty(String attName, String attValue)
    {
        values.put(attName, attValue);
    }
    /**
     *  add all the attributes of the array
     * @param atts the attribute array, stored by local name
     */
    public void addProperties(Attributes atts)
    {
        // Walks the attributes from last to first; keys are local names, so two attributes with
        // the same local name in different namespaces collapse, and the first one in document
        // order wins.
        for (int i = atts.getLength(); i > 0; --i)
        {
            values.put(atts.getLocalName(i-1), atts.getValue(i-1));
        }
    }
    
    
    /**
     * get the value by the name
     * @param name the name of property to get
     * @return the corresponding value, if no such name in the table, return null
     */
    public String getProperty(String name) 
    {       
       // A stored non-string value comes back as its toString form; a missing name gives null.
       Object value = values.get (name); 
       if (value!=null)
           return value.toString();
       else
           return null;
    }

    /**
     *  overwrite the corresponding name's value or add a new name-value pair if
     * no the corresponding name 
     * @param name  the name of the attribute.
     * @param value the value of the attribute.
     */
    public void setProperty(String name, String value) 
    {
        values.put (name, value);    
    }

    /**
     * remove the name-value pair by the name
     * @param name the name of the attribute
     */
    public void removeProperty(String name) 
    {
        values.remove (name);
    }

    /**
     * get the enumeration ojbect of the names of the attributes
     * @return the enumeration object. you can call the nextElement method to get
     * the names of the attribute and get attribute value by getProperty method.
     */
    public Enumeration getProperties() 
    {
        // Snapshot of the keys, so removing properties while enumerating does not disturb the map
        // iterator.
        Vector vec = new Vector();
        for (Iterator itr = values.keySet().iterator(); itr.hasNext();)
        {
            vec.add(itr.next());
        }
        
        return vec.elements();
    }

    /**
     * add one corresponding name value pair in the table
     */
    public void addProperty(String name, Object value)
    {
        values.put (name, value);
    }

    /**
     * setProperty add the name value pair in the table..
     */
    public void setProperty(String name, Object value)
    {
        values.put (name, value);    
    }

    /**
     * @return the table of the property name value pair
     */
    public HashMap getPropertyTable() {
        // Returns the live map, so changes made through it go straight into this extensor.
        return values;
    }

    public List getExtensorsAsList()
    {   
        return _extensors;
    }
    
    /**
     * get the string representation for this extensor extensibility element
     */
	public String toString()
	{
	    // Output is a readable tag-like string built from the QName and name=value pairs, for
	    // example <q a=1  >; values are not escaped.
	    StringBuffer buff = new StringBuffer();
	    buff.append ("<" + this.getQName() + " ");
	    for (Iterator itr = values.keySet().iterator(); itr.hasNext();)	        
		{		    
	        String key = (String)itr.next();
	        // A null value stored through the Object overloads would make toString throw here.
	        String value = values.get(key).toString();
		    buff.append (key + "=" + value + " ");
		}
	    buff.append(" >");
		return buff.toString();
	}
    
}
