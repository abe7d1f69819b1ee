/*
 * Keeps a sorted map of named event pipelines, each optionally bound to a remote CORBA event
 * listener, plus one separate logfile pipeline, and feeds incoming notifications into a shared
 * event history. init must run first: it reads the persistence file name, ping interval and idle
 * period from configuration, restores saved listener registrations, builds the history and the
 * logfile pipeline, and only then starts the consumer thread. Registrations are persisted as a map
 * from pipeline name to stringified object reference, rewritten after changes that add or drop a
 * listener. The map operations each lock this object, while purge takes the lock call by call, so
 * registrations can interleave with a sweep.
 */
package com.gallerel.management.service.server;

import com.gallerel.management.IT_ManagementService.EventListener;
import com.gallerel.management.IT_ManagementService.EventListenerHelper;
import com.gallerel.management.JMXRemote.RemoteNotification;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;

public class EventProcessor implements EventProcessorInterface {

    /**
     * Leaves m_appManager null; the persistence helpers return at once in that state.
     */
    public EventProcessor() {
    }

    public EventProcessor(AppManager appManager) {
        m_appManager = appManager;
    }

    /**
     * Returns false when the event history or the logfile pipeline fails to initialise, before the
     * consumer thread exists; missing or bad configuration values only disable persistence or keep
     * defaults.
     */
    synchronized boolean init() {
        String filename = null;
        boolean filenameIsOk = false;
        // Any exception from the configuration lookup is swallowed and handled like an absent key.
        try {
            StringHolder filenameHolder = new StringHolder();
            if (m_appManager.configuration().get_string(PERS_KEY,
                                                        filenameHolder)) {
                // The name is trimmed, so a value of only spaces lands in the empty-name branch
                // below.
                filename = filenameHolder.value.trim();
                filenameIsOk = true;
            }
        } catch (Exception ex) {
        }
        if (!filenameIsOk) {
            m_appManager.reportMessage(
                                       ManagementEvents.CONFIG_INCOMPLETE,
                                       new Object[] { PERS_KEY,
                                                      "disabling feature" });
            m_appManager.reportMessage(ManagementEvents.FEATURE_DISABLED,
                                       "persistency of listener registrations");
            m_appManager.printError(PERS_KEY
                                    + " not found in configuration "
                                    + "- no persistency");
        } else if ((filename != null) && (filename.length() > 0)) {
            m_appManager.reportMessage(ManagementEvents.CONFIG_VALUE,
                                       new Object[] { "persistent file of listeners",
                                                      filename });
            m_persistentFile = new File(filename);
        } else {
            m_appManager.reportMessage(ManagementEvents.CONFIG_INVALID,
                                       new Object[] { PERS_KEY, "empty",
                                                      "disabling feature" });
            m_appManager.reportMessage(ManagementEvents.FEATURE_DISABLED,
                                       "persistency of listener registrations");
            m_appManager.printError(PERS_KEY
                                    + " is invalid in configuration "
                                    + "- no persistency");
        }
        // Loading re-registers each saved listener that still resolves; saving straight after
        // rewrites the file so it holds only those restored, dropping entries that failed to
        // resolve or initialise.
        if ((m_persistentFile != null) && (m_persistentFile.exists())) {
            loadContents();
            saveContents();
        }
        // Reports the names now in the map, which here are only restored registrations; the
        // logfile pipeline is never among them.
        m_appManager.reportMessage(ManagementEvents.DATA_FOUND,
                                   new Object[] { "registered listeners",
                                                  m_pipelineContainer.keySet().toString() });
        int pingInterval = 0;
        boolean pingIntervalIsOk = false;
        try {
            IntHolder intervalHolder = new IntHolder();
            if (m_appManager.configuration().get_long(INTERVAL_KEY,
                                                      intervalHolder)) {
                pingInterval = intervalHolder.value;
                pingIntervalIsOk = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Missing, unreadable or non-positive values keep the field default of 10; e.g. a
        // configured 0 reports "not positive" and 10 is then reported as the value in use.
        if (!pingIntervalIsOk) {
            m_appManager.reportMessage(
                                       ManagementEvents.CONFIG_INCOMPLETE,
                                       new Object[] { INTERVAL_KEY,
                                                      "using default" });
        } else if (pingInterval > 0) {
            m_pingInterval = pingInterval;
        } else {
            m_appManager.reportMessage(
                                       ManagementEvents.CONFIG_INVALID,
                                       new Object[] { INTERVAL_KEY,
                                                      "not positive",
                                                      "using default" });
        }
        m_appManager.reportMessage(ManagementEvents.CONFIG_VALUE,
                                   new Object[] { "ping interval of listeners",
                                                  new Integer(m_pingInterval) });
        int idlePeriod = 0;
        boolean idlePeriodIsOk = false;
        try {
            IntHolder idlePeriodHolder = new IntHolder();
            if (m_appManager.configuration().get_long(PERIOD_KEY,
                                                      idlePeriodHolder)) {
                idlePeriod = idlePeriodHolder.value;
                idlePeriodIsOk = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Same rule as the ping interval: only a positive value replaces the default 60 * 60 =
        // 3600, which purge passes to hasBeenIdleFor.
        if (!idlePeriodIsOk) {
            m_appManager.reportMessage(
                                       ManagementEvents.CONFIG_INCOMPLETE,
                                       new Object[] { PERIOD_KEY,
                                                      "using default" });
        } else if (idlePeriod > 0) {
            m_idlePeriod = idlePeriod;
        } else {
            m_appManager.reportMessage(
                                       ManagementEvents.CONFIG_INVALID,
                                       new Object[] { PERIOD_KEY,
                                                      "not positive",
                                                      "using default" });
        }
        m_appManager.reportMessage(ManagementEvents.CONFIG_VALUE,
                                   new Object[] { "idle period of filters",
                                                  new Integer(m_idlePeriod) });
        // Built before any pipeline so processEvent has a target; a failed history init aborts
        // with no thread started.
        m_eventHistory = new EventHistory(this);
        if (!m_eventHistory.init()) {
            return false;
        }
        m_appManager.reportMessage(ManagementEvents.PIPELINE_LOADING,
                                   "logfile");
        // Created with the flag true, unlike pipelines from putNew, and held outside the map so it
        // never shows in getKeys, listener counts or the persistence file.
        m_logfilePipeline = new EventPipeline(this, true);
        if (!m_logfilePipeline.init("logfile")) {
            m_appManager.reportMessage(ManagementEvents.INIT_FAILED,
                                       "could not init logfile pipeline");
            return false;
        }
        m_appManager.reportMessage(ManagementEvents.PIPELINE_CREATED,
                                   "logfile");
        // Started last, once the history and pipelines exist, since it consumes events and passes
        // them to the pipelines.
        m_consumerThread = new ConsumerThread(CONSUMER_THREAD_NAME, this);
        m_consumerThread.start();
        return true;
    }

    /**
     * Cleans up the history first, then waits at most 3000 ms for the consumer thread; join does
     * not stop the thread, so one still running is only reported.
     */
    public synchronized void cleanUp() {
        m_eventHistory.cleanUp();
        try {
            m_consumerThread.join(3000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (m_consumerThread.isAlive()) {
            m_appManager.reportMessage(ManagementEvents.THREAD_UNTERMINATED,
                                       CONSUMER_THREAD_NAME);
        }
    }

    /**
     * Only appends the notification to the event history under this object's lock; nothing is
     * delivered to a pipeline here.
     */
    public synchronized void
        processEvent(RemoteNotification remoteNotification) {
        m_eventHistory.add(remoteNotification);
    }

    /**
     * Blank names give null and the reserved name "logfile" returns the separate pipeline; other
     * names are looked up as given, untrimmed, so " a" and "a" are distinct keys.
     */
    public synchronized EventPipeline get(String name) {
        if ((name == null) || (name.trim().length() == 0)) {
            return null;
        }
        if ("logfile".equals(name)) {
            return m_logfilePipeline;
        }
        Object eventPipelineObj = m_pipelineContainer.get(name);
        return (EventPipeline)eventPipelineObj;
    }

    /**
     * Unsynchronized read of a field that only init assigns.
     */
    public EventPipeline getLogfilePipeline() {
        return m_logfilePipeline;
    }

    /**
     * Returns null for a blank name, the reserved "logfile", a name already in the map, or a
     * pipeline whose init fails; a failed pipeline is never stored.
     */
    public synchronized EventPipeline
        putNew(String name, EventListener eventListener) {
        EventPipeline result = null;
        if ((name == null) || (name.trim().length() == 0)
            || ("logfile".equals(name))
            || (m_pipelineContainer.get(name) != null)) {
            return null;
        }
        m_appManager.reportMessage(ManagementEvents.PIPELINE_LOADING,
                                   name);
        result = new EventPipeline(this, false);
        if (!result.init(name)) {
            result = null;
        }
        if (result != null) {
            m_pipelineContainer.put(name, result);
            m_appManager.reportMessage(ManagementEvents.PIPELINE_CREATED,
                                       name);
        }
        // Only a call that binds a listener rewrites the file, since listener-less pipelines are
        // not persisted; putStringifiedContents passes null here so loading does not rewrite the
        // file per entry.
        if ((result != null) && (eventListener != null)) {
            result.setEventListener(eventListener);
            saveContents();
        }
        return result;
    }

    /**
     * True only when a pipeline under that exact name was removed; the file is rewritten only if
     * it carried a listener, since only those are stored.
     */
    public synchronized boolean remove(String name) {
        if ((name == null) || (name.trim().length() == 0)) {
            return false;
        }
        EventPipeline eventPipeline = (EventPipeline)m_pipelineContainer
            .remove(name);
        boolean result = (eventPipeline != null);
        boolean hadListener = false;
        if (result) {
            if (eventPipeline.eventListener() != null) {
                hadListener = true;
            }
            m_appManager.reportMessage(ManagementEvents.PIPELINE_REMOVED,
                                       name);
        }
        if (result && hadListener) {
            saveContents();
        }
        return result;
    }

    /**
     * Copies the keys into a new array in TreeMap order, ascending by name, so purge can walk it
     * while the map changes.
     */
    public synchronized String[] getKeys() {
        String[] result = new String[m_pipelineContainer.size()];
        Set entrySet = m_pipelineContainer.entrySet();
        Iterator iterator = entrySet.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry)iterator.next();
            String key = (String)mapEntry.getKey();
            result[i++] = key;
        }
        return result;
    }

    public synchronized int size() {
        return m_pipelineContainer.size();
    }

    /**
     * Counts map pipelines that hold a listener; the logfile pipeline is never counted.
     * saveContents deletes the file when this is zero.
     */
    public synchronized int numberOfListeners() {
        int result = 0;
        Set entrySet = m_pipelineContainer.entrySet();
        Iterator iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry)iterator.next();
            EventPipeline eventPipeline = (EventPipeline)mapEntry.getValue();
            if (eventPipeline.eventListener() != null) {
                result++;
            }
        }
        return result;
    }

    /**
     * Sweeps a snapshot of names, stopping early once shutdown begins. A pipeline without a
     * listener is removed after being idle for m_idlePeriod; one whose listener fails the liveness
     * check stays but loses its listener, and the file is rewritten.
     */
    public void purge() {
        String[] keys = getKeys();
        for (int i = 0; ((i < keys.length) && !m_appManager.isShuttingDown());
             ++i) {
            String name = keys[i];
            // Fetched again because the snapshot may be stale; a name removed meanwhile yields
            // null and is skipped.
            EventPipeline eventPipeline = get(name);
            if (eventPipeline == null) {
                continue;
            }
            if (eventPipeline.eventListener() == null) {
                if (eventPipeline.hasBeenIdleFor(m_idlePeriod)) {
                    remove(name);
                }
            } else if (!ManagementUtil.isEventListenerAlive(
                                                            m_appManager.timedEventListener(eventPipeline.eventListener()))
                       && (get(name) == eventPipeline)) {
                eventPipeline.setEventListener(null);
                m_appManager
                    .reportMessage(
                                   ManagementEvents.DEAD_LISTENER_REMOVED,
                                   name);
                saveContents();
            }
        }
    }

    /**
     * Public entry to saveContents; it returns without writing when persistence is disabled.
     */
    public void updatePersistentFile() {
        saveContents();
    }

    public AppManagerInterface appManager() {
        return m_appManager;
    }

    public EventHistory eventHistory() {
        return m_eventHistory;
    }

    /**
     * Fills the given map with name to stringified reference, via the main ORB, for each pipeline
     * holding a listener; others are left out, and a null map or missing app manager leaves
     * nothing written.
     */
    private void getStringifiedContents(TreeMap stringifiedTreeMap) {
        if (m_appManager == null) {
            return;
        }
        if (stringifiedTreeMap == null) {
            return;
        }
        ORB orb = m_appManager.mainORB();
        Set entrySet = m_pipelineContainer.entrySet();
        Iterator iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry)iterator.next();
            String name = (String)mapEntry.getKey();
            EventPipeline eventPipeline = (EventPipeline)mapEntry.getValue();
            EventListener eventListener = eventPipeline.eventListener();
            if (eventListener == null) {
                continue;
            }
            String stringifiedReference = orb.object_to_string(eventListener);
            stringifiedTreeMap.put(name, stringifiedReference);
        }
    }

