package com.gallerel.corba.ots;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.IOP.ServiceContext;

/**
 * The transaction cache finds the data stored for a context when a later context carries the
 * same bytes, as a context received anew does.
 */
public class OTSTransactionCacheTest
{
    @Test
    public void contextWithEqualBytesIsFound() throws Exception
    {
        ORB orb = ORB.init(new String[0], null);
        try {
            final OTSConfiguration config = new OTSConfiguration(orb);
            OTSTransactionCache cache = new OTSTransactionCache(new OTSPerORBState() {
                public OTSConfiguration config()
                {
                    return config;
                }
            });
            OTSTransactionContextData data =
                new OTSTransactionContextData(0, new ServiceContext(0, new byte[] { 1, 2, 3 }), false);
            cache.add_context(data, new ServiceContext(0, new byte[] { 1, 2, 3 }));
            assertSame(data, cache.find_context(new ServiceContext(0, new byte[] { 1, 2, 3 })));
        } finally {
            orb.shutdown(false);
        }
    }
}
