/*
 * Builds a binding model node from a WSDL <binding> element as parse events arrive, and hands it
 * to the enclosing handler when the element ends. The binding's start looks up its bound interface
 * in the model, and each binding <operation> is matched to an interface operation when its first
 * <input> or <output> begins. When the operation ends, a copy carrying the binding's extension
 * elements is added to both the binding and the model. A stack of element QNames and a stack of
 * model nodes track the current position, and each push is matched by a pop when that element
 * ends. Extension elements that appear inside an operation before its first input, output or fault
 * wait on a third stack, and a SOAP operation among them with no style takes the binding's SOAP
 * style.
 */
package com.gallerel.webservices.wsdl.handlers.wsdl;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.ext.MimeMultiPartHandler;
import com.gallerel.webservices.wsdl.handlers.ext.corba.CORBABindingHandler;
import com.gallerel.webservices.wsdl.handlers.ext.corba.CORBAOperationHandler;
import com.gallerel.webservices.wsdl.handlers.ext.fixed.FixedBindingHandler;
import com.gallerel.webservices.wsdl.handlers.ext.fixed.FixedBodyHandler;
import com.gallerel.webservices.wsdl.handlers.ext.fixed.FixedOperationHandler;
import com.gallerel.webservices.wsdl.handlers.ext.http.HTTPBindingHandler;
import com.gallerel.webservices.wsdl.handlers.ext.http.HTTPOperationHandler;
import com.gallerel.webservices.wsdl.handlers.ext.http.HTTPURLEncodedHandler;
import com.gallerel.webservices.wsdl.handlers.ext.http.HTTPURLReplacementHandler;
import com.gallerel.webservices.wsdl.handlers.ext.soap.SoapBindingHandler;
import com.gallerel.webservices.wsdl.handlers.ext.soap.SoapBodyHandler;
import com.gallerel.webservices.wsdl.handlers.ext.soap.SoapFaultHandler;
import com.gallerel.webservices.wsdl.handlers.ext.soap.SoapHeaderHandler;
import com.gallerel.webservices.wsdl.handlers.ext.soap.SoapOperationHandler;
import com.gallerel.webservices.wsdl.handlers.ext.tagged.TaggedBindingHandler;
import com.gallerel.webservices.wsdl.handlers.ext.tagged.TaggedBodyHandler;
import com.gallerel.webservices.wsdl.handlers.ext.tagged.TaggedOperationHandler;
import com.gallerel.webservices.wsdl.handlers.ext.tibrv.TibRvBindingHandler;
import com.gallerel.webservices.wsdl.handlers.ext.tibrv.TibRvInputHandler;
import com.gallerel.webservices.wsdl.handlers.ext.tibrv.TibRvOperationHandler;
import com.gallerel.webservices.wsdl.handlers.ext.tibrv.TibRvOutputHandler;
import com.gallerel.webservices.wsdl.handlers.ext.xml.XMLBindingHandler;
import com.gallerel.webservices.wsdl.model.BindingImpl;
import com.gallerel.webservices.wsdl.model.Extensor;
import com.gallerel.webservices.wsdl.model.InterfaceImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.service.ExtensorNode;
import com.gallerel.webservices.wsdl.service.InterfaceNode;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.service.OperationNode;
import com.gallerel.webservices.wsdl.service.RefNode;
import com.gallerel.webservices.wsdl.util.CORBAConstants;
import com.gallerel.webservices.wsdl.util.FIXEDConstants;
import com.gallerel.webservices.wsdl.util.HTTPBindingConstants;
import com.gallerel.webservices.wsdl.util.TaggedConstants;
import com.gallerel.webservices.wsdl.util.TibRvConstants;
import com.gallerel.webservices.wsdl.util.WSDLConstants;
import com.gallerel.webservices.wsdl.util.WSDLUtils;
import com.gallerel.webservices.wsdl.util.XMLConstants;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.apache.log4j.Category;
import org.xml.sax.Attributes;

/**
 * Handles the <binding> element: constructs a BindingImpl node
 */

public class WSDLBindingHandler extends DefaultXMLElementHandler {
    