    /**
     * Writes to a sibling file first, e.g. "store" gets "store.tmp", then deletes the real file
     * and renames the temporary one over it, so the old file goes only after a full write. With no
     * listeners the file is deleted rather than holding an empty map; any failure is traced,
     * printed and reported, never thrown.
     */
    private void saveContents() {
        if ((m_appManager == null) || (m_persistentFile == null)) {
            return;
        }
        try {
            if (numberOfListeners() > 0) {
                File temporaryFile = new File(m_persistentFile.getPath()
                                              + ".tmp");
                FileOutputStream fos = new FileOutputStream(temporaryFile);
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                TreeMap stringifiedTreeMap = new TreeMap();
                getStringifiedContents(stringifiedTreeMap);
                oos.writeObject(stringifiedTreeMap);
                oos.close();
                m_persistentFile.delete();
                if (temporaryFile.renameTo(m_persistentFile)) {
                }
            } else if (m_persistentFile.exists()) {
                m_persistentFile.delete();
            }
        } catch (Exception ex) {
            ManagementUtil.traceException(ex);
            m_appManager.printError("Could not write the file "
                                    + m_persistentFile.getPath());
            m_appManager.reportMessage(ManagementEvents.RESOURCE_UNAVAILABLE,
                                       "could not write the file "
                                           + m_persistentFile.getPath());
        }
    }

