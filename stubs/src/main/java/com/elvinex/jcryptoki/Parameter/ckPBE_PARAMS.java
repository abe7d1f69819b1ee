/*
 * Stand-in for the PKCS#11 device side: CK_PBE_PARAMS (salt, password and
 * iteration count; the initialisation vector is not kept). Not the vendor's code.
 */
package com.elvinex.jcryptoki.Parameter;

public class ckPBE_PARAMS {

    private final byte[] salt;
    private final String password;
    private final int iterations;

    public ckPBE_PARAMS(byte[] salt, String password, byte[] initVector, int iterations) {
        this.salt = salt.clone();
        this.password = password;
        this.iterations = iterations;
    }

    public byte[] getSalt() { return salt.clone(); }
    public String getPassword() { return password; }
    public int getIterations() { return iterations; }
}
