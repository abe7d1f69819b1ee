/*
 * Maps event names to severities from 0 to 3 for one event pipeline and keeps them in a sorted
 * map. init reads two file names from configuration, loads the map from a per-pipeline persistent
 * file or, if none exists, from a plain-text default file, and writes it back at once. Lookups
 * fall back from a dotted name to its parent names and then to the "*" entry, with 3 as the last
 * default. Each accepted set and each successful remove rewrites the persistent file, and all
 * public access to the map is synchronized on the instance.
 */
package com.gallerel.management.service.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

import org.omg.CORBA.StringHolder;

public class SeverityAssigner {

    //////////////////////////////////////////////////////////////////////////

    public SeverityAssigner (EventPipeline a_eventPipeline) {
        m_eventPipeline = a_eventPipeline;
    }

    //////////////////////////////////////////////////////////////////////////

    synchronized boolean init() {
        // Only a missing pipeline, event processor or application manager makes init fail; a
        // missing or empty file setting only disables the matching feature, and init still returns
        // true.
        if (m_eventPipeline == null) {
            return false;
        }
        if (m_eventPipeline.eventProcessor() == null) {
            return false;
        }
        final AppManagerInterface appManager
            = m_eventPipeline.eventProcessor().appManager();
        if (appManager == null) {
            return false;
        }

        String defFilename = null;
        boolean defFilenameIsOk = false;
        // Any exception while reading the setting is swallowed and handled like an absent key.
        try {
            final StringHolder defFilenameHolder = new StringHolder();
            if (appManager.configuration()
                                    .get_string(DEF_KEY, defFilenameHolder)) {
                defFilename = defFilenameHolder.value.trim();
                defFilenameIsOk = true;
            }
        } catch (Exception ex) {
        }

        // Configuration problems are reported only for a logfile pipeline; otherwise the feature
        // is dropped silently.
        if (defFilenameIsOk == false) {
            if (m_eventPipeline.isLogfile()) {
                appManager.reportMessage (
                    ManagementEvents.CONFIG_INCOMPLETE
                  , new Object[] {DEF_KEY, "disabling feature"}
                );
                appManager.reportMessage (
                    ManagementEvents.FEATURE_DISABLED
                  , new Object[] {"loading of default severities"}
                );
            }
        } else {
            // A value that is empty after trimming leaves m_defaultFile null, which turns off
            // loading of defaults.
            if (defFilename != null && defFilename.length() > 0) {
                if (m_eventPipeline.isLogfile())
                appManager.reportMessage (
                    ManagementEvents.CONFIG_VALUE
                  , new Object[] {"default severities file", defFilename}
                );
                m_defaultFile = new File(defFilename);
            } else {
                if (m_eventPipeline.isLogfile()) {
                appManager.reportMessage (
                    ManagementEvents.CONFIG_INVALID
                  , new Object[] {DEF_KEY, "empty", "disabling feature"}
                );
                appManager.reportMessage (
                    ManagementEvents.FEATURE_DISABLED
                  , new Object[] {"loading of default severities"}
                );
                }
            }
        }

        String persFilename = null;
        boolean persFilenameIsOk = false;
        try {
            final StringHolder persFilenameHolder = new StringHolder();
            if (appManager.configuration()
                                    .get_string(PERS_KEY, persFilenameHolder)) {
                persFilename = persFilenameHolder.value.trim();
                persFilenameIsOk = true;
            }
        } catch (Exception ex) {
        }

        if (persFilenameIsOk == false) {
            if (m_eventPipeline.isLogfile()) {
                appManager.reportMessage (
                    ManagementEvents.CONFIG_INCOMPLETE
                  , new Object[] {PERS_KEY, "disabling feature"}
                );
                appManager.reportMessage (
                    ManagementEvents.FEATURE_DISABLED
                  , new Object[] {"persistency of event severities"}
                );
            }
        } else {
            if (persFilename != null && persFilename.length() > 0) {
                if (m_eventPipeline.isLogfile())
                appManager.reportMessage (
                    ManagementEvents.CONFIG_VALUE
                  , new Object[] {"persistent filename base of severities", persFilename}
                );
                // The pipeline name is appended so each pipeline keeps its own file; e.g. base sev
                // and pipeline main give sev_main.
                String filenamePlus = (persFilename + "_"
                                            + m_eventPipeline.name());
                m_persistentFile = new File(filenamePlus);
            } else {
                if (m_eventPipeline.isLogfile()) {
                appManager.reportMessage (
                    ManagementEvents.CONFIG_INVALID
                  , new Object[] {PERS_KEY, "empty", "disabling feature"}
                );
                appManager.reportMessage (
                    ManagementEvents.FEATURE_DISABLED
                  , new Object[] {"persistency of event severities"}
                );
                }
            }
        }

        // Saving straight after a load writes the filtered map to the persistent file, so after a
        // load from the default file the next start reads the persistent file instead. Nothing is
        // saved when neither file could be read.
        if (loadContents()) {
            saveContents();
        }
        // The map is reported for every pipeline type, even when it is empty.
        appManager.reportMessage (
            ManagementEvents.DATA_FOUND
          , new Object[] {"severities of " + m_eventPipeline.name(), m_container.toString()}
        );

        return true;
    } // init

