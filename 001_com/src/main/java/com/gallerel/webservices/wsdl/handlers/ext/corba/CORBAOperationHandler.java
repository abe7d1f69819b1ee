/*
 * Builds a CORBAOperation from a corba:operation element and its param, return and raises
 * children, then delivers it to the enclosing binding handler. startKnownElement creates the
 * operation from the required name, startUnknownElement fills it in as each child tag opens, and
 * endKnownElement forwards it through extensorCallback on the closing tag. The children write into
 * the shared _corbaoperation field, so they rely on the operation's own opening tag having been
 * processed first. Each child must carry its required attributes, or the parse stops with an
 * XMLElementHandlerException.
 */
package com.gallerel.webservices.wsdl.handlers.ext.corba;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.corba.CORBAArgType;
import com.gallerel.webservices.wsdl.ext.corba.CORBAOperation;
import com.gallerel.webservices.wsdl.ext.corba.CORBAParamType;
import com.gallerel.webservices.wsdl.ext.corba.CORBARaisesType;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLBindingHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.util.CORBAConstants;

import org.xml.sax.Attributes;

/**
 * Handler for CORBA operation elements
 */

public class CORBAOperationHandler extends DefaultXMLElementHandler {
    /**
     * Shared by all three handler methods and replaced on every opening corba:operation tag.
     */
    CORBAOperation _corbaoperation = null;

    /**
     * Base Handler Constructor
     */
    public CORBAOperationHandler(XMLProcessor proc, QName qname, XMLElementHandler xeh) {
        super(proc, qname, xeh);
    }


    /**
     * Processes starting elements.
     */
    public void startKnownElement(QName qname, Attributes a) throws XMLElementHandlerException {
        if (_qname.equals(qname)) {
            _corbaoperation = new CORBAOperation(_qname);
            // Set Required Name Attribute
            String s = a.getValue("name");
            if (s == null) { throw new XMLElementHandlerException(this, "corba:operation is missing required name attribute"); }
            _corbaoperation.setName(s);
        }
    }


    /**
     * Processes starting elements.
     */
    public void startUnknownElement(QName qname, Attributes a) throws XMLElementHandlerException {
        // The param, return and raises children are handled here directly rather than
        // through registered child handlers.



        // Process PARAM unknown element
        if (qname.equals(CORBAConstants.NE_CORBA_PARAM)) { 
            // The name, idltype and mode are all checked before the param is added, so a param
            // that fails a check leaves the operation unchanged.
            CORBAParamType type = new CORBAParamType(qname);
            String s;

            // Set Required name Attribute
            s = a.getValue("name");
            if (s == null) { throw new XMLElementHandlerException(this, "corba:param is missing required name attribute"); }
            type.setName(s);

            // Set Required idltype Attribute
            QName attr_qname = attributeQName("idltype", a);
            // The idltype is read as a qualified name rather than as a plain string, and a null
            // result is treated as missing.
            if (attr_qname == null) { throw new XMLElementHandlerException(this, "corba:param is missing required idltype attribute"); }
            type.setIdltype(attr_qname);


            // Set Required mode Attribute           
            s = a.getValue("mode");
            // Any value that isValidMode rejects raises this error, so an unrecognised mode is
            // reported with the same "missing" message as an absent one.
            if (!CORBAParamType.isValidMode(s)) { throw new XMLElementHandlerException(this, "corba:param is missing required mode attribute"); }
            type.setModeType(s);

            // Each param element adds one entry through addParam, so several params accumulate on
            // the same operation.
            _corbaoperation.addParam(type);
        
        // Process RETURN unknown element
        } else if (qname.equals(CORBAConstants.NE_CORBA_RETURN)) {
            CORBAArgType arg = new CORBAArgType(qname);
            String s;
        
            // Set Required name Attribute
            s = a.getValue("name");
            if (s == null) { throw new XMLElementHandlerException(this, "corba:return is missing required name attribute"); }
            arg.setName(s);

            // Set Required idltype Attribute
            QName type_qname = attributeQName("idltype", a);
            if (type_qname == null) { throw new XMLElementHandlerException(this, "corba:return is missing required idltype attribute"); }
            arg.setIdltype(type_qname);

            // The return is set rather than added, and each return element calls setReturnParam
            // again.
            _corbaoperation.setReturnParam(arg);

        // Process RAISES unknown element
        } else if (qname.equals(CORBAConstants.NE_CORBA_RAISES)) {
            
            CORBARaisesType raises = new CORBARaisesType(qname);
            
            // Set Required Exception Attribute
            QName attr_qname = attributeQName("exception", a);
            if (attr_qname == null) { throw new XMLElementHandlerException(this, "corba:raises is missing required exception attribute"); }
            raises.setException(attr_qname);

            // Raises entries accumulate through addException, one per raises element. An unknown
            // child that matches none of the three branches is ignored without error.
            _corbaoperation.addException(raises);

        }
        
    }
    


    /**
     * Processes closing elements.
     */
    public void endKnownElement(QName qname) throws XMLElementHandlerException {
        if (_qname.equals(qname) &&
            _enclosing != null && _enclosing instanceof WSDLBindingHandler) {
            ((WSDLBindingHandler)_enclosing).extensorCallback(_corbaoperation);
        }
    }

}
