package com.gallerel.security.iSAML;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * This class provides the representation of a SAML Attribute structure.
 */
public class iSAMLAttribute
{
    /**
     * This member holds the name of the supplied attribute value.
     */
    public static final String attributeValueElemLocalName = "AttributeValue";

    /**
     * This member holds the name of the Attribute Name.
     */
    public static final String attributeName = "AttributeName";


    /**
     * This member holds the name of the Attribute Namespace.
     */
    public static final String attributeNamespace = "AttributeNamespace";

    /**
     * This value holds the qualified name of the AttributeValue element for this SAML asssertion.
     */
    public static final String attributeValueElemQName = iSAMLXMLElement.SAMLAssertionPrefix + "AttributeValue";

    /**
     * <b>m_attribute_value_list</b>
     * This is the root member for the linked list of <code>AttributeValue</code>
     * elements for this SAML <code>Attribute</code>.
     */
    private LinkedList m_attribute_value_list = null;

    /**
     * <b>m_namespace</b>
     * This data member is the namespace for the attribute value being represented.
     */
    private String m_namespace = null;

    /**
     * <b>m_attribute</b> 
     * This data member is the name of the attribute value being represented.
     */
    private String m_attribute = null;

    /**
     * <b>m_value</b>
     * This data member is the AttributeValue element of the attribute.
     */
    private iSAMLXMLElement m_value = null;

   /**
    * <b>m_attribute_statement</b>
    * This data member is a StringBuffer object which represents
    * the string form of the attribute statement structure.
    */
   private StringBuffer m_attribute_statement = null;

    /**
     * @param[in] name A java.lang.String which holds the name of the attribute
     *            being represented by this instance. Legal values for this data
     *            include any String.
     * @param[in] ns  A java.lang.String which holds the namespace of the attribute
     *            value being represented by this instance. Legal values for this
     *            data include any String.
     * @param[in] value   An instance of {@link com.gallerel.security.iSAML.iSAMLXMLElement}
     *            representing the value of the attribute being represented with this
     *            instance.
     *
     * This method simply creates an instance of iSAMLAttribute based on the values
     * provided by the user. Use of this constructor will result in the creation
     * of an instance of iSAMLAttribute with correctly formatted attribute, namespace,
     * and value string values contained within.
     */
    public iSAMLAttribute(String name, String ns, iSAMLXMLElement value)
    {
        // Null arguments leave the matching field null, and toString then leaves out the attribute
        // or the value.
        if(name != null)
            this.m_attribute = new String(name);
        if(ns != null)
            this.m_namespace = new String(ns);
        if(value != null)
           setValue(value);
    }

    /**
     * This method is being provided to allow clients the capability to create an iSAMLAttribute
     * without necessarily knowing the the name, namespace and content of the Attribute Value
     * at the time of the construction of the object. This method also performs no initialization
     * of the attribute itself. This method is typically called internally if used at all,
     * and will typically be called when parsing a SAML assertion such that client applications
     * don't need to deal with the library-specific class iSAMLAttribute directly.
     */
    public iSAMLAttribute()
    {
    }

    /**
     * @param[in] element An iSAMLXMLElement which holds the value of an Attribute element extracted from a SAML Assertion.
     *
     * <p>This method is provided to allow clients implementing their own SAML authorities, or those which
     * deal with SAML messages, the capability to parse an incoming SAML attribute statement into an instance
     * of iSAMLAuttribute.</p>
     *
     * <p>The values of the attribute and attribute namespace must be encoded in the attributes of the
     * provided iSAMLXMLElement object.</p>
     */
    public boolean parse(iSAMLXMLElement element)
    {
        // Always returns true. The element itself must not be null, since getAttributes is called
        // on it without a check.
        boolean result = true;

        // First, iterate over the attributes to pick up the attribute name and namespace.
        Attributes attributes = element.getAttributes();
        String aqname = null;
        String anamespace = null;
        if(attributes != null)
        {
            for(int i = 0; i < attributes.getLength(); i++)
            {
                aqname = attributes.getQName(i);
                // Attributes are matched by qualified name, so a prefixed AttributeName or
                // AttributeNamespace is not recognised.
                if(aqname.equals(iSAMLAttribute.attributeName))
                {
                    setAttributeName(attributes.getValue(i));
                }
                else if(aqname.equals(iSAMLAttribute.attributeNamespace))
                {
                    anamespace = attributes.getValue(i);
                    setNameSpace(anamespace);
                }
            }
            // The children are only scanned when the element has attributes. Each
            // iSAMLAttributeValue parsed here after the first, which is kept in m_value below, is
            // added to m_attribute_value_list.
            List attribute_children = element.getChildren();
            int values = 0;
            for (int i = 0; i < attribute_children.size(); i++)
            {
                iSAMLXMLElement child = (iSAMLXMLElement) attribute_children.get(i);
                if (child.getLocalName().equals(iSAMLAttribute.attributeValueElemLocalName))
                {
                    iSAMLAttributeValue value = new iSAMLAttributeValue();
                    value.parse(child);
                    if (values++ > 0)
                        insertAttributeValue(value);
                }
            }
        }
        // Now keep the first AttributeValue element as the value of this attribute.
        List children = element.getChildren();
        // Only the first AttributeValue child is kept in m_value; later ones are in the value list.
        Iterator iter = children.iterator();
        iSAMLXMLElement child = null;
        
        while(iter.hasNext())
        {
            child = (iSAMLXMLElement) iter.next();
            if(child.getLocalName().equals(attributeValueElemLocalName))
            {
                m_value = child;
                break;
            }
        }
        
        return result;
    }

