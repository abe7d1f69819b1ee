package com.gallerel.webservices.wsdl.handlers.schema;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.util.W3CConstants;
import com.gallerel.webservices.wsdl.util.XSDConstants1999;
import com.gallerel.webservices.wsdl.util.XSDConstants2000;

/**
 * Destined to handle the types element.
 *
 */
public class TypesHandler extends DefaultXMLElementHandler {
    
    /**
     * Collects schema nodes as they finish and resolves type references once the types element
     * ends.
     */
    SchemaHelper _helper = null;

    //constructor 
    public TypesHandler (XMLProcessor processor,
                         QName name,
                         XMLElementHandler handler) {
        super (processor, name, handler);
        // The helper is bound to the model as it stands now; endKnownElement rebinds it in case
        // the processor's model has changed since.
        _helper = new SchemaHelper (getProcessor ().getModel ());
        addHandlers (processor);
    }//constructor 

    //constructor 
    public TypesHandler (XMLProcessor processor,
                            String id) {
        super (processor, id);
        _helper = new SchemaHelper (getProcessor ().getModel ());
        addHandlers (processor);
    }//constructor 
    
    /**
     * add handlers for the specific elements implemented here
     *
     * @param processor XMLProcessor
     */
    private void addHandlers (XMLProcessor processor) {
        // Schema, annotation and import handlers are each registered under three namespace
        // constants so documents using any of those schema namespaces are parsed alike.
        addHandler (W3CConstants.NE_SCHEMA_SCHEMA,
                    new SchemaHandler (processor, 
                                       W3CConstants.NE_SCHEMA_SCHEMA,
                                       this));
        addHandler (XSDConstants2000.NE_SCHEMA_SCHEMA,
                    new SchemaHandler (processor, 
                                       XSDConstants2000.NE_SCHEMA_SCHEMA,
                                       this));
        addHandler (XSDConstants1999.NE_SCHEMA_SCHEMA,
                    new SchemaHandler (processor, 
                                       XSDConstants1999.NE_SCHEMA_SCHEMA,
                                       this));
        //this will actually handle in documentation ...
        addHandler (W3CConstants.NE_SCHEMA_ANNOTATION,
                    new AnnotationHandler (processor, 
                                           W3CConstants.NE_SCHEMA_ANNOTATION,
                                           this));
        //this will actually handle in documentation ...
        addHandler (XSDConstants2000.NE_SCHEMA_ANNOTATION,
                    new AnnotationHandler (processor, 
                                           XSDConstants2000.NE_SCHEMA_ANNOTATION,
                                           this));
        //this will actually handle in documentation ...
        addHandler (XSDConstants1999.NE_SCHEMA_ANNOTATION,
                    new AnnotationHandler (processor, 
                                           XSDConstants1999.NE_SCHEMA_ANNOTATION,
                                           this));
        //handles the schema subtag element import
        addHandler (W3CConstants.NE_SCHEMA_IMPORT,
        new TypesImportHandler (processor, 
                                W3CConstants.NE_SCHEMA_IMPORT,
                                this,
                                true,
                                getResolver ()));
        //handles the schema subtag element import
        addHandler (XSDConstants2000.NE_SCHEMA_IMPORT,
            new TypesImportHandler (processor, 
                                    XSDConstants2000.NE_SCHEMA_IMPORT,
                                    this,
                                    true,
                                    getResolver ()));
        //handles the schema subtag element import
        addHandler (XSDConstants1999.NE_SCHEMA_IMPORT,
            new TypesImportHandler (processor, 
                                    XSDConstants1999.NE_SCHEMA_IMPORT,
                                    this,
                                    true,
                                    getResolver ()));
    }//addHandlers()
    
    //indicates the end (if not handled) of a known Schema element
    public void endKnownElement (QName qname)
        throws XMLElementHandlerException {
        
        //need to resolve the types now that we
        //have all the nodes from all the schema in (typically just one)
        
        //really only needs to be done when the model has
        //changed (need some support for that)
        _helper.setModel (getProcessor ().getModel ());
        // Resolution runs only after every schema under this element has reported back through
        // setNodeCallback, so references between schemas can be resolved.
        _helper.resolveTypes ();
        
    }//endKnownElement
    
    //callback from Schema node finished, add to model
    public void setNodeCallback (NodeImpl schemaNodes) {
        //add to list
        _helper.addSchemaNode (schemaNodes);
    }//setNodeCallback
    
    //registers a schema namespace whose local elements are qualified
    public void addSchemaNamespaceToElementQualifiedList (String namespace) {
        // Delegates to the helper so namespaces whose local elements are qualified are known when
        // types are resolved.
        _helper.addNamespaceToElementQualifiedList (namespace);
    }//addSchemaNamespaceToElementQualifiedList
    
}//TypesHandler
