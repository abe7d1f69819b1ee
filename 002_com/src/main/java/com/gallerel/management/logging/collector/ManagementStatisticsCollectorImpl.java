package com.gallerel.management.logging.collector;

import com.gallerel.management.logging.ManagementStatisticsCollector;
import com.gallerel.management.logging.StatisticsProvider;
import com.gallerel.management.logging.mbean_monitoring.MBeanStatisticsProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.omg.CORBA.LocalObject;

/**
 * Holds the two registries of statistics providers in sets, so registering the same provider twice
 * keeps one entry and removing a provider that is not there does nothing.
 */
public class ManagementStatisticsCollectorImpl extends LocalObject implements ManagementStatisticsCollector {

    /**
     * Plain HashSets with no locking; the views returned below read these same sets, so a register
     * or unregister during an iteration over a view can fail that iteration.
     */
    final Set statisticsProviders = new HashSet();
    final Set mbeanStatisticsProviders = new HashSet();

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
