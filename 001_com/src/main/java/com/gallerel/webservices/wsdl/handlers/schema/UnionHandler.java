package com.gallerel.webservices.wsdl.handlers.schema;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.schema.SchemaType;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.util.W3CConstants;
import com.gallerel.webservices.wsdl.util.XSDConstants1999;
import com.gallerel.webservices.wsdl.util.XSDConstants2000;

import org.xml.sax.Attributes;

public class UnionHandler extends DefaultXMLElementHandler {

    /**
     * The enclosing simpleType handler; its simple type receives the union kind and member types.
     */
    final SimpleTypeHandler handler;
    /**
     * Constructor
     *
     * @param processor XMLProcessor
     * @param qname QName
     * @param handler SimpleTypeHandler
     */
    public UnionHandler (XMLProcessor processor,
                         QName qname,
                         SimpleTypeHandler handler) {
        super (processor, qname, handler);
        
        this.handler = handler;
        
    }//constructor
    
  /**
   * The base lookup runs first, but a nested simpleType name always replaces it with a new
   * handler.
   */
  public XMLElementHandler getHandler (QName qname) {
        //first check name and namespace and presuming it is in the XSD space
        //add a handler for it
        XMLElementHandler handler = super.getHandler (qname);
        //a nested simpleType always gets a fresh handler
        if (W3CConstants.NE_SCHEMA_SIMPLETYPE.equals (qname)  
            ||  XSDConstants2000.NE_SCHEMA_SIMPLETYPE.equals (qname)
            ||  XSDConstants1999.NE_SCHEMA_SIMPLETYPE.equals (qname)
            ) {
            // A new handler per occurrence keeps each anonymous member type separate instead of
            // reusing the first one.
            handler = new SimpleTypeHandler (getProcessor (), qname, this);
            addHandler (qname, handler);
        } 
        return handler;
        
    }//getHandler()

    /**
     * Declared members come from memberTypes, a whitespace-separated list of QNames; for example
     * "a:x  b:y" yields a:x and b:y.
     */
    public void startKnownElement (QName qname,
                                   Attributes attributes)
        throws XMLElementHandlerException {
        //the qname should be union, but handle all cases
        if (_qname.equals (qname)
                ) {
            //set the elemental kind (2 is union)
            handler.getSimpleType ().setKind ((short) 2);
            //<!-- space delimited -->
            //<!-- check if member kinds are supported need list of built-ins -->
            String members = attributes.getValue ("memberTypes");
            // With no memberTypes attribute, only nested simpleType children add members.
            if (members != null) {
                members = members.trim ();
                for (int c = 0; c < members.length (); c++) {
                    if (Character.isWhitespace (members.charAt (c))) {
                        String str = members.substring (0, c);
                        // The rest after the split is trimmed, so runs of whitespace leave no
                        // empty names.
                        members = members.substring (c+1).trim ();
                        // Setting c to -1 restarts the scan at index 0 of the shortened string
                        // after the loop increment.
                        c = -1;
                        QName tmp = stringToQNameDefaultNS (str);
                        handler.getSimpleType ().addDeclaredUnionTypeName (tmp);
                    }
                }
                // The last token has no whitespace after it, so it is added here; an
                // all-whitespace attribute adds nothing.
                if (!"".equals (members)) {
                    QName tmp = stringToQNameDefaultNS (members);
                    handler.getSimpleType ().addDeclaredUnionTypeName (tmp);
                }
            }
        } 
    }//startKnownElement

    //nested member types are added to the union as undeclared types
    public void setNodeCallback (NodeImpl node) {
        // Nested member types have no declared name, so they are added as undeclared union types;
        // non-type nodes are ignored.
        if (node.getNodeType () == Node.TYPE_NODE) {
            SchemaType type = (SchemaType) node;
            handler.getSimpleType ().addUndeclaredUnionType (type);
        }
    }
   
}//UnionHandler
