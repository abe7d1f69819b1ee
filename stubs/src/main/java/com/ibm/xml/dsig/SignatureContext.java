/* Stand-in for the XML signature toolkit's SignatureContext: makes and checks enveloped XML signatures with
   the JDK's XML signature API (javax.xml.crypto.dsig). */
package com.ibm.xml.dsig;

import java.security.Key;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.crypto.dom.DOMStructure;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class SignatureContext
{
    private IDResolver resolver;

    public void setIDResolver(IDResolver resolver)
    {
        this.resolver = resolver;
    }

    /**
     * Signs the references of a template from TemplateGenerator.getSignatureElement and returns the
     * finished Signature element (not yet placed in the document).
     */
    public Element sign(Element template, Key key) throws XSignatureException, SignatureStructureException
    {
        TemplateGenerator t = (TemplateGenerator) template.getUserData(TemplateGenerator.TEMPLATE);
        if (t == null)
            throw new SignatureStructureException("not a signature template");
        KeyInfo ki = (KeyInfo) template.getUserData(KeyInfo.KEYINFO);
        try
        {
            XMLSignatureFactory f = XMLSignatureFactory.getInstance("DOM");
            List refs = new ArrayList();
            for (Iterator it = t.references.iterator(); it.hasNext();)
            {
                Reference r = (Reference) it.next();
                markId(t.doc, r.uri);
                List tr = new ArrayList();
                for (Iterator ti = r.transforms.iterator(); ti.hasNext();)
                    tr.add(f.newTransform((String) ti.next(), (TransformParameterSpec) null));
                refs.add(f.newReference(r.uri, f.newDigestMethod(t.digestMethod, null), tr, null, null));
            }
            SignedInfo si = f.newSignedInfo(
                f.newCanonicalizationMethod(t.canonicalizationMethod, (C14NMethodParameterSpec) null),
                f.newSignatureMethod(t.signatureMethod, null), refs);
            KeyInfoFactory kif = f.getKeyInfoFactory();
            Element parent = t.doc.getDocumentElement();
            DOMSignContext sc = new DOMSignContext(key, parent);
            sc.putNamespacePrefix(XMLSignature.XMLNS, "dsig");
            f.newXMLSignature(si, ki == null ? null : ki.toJdk(kif)).sign(sc);
            Element made = (Element) parent.getLastChild();
            parent.removeChild(made);
            return made;
        }
        catch (Exception e)
        {
            throw new XSignatureException(e.toString(), e);
        }
    }

    /** Checks a Signature element against key. */
    public Validity verify(Element signatureEl, Key key)
    {
        try
        {
            XMLSignatureFactory f = XMLSignatureFactory.getInstance("DOM");
            DOMValidateContext vc = new DOMValidateContext(key, signatureEl);
            vc.setProperty("org.jcp.xml.dsig.secureValidation", Boolean.FALSE);
            XMLSignature sig = f.unmarshalXMLSignature(vc);
            for (Iterator it = sig.getSignedInfo().getReferences().iterator(); it.hasNext();)
                markId(signatureEl.getOwnerDocument(),
                    ((javax.xml.crypto.dsig.Reference) it.next()).getURI());
            boolean signedInfo = sig.getSignatureValue().validate(vc);
            boolean core = sig.validate(vc);
            return new Validity(core, signedInfo, signedInfo ? null : "signature value does not match");
        }
        catch (Exception e)
        {
            return new Validity(false, false, e.toString());
        }
    }

    /** Reads the X509Data a RetrievalMethod points at within the document. */
    public Object retrieve(Element retrievalMethod) throws XSignatureException
    {
        String uri = retrievalMethod.getAttribute("URI");
        Element target = uri.startsWith("#") && resolver != null
            ? resolver.resolveID(retrievalMethod.getOwnerDocument(), uri.substring(1)) : null;
        if (target == null)
            throw new XSignatureException("cannot resolve " + uri);
        try
        {
            return KeyInfo.X509Data.from((javax.xml.crypto.dsig.keyinfo.X509Data)
                KeyInfoFactory.getInstance("DOM").unmarshalKeyInfo(new DOMStructure(wrap(target)))
                    .getContent().get(0));
        }
        catch (Exception e)
        {
            throw new XSignatureException(e.toString(), e);
        }
    }

    private static Element wrap(Element x509Data)
    {
        Element ki = x509Data.getOwnerDocument().createElementNS(TemplateGenerator.DSIG_NS, "dsig:KeyInfo");
        ki.appendChild(x509Data.cloneNode(true));
        return ki;
    }

    /** Declares the attribute that carries a same-document reference's id as an ID attribute. */
    private void markId(Document doc, String uri)
    {
        if (uri == null || !uri.startsWith("#") || resolver == null)
            return;
        String id = uri.substring(1);
        Element e = resolver.resolveID(doc, id);
        if (e == null)
            return;
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++)
        {
            Attr a = (Attr) attrs.item(i);
            if (id.equals(a.getValue()))
                e.setIdAttributeNode(a, true);
        }
    }
}
