package com.gallerel.webservices.wsdl.processors;

import com.gallerel.webservices.wsdl.model.Model;

import java.io.InputStream;

/**
 * Title:        Processor
 * Description:  Superclass for WSDL/schema processor implementations. Classes
 *               extending this class will convert a WSDL/schema XML document
 *               into the Model object tree.
 *
 */

public abstract class Processor {

    /** InputStream for the XML document       */
    InputStream _input_stream;

    /** Model for the document */
    Model _model;

    /**
     * Constructor
     * @param input_stream InputStream for the document
     * @param model Model associated with the document
     */
    public Processor(InputStream input_stream, Model model) {
        // Base for processors that turn a document into a Model; either argument may be null and
        // set later.
        _input_stream = input_stream;
        _model = model;
        // Sets a JVM-wide system property, so every later XMLReaderFactory.createXMLReader call in
        // the process picks this driver.
        System.setProperty("org.xml.sax.driver",
            "org.apache.xerces.parsers.SAXParser");
    }

    /**
     * Returns the model corresponding to the XML document
     * @return model Model for the XML document
     */ 
    public Model getModel() {
        return _model;
    }

    /**
     * Sets the model corresponding to the XML document
     */
    public void setModel(Model model) {
        _model = model;
    }

    /**
     * Set's the model which is the parent of the current model
     */
    public void setParentModel(Model parent) {
        // Requires a model to be set first, or this throws NullPointerException.
        _model.setParentModel(parent);
    }

    /**
     * Returns the input Stream
     */
    public InputStream getStream() {
        return _input_stream;
    }

    /**
     * Sets the input Stream
     */
    public void setStream(InputStream in) {
        _input_stream = in;
    }

    /**
     * Parses the XML and retuerns the Model
     */
    public abstract Model parse() throws ProcessorException;
}
