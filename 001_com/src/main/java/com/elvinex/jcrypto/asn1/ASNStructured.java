package com.elvinex.jcrypto.asn1;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

import com.elvinex.jcrypto.coders.CoderException;
import com.elvinex.jcrypto.coders.DERCoder;

/**
 * A constructed value (SEQUENCE or SET) holding an ordered list of components.
 */
public abstract class ASNStructured extends ASN1Object {

    protected Vector components;

    protected ASNStructured(int capacity) {
        // A capacity of zero or below falls back to 10.
        components = new Vector(capacity > 0 ? capacity : 10);
    }

    public void addComponent(ASN1Object o) {
        components.addElement(o);
        // The container's cached encoding no longer includes every component, so it is dropped.
        setBERBytes(null);
    }

    public ASN1Object getComponent(int i) throws ASN1Exception {
        if (i < 0 || i >= components.size())
            throw new ASN1Exception("No component " + i + " (of " + components.size() + ")");
        return (ASN1Object) components.elementAt(i);
    }

    public int getNumberOfComponents() {
        return components.size();
    }

    public void setComponentExplicit(int i, int number) throws ASN1Exception {
        getComponent(i).setExplicit(number);
        // The component's encoding changes, so the cached encoding of this container is dropped
        // too.
        setBERBytes(null);
    }

    public void setComponentImplicit(int i, int number) throws ASN1Exception {
        getComponent(i).setImplicit(number);
        setBERBytes(null);
    }

    public boolean isConstructed() {
        return true;
    }

    /**
     * Each component is fully encoded, including its identifier and length, in list order.
     */
    protected byte[][] encodeComponents() throws ASN1Exception {
        byte[][] parts = new byte[components.size()][];
        for (int i = 0; i < parts.length; i++) {
            try {
                parts[i] = DERCoder.encode((ASN1Object) components.elementAt(i));
            } catch (CoderException e) {
                throw new ASN1Exception(e.getMessage(), e);
            }
        }
        return parts;
    }

    public byte[] encodeContents() throws ASN1Exception {
        byte[][] parts = encodeComponents();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < parts.length; i++)
            out.write(parts[i], 0, parts[i].length);
        return out.toByteArray();
    }

    public void decodeContents(byte[] b, int off, int len) throws ASN1Exception {
        // Decoding replaces the component list and does not append to it.
        components.removeAllElements();
        int end = off + len;
        try {
            while (off < end) {
                // total is the whole length of the component starting at off. The check that
                // follows keeps a component from reaching past this container.
                int total = DERCoder.getTotalLength(b, off);
                if (off + total > end)
                    throw new ASN1Exception("Component overruns its container");
                components.addElement(DERCoder.decode(b, off, total));
                off += total;
            }
        } catch (CoderException e) {
            throw new ASN1Exception(e.getMessage(), e);
        }
    }

    public Object clone() {
        ASNStructured o = (ASNStructured) super.clone();
        // Components are cloned one by one, so changes to the copy's list or to its components
        // leave the original alone.
        o.components = new Vector();
        for (int i = 0; i < components.size(); i++)
            o.components.addElement(((ASN1Object) components.elementAt(i)).clone());
        return o;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer(tag == null ? "?" : tag.getName()).append(" {");
        for (int i = 0; i < components.size(); i++)
            sb.append(i == 0 ? " " : ", ").append(components.elementAt(i));
        return sb.append(" }").toString();
    }
}