    /**
     * The binding under construction, set when the <binding> start tag is read; every later
     * callback assumes it is non-null.
     */
    BindingImpl _binding;
    /**
     * QNames of the binding, operation, input, output and fault elements currently open, innermost
     * on top; extensor handling peeks it for the enclosing element's category.
     */
    Stack _category_stack;
    /**
     * Model nodes that extension elements attach to: the binding at the bottom, then the operation
     * node, then its input, output or fault node.
     */
    Stack _container_stack;
    /**
     * Extensors read inside an operation before its first input, output or fault, held until the
     * operation ends because the operation node does not exist yet.
     */
    Stack _extensor_stack;
    /**
     * Name of the binding operation being read, used by resolveOperationNode to look up interface
     * operations with that name.
     */
    QName enclosingOp = null;
    /**
     * True from an <operation> start until its first input, output or fault starts; while true,
     * extensors are deferred rather than attached.
     */
    boolean inOperation = false;
    /**
     * Gates characters() so that only text inside <documentation> is collected.
     */
    boolean _chars_enabled;
    /**
     * Replaced with a new buffer at each <documentation> start and given to the binding at its
     * end.
     */
    StringBuffer _doc_text;
    /**
     * Style taken from the binding-level SOAP binding extensor, defaulting to "document" when that
     * element has no style attribute.
     */
    String _binding_style;
    
    static Category LOG = Category.getInstance(WSDLBindingHandler.class
            .getName());
    
    /**
     * Each child handler is created with this handler as its enclosing handler and is registered
     * under the extension element QName it processes.
     */
    public WSDLBindingHandler(XMLProcessor processor, QName qname,
            XMLElementHandler enclosingHandler) {
        super(processor, qname, enclosingHandler);
        _category_stack = new Stack();
        _container_stack = new Stack();
        _extensor_stack = new Stack();
        addHandler(XMLConstants.NE_XML_BINDING, new XMLBindingHandler(processor,
                XMLConstants.NE_XML_BINDING, this));
        addHandler(WSDLConstants.NE_SOAP_BINDING, new SoapBindingHandler(processor,
                WSDLConstants.NE_SOAP_BINDING, this));
        addHandler(WSDLConstants.NE_SOAP_OPERATION, new SoapOperationHandler(processor,
                WSDLConstants.NE_SOAP_OPERATION, this));
        addHandler(WSDLConstants.NE_SOAP_BODY, new SoapBodyHandler(processor, WSDLConstants.NE_SOAP_BODY,
                this));
        addHandler(WSDLConstants.NE_SOAP_FAULT, new SoapFaultHandler(processor, WSDLConstants.NE_SOAP_FAULT,
                this));
        addHandler(WSDLConstants.NE_SOAP_HEADER, new SoapHeaderHandler(processor, WSDLConstants.NE_SOAP_HEADER,
                this));
        
        addHandler(WSDLConstants.NE_MIME_MULTIPART, new MimeMultiPartHandler(processor, WSDLConstants.NE_MIME_MULTIPART, this));
        //CORBA
        addHandler(CORBAConstants.NE_CORBA_BINDING,new CORBABindingHandler(processor, CORBAConstants.NE_CORBA_BINDING, this));
        addHandler(CORBAConstants.NE_CORBA_OPERATION,new CORBAOperationHandler(processor, CORBAConstants.NE_CORBA_OPERATION, this));
        //Fixed 
        addHandler(FIXEDConstants.NE_FIXED_BINDING,new FixedBindingHandler(processor, FIXEDConstants.NE_FIXED_BINDING, this));
        addHandler(FIXEDConstants.NE_FIXED_OPERATION,new FixedOperationHandler(processor, FIXEDConstants.NE_FIXED_OPERATION, this));
        addHandler(FIXEDConstants.NE_FIXED_BODY,new FixedBodyHandler(processor, FIXEDConstants.NE_FIXED_BODY, this));
        //Tagged 
        addHandler(TaggedConstants.NE_TAGGED_BINDING,new TaggedBindingHandler(processor, TaggedConstants.NE_TAGGED_BINDING, this));
        addHandler(TaggedConstants.NE_TAGGED_OPERATION,new TaggedOperationHandler(processor, TaggedConstants.NE_TAGGED_OPERATION, this));
        addHandler(TaggedConstants.NE_TAGGED_BODY,new TaggedBodyHandler(processor, TaggedConstants.NE_TAGGED_BODY, this));

        // TIBRV
        addHandler(TibRvConstants.NE_TIBRV_BINDING, new TibRvBindingHandler(processor, TibRvConstants.NE_TIBRV_BINDING, this));
        addHandler(TibRvConstants.NE_TIBRV_OPERATION, new TibRvOperationHandler(processor, TibRvConstants.NE_TIBRV_OPERATION, this));
        addHandler(TibRvConstants.NE_TIBRV_INPUT, new TibRvInputHandler(processor, TibRvConstants.NE_TIBRV_INPUT, this));
        addHandler(TibRvConstants.NE_TIBRV_OUTPUT, new TibRvOutputHandler(processor, TibRvConstants.NE_TIBRV_OUTPUT, this));

        // HTTP
        addHandler(HTTPBindingConstants.NE_HTTP_BINDING, new HTTPBindingHandler(processor, HTTPBindingConstants.NE_HTTP_BINDING, this));
        addHandler(HTTPBindingConstants.NE_HTTP_OPERATION, new HTTPOperationHandler(processor, HTTPBindingConstants.NE_HTTP_OPERATION, this));
        addHandler(HTTPBindingConstants.NE_HTTP_URL_ENCODED, new HTTPURLEncodedHandler(processor, HTTPBindingConstants.NE_HTTP_URL_ENCODED, this));
        addHandler(HTTPBindingConstants.NE_HTTP_URL_REPLACEMENT, new HTTPURLReplacementHandler(processor, HTTPBindingConstants.NE_HTTP_URL_REPLACEMENT, this));
    }
    
