package com.gallerel.management.logging.collector;

import com.gallerel.management.logging.ManagementStatisticsCollector;
import com.gallerel.management.logging.StatisticsProvider;
import com.gallerel.management.logging.mbean_monitoring.MBeanStatisticsProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.omg.CORBA.LocalObject;

/**
 * Holds the two registries of statistics providers in sets, so registering the same provider twice
 * keeps one entry and removing a provider that is not there does nothing.
 */
public class ManagementStatisticsCollectorImpl extends LocalObject implements ManagementStatisticsCollector {

    /**
     * Copy-on-write sets; an iteration over the views returned below sees the providers as they
     * were when it began, so a register or unregister meanwhile does not fail it.
     */
    final Set statisticsProviders = new CopyOnWriteArraySet();
    final Set mbeanStatisticsProviders = new CopyOnWriteArraySet();

	public void registerStatisticsProvider(StatisticsProvider sp) {
        statisticsProviders.add(sp);
    }

    public void unregisterStatisticsProvider(StatisticsProvider sp){
        statisticsProviders.remove(sp);
    }

	public void registerMBeanStatisticsProvider(MBeanStatisticsProvider msp) {
        mbeanStatisticsProviders.add(msp);
    }

    public void unregisterMBeanStatisticsProvider(MBeanStatisticsProvider msp){
        mbeanStatisticsProviders.remove(msp);
    }

    /**
     * Returns the registered instances of type <a
     * href="com.gallerel.management.logging.StatisticsProvider.html">StatisticsProvider</a>.
     *
     * @return Unmodifiable Collection of <a
     * href="com.gallerel.management.logging.StatisticsProvider.html">StatisticsProvider</a>
     * instances
     */
    public Collection getStatisticsProviders() {
        // A read-only view of the live set, so later registrations show up in it.
        return Collections.unmodifiableSet(statisticsProviders);
    }

    /**
     * Returns the registered instances of type <a
     * href="com.gallerel.management.logging.mbean_monitoring.MBeanStatisticsProvider.html">MBeanStatisticsProvider</a>.
     *
     * @return Unmodifiable Collection of <a
     * href="com.gallerel.management.logging.mbean_monitoring.MBeanStatisticsProvider.html">MBeanStatisticsProvider</a>
     * instances.
     */
    public Collection getMBeanStatisticsProviders() {
        return Collections.unmodifiableSet(mbeanStatisticsProviders);
    }
}
