package com.elvinex.pkcs11.util;

import com.elvinex.jcryptoki.Exceptions.ckException;
import com.elvinex.jcryptoki.Objects.ckRSAPrivateKey;
import com.elvinex.jcryptoki.Objects.ckSecretKey;
import com.elvinex.jcryptoki.Parameter.ckByteArrayParam;
import com.elvinex.jcryptoki.Parameter.ckPBE_PARAMS;
import com.elvinex.jcryptoki.Query.ckMechanism;
import com.elvinex.jcryptoki.Query.ckSessionFlags;
import com.elvinex.jcryptoki.Templates.ckDESKeyTemplate;
import com.elvinex.jcryptoki.Templates.ckRSAPrivateKeyTemplate;
import com.elvinex.pkcs11.provider.PKCS11_RSA_PrivateKeyHolder;
import com.elvinex.pkcs11.provider.session.pkcs11Session;

import java.security.SecureRandom;

/**
 * This clas performs the copying of a key supplied in an HSM key identity to
 * a signature key within the HSM.
 */
public class SignatureKeyCopier
{ 
    // Read/write serial session.
    private static final ckSessionFlags sessionFlags = new ckSessionFlags(6);

    /** 
     * Copies a source key from the HSM.
     * @param session The session in which the copy is to take place.
     * @param source The source key.
     * @param random The Secure Random generator to use to get entropy bytes
     *               needed for the operation.
     */
    static public void createSignatureCopy(pkcs11Session session,
        PKCS11_RSA_PrivateKeyHolder source, SecureRandom random) throws ckException
    {
        ckRSAPrivateKey pSourceKey = source.getCKKey();

        // Salt, password and IV are fresh random bytes on every call, so the derived 3DES key
        // cannot be derived again and serves only to carry this one wrap and unwrap.
        byte[] salt = new byte[8];
        random.nextBytes(salt);

        // The 20 random bytes become a String through the default charset; the exact characters do
        // not matter because the password is used only within this call.
        byte[] password = new byte[20];
        random.nextBytes(password);
        byte[] initVector = new byte[8];
        random.nextBytes(initVector);

        // Make a password based encryption parameter set for general use.
        ckPBE_PARAMS pbeParams = new ckPBE_PARAMS(salt, new String(password), initVector, 1000);

        // We are going to use password based encryption to generate a 3DES key to protect
        // the cloned key (mechanism 936: PBE with SHA-1 and 3DES-EDE-CBC).
        ckMechanism pbeMech = new ckMechanism(936, pbeParams);

        // Set up a template for the DES key (key type 21: DES3).
        ckDESKeyTemplate desTemplate = new ckDESKeyTemplate(false);
        desTemplate.addClass();
        desTemplate.addKeyType(21);
        desTemplate.addLabel("PBE 3DES Key");
        desTemplate.addToken(true); // Make the key persistent.
        desTemplate.addExtractable(true); // Make the key extractable.
        desTemplate.addWrap(true);
        desTemplate.addUnwrap(true);
        desTemplate.addDerive(true);

        // Generate the required DES key.
        ckSecretKey key = session.getckSession().getKeyGenerator().
            generate(pbeMech, desTemplate); 

        // The salt serves as the IV for the wrapping mechanism (310: DES3-CBC with padding).
        ckByteArrayParam ivParam = new ckByteArrayParam(salt);
        ckMechanism desMech = new ckMechanism(310, ivParam);
        // The source key leaves its object only in encrypted form, under the temporary key. This
        // must happen before that key is destroyed.
        byte[] encKey = key.wrap(desMech, pSourceKey);

        // Set up a template for reading the source key's attributes.
        ckRSAPrivateKeyTemplate tempRSAKey = new ckRSAPrivateKeyTemplate(false);
        // These entries name the attributes read back from the source key by getAttributes.
        tempRSAKey.addID(new byte[0]);
        tempRSAKey.addSubject(new byte[0]);
        tempRSAKey.addModifiable(false);
        pSourceKey.getAttributes(tempRSAKey);
        ckRSAPrivateKeyTemplate rsaKeyTemplate = new ckRSAPrivateKeyTemplate(false);

        // Template for the copied key
        rsaKeyTemplate.addClass();
        rsaKeyTemplate.addKeyType();
        rsaKeyTemplate.addToken(true);
        rsaKeyTemplate.addPrivate(true);

        if (tempRSAKey.getLabel() != null) rsaKeyTemplate.addLabel(tempRSAKey.getLabel());
        byte[] ba = tempRSAKey.getID();
        // An empty ID or subject is not copied, so the copy carries only values the source
        // actually holds.
        if (ba != null && ba.length > 0) rsaKeyTemplate.addID(ba);
        // Modifiable is added only when true; otherwise the attribute is left out of the copy's
        // template.
        if (tempRSAKey.getModifiable())
            rsaKeyTemplate.addModifiable(true);
        ba = tempRSAKey.getSubject();
        if (ba != null && ba.length > 0) rsaKeyTemplate.addSubject(ba);
        // The copy is not extractable and may only be used for signing.
        rsaKeyTemplate.addExtractable(false);

        rsaKeyTemplate.addSign(true);

        // Unwrapping with the same mechanism and IV recreates the key inside the HSM under the new
        // template: persistent, private, not extractable, signing.
        key.unwrap(desMech, encKey, rsaKeyTemplate);
        // The temporary key was made persistent, so it has to be destroyed explicitly.
        key.destroy();
    }
}
