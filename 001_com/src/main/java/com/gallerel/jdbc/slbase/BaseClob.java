package com.gallerel.jdbc.slbase;

/**
 * The application's handle on a Clob of this driver, over the driver's BaseImplClob (possibly
 * wrapped in chunking or searching services).
 */
public class BaseClob
{
    private final BaseImplClob implClob;

    public BaseClob(BaseImplClob implClob)
    {
        this.implClob = implClob;
    }

    /**
     * The driver's own Clob under any service wrappers.
     */
    public BaseImplClob getNativeImplClob()
    {
        BaseImplClob retval = implClob;
        while (retval instanceof BaseImplClobService)
            retval = ((BaseImplClobService) retval).getChainedImplClob();
        return retval;
    }
}
