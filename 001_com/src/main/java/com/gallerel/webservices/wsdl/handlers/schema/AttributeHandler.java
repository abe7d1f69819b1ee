/*
 * Builds an Attribute model node from an <attribute> declaration or reference and hands it to the
 * enclosing handler when the element ends. startKnownElement reads the name, type or ref, use,
 * fixed, default and form attributes. updateAttributeInfo then parses an arrayType attribute in
 * the WSDL namespace into an element type name, a dimension count and per-dimension sizes. An
 * inline simpleType child gets handlers only when a named attribute has no type attribute; those
 * handlers report back through setNodeCallback, which stores the definition.
 */
package com.gallerel.webservices.wsdl.handlers.schema;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.schema.Attribute;
import com.gallerel.webservices.wsdl.schema.SchemaType;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.util.W3CConstants;
import com.gallerel.webservices.wsdl.util.XSDConstants1999;
import com.gallerel.webservices.wsdl.util.XSDConstants2000;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class AttributeHandler extends DefaultXMLElementHandler {

    Attribute _attributeType;

    public AttributeHandler(XMLProcessor proc,
                            QName qname,
                            XMLElementHandler parent)
    {
        super(proc,qname,parent);

        addHandler(W3CConstants.NE_SCHEMA_ANNOTATION,
                   new AnnotationHandler(proc,W3CConstants.NE_SCHEMA_ANNOTATION,this));
        addHandler(XSDConstants2000.NE_SCHEMA_ANNOTATION,
                   new AnnotationHandler(proc,XSDConstants2000.NE_SCHEMA_ANNOTATION,this));
        addHandler(XSDConstants1999.NE_SCHEMA_ANNOTATION,
                   new AnnotationHandler(proc,XSDConstants1999.NE_SCHEMA_ANNOTATION,this));
    }

    public void startKnownElement(QName qname, Attributes attrs)
        throws XMLElementHandlerException
    {
	// Decides whether inline <simpleType> children get handlers; it becomes true only for a named
	// attribute whose type attribute is absent.
	boolean registerSimpleTypeHandler = false;

        if(_qname.equals(qname)) {
            QName name = attributeQName("name",attrs);
            if(name != null) {
                _attributeType = new Attribute(name);
		QName tn = attributeQNameDefaultNS("type",attrs);
		if(tn == null) {
		    registerSimpleTypeHandler = true;
		}
                _attributeType.setTypeName(tn,false);
            }
            else {
                // Without a name the attribute must be a reference: the ref QName is stored as the
                // type name with the reference flag true, and a missing ref throws.
                _attributeType = new Attribute(null);
                QName ref = attributeQNameDefaultNS("ref",attrs);
                if(ref != null) {
                    _attributeType.setTypeName(ref,true);
                }
                else {
                    throw new XMLElementHandlerException(this,
                                                         "unnamed <attribute> element is missing ref attribute");
                }
            }

            String value = attrs.getValue("use");
            if(value != null) {
                _attributeType.setUse(value);
            }
            value = attrs.getValue("fixed");
            if(value != null) {
                _attributeType.setFixedValue(value);
            }
            value = attrs.getValue("default");
            if(value != null) {
                _attributeType.setDefaultValue(value);
            }

            value = attrs.getValue("form");
            if(value != null) {
                // Any form value other than "qualified", such as "unqualified", sets the flag to
                // false; a missing form leaves it untouched.
                _attributeType.setQualified("qualified".equals(value));
            }

            // Array information is applied last, after the plain attributes, and the same
            // Attribute object is returned.
            _attributeType = updateAttributeInfo(_attributeType,attrs);

	    if(registerSimpleTypeHandler){
		addHandler(W3CConstants.NE_SCHEMA_SIMPLETYPE,
			   new SimpleTypeHandler(_processor,W3CConstants.NE_SCHEMA_SIMPLETYPE,this));
		addHandler(XSDConstants2000.NE_SCHEMA_SIMPLETYPE,
			   new SimpleTypeHandler(_processor,XSDConstants2000.NE_SCHEMA_SIMPLETYPE,this));
		addHandler(XSDConstants1999.NE_SCHEMA_SIMPLETYPE,
			   new SimpleTypeHandler(_processor,XSDConstants1999.NE_SCHEMA_SIMPLETYPE,this));
	    }
        }
    }

    public void endKnownElement(QName qname)
        throws XMLElementHandlerException
    {
        if(_qname.equals(qname)) {
            getEnclosingHandler().setNodeCallback(_attributeType);
        }
    }

    /**
     * Update Attribute type information
     **/
    private Attribute updateAttributeInfo(Attribute at,Attributes attrs)
        throws XMLElementHandlerException
    {
        String attrNS = "http://schemas.xmlsoap.org/wsdl/";
        // The arrayType attribute is looked up by namespace and local name. Its qualified name is
        // then passed to attributeQNameDefaultNS to resolve the value as a QName.
        QName attrName = attributeQNameDefaultNS(attrs.getQName(attrs.getIndex(attrNS,"arrayType")),attrs);
        if(attrName != null) {

            String val = attrName.getLocalPart();
            int pbrace = 0;
            // Example: a local part of "string[,3]" gives pbrace 6 and dval "[,3]". The '[' counts
            // dimension 1; the ',' counts dimension 2 and records -1 for the empty size; the ']'
            // records 3. The name becomes "string" with two dimensions sized -1 and 3.
            if((pbrace = val.indexOf("[")) != -1) {
                String dval = val.substring(pbrace);

                int arrayDimenstions = 0;
                int last = 0;
                ArrayList list = new ArrayList();
                for(int i = 0; i < dval.length(); i++) {
                    if(dval.charAt(i) == ',') {
                        arrayDimenstions++;
                        String sub = dval.substring(last,i).trim();
                        if(!"".equals(sub)) {
                            // A size that is not a decimal integer makes new Integer throw
                            // NumberFormatException.
                            Integer itmp = new Integer(sub);
                            list.add(itmp);
                        }
                        else {
                            list.add(new Integer(-1));
                        }
                        last = i + 1;
                    }
                    else if(dval.charAt(i) == '[') {
                        arrayDimenstions++;
                        last = i + 1;
                    }
                    else if(dval.charAt(i) == ']') {
                        String sub = dval.substring(last,i).trim();
                        if(!"".equals(sub)) {
                            Integer itmp = new Integer(sub);
                            list.add(itmp);
                        }
                        else {
                            list.add(new Integer(-1));
                        }
                        last = i + 1;
                    }
                }
                attrName.setLocalPart(val.substring(0,pbrace));
                at.setArrayTypeName(attrName);
                at.setArrayDimensions(arrayDimenstions);
                for(int i = 0; i < arrayDimenstions; i++) {
                    at.setArraySize(i,(Integer)list.get(i));
                }
                return at;
            }
            else {
                // Without a bracket, the whole QName is kept as the array type with a single
                // dimension and no sizes set.
                at.setArrayTypeName(attrName);
                at.setArrayDimensions(1);
            }
        }
        return at;
    }

    public void setNodeCallback(NodeImpl node) {
        // Only type nodes whose getType() returns 1 are kept as the attribute's definition; other
        // nodes reported by children are ignored.
        if(node.getNodeType() == Node.TYPE_NODE &&
           ((SchemaType)node).getType() == 1)
        {
            _attributeType.setDef((SchemaType)node);
        }
    }

}