    /**
     * Turns a stored string back into a reference through the main ORB and narrows it to
     * EventListener; a null reference or failed narrow gives null, so the caller skips that entry.
     */
    private EventListener lookUpEventListener(String stringifiedReference) {
        if (m_appManager == null) {
            return null;
        }
        ORB orb = m_appManager.mainORB();
        org.omg.CORBA.Object eventListenerObj = orb
            .string_to_object(stringifiedReference);
        if (eventListenerObj == null) {
            return null;
        }
        EventListener eventListener;
        try {
            eventListener = EventListenerHelper.narrow(eventListenerObj);
        } catch (Exception ex) {
            eventListener = null;
        }
        return eventListener;
    }

    /**
     * Entries whose reference does not resolve, or whose name putNew rejects, are skipped; the
     * listener is attached after creation so putNew does not save during the load.
     */
    private void putStringifiedContents(TreeMap stringifiedTreeMap) {
        if (m_appManager == null) {
            return;
        }
        if (stringifiedTreeMap == null) {
            return;
        }
        Set entrySet = stringifiedTreeMap.entrySet();
        Iterator iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry)iterator.next();
            String name = (String)mapEntry.getKey();
            String stringifiedReference = (String)mapEntry.getValue();
            EventListener eventListener = lookUpEventListener(stringifiedReference);
            if (eventListener == null) {
                continue;
            }
            EventPipeline eventPipeline = putNew(name, null);
            if (eventPipeline == null) {
                continue;
            }
            eventPipeline.setEventListener(eventListener);
        }
    }

    /**
     * Reads one serialized TreeMap and restores its entries; a read, cast or restore failure is
     * reported, leaving entries already restored in place.
     */
    private void loadContents() {
        if ((m_appManager == null) || (m_persistentFile == null)) {
            return;
        }
        try {
            if (m_persistentFile.exists()) {
                FileInputStream fis = new FileInputStream(m_persistentFile);
                ObjectInputStream ois = new ObjectInputStream(fis);
                TreeMap stringifiedTreeMap = (TreeMap)ois.readObject();
                putStringifiedContents(stringifiedTreeMap);
                ois.close();
            }
        } catch (Exception ex) {
            ManagementUtil.traceException(ex);
            m_appManager.printError("Could not read the file "
                                    + m_persistentFile.getPath());
            m_appManager.reportMessage(ManagementEvents.RESOURCE_UNAVAILABLE,
                                       "could not read the file "
                                           + m_persistentFile.getPath());
        }
    }

    // 
    // Member data
    // 

    private AppManager m_appManager = null;
    private EventHistory m_eventHistory = null;
    // m_logfilePipeline: this is a special pipeline that is not
    // included in the m_pipelineContainer map. It is excluded
    // from the persistency logic and is kept in this member
    // variable for fast access.
    private EventPipeline m_logfilePipeline = null;
    // m_pipelineContainer: the container for event listeners (=
    // pipelines).
    private TreeMap m_pipelineContainer = new TreeMap();
    /**
     * Null when no usable file name is configured, which turns off both loading and saving.
     */
    private File m_persistentFile = null;
    // m_consumerThread: the thread that consumes
    // events and passes them to the pipelines:
    private ConsumerThread m_consumerThread = null;
    // The ping interval and idle period for pipelines:
    private int m_pingInterval = 10;
    private int m_idlePeriod = 60 * 60;

    /**
     * Configuration key for the persistence file name; INTERVAL_KEY and PERIOD_KEY below are read
     * the same way in init.
     */
    private static final String PERS_KEY = "event_processor:persistent_filename";
    private static final String DEF_PERS_NAME = "it_mgmt_listener_store";
    private static final String INTERVAL_KEY = "event_processor:ping_interval";
    private static final String PERIOD_KEY = "event_processor:idle_period";
    private static final String PING_THREAD_NAME = "Event Listener Ping";
    private static final String CONSUMER_THREAD_NAME = "Event Consumer";

}
