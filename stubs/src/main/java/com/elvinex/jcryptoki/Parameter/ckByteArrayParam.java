/*
 * Stand-in for the PKCS#11 device side: a mechanism parameter that is a byte
 * string (for example a CBC initialisation vector). Not the vendor's code.
 */
package com.elvinex.jcryptoki.Parameter;

public class ckByteArrayParam {

    private final byte[] value;

    public ckByteArrayParam(byte[] value) {
        this.value = value.clone();
    }

    public byte[] getValue() {
        return value.clone();
    }
}
