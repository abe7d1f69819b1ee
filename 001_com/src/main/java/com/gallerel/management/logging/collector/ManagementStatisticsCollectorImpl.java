package com.gallerel.management.logging.collector;

import com.gallerel.management.logging.ManagementStatisticsCollector;
import com.gallerel.management.logging.StatisticsProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.omg.CORBA.LocalObject;

public class ManagementStatisticsCollectorImpl
    extends LocalObject
    implements ManagementStatisticsCollector
{
    /**
     * A set, so registering the same provider twice has no extra effect and unregistering an
     * unknown one does nothing. Copy-on-write, so a register or unregister during an iteration
     * over the view does not fail that iteration.
     */
    final Set statisticsProviders = new CopyOnWriteArraySet();

    public void registerStatisticsProvider(StatisticsProvider provider)
    {
        statisticsProviders.add(provider);
    }

    public void unregisterStatisticsProvider(StatisticsProvider provider)
    {
        statisticsProviders.remove(provider);
    }

    public Collection getStatisticsProviders()
    {
        // Callers get a read-only view that still reflects later registrations.
        return Collections.unmodifiableSet(statisticsProviders);
    }
}
