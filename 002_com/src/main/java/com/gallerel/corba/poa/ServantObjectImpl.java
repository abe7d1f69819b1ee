package com.gallerel.corba.poa;

import org.omg.CORBA.portable.ServantObject;

/**
 * The servant a collocated call is made on directly, with the request
 * target it came from, which servant_postinvoke hands back to the object
 * handler.
 */
class ServantObjectImpl extends ServantObject
{
    private RequestTarget m_target;

    ServantObjectImpl(RequestTarget target)
    {
        m_target = target;
        // The servant is taken once, here. Later changes to the target's servant do not reach this
        // field.
        servant = target.servant();
    }

    RequestTarget request_target()
    {
        return m_target;
    }
}
