package com.gallerel.webservices.wsdl.schema;

import com.gallerel.common.util.QName;
import com.gallerel.common.util.XMLSerializer;
import com.gallerel.common.util.XmlHelperBase;
import com.gallerel.webservices.wsdl.model.Model;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.processors.WSDLProcessor;
import com.gallerel.webservices.wsdl.serializers.WSDLSerializer;
import com.gallerel.webservices.wsdl.util.NSScope;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Category;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class handles the creation of the new literal schema 
 * for the new wsdl that has all elements and are literal mode.
 */
public class TypeConverterUtil {
    /** Used for logging. */
    private static Category LOG =
        Category.getInstance(TypeConverterUtil.class.getName());

    private Model _model;//input model
    private Model _typeModel;//Schema model
    
    private Document _typeDoc;//Schema model doc
    private org.w3c.dom.Element _schemaEl;//Schema model root element
    
    private Document _newSchemaDoc;//new schema doc
    private org.w3c.dom.Element _newSchemaEl; //new schema root element
    
    private HashMap _elements_by_element_qname = new HashMap();   
    private HashMap _orig_types_by_element_qname = new HashMap();  
    private HashMap _lit_types_by_original_type = new HashMap();

       /**
        * Wraps the schema read from the stream into a temporary wsdl
        * and parses it into a model.
        * @param modelStream schema document
        * @param namespace namespace passed on to the literal type conversion
        * @exception Exception error
        */

    public TypeConverterUtil(InputStream modelStream,
                             String namespace) throws Exception {
        // The schema is placed in a temporary wsdl under a types element and written out, then
        // parsed back, so that WSDLProcessor can build a model from it.
        Document schemaDoc = XmlHelperBase.parse(modelStream, false);

	org.w3c.dom.Element schemaEl_temp = schemaDoc.getDocumentElement();
	WSDLSerializer tempSer = new WSDLSerializer(new Model("temp_model", "http://schemas.xmlsoap.org/wsdl/", new NSScope()));
	Document tempDoc = tempSer.toDocument();
	
	org.w3c.dom.Element tempEl = tempDoc.getDocumentElement();
	tempEl.setAttribute("xmlns", "http://schemas.xmlsoap.org/wsdl/");
	org.w3c.dom.Element types_el = tempDoc.createElement("types");
	tempEl.appendChild(types_el);
	types_el.appendChild(tempDoc.importNode(schemaEl_temp, true));
	
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	XMLSerializer ser = new XMLSerializer(out, true, false, "UTF-8");
	ser.serialize(tempDoc);
	out.flush();
	out.close();
	byte[] bytes = out.toByteArray();
	
	ByteArrayInputStream in = new ByteArrayInputStream(bytes);
	WSDLProcessor proc =  new WSDLProcessor(in);
	
	Model model = proc.parse();
	SchemaUtil.addStandardNamespaces(model);

	init(model, namespace);
    }

    
    /**
     * Uses the given model as it is, without wrapping it or adding the standard namespaces as the
     * stream constructor does.
     */
    public TypeConverterUtil(Model model,
		String namespace) throws Exception {
	init(model, namespace);
    }
    