    /**
     * @param[in] name A String which represents the name of the attribute
     *            whose value is being represented with this instance of
     *            iSAMLAttribute.
     *
     * This method provides the capability to modify the name of the Saml Attribute
     * whose name and value are represented with this class. Users may call it at
     * any time to change the name of the attribute.
     */
    public boolean setAttributeName(String name)
    {
        // A null name is rejected with false and the previous name is kept.
        boolean result = false;
        if(name == null)
            return result;
        else
        {
            this.m_attribute = new String(name);
            result = true;
        }
        return result;
    }

    /**
     * @param[in] ns String representing the name space of the attribute + value
     *            being represented with this instance of iSAMLAttribute.
     *
     * This method provides the capability to modify the namespace of the Saml Attribute
     * whose name, namespace, and value are represented with this class. Users may call
     * it at any time to change the namespace of the attribute.
     */
    public boolean setNameSpace(String ns)
    {
        // A null namespace is rejected with false and the previous namespace is kept.
        boolean result = false;
        if(ns == null)
            return result;
        else
        {
            this.m_namespace = new String(ns);
            result = true;
        }
        return result;
    }

    /**
     * @param[in] value iSAMLXMLElement representing the value of the attribute whose name,
     *            namespace and value are represented by this class.
     *
     * This method provides the capability to modify the value of the Saml Attribute
     * whose name, namespace, and value are represented with this class. Users may call
     * it at any time to change the value of the attribute.
     */
    public boolean setValue(iSAMLXMLElement value)
    {
        // Unlike the other setters, null is accepted and clears the value.
        this.m_value = value;
        return true;
    }

   /**
    *
    * This method returns a pointer to the List of iSAMLAttributeValue structures
    * associated with thei iSAMLAttribute SAML structure. A user might use this
    * method to retrieve a reference to the actual List of iSAMLAttributeValue
    * structures for future processing or conversion into string form.
    */
   public List getAttributeValueList()
   {
      // The returned list is the internal one, so changes the caller makes to it change this
      // attribute. It is null until the first insert.
      return m_attribute_value_list;
   }

   /**
    * This method appends the given iSAMLAttributeValue to the list of
    * attribute values, returning false if it is null.
    */
   public boolean insertAttributeValue(iSAMLAttributeValue value)
   {
      boolean result = true;
      if(value == null)
      {
         return false;
      }
      // The list is created on first insert, which is why getAttributeValueList can return null.
      if(m_attribute_value_list == null)
      {
         m_attribute_value_list = new LinkedList();
      }
      m_attribute_value_list.add(value);
      return result;
   }

   /**
    * This method wraps the given string in an iSAMLAttributeValue and appends
    * it to the list of attribute values, returning false if it is null.
    */
   public boolean insertAttributeValue(String value)
   {
      boolean result = true;
      if(value == null)
         result = false;
      else
      {
         // The string is wrapped in a new iSAMLAttributeValue; a null string is rejected before
         // anything is created.
         iSAMLAttributeValue attribute_value = new iSAMLAttributeValue(value);
         result = insertAttributeValue(attribute_value);
      }
      return result;
   }

    /**
     *
     * This method provides the capability to retrieve the name of the attribute being
     * represented with this class. Users can call this method at any time in order to
     * retrieve the name of the attribute.
     */
    public String getAttributeName()
    {
        return this.m_attribute;
    }

    /**
     *
     * This method provides the capability to retrieve the namespace of the attribute
     * being represented with this class. Users can call this method at any time in
     * order to retrieve the namespace of the attribute.
     */
    public String getNamespace()
    {
        return this.m_namespace;
    }

    /**
     * This method provides the capability to retrieve the value of the attribute being
     *  represented with this class. Users can call this method at any time in order
     *  to retrieve the value of the attribute.
     */
    public iSAMLXMLElement getValue()
    {
        return this.m_value;
    }

   /**
    *
    * This method is used to create a string representation of the current Attribute
    * contained within this iSAMLAttribute.
    */
    public String toString()
    {
        // The opening tag is closed once; m_value and then the value list are written before a
        // single closing Attribute tag.
        m_attribute_statement = new StringBuffer("<" + iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX + "Attribute ");

        if(this.m_attribute != null)
        {
            m_attribute_statement.append("AttributeName=\"");
            // The name and namespace are escaped because they are placed inside double-quoted XML
            // attribute values.
            m_attribute_statement.append(escapeXml(this.m_attribute));
            m_attribute_statement.append("\" ");
        }

        if(this.m_namespace != null)
        {
            m_attribute_statement.append("AttributeNamespace=\"");
            m_attribute_statement.append(escapeXml(this.m_namespace));
            m_attribute_statement.append("\"");
        }
        m_attribute_statement.append(">\n");
        if(m_value != null)
        {
           // m_value is written as its own toString() and is not escaped here.
           m_attribute_statement.append(m_value.toString());
        }
        if(this.m_attribute_value_list != null)
        {
           for(int i = 0; i < m_attribute_value_list.size(); i++)
           {
              iSAMLAttributeValue value = (iSAMLAttributeValue) m_attribute_value_list.get(i);
              m_attribute_statement.append(value.toString());
           }
        }
        m_attribute_statement.append("</" + iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX + "Attribute>\n");

        return m_attribute_statement.toString();
    }

    /**
     * Escapes &lt; &gt; &amp; &quot; &apos;; for example "x\"y" becomes "x&quot;y". The value must
     * not be null.
     */
    private static String escapeXml(String value)
    {
        StringBuffer escaped = new StringBuffer(value.length());
        for(int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch(c)
            {
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '&': escaped.append("&amp;"); break;
                case '"': escaped.append("&quot;"); break;
                case '\'': escaped.append("&apos;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }
}
