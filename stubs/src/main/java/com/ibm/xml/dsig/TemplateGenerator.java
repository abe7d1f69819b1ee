/* Stand-in for the XML signature toolkit's TemplateGenerator: collects the algorithms and references of a
   signature to be made; the Signature element it hands out carries them to SignatureContext.sign. */
package com.ibm.xml.dsig;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TemplateGenerator
{
    static final String DSIG_NS = "http://www.w3.org/2000/09/xmldsig#";
    static final String TEMPLATE = "com.ibm.xml.dsig.template";

    final Document doc;
    final String digestMethod;
    final String canonicalizationMethod;
    final String signatureMethod;
    final List references = new ArrayList();

    public TemplateGenerator(Document doc, String digestMethod, String canonicalizationMethod,
        String signatureMethod)
    {
        this.doc = doc;
        this.digestMethod = digestMethod;
        this.canonicalizationMethod = canonicalizationMethod;
        this.signatureMethod = signatureMethod;
    }

    public Reference createReference(String uri)
    {
        return new Reference(uri);
    }

    public void addReference(Reference ref)
    {
        references.add(ref);
    }

    public Element getSignatureElement()
    {
        Element sig = doc.createElementNS(DSIG_NS, "dsig:Signature");
        sig.setUserData(TEMPLATE, this, null);
        return sig;
    }
}