    public void startKnownElement(QName qname, Attributes attrs)
    throws XMLElementHandlerException {
        // Only the <binding> element itself is processed here; any other QName passing through
        // this method is ignored.
        if (_qname.equals(qname)) { // binding
            QName bindingQName = attributeQName("name", attrs); // get name
            if (bindingQName == null)
                throw new XMLElementHandlerException(this, "<binding> element is missing name attribute");
            QName bindingTypeQName = attributeQName("type", attrs); // get type
            if (bindingTypeQName == null)
                throw new XMLElementHandlerException(this, "<binding> element is missing type attribute");
            // The bound interface must already be in the model under the type QName; if it is
            // absent the query result is null and an error is raised below.
            InterfaceImpl binding_type = (InterfaceImpl) getProcessor()
            .getModel().query(Node.INTERFACE_NODE, bindingTypeQName);
            if (binding_type == null) {
                throw new XMLElementHandlerException(this, "type attribute of <binding> element refers null type");
            }
            _binding = new BindingImpl(bindingQName, binding_type); // construct
            // With the binding at the bottom of the container stack, extensors outside any
            // operation attach to the binding.
            _container_stack.push(_binding); // track operations' container
            _category_stack.push(qname);
        }
            }
    
    public void startUnknownElement(QName qname, Attributes attrs)
    throws XMLElementHandlerException {
        if (qname.equals(WSDLConstants.NE_WSDL_OPERATION)) {
            // No node is pushed for the operation yet, because an overloaded operation can only be
            // resolved once its input or output name is known.
            enclosingOp = attributeQName("name", attrs); // parse and track operations
            if(enclosingOp == null){
                throw new XMLElementHandlerException(this, "Operation in binding "+ _binding.getQName().getLocalPart() + " declaration is missing mandatory 'name' attribute");
            }
            inOperation = true;
            _category_stack.push(qname);
        }else
            //Push opNode on the stack
            if(qname.equals(WSDLConstants.NE_WSDL_INPUT)){
                // push the operation's input node on the stack
                inOperation = false;
                QName inputName = attributeQName("name", attrs);
                OperationNode newOp = null;
                // The top is already an OperationNode when an input or output has ended earlier in
                // this operation, so the resolved node is reused rather than pushed twice.
                Object topElement = _container_stack.peek();
                if (topElement instanceof OperationNode) {
                    newOp = (OperationNode) topElement;
                } else {
                    // Passing 1 matches overloads on their input name; for example, interface
                    // operations "add" with inputs "addInts" and "addFloats" are told apart by
                    // <input name="addFloats">.
                    newOp = resolveOperationNode(inputName, (short) 1); // resolve operation node by its input
                    newOp.removeExtensors(); // DONT WANT ANY EXTNS FROM PORTTYPE
                    _container_stack.push(newOp); // begin operation node
                }
                // The input node goes above the operation node, so extensors inside <input> attach
                // to it and the end of </input> pops only this node.
                _container_stack.push(newOp.getInput()); // begin input node
                if (LOG.isDebugEnabled()) {
                    LOG.debug("+++ pushing stack=(" + qname + ")");
                }
                _category_stack.push(qname);
                
            } else if (qname.equals(WSDLConstants.NE_WSDL_OUTPUT)) {
                inOperation = false;
                QName outputName = attributeQName("name", attrs);
                OperationNode newOp = null;
                Object topElement = _container_stack.peek();
                if (topElement instanceof OperationNode) {
                    newOp = (OperationNode) topElement;
                } else {
                    // Passing 2 matches overloads on their output name instead of the input name.
                    newOp = resolveOperationNode(outputName, (short) 2); // resolve operation node by its output
                    newOp.removeExtensors(); // DONT WANT ANY EXTNS FROM PORTTYPE
                    _container_stack.push(newOp); // begin operation node
                }
                _container_stack.push(newOp.getOutput()); // store output
                if (LOG.isDebugEnabled()) {
                    LOG.debug("+++ pushing stack=(" + qname + ")");
                }
                _category_stack.push(qname);
            } else if (qname.equals(WSDLConstants.NE_WSDL_FAULT)) {
                inOperation = false;
                // The cast requires the operation node to be on top, so a fault is only accepted
                // after an input or output of the operation has started and ended.
                OperationNode parentOp = (OperationNode) _container_stack.peek(); // fault can come only when op is on top
                QName fname = attributeQName("name", attrs);
                if(fname == null)
                    throw new XMLElementHandlerException(this, "Fault Message in Operation " + parentOp.getQName().getLocalPart()+ " in binding "+ _binding.getQName().getLocalPart() + " is missing mandatory 'name' attribute");
                //Resolve the faultMessage
                RefNode faultOP = parentOp.getFaultMessage(fname); // resolve operation's fault
                if (faultOP == null) {
                    throw new XMLElementHandlerException(this, "Fault Message with name " + fname.getLocalPart() + " is Not defined in PortType Operation " + parentOp.getQName().getLocalPart());
                }
                _container_stack.push(faultOP); // begin faultOP node
                if (LOG.isDebugEnabled()) {
                    LOG.debug("+++ pushing stack=(" + qname + ")");
                }
                _category_stack.push(qname);
            } else if (qname.equals(WSDLConstants.NE_WSDL_DOC)) {
                _chars_enabled = true;
                _doc_text = new StringBuffer();
            }else if(!inOperation){
                // must be an extensor element
                // peek qname_stack to find the enclosing element, create extensor on it
                Node container = ((Node) _container_stack.peek());
                QName category = (QName) _category_stack.peek();
                if (LOG.isDebugEnabled()) {
                    LOG.debug( "+++ extensor: " 
                            + "\n\tcategory=(" + category 
                            + ") \n\tqname=("+ qname 
                            + ") \n\tadded to container=(" 
                            + container.getQName().toString() 
                            + "," + container + ")");
                }
                Extensor newExtensor = null;
                try{
                    // Any failure while building the extensor is rethrown with its message as a
                    // handler exception, so the parse reports it against this element.
                    newExtensor = WSDLUtils.createExtensor(qname, attrs);
                }catch(Exception e){
                    throw new XMLElementHandlerException(this,e.getMessage());
                }
                // Only a SOAP binding extensor placed directly on the binding sets the style that
                // SOAP operations later inherit.
                if ((container.getNodeType() == Node.BINDING_NODE)	&& newExtensor.getQName().equals(WSDLConstants.NE_SOAP_BINDING)) {
                    _binding_style = newExtensor.getProperty("style");
                    if (null == _binding_style) {
                        _binding_style = "document";
                    }
                }
                container.addExtensor(newExtensor);
            }else{
                Extensor newExtensor = null;
                try{
                    // Inside an operation's opening section, extensors are built the same way but
                    // kept on the extensor stack until the operation ends.
                    newExtensor = WSDLUtils.createExtensor(qname, attrs);
                }catch(Exception e){
                    throw new XMLElementHandlerException(this,e.getMessage());
                }
                _extensor_stack.push(newExtensor);
            }
    }
    
