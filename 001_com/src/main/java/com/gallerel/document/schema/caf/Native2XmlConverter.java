/*
 * Converts native text data into XML, reading from a stream source and writing either to an output
 * stream or into an existing DOM Document. Callers set the source and the result through the
 * inherited setters before calling transform, which checks the source type, opens the input,
 * checks the result type and then passes both to the shared converter. Every failure surfaces as a
 * TransformerException with a localized message, and schema errors keep the original exception as
 * the cause. The constructor passes mode 4 when validating and 1 otherwise, and the base class
 * treats any mode above 1 as validating.
 */
package com.gallerel.document.schema.caf;

import com.gallerel.common.transform.DOMResult;
import com.gallerel.common.transform.StreamResult;
import com.gallerel.common.transform.StreamSource;
import com.gallerel.common.transform.TransformerException;
import com.gallerel.common.util.Debug;
import com.gallerel.document.schema.XdiSchemaException;

import java.io.InputStream;
import java.io.OutputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Transforms text data to XML data according to 
 * a given <code>XdiSchema</code> schema object.
 */
class Native2XmlConverter extends NativeConverterBase {

    /** <code>Native2XmlConverter</code> constructor. */
    Native2XmlConverter(boolean validating) {
        // schema validation mode handed to the underlying converter
        super(validating ? 4 : 1);
    }
    
    /**
     * Process the source data into the result.
     *
     * @throws TransformerException if error occurs in transformation.
     */
    public void transform() throws TransformerException {
        
        // Only a StreamSource is accepted; a null source is reported through the same message,
        // with a null class name, rather than failing on the cast below.
        if ((m_source == null) || !(m_source instanceof StreamSource)) {
            String name = (m_source != null)?  m_source.getClass().getName() : null;
            throw new TransformerException(
                m_messageProvider.getMessage(
                    NativeConverterError.TRANSFORM_SOURCETYPE,
                    new String[] {name, this.getClass().getName()} 
                    ));
        }
        
        // toInputStream uses the source's own stream if it has one and otherwise resolves its
        // system id, returning null on any failure, which is reported here together with that
        // system id.
        InputStream is = toInputStream((StreamSource)m_source);
        if (is == null) {
            throw new TransformerException(
                m_messageProvider.getMessage(
                    NativeConverterError.TRANSFORM_INPUT_NOT_AVAIL,
                    new String[] {((StreamSource)m_source).getSystemId()}
                    ));
        }
        
        // Only StreamResult and DOMResult are accepted, and each one gets its own branch inside
        // the try below.
        if ((m_result == null) || 
            !((m_result instanceof StreamResult) || 
                (m_result instanceof DOMResult))) {
            String name = (m_result != null)? m_result.getClass().getName() : null;
            throw new TransformerException(
                m_messageProvider.getMessage(
                    NativeConverterError.TRANSFORM_RESULTTYPE,
                    new String[] {name, this.getClass().getName()}
                    ));
        }
        try {
            if (m_result instanceof StreamResult) {
                // A stream result without its own stream is opened as a file from the path of its
                // system id, and null means no file could be opened.
                OutputStream os = toOutputStream((StreamResult)m_result);
                if (os == null) {
                    throw new TransformerException(
                        m_messageProvider.getMessage(
                            NativeConverterError.TRANSFORM_OUTPUT_NOT_AVAIL,
                            new String[] {((StreamResult)m_result).getSystemId()}
                            ));
                }
                // output is available...
                m_converter.native2xml(is, os);
            } else if (m_result instanceof DOMResult) {
                DOMResult domResult = (DOMResult)m_result;
                Node node = domResult.getNode();
                // native2xml builds its output into a Document, so a null node or any other node
                // type, such as an element, is rejected.
                if (node == null || node.getNodeType() != Node.DOCUMENT_NODE) {
                    String name = (node != null)? node.getClass().getName() : null;
                    throw new TransformerException(
                        m_messageProvider.getMessage( 
                            NativeConverterError.TRANSFORM_DOMRESULT_NODETYPE,
                            new String[] {name, this.getClass().getName()}
                            )); 
                }
                // result is a dom node...
                m_converter.native2xml(is, (Document)node);
            }
        } catch (XdiSchemaException xse) {
            // Converter schema errors are rethrown under the general native-to-XML message, with
            // the original exception kept as the cause.
            if (_debug) {
                Debug.printStackTrace(xse);
            }
            throw new TransformerException (
                m_messageProvider.getMessage(
                    NativeConverterError.N2X_TRANSFORM_GENERAL),
                xse);
        }
    }
}