    //////////////////////////////////////////////////////////////////////////

    public synchronized short getSeverity (String a_eventName) {
        // Anything outside 0 to 3 maps to 3, the same value returned when no entry matches.
        short result = getUnconstrainedSeverity(a_eventName);
        if (result < 0
         || result > 3) {
            result = 3;
        }
        return result;
    }

    public synchronized void setSeverity (
        String a_eventName, short a_sev
      ) {
        // Null or blank names are ignored, as are severities outside 0 to 3; an existing entry for
        // the name is replaced.
        if (a_eventName == null || "".equals(a_eventName.trim())) {
            return;
        }
        if (a_sev >= 0
         && a_sev <= 3) {
            Short severityWrapper = new Short(a_sev);
            m_container.put(a_eventName, severityWrapper);
            saveContents();
        } else {
            // ignore invalid severity
        }
    } // setSeverity

    public synchronized boolean removeSeverity (String a_eventName) {
        boolean result = false;
        if (a_eventName == null || "".equals(a_eventName.trim())) {
            return result;
        }
        // The file is rewritten only when an entry was actually removed.
        Object severityWrapperObj = m_container.remove(a_eventName);
        if (severityWrapperObj != null) {
            saveContents();
            result = true;
        } else {
            // nothing removed,
            // no need to save
        }
        return result;
    } // removeSeverity

    //////////////////////////////////////////////////////////////////////////

