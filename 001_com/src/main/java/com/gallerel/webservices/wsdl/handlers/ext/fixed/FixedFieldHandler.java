/*
 * Builds a FixedField from a fixed:field element and any fixed:enumeration children, then reports
 * it to the enclosing handler. startKnownElement requires a name and copies format, size,
 * fixedValue and bindingOnly when they are present. startUnknownElement adds one FixedEnumeration
 * per enumeration child to that field, so it depends on the field's opening tag having been
 * handled first. endKnownElement hands the field up through setNodeCallback.
 */
package com.gallerel.webservices.wsdl.handlers.ext.fixed;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.fixed.FixedEnumeration;
import com.gallerel.webservices.wsdl.ext.fixed.FixedField;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.util.FIXEDConstants;

import org.apache.log4j.Category;
import org.xml.sax.Attributes;

/**
 * Handler for fixed:field. 
 */
public class FixedFieldHandler extends DefaultXMLElementHandler {
    /** Log4j handle */
    static Category log = Category.getInstance(FixedFieldHandler.class.getName());

    FixedField fixedField = null;

    /**
     * Base Handler Constructor
     */
    public FixedFieldHandler(XMLProcessor proc, QName qname, XMLElementHandler xeh) {
        super(proc, qname, xeh);
    }

    /**
     * Processes starting elements.
     */
    public void startKnownElement(QName qname, Attributes a) throws XMLElementHandlerException {
        if (_qname.equals(qname)) {          
            String s = a.getValue("name");
            if (s == null) { throw new XMLElementHandlerException(this, "fixed:field is missing required name attribute"); }
            fixedField = new FixedField(s);
            s = a.getValue("format");
            if (s != null) {
                fixedField.setFormat(s);
            }
            s = a.getValue("size");
            if (s != null) {
                // The size is parsed as a decimal int, so size="8" gives 8. A non-numeric value
                // makes Integer.parseInt throw NumberFormatException, which is unchecked and
                // leaves as that type rather than as an XMLElementHandlerException.
                fixedField.setSize(Integer.parseInt(s));
            }
            s = a.getValue("fixedValue");
            if (s != null) {
                fixedField.setValue(s);
            }
            s = a.getValue("bindingOnly");
            if (s != null) {
                // Boolean.valueOf yields true only for "true" in any letter case, so any other
                // text sets false.
                fixedField.setBindingOnly(Boolean.valueOf(s));
            }
        }
    } 

    public void endKnownElement(QName qname) throws XMLElementHandlerException {
        if (_qname.equals(qname)) {          
          getEnclosingHandler().setNodeCallback(fixedField);
        }
        
    }

    /**
     * Processes unknown elements; only fixed:enumeration is expected.
     */
    public void startUnknownElement(QName qname, Attributes a) throws XMLElementHandlerException {
        if (qname.equals(FIXEDConstants.NE_FIXED_ENUMERATION)) {
            String s = a.getValue("value");
            // Both value and fixedValue are checked before anything is added, so an enumeration
            // that lacks either one adds nothing.
            if (s == null) { throw new XMLElementHandlerException(this, "fixed:enumeration is missing required value attribute"); }
            s = a.getValue("fixedValue");
            if (s == null) { throw new XMLElementHandlerException(this, "fixed:enumeration is missing required fixedValue attribute"); }                        
            fixedField.addEnumeration(new FixedEnumeration(a.getValue("value"), a.getValue("fixedValue")));
        } else {
            // Any other unexpected child is only logged as a warning, and parsing continues.
            log.warn("Found Unexpected element inside fixed:field " + qname);
        }
    }    
}
