/*
 * Prints DocumentBuilder validation problems to standard output as localized messages, one message
 * id per severity, each filled with the line number and the exception text; nothing is rethrown.
 */
package com.gallerel.document.util;

import java.util.Locale;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

/**
 * Handles validation errors in DocumentBuilder.
 */
public class ValidationErrHandler implements ErrorHandler {

    /**
     * Static, so every new handler resets the locale that all instances share.
     */
    static Locale _locale;

    public ValidationErrHandler() {
        _locale = Template2Schema.initLocale();
    }

    public void warning(SAXParseException ex) {
        System.out.println(Template2Schema.getMessage(_locale,
          1020,
          ex.getLineNumber(), ex.toString()));
    }

    public void error(SAXParseException ex) {
        System.out.println(Template2Schema.getMessage(_locale,
          1021,
          ex.getLineNumber(), ex.toString()));
    }

    public void fatalError(SAXParseException ex) {
        System.out.println(Template2Schema.getMessage(_locale,
          1022,
          ex.getLineNumber(), ex.toString()));
    }
}
