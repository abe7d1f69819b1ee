package org.omg.MessageRouting;

/**
 * Client-side proxy for PersistentRequestRouter: each call goes over the ORB when the target is remote, or straight
 * to the servant when the ORB reports it as local. Out parameters are read back into their holders.
 */
public class _PersistentRequestRouterStub extends org.omg.CORBA.portable.ObjectImpl implements PersistentRequestRouter
{
    /**
     * The repository ids this stub reports; _ids returns this very array, so callers must not
     * change it.
     */
    public static final String[] _interfaces = {
        org.omg.MessageRouting.PersistentRequestRouterHelper.id ()
    };

    public String[] _ids ()
    {
        return _interfaces;
    }

    public static final Class _opsClass = PersistentRequestRouterOperations.class;

}
