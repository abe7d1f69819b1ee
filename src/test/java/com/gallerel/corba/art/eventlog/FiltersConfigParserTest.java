package com.gallerel.corba.art.eventlog;

import org.junit.Test;
import org.omg.CORBA.ORB;

/**
 * The event log reads its filters from event_log:filters when the ORB starts.
 */
public class FiltersConfigParserTest
{
    @Test
    public void orbStartsWithEmptyFilters()
    {
        // An empty filters value must be accepted; if ORB.init throws on it, the test fails.
        ORB orb = ORB.init(new String[] { "-ORBevent_log:filters", "" }, null);
        orb.shutdown(true);
    }
}
