package com.gallerel.xsume;

import com.gallerel.xsume.util.TransformerHelper;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * Base for descriptors that expose a DOM document and can be run through an XSLT stylesheet.
 */
public abstract class AbstractDescriptor {

    public abstract Document getDocument();

    /**
     * Transform this descriptor to the given output stream
     *
     * @param stylesheet the resource containing a stylesheet for the output
     */
    public void outputTransform(String stylesheet, Properties params,
                                OutputStream out)
        throws IOException, TransformerException {
        // A null resolver leaves the transformer's default URI resolution in place.
        outputTransform(stylesheet, params, out, null);
    }
    
    /**
     * Transform this descriptor to the given output stream
     *
     * @param stylesheet the resource containing a stylesheet for the output
     */
    public void outputTransform(String stylesheet, Properties params,
                                OutputStream out, URIResolver resolver)
        throws IOException, TransformerException {
        // The result is built as a DOM first and then indented into the stream, so the whole
        // output is held in memory before any byte is written.
        DOMResult dom = transform(stylesheet, params, resolver);
        TransformerHelper.indent(new DOMSource(dom.getNode()),
                                 new StreamResult(out));
    }

    /**
     * Transform this descriptor into a DOM result
     *
     * @param stylesheet the resource containing a stylesheet for the output
     */
    public DOMResult transform(String stylesheet, Properties params,
                               URIResolver resolver)
        throws IOException, TransformerException {
        DOMResult dom = new DOMResult();
        Transformer t = TransformerHelper.getTransformer(stylesheet);
        // Only replaces the transformer's resolver when one is given, so stylesheet includes
        // otherwise resolve the default way.
        if (resolver != null) {
            t.setURIResolver(resolver);
        }
        TransformerHelper.applyParameters(t, params).transform(new DOMSource(getDocument()),
                                                               dom);
        return dom;
    }
}
