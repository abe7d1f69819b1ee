package com.gallerel.build.ant;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.tools.ant.taskdefs.optional.TraXLiaison;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

/**
 * A TraX liaison that validates each input document against its DTD before transforming it; a
 * document that is not valid stops the transformation with the parser's error.
 */
public class ValidatingTraXLiaison extends TraXLiaison {

    public ValidatingTraXLiaison() throws Exception {
    }

    public void transform(File infile, File outfile) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Validates against the document's DTD. The handler below rethrows errors so that an
        // invalid document stops the run.
        factory.setValidating(true);
        factory.setNamespaceAware(true);
        DocumentBuilder builder = factory.newDocumentBuilder();
        builder.setErrorHandler(new ErrorHandler() {
            // Warnings are ignored and don't stop the transformation.
            public void warning(SAXParseException e) {
            }

            public void error(SAXParseException e) throws SAXParseException {
                throw e;
            }

            public void fatalError(SAXParseException e) throws SAXParseException {
                throw e;
            }
        });
        // The parsed document is discarded; the file is parsed only to check it, then read again
        // by the transformer.
        builder.parse(infile);
        super.transform(infile, outfile);
    }
}
