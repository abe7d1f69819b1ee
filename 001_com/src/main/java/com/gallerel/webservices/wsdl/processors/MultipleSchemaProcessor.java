/*
 * Parses a document whose root must be a schemas element into a Model, acting as the SAX content
 * handler only for that root. Prefix mappings reported before the root are gathered in a local
 * NSScope, handed to pushNS and then stored on the model. On the root, a TypesHandler is built for
 * the root's target namespace and installed as the reader's content handler, so it receives every
 * later event. parse wraps reader creation, parsing and stream closing, and turns each failure
 * into a ProcessorException.
 */
package com.gallerel.webservices.wsdl.processors;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.schema.TypesHandler;
import com.gallerel.webservices.wsdl.model.Model;
import com.gallerel.webservices.wsdl.util.IOUtils;
import com.gallerel.webservices.wsdl.util.NSScope;

import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Category;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Title:        MultipleSchemaProcessor
 * Description:   Treats the WSDl file as a XML Schem definition only document
 *
 */

public class MultipleSchemaProcessor extends XMLProcessor {
    
    static Category log = Category.getInstance(MultipleSchemaProcessor.class.getName());

    /**
     * Namespace scope local for the Processor
     */
    NSScope _local_scope;

    /**
     * True only when this processor opened the stream itself from a location string; parse then
     * closes it in its finally block, while a stream supplied by the caller is left open.
     */
    boolean _close_stream = false;

    /**
     * Constructor
     */
    public MultipleSchemaProcessor(InputStream in) {
        super(null, in);
        _local_scope = new NSScope();
        _model = new Model();
    }

    public MultipleSchemaProcessor(String location){
        super(null, null);
        // The location is also stored on the model, and parse passes it as the input's system id,
        // so parse errors can report where they came from.
        _input_stream = IOUtils.getInputStreamFromString(location);
        _close_stream = true;
        _local_scope = new NSScope();
        _model = new Model();
        _model.setLocation(location);
    }

    /**
     * Synchronized because the cached reader, the scope and the model are instance state used by
     * every call; the reader is created on the first call and reused by later ones.
     */
    public synchronized Model parse() throws ProcessorException{

        try {
            try {
                if (_parser == null) {
                    _parser = XMLReaderFactory.createXMLReader();
                    // do not resolve external entities
                    _parser.setFeature(
                        "http://xml.org/sax/features/external-general-entities", false);
                    _parser.setFeature(
                        "http://xml.org/sax/features/external-parameter-entities", false);
                }
            } catch (Exception e) {
                log.error("XMLReader create failed ", e);
                throw new ProcessorException(
                    ProcessorMessages.XML_READER_CREATE_FAILED, e);
            }

            try {
                // This processor must be the content handler when parsing starts so that
                // startElement can check the root; startElement then swaps in the TypesHandler.
                _parser.setContentHandler(this);
                InputSource _input = new InputSource(_input_stream);
                _input.setSystemId(_model.getLocation());
                _parser.parse(_input);
            } catch (NullPointerException e) {
                log.error("null pointer ", e);
                throw new ProcessorException(
                    ProcessorMessages.NULL_POINTER, e);
            } catch (IOException e) {
                log.error("io exception ", e);
                throw new ProcessorException(
                    ProcessorMessages.IO_EXCEPTION, e);
            } catch (SAXException e) {
                // When a handler wrapped its own failure in a SAXException, that failure becomes
                // the cause; a plain XML error keeps the SAXException itself as the cause.
                Exception ex = e.getException();
                if (ex != null) {
                    log.error("wsdl exception", ex);
                } else {
                    log.error("xml exception", e);
                    ex = e;
                }

                if (e instanceof SAXParseException) {
                    SAXParseException spe = (SAXParseException) e;
                    if (spe.getColumnNumber() != -1) {
                        String[] args = new String[4];
                        args[0] = Integer.toString(spe.getLineNumber());
                        args[1] = Integer.toString(spe.getColumnNumber());
                        args[2] = spe.getSystemId();
                        args[3] = spe.getPublicId();
                        ProcessorException  pe = new ProcessorException(
                            ProcessorMessages.PARSE_EXCEPTION_LOCATION, args, ex);
                        pe.setColumnNumber(spe.getColumnNumber());
                        pe.setLineNumber(spe.getLineNumber());
                        pe.setSystemId(spe.getSystemId());
                        pe.setPublicId(spe.getPublicId());
                        throw pe;
                    }
                }
                throw new ProcessorException(
                    ProcessorMessages.PARSE_EXCEPTION, ex);
            }

            return getModel();
        } finally {
            // If closing fails, the ProcessorException thrown here replaces the model being
            // returned or any exception already propagating.
            if (_close_stream){
                try{
                    _input_stream.close();
                }catch(IOException iex){
                    log.error("io exception ", iex);
                    throw new ProcessorException(
                        ProcessorMessages.IO_EXCEPTION, iex);
                }
            }
        }
    }

    public void startPrefixMapping(String prefix, String uri)
        throws SAXException {
        _local_scope.addNS(prefix, uri);
    }

    public void endPrefixMapping(String prefix)
        throws SAXException {

    }

    public void startElement(
        String namespaceURI,
        String localName,
        String qName,
        Attributes atts)
        throws SAXException {

        // Prefix declarations collected by startPrefixMapping are pushed only when at least one
        // arrived before this element.
        if (!_local_scope.isEmpty()) {
            pushNS(_local_scope);
        }

        new QName(namespaceURI, localName);

        // the root element must be <schemas>
        if (localName.equals("schemas")) {
            // A document without targetNamespace gets the empty string here, so the model QName
            // becomes ("", "Schemas").
            String targetns = atts.getValue("targetNamespace");
            if (targetns == null)
                targetns = "";
            _schema_processor = true;
            TypesHandler types_handler = new TypesHandler(this, targetns);
            QName model_qname = new QName(targetns, "Schemas");
            _model.setQName(model_qname);
            _model.setNSScope(_local_scope);
            // From here on the TypesHandler receives all events; this processor's endElement runs
            // only if the content handler is set back to it.
            _parser.setContentHandler(types_handler);
        } else {
            throw new SAXParseException(
                "Invalid Root Element. Root should be <schemas>",
                _locator);
        }
    }

    public void endElement(String namespaceURI, String localName, String qName)
        throws SAXException {

        if (!_local_scope.isEmpty()) {
            // Guarded by the same non-empty check as the push in startElement; clearing the local
            // scope makes later declarations start from an empty scope.
            popNS();
            _local_scope.clear();
        }

    }
}
