package com.gallerel.webservices.wsdl.util;

import com.gallerel.common.i18n.MessageDef;
import com.gallerel.common.i18n.ProductException;

import org.xml.sax.SAXParseException;

/**
 * Signals that an exception of some sort has occurred in the schema validator.
 */
public class SchemaValidatorException extends ProductException {

	/**
	 * Stays null unless set by the array constructor or setErrorMessages; the other constructors
	 * leave it null, so callers must check before iterating.
	 */
	SAXParseException [] errors = null;

    /** 
     * Constructs a <code>SchemaValidatorException</code> message definiton.
     */
    public SchemaValidatorException(MessageDef message) {
        super(message);
    }

    /** 
     * Constructs a <code>SchemaValidatorException</code> wrapping a list of parse errors.
     */
    public SchemaValidatorException(MessageDef message, SAXParseException [] errors) {
        super(message);
		// The array is stored as given, not copied, so later changes by the caller show through
		// getErrorMessages.
		this.errors = errors;
    }

    /** 
     * Constructs a <code>SchemaValidatorException</code> message definiton and a root cause
     * exception.
     */
    public SchemaValidatorException(MessageDef message, Throwable rootCause) {
        super(message, rootCause);
    }

    /** 
     * Constructs a <code>SchemaValidatorException</code> message definiton, and a detail object
     * which can be used to inject information such as a file name into the message.
     */
    public SchemaValidatorException(MessageDef message, Object detail) { 
        super(message, detail);
    }

    /** 
     * Constructs a <code>SchemaValidatorException</code> message definiton, a detail object
     * which can be used to inject information such as a file name into the message, and
     * a root cause exception.
     */
    public SchemaValidatorException(MessageDef message, Object detail, 
                        Throwable rootCause) {
        super(message, detail, rootCause);
    }

    /**
     * Constructs a <code>SchemaValidatorException</code> message definition with two
     * detail objects which can be used to inject information into the message.
     *
     * @param message the message definition for this exception
     * @param detail1 a detail to inject into the message
     * @param detail2 a detail to inject into the message
     */
    public SchemaValidatorException(MessageDef message, 
                        Object detail1, Object detail2) {
        super(message, detail1, detail2);
    }

    /**
     * Constructs a <code>SchemaValidatorException</code> message definition with two
     * detail objects which can be used to inject information into the message
     * and a root cause exception.
     *
     * @param message the message definition for this exception
     * @param detail1 a detail to inject into the message
     * @param detail2 a detail to inject into the message
     * @param rootCause the root cause of this exception
     */
    public SchemaValidatorException(MessageDef message, 
                        Object detail1, Object detail2, 
                        Throwable rootCause) {
        super(message, detail1, detail2, rootCause);
    }

    /**
     * Constructs a <code>SchemaValidatorException</code> message definiton and an 
     * array of detail objects which can be used to inject information into 
     * the message.
     */
    public SchemaValidatorException(MessageDef message, Object[] details) {
        super(message, details);
    }

    /**
     * Constructs a <code>SchemaValidatorException</code> message definiton, an 
     * array of detail objects which can be used to inject information into 
     * the message, and a root cause exception.
     */
    public SchemaValidatorException(MessageDef message, Object[] details, 
			Throwable rootCause) {
		super(message, details, rootCause);
    }
    
    /**
     * Can replace or clear the parse errors after construction, for exceptions built with a
     * constructor that takes no array.
     */
    public void setErrorMessages (SAXParseException [] errors) {
		this.errors = errors;
    }
    
    /**
     * Returns the stored array itself, or null when none was supplied.
     */
    public SAXParseException [] getErrorMessages () {
		return (errors);
    }
}