    /**
     * Converts every type in the model to a literal type in a separate type model, then copies
     * that model's single schema element into a new standalone document.
     */
    private void init(Model model,
		      String namespace) throws Exception {

	_model = model;//orig model
	_typeModel = new Model("types", "http://types", new NSScope());
	
	//add standard Schema namespaces
	SchemaUtil.addStandardNamespaces(_typeModel);
	
	Iterator iter = _model.query(com.gallerel.webservices.wsdl.service.Node.TYPE_NODE);
	while (iter.hasNext()) {
	    SchemaType origType = (SchemaType)iter.next();
	    NodeImpl litType = SchemaUtil.convertSoapEncodedToLiteralType(_model, _typeModel, origType, namespace);
	    // Types whose getType() is 3 are converted but get no entry in the map, so createElement
	    // returns null for them.
	    if (origType.getType() != 3)
		_lit_types_by_original_type.put(origType.getQName(), litType.getQName());
	}

	_typeDoc = new WSDLSerializer(_typeModel).toDocument();
	NodeList n = _typeDoc.getDocumentElement().getChildNodes();
	
	org.w3c.dom.Element typesEl = null;
	String nodeName=null;
        // Only the local part of each tag is compared, so a prefixed "types" element is found as
        // well. Every child is cast to Element, so a text node here would throw
        // ClassCastException.
        for (int i = 0; i < n.getLength(); i++) {
	    typesEl = (org.w3c.dom.Element)n.item(i);
            int pos = typesEl.getTagName().indexOf(':');
            nodeName = (pos == -1) ? 
		typesEl.getTagName() : typesEl.getTagName().substring(pos+1);
	    if (nodeName.equals("types"))
		break;
	    typesEl = null;
	}
	
	if (typesEl == null) 
	    throw new Exception("<types> element not found in model");
	
	NodeList schemaNodes = typesEl.getChildNodes();
	// Exactly one schema child is required; zero or several children stop the constructor with an
	// exception.
	if (schemaNodes.getLength() != 1) {
	    throw new Exception("Found " + schemaNodes.getLength() + " schemas in wsdl. TypeConverterUtil supports wsdl with 1 schema");
	}

	_schemaEl = (org.w3c.dom.Element)schemaNodes.item(0);
	_newSchemaDoc = XmlHelperBase.createDocument();
	Node schemaEl_node = _newSchemaDoc.importNode(_schemaEl, true);
	_newSchemaDoc.appendChild(schemaEl_node);
       
	// Reads the root back from the document instead of using the imported node.
	_newSchemaEl = _newSchemaDoc.getDocumentElement();//get it again
	//declare the type model's namespaces on the new schema element
	Iterator ns_iter = _typeModel.getNSScope().getNamespaces();
	while (ns_iter.hasNext()) {
	    String ns = (String)ns_iter.next();
	    String prefix = _typeModel.getNSScope().get_prefix(ns);
	    // Declares each namespace of the type model on the new schema root, giving prefixes used
	    // inside the copied schema a binding.
	    _newSchemaEl.setAttribute("xmlns:"+prefix, ns);
	}
	

    }

    /**
     * create a <element> element conformant to literal mode 
     * these are used as parts in the message element.
     */
       public org.w3c.dom.Element createElement(QName origQName, QName elQName) throws Exception {

	
	org.w3c.dom.Element elementEl = null;
	
        QName existingType = (QName)_orig_types_by_element_qname.get(elQName);
	
	if (existingType != null) {
	    if (existingType.equals(origQName)) {

		// This returns the imported copy that was stored, not the element first created for the
		// name.
		elementEl = (org.w3c.dom.Element)_elements_by_element_qname.get(elQName);
	    } else {
		throw new Exception("Element with name " + elQName + " exists and is of type " + existingType);
	    }
	} else {
	    elementEl = _newSchemaDoc.createElement("element");
	    elementEl.setAttribute("name", elQName.getLocalPart());

	    QName targetType = (QName)_lit_types_by_original_type.get(origQName);
	    if (targetType == null) {
		System.err.println("\n***no new type for " + origQName);
		// Nothing is recorded in this case, so a later call with the same names tries again.
		return null;
	    }
	    String typePrefix = _typeModel.getNSScope().get_prefix(targetType.getNamespaceURI());
	    // The type attribute uses the prefix declared on the schema root for the type's namespace.
	    elementEl.setAttribute("type", typePrefix + ":" + targetType.getLocalPart());
	    
	    //import it into the schema
	    Node elementNode = _newSchemaDoc.importNode(elementEl, true);
	    _newSchemaEl.appendChild(elementNode);
	    _elements_by_element_qname.put(elQName, elementNode);
	    _orig_types_by_element_qname.put(elQName, origQName);
	}
	
	return elementEl;

       }

    public Model getSourceModel() {
	return _model;
    }

    public Document getNewSchemaDoc()  {
	return _newSchemaDoc;
    }

    //writes the model as wsdl and closes the stream
    private void writeModel(Model model, OutputStream os) throws Exception {
	WSDLSerializer ser = new WSDLSerializer(model);
	ser.serialize(os);
	os.close();
    }
}