    public synchronized String[] getKeys() {
        // Keys come out in the TreeMap's sorted order; the array size holds because every method
        // that changes the map locks the same instance.
        String[] result = new String[m_container.size()];
        Set entrySet = m_container.entrySet();
        Iterator iterator = entrySet.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry)iterator.next();
            String key = (String)mapEntry.getKey();
            result[i++] = key;
        }
        return result;
    }

    public EventPipeline eventPipeline() { return m_eventPipeline; }

    //////////////////////////////////////////////////////////////////////////

    private short getUnconstrainedSeverity (String a_eventName) {
        // Lookup order is the exact name, then each shorter dotted prefix, then *, then 3; e.g.
        // a.b.c tries a.b.c, a.b, a and *.
        if (a_eventName == null || "".equals(a_eventName.trim())) {
            return 3;
        }
        Object severityWrapperObj = m_container.get(a_eventName);
        if (severityWrapperObj != null) {
            return (Short)severityWrapperObj;
        }

        String name = new String(a_eventName);
        // fall back to the enclosing dotted categories
        int i;
        // The loop stops when no dot remains or the only dot is the first character, so a name
        // like .x never tries an empty prefix.
        for (i = name.lastIndexOf('.');
                i > 0; i = name.lastIndexOf('.')) {
            name = name.substring(0, i);
            severityWrapperObj = m_container.get(name);
            if (severityWrapperObj != null) {
                return (Short)severityWrapperObj;
            }
        }

        severityWrapperObj = m_container.get("*");
        if (severityWrapperObj != null) {
            return (Short)severityWrapperObj;
        }

        return 3;
    } // getUnconstrainedSeverity

    //////////////////////////////////////////////////////////////////////////

    private void saveContents() {
        // With no persistent file configured, changes stay in memory only.
        if (m_persistentFile == null) {
            return;
        }
        try {
            // The map is written to a .tmp file first and the old file is deleted only after that
            // write has finished, so a write that throws leaves the old file in place.
            File temporaryFile = new File(
                m_persistentFile.getPath() + ".tmp");
            FileOutputStream fos = new FileOutputStream(temporaryFile);
            ObjectOutputStream oos = new ObjectOutputStream (fos);

            oos.writeObject(m_container);
            oos.close();
            m_persistentFile.delete();
            if (temporaryFile.renameTo(m_persistentFile)) {
                // fine
            }
        } catch (Exception ex) {
            ManagementUtil.traceException(ex);
        }
    } // saveContents

    private boolean loadContents() {
        boolean result = false;
        try {
            // The persistent file takes precedence; the default file is read only when no
            // persistent file exists.
            if (m_persistentFile != null && m_persistentFile.exists()) {
                FileInputStream fis = new FileInputStream(m_persistentFile);
                ObjectInputStream ois = new ObjectInputStream(fis);

                // load ONLY TREEMAPS !!!
                TreeMap loadedTreeMap = (TreeMap) ois.readObject();
                ois.close();

                Set entrySet = loadedTreeMap.entrySet();
                Iterator iterator = entrySet.iterator();
                while (iterator.hasNext()) {
                    Map.Entry mapEntry = (Map.Entry)iterator.next();
                    String key = (String)mapEntry.getKey();
                    Short value = (Short)mapEntry.getValue();
                    short severity = value.shortValue();
                    // Stored entries outside 0 to 3 are dropped instead of copied.
                    if (severity >= 0
                     && severity <= 3) {
                        m_container.put(key, value);
                    }
                }

                result = true;
            } else if (m_defaultFile != null && m_defaultFile.exists()) {
                FileReader fr = new FileReader(m_defaultFile);
                BufferedReader br = new BufferedReader(fr);
                String line;
                while ((line = br.readLine()) != null) {
                    // Each line holds an event name and a severity separated by whitespace; lines
                    // with fewer than two tokens, a non-numeric severity or a severity outside 0
                    // to 3 are skipped, and extra tokens are ignored. E.g. the line net.link 2
                    // stores net.link with 2.
                    StringTokenizer tokenizer = new StringTokenizer(line);
                    if (tokenizer.countTokens() < 2) {
                        continue;
                    }
                    String eventName = tokenizer.nextToken();
                    if (eventName.length() <= 0) {
                        continue;
                    }
                    short severity;
                    try {
                        severity = Short.parseShort(tokenizer.nextToken());
                    } catch (Exception ex) {
                        continue;
                    }
                    if (severity >= 0
                     && severity <= 3) {
                        m_container.put(eventName, new Short(severity));
                    }
                }
                br.close();
                // True means a file was read, even if no entry passed the checks.
                result = true;
            }
        } catch (Exception ex) {
            // Any failure, including a stored object that is not a TreeMap, is traced, keeps the
            // entries already copied and returns false, so init then skips saving.
            ManagementUtil.traceException(ex);
        }
        return result;
    } // loadContents

    //////////////////////////////////////////////////////////////////////////

    private EventPipeline m_eventPipeline      = null;
    /**
     * Keys are event-name Strings and values are Shorts from 0 to 3; a TreeMap keeps keys sorted
     * and is the type loadContents expects in the stored file.
     */
    private TreeMap       m_container          = new TreeMap();
    private File          m_defaultFile        = null;
    private File          m_persistentFile     = null;

    private static final String DEF_KEY  = "severity_assigner:default_filename";
    private static final String PERS_KEY = "severity_assigner:persistent_filename";

} // SeverityAssigner
