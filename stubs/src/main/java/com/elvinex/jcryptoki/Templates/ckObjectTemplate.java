/*
 * Stand-in for the PKCS#11 device side: an attribute template (CK_ATTRIBUTE
 * list) used to create, find and read token objects. Attributes are kept by
 * name. Not the vendor's code.
 */
package com.elvinex.jcryptoki.Templates;

import java.util.Enumeration;
import java.util.Hashtable;

public class ckObjectTemplate {

    /** Attribute names with a boolean value, in PKCS#11 terms (CKA_*). */
    protected final Hashtable attributes = new Hashtable();
    protected final int objectClass;
    protected final int keyType;

    public ckObjectTemplate() {
        this(-1, -1, false);
    }

    protected ckObjectTemplate(int objectClass, int keyType, boolean withClassAndType) {
        this.objectClass = objectClass;
        this.keyType = keyType;
        if (withClassAndType) {
            addClass();
            addKeyType();
        }
    }

    public Enumeration names() {
        return attributes.keys();
    }

    public void set(String name, Object value) {
        attributes.put(name, value);
    }

    public Object get(String name) {
        return attributes.get(name);
    }

    private boolean flag(String name) {
        Object v = attributes.get(name);
        return (v instanceof Boolean) && ((Boolean) v).booleanValue();
    }

    private byte[] bytes(String name) {
        Object v = attributes.get(name);
        return (v instanceof byte[]) ? (byte[]) v : null;
    }

    public void addClass() {
        if (objectClass >= 0)
            set("class", new Integer(objectClass));
    }

    public void addKeyType() {
        if (keyType >= 0)
            set("keyType", new Integer(keyType));
    }

    public void addKeyType(int type) {
        set("keyType", new Integer(type));
    }

    public void addLabel(String label) { set("label", label); }
    public void addID(byte[] id) { set("id", id); }
    public void addSubject(byte[] subject) { set("subject", subject); }
    public void addToken(boolean b) { set("token", Boolean.valueOf(b)); }
    public void addPrivate(boolean b) { set("private", Boolean.valueOf(b)); }
    public void addModifiable(boolean b) { set("modifiable", Boolean.valueOf(b)); }
    public void removeModifiable() { attributes.remove("modifiable"); }
    public void addExtractable(boolean b) { set("extractable", Boolean.valueOf(b)); }
    public void addSensitive(boolean b) { set("sensitive", Boolean.valueOf(b)); }
    public void addEncrypt(boolean b) { set("encrypt", Boolean.valueOf(b)); }
    public void addDecrypt(boolean b) { set("decrypt", Boolean.valueOf(b)); }
    public void addSign(boolean b) { set("sign", Boolean.valueOf(b)); }
    public void addVerify(boolean b) { set("verify", Boolean.valueOf(b)); }
    public void addWrap(boolean b) { set("wrap", Boolean.valueOf(b)); }
    public void addUnwrap(boolean b) { set("unwrap", Boolean.valueOf(b)); }
    public void addDerive(boolean b) { set("derive", Boolean.valueOf(b)); }
    public void addModulus(byte[] b) { set("modulus", b); }
    public void addPublicExponent(byte[] b) { set("publicExponent", b); }

    public String getLabel() { return (String) attributes.get("label"); }
    public byte[] getID() { return bytes("id"); }
    public byte[] getSubject() { return bytes("subject"); }
    public boolean getModifiable() { return flag("modifiable"); }
    public boolean getSign() { return flag("sign"); }
    public boolean getUnwrap() { return flag("unwrap"); }
    public byte[] getModulus() { return bytes("modulus"); }
    public byte[] getPublicExponent() { return bytes("publicExponent"); }
    public byte[] getPrivateExponent() { return bytes("privateExponent"); }
    public byte[] getPrime1() { return bytes("prime1"); }
    public byte[] getPrime2() { return bytes("prime2"); }
    public byte[] getExponent1() { return bytes("exponent1"); }
    public byte[] getExponent2() { return bytes("exponent2"); }
    public byte[] getCoefficient() { return bytes("coefficient"); }
}
