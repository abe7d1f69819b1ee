/*
 * Models a public key object within a ckSession, built either fresh from a session or around an
 * existing int object handle, both passed to ckKey. Each of its six operations (encrypt,
 * single-part verify, the verifyInit, verifyUpdate and verifyFinal sequence, and wrap) throws
 * ckException with code 84 and never returns, so callers get the refusal as an exception rather
 * than false or null.
 */
package com.elvinex.jcryptoki.Objects;

import com.elvinex.jcryptoki.Exceptions.ckException;
import com.elvinex.jcryptoki.Query.ckMechanism;
import com.elvinex.jcryptoki.ckSession;

import java.io.Serializable;

public class ckPublicKey extends ckKey implements Serializable
{
    public ckPublicKey(ckSession session)
    {
        super(session);
    }

    /**
     * hObject is handed to ckKey unchanged; nothing here checks that it names a public key.
     */
    public ckPublicKey(ckSession session, int hObject)
    {
        super(session, hObject);
    }

    // 84 is CKR_FUNCTION_NOT_SUPPORTED
    public byte[] encrypt(ckMechanism mechanism, byte ainput[])
        throws ckException
    {
	throw new ckException(84, "The object does not support encryption.");
    }

    public boolean verify(ckMechanism mechanism, byte ainput[], byte asignature[])
        throws ckException
    {
	throw new ckException(84, "The object does not support verification.");
    }

    public boolean verifyFinal(byte asignature[])
        throws ckException
    {
	throw new ckException(84, "The object does not support verification.");
    }

    public void verifyInit(ckMechanism mechanism)
        throws ckException
    {
	throw new ckException(84, "The object does not support verification.");
    }

    public void verifyUpdate(byte apart[])
        throws ckException
    {
	throw new ckException(84, "The object does not support verification.");
    }

    public byte[] wrap(ckMechanism mechanism, ckKey key)
        throws ckException
    {
	throw new ckException(84, "The object does not support wrapping.");
    }
}