    public void endUnknownElement(QName qname) {
        // These three elements each pushed one category and one container entry at their start, so
        // exactly one of each is popped here.
        if (qname.equals(WSDLConstants.NE_WSDL_INPUT) || qname.equals(WSDLConstants.NE_WSDL_OUTPUT)|| qname.equals(WSDLConstants.NE_WSDL_FAULT)) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Popping Stack........:" + qname);
            }
            _category_stack.pop();
            _container_stack.pop();
        } else if(qname.equals(WSDLConstants.NE_WSDL_OPERATION)){
            if(LOG.isDebugEnabled()){
                LOG.debug("I am at the end of operation in binding");
            }
            //Put in anything that has not been defined in the binding
            OperationNode operation1 = (OperationNode)_container_stack.peek();
            ExtensorNode extn = null;
            // Popping empties the stack, so nothing carries over to the next operation, and
            // extensors are added in reverse document order; for example, with soap:binding
            // style="rpc", a soap:operation without a style becomes style "rpc".
            while(!_extensor_stack.empty()){
                extn =(ExtensorNode)_extensor_stack.pop();
                if(extn.getQName().equals(WSDLConstants.NE_SOAP_OPERATION) && extn.getProperty("style") == null){
                    extn.setProperty("style", _binding_style);
                }
                operation1.addExtensor(extn);
            }
            // The binding and the model receive a copy whose container is this binding, not the
            // node resolved from the interface.
            OperationNode operation = operation1.getCopy();
            operation.setContainer(_binding);
            _binding.addOperation(operation); // now in model
            getProcessor().getModel().addNode(operation, _binding); 
            // Pops the operation's category entry, pushed at its start, and the operation node,
            // pushed at its first input or output.
            _category_stack.pop();
            _container_stack.pop();
        } else if (qname.equals(WSDLConstants.NE_WSDL_DOC)) {
            _chars_enabled = false;
            // The buffer is passed as built; the next <documentation> start creates a fresh buffer
            // instead of clearing this one.
            _binding.addDocumentation(_doc_text);
        }        
    }

    // at the end of the binding, hand the finished binding to the enclosing handler
    public void endKnownElement(QName qname) throws XMLElementHandlerException {
        if (_qname.equals(qname)) {
            // The binding records the namespace declarations in scope at its end tag, so QNames in
            // its extensors can be resolved later.
            _binding.setNSScope(getNSScope()); // capture inscope declarations
            // The finished binding goes to the enclosing handler only on the binding's own end
            // tag.
            getEnclosingHandler().setNodeCallback(_binding);
        }
    }
    
    /**
     * The third argument is used as a length by append; every chunk of documentation text is kept
     * until </documentation> clears the flag.
     */
    public void characters(char[] ch, int start, int end) {
        if (_chars_enabled) {
            // Text outside <documentation> is dropped because the flag is false there.
            _doc_text.append(ch, start, end);
        }
    }
    
    /**
     * Extensors that child handlers deliver follow the same rule as those built in
     * startUnknownElement: attach to the top container node, or defer while an operation's opening
     * section is being read.
     */
    public void extensorCallback(Extensor extensor) {
        if(!inOperation)
            ((Node) _container_stack.peek()).addExtensor(extensor);
        else
            _extensor_stack.push(extensor);
    }
    
    /**
     * Get the interface operation that the enclosing binding operation refers to.
     * Overloaded operations are told apart by the name of their input or output.
     * @param inputName name of the input or output element, may be null
     * @param type 1 to match on the input, anything else to match on the output
     * @return the matching operation, or null if none of the overloads matches
     */
    private OperationNode resolveOperationNode(QName inputName, short type) 
    throws XMLElementHandlerException{

        OperationNode operation = null;
        InterfaceNode inf_node = (_binding.getInterface());
        // The list holds every interface operation named like the binding operation, so more than
        // one entry means the operation is overloaded.
        List operationList = (inf_node).getOperation(enclosingOp);
        if (operationList.size() <= 0) { throw new XMLElementHandlerException(this,
                "Binding " + _binding.getQName().getLocalPart()
                + " declaration refers to operation " 
                + enclosingOp.getLocalPart()
                + " that is not in bound interface " 
                + (inf_node.getQName().getLocalPart())); }
        // With a single candidate, the input or output name is not checked at all.
        if (operationList.size() == 1) {
            operation = (OperationNode) operationList.iterator().next();
        } else {
            if (inputName != null) {
                // The scan covers every operation of the interface, not only the overload list,
                // and keeps the last operation whose input or output local name matches.
                Iterator itr = (inf_node).getOperations();
                Node input = null;
                
                while (itr.hasNext()) {
                    OperationNode op = (OperationNode) itr.next();
                    input = null;
                    
                    // Type 1 compares input names; any other value compares output names.
                    if (type == 1) {
                        input = op.getInput();
                    } else {
                        input = op.getOutput();
                    }
                    
                    if ((input).getQName().getLocalPart().equals(
                            inputName.getLocalPart())) {
                        operation = op;
                    }
                }
            } else {
                // An overloaded operation can only be resolved when the binding's input or output
                // has a name attribute.
                throw new XMLElementHandlerException(this, "Operation " + enclosingOp.getLocalPart() + " is overloaded and cannot be resolved as input " + " doesnt define name attribute.");
            }
        }
        // The result is null when several candidates exist and none of them has a matching input
        // or output name.
        return operation;
    }
}
