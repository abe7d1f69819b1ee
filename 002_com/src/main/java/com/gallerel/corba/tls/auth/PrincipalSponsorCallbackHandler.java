/*
 * Checks a batch of callbacks before use. A null array throws CallbackException, and an empty one
 * returns normally.
 */
package com.gallerel.corba.tls.auth;

class PrincipalSponsorCallbackHandler implements CallbackHandler
{
    public void handle(Callback[] callbacks) throws CallbackException,
                                                UnsupportedCallbackException
    {
        if (callbacks == null)
            throw new CallbackException("CallbackHandler supplied with no callbacks to handle");
    NameCallback nc = null;
    PasswordCallback pc = null;
        // Every element must be a NameCallback or a PasswordCallback; the first of any other type
        // aborts with UnsupportedCallbackException. When a type repeats, the later element
        // replaces the earlier in nc or pc.
        for (int i = 0; i < callbacks.length; i++)
        {
            if (callbacks[i] instanceof NameCallback)
            {
                nc = (NameCallback)callbacks[i];
            }
            else if (callbacks[i] instanceof PasswordCallback)
            {
                pc = (PasswordCallback)callbacks[i];
            }
            else
            {
                throw new UnsupportedCallbackException("Cannot handle callback", callbacks[i]);
            }
        }
    }
}
