/*
 * Carries a MessageDef with optional message arguments and cause up to ProductException, and adds
 * the position of an XML parse error. Each constructor only forwards its arguments; the location
 * fields are filled afterwards through the setters by the schema processors when the SAX parse
 * error reports a column.
 */
package com.gallerel.webservices.wsdl.processors;

import com.gallerel.common.i18n.MessageDef;
import com.gallerel.common.i18n.ProductException;

public class ProcessorException extends ProductException {

    public ProcessorException(MessageDef messageDef) {
        super(messageDef);
    }
    
    public ProcessorException(MessageDef messageDef, Throwable throwable) {
        super(messageDef, throwable);
    }

    public ProcessorException(MessageDef messageDef, Object arg0) {
        super(messageDef, arg0);
    }

    public ProcessorException(
        MessageDef messageDef,
        Object arg0,
        Throwable throwable) {
        super(messageDef, arg0, throwable);
    }

    public ProcessorException(MessageDef messageDef, Object arg0, Object arg1) {
        super(messageDef, arg0, arg1);
    }

    public ProcessorException(
        MessageDef messageDef,
        Object arg0,
        Object arg1,
        Throwable throwable) {
        super(messageDef, arg0, arg1, throwable);
    }

    /**
     * The array form lets the processors pass line, column, system id and public id as four
     * message arguments.
     */
    public ProcessorException(
        MessageDef messageDef,
        Object[] param1) {
        super(messageDef, param1);
    }

    public ProcessorException(
        MessageDef messageDef,
        Object[] param1,
        Throwable throwable) {
        super(messageDef, param1, throwable);
    }

    /**
     * -1 for column and line and null for both ids mean no location was recorded, matching the SAX
     * value for an unknown position.
     */
    int columnNumber = -1;
    
    int lineNumber = -1;
    
    String sysId = null;
    
    String pubId = null;
    
    public void setColumnNumber(int cn) {
        this.columnNumber = cn;
    }
    
    public int getColumnNumber() {
        return columnNumber;
    }
    
    public void setLineNumber(int ln) {
        this.lineNumber = ln;
    }
    
    public int getLineNumber() {
        return lineNumber;
    }
    
    public void setSystemId(String systemId) {
        this.sysId = systemId;
    }
    
    public String getSystemId() {
        return this.sysId;
    }

    public void setPublicId(String publicId) {
       this.pubId = publicId;
    }
    
    public String getPublicId() {
        return this.pubId;
    }
}
