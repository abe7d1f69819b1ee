/*
 * Parses a document whose root must be a schema element into a Model. As the SAX content handler
 * for the root only, it gathers prefix mappings in a local NSScope, hands them to pushNS and
 * stores them on the model, then creates a SchemaHandler for the root's target namespace, installs
 * it as the reader's content handler and replays the root start event to it. After the parse,
 * parse calls endKnownElement on that handler to close the schema. Failures in reader creation,
 * parsing or stream closing end as a ProcessorException.
 */
package com.gallerel.webservices.wsdl.processors;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.schema.SchemaHandler;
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
 * Title:        SingleSchemaProcessor
 * Description:   Treats the WSDl file as a XML Schem definition only document
 *
 */

public class SingleSchemaProcessor extends XMLProcessor {
    
    static Category log = Category.getInstance(SingleSchemaProcessor.class.getName());

    /**
     * Namespace scope local for the Processor
     */
    NSScope _local_scope;

    /**
     * Set only by the location constructor, where the processor opened the stream itself; parse's
     * finally block then closes it, while a caller's stream stays open.
     */
    boolean _close_stream = false;
    /**
     * Null until startElement sees the schema root; afterwards it is the handler that receives the
     * rest of the document.
     */
    XMLElementHandler schemasHandler;

    /**
     * Constructor
     */
    public SingleSchemaProcessor(InputStream in) {
        super(null, in);
        _local_scope = new NSScope();
        _model = new Model();
    }

    public SingleSchemaProcessor(String location){
        super(null, null);
        _input_stream = IOUtils.getInputStreamFromString(location);
        _close_stream = true;
        _local_scope = new NSScope();
        _model = new Model();
        _model.setLocation(location);
    }

    /**
     * Synchronized because the cached reader, scope, handler and model are shared instance state;
     * the reader is created on the first call and reused afterwards.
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
                _parser.setContentHandler(this);
                InputSource _input = new InputSource(_input_stream);
                _input.setSystemId(_model.getLocation());
                _parser.parse(_input);
                try {
                    // After a successful parse the handler is told the schema has ended; any
                    // exception from that call is discarded and the model is still returned.
                    schemasHandler.endKnownElement(null);
                } catch (Exception e) {
                    // ignored
                } 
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
                // the cause; otherwise the SAXException itself is used.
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
            // A close failure thrown from here replaces both the returned model and any exception
            // already on its way out.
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

        if (!_local_scope.isEmpty()) {
            pushNS(_local_scope);
        }

        new QName(namespaceURI, localName);

        // the root element must be <schema>
        if (localName.equals("schema")) {
            // Without targetNamespace the empty string is used, giving the model QName ("",
            // "schema").
            String targetns = atts.getValue("targetNamespace");
            if (targetns == null)
                targetns = "";
            _schema_processor = true;
            schemasHandler = new SchemaHandler(this, targetns, true, true);
            QName model_qname = new QName(targetns, "schema");
            _model.setQName(model_qname);
            _model.setNSScope(_local_scope);
            _parser.setContentHandler(schemasHandler);
            // The replacement handler never saw this start tag, so it is forwarded explicitly;
            // without this call the handler would miss the root element and its attributes.
            schemasHandler.startElement(namespaceURI, localName, qName, atts);
        } else {
            throw new SAXParseException(
                "Invalid Root Element. Root should be <schemas>",
                _locator);
        }
    }

    public void endElement(String namespaceURI, String localName, String qName)
        throws SAXException {
        System.out.println("Single endElement");
        try {
            // Reached only while this processor is the content handler at an end tag; exceptions
            // from closing the schema handler are discarded, as in parse.
            schemasHandler.endKnownElement(null);
        } catch (Exception e) {
            // ignored
        } 

        // Guarded by the same non-empty check as the push in startElement; clearing the local
        // scope makes later declarations start from an empty scope.
        if (!_local_scope.isEmpty()) {
            popNS();
            _local_scope.clear();
        }

    }
}
