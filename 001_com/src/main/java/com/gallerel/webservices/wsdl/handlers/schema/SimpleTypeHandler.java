package com.gallerel.webservices.wsdl.handlers.schema;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.schema.SchemaType;
import com.gallerel.webservices.wsdl.schema.SimpleType;
import com.gallerel.webservices.wsdl.schema.TypeRestriction;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.util.W3CConstants;
import com.gallerel.webservices.wsdl.util.XSDConstants1999;
import com.gallerel.webservices.wsdl.util.XSDConstants2000;

import org.xml.sax.Attributes;

/**
 * Destined to handle simple types (ie, nested restrictions?, etc ...)
 *
 */
public class SimpleTypeHandler extends DefaultXMLElementHandler {
    
    /**
     * Stays null until the simpleType start tag is seen in startKnownElement; child handlers and
     * callbacks dereference it, so they rely on that start event coming first.
     */
    SimpleType _type = null;

    /**
     * Constructor
     *
     * @param processor XMLProcessor
     * @param name QName
     * @param handler XMLElementHandler
     */
    public SimpleTypeHandler (XMLProcessor processor,
                              QName name,
                              XMLElementHandler handler) {
        super (processor, name, handler);
        
    }//constructor 

    /**
     * get the built simpleType
     *
     * @return simpleType SimpleType
     */
    public SimpleType getSimpleType () {
        return _type;
        
    }//getSimpleType()
    
    //ignore errors in the namespace, or add to errors?
    public XMLElementHandler getHandler (QName qname) {
        //first check name and namespace and presuming it is in the XSD space
        //add a handler for it
        XMLElementHandler handler = super.getHandler (qname);
        // Only when no handler is registered yet for this name is one created and cached, so a
        // repeated child name reuses the first handler.
        if (handler == null) {
            // The same element is accepted under three schema namespaces, so each child kind is
            // checked against all three constant sets.
            if (W3CConstants.NE_SCHEMA_RESTRICTION.equals (qname)  
                ||  XSDConstants2000.NE_SCHEMA_RESTRICTION.equals (qname)
                ||  XSDConstants1999.NE_SCHEMA_RESTRICTION.equals (qname)
                ) {
            handler = new RestrictionHandler (getProcessor (), qname, this);
            addHandler (qname, handler);
            } else if (W3CConstants.NE_SCHEMA_ANNOTATION.equals (qname)
                ||  XSDConstants2000.NE_SCHEMA_ANNOTATION.equals (qname)
                ||  XSDConstants1999.NE_SCHEMA_ANNOTATION.equals (qname)
                ) {
              //this will actually handle in documentation ...
              handler = new AnnotationHandler (getProcessor (), 
                                            qname,
                                            this);
               addHandler (qname, handler);
            } else if
                (W3CConstants.NE_SCHEMA_LIST.equals (qname) 
              || XSDConstants2000.NE_SCHEMA_LIST.equals (qname)
              || XSDConstants1999.NE_SCHEMA_LIST.equals (qname))  {
              handler = new ListHandler (getProcessor (), 
                                            qname,
                                            this);
               addHandler (qname, handler);
            } else if
                (W3CConstants.NE_SCHEMA_UNION.equals (qname) 
              || XSDConstants2000.NE_SCHEMA_UNION.equals (qname)
              || XSDConstants1999.NE_SCHEMA_UNION.equals (qname))  {
              handler = new UnionHandler (getProcessor (), 
                                            qname,
                                            this);
               addHandler (qname, handler);
             } else {
                //anything else is an unsupported child of the simple type
                handler = new DefaultXMLElementHandler (getProcessor (),
                                                    qname,
                                                    this);
                addHandler (qname, handler);
                // An unknown child marks both this type and the whole model as unsupported instead
                // of failing the parse.
                _type.setTypeSupported (false);
                getProcessor ().getModel ().setHasUnsupportedTypes (true);
            } 

        }
        return handler;
        
    }//getHandler()
  
    //indicates the start (if not handled) of a known Schema element
    public void startKnownElement (QName qname, 
                                   Attributes attributes)
        throws XMLElementHandlerException {
        
        //presumes the name/namespace is the local here so the if is valid
        if (_qname.equals (qname)) {
            // The name attribute becomes the type name; for an anonymous nested simpleType it may
            // be absent.
            QName typeName = attributeQName ("name",
                                            attributes);
            _type = new SimpleType (typeName);
        }//if
        
    }//startKnownElement

    //indicates the end (if not handled) of a known Schema element
    public void endKnownElement (QName qname)
        throws XMLElementHandlerException {
        
        //presumes the name/namespace is the local here so the if is valid
        if (_qname.equals (qname)) {
            // Hands the finished type to whichever handler encloses this one, such as a schema or
            // a union, which decides where it goes.
            getEnclosingHandler ().setNodeCallback (_type);
        }//if
        
    }//endKnownElement
    
    /**
     * Receives nodes built by child handlers; only type nodes of kind 7 are applied as
     * restrictions, and anything else is ignored.
     */
    public void setNodeCallback (NodeImpl node) {
        if (node.getNodeType () == Node.TYPE_NODE) {
            SchemaType type = (SchemaType) node;
            //7 is the schema type kind of a restriction
            if (type.getType () == 7) {
                _type.restrict ((TypeRestriction) type);
            }
        }
    }
    
}//SimpleTypeHandler
