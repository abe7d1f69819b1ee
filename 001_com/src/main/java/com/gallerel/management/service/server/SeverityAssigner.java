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

/**
 * This is the class for management and assignment of severities to
 * (potentially) all event types of an EventPipeline.
 */
public class SeverityAssigner {

  /**
   * Lean constructor.
   * @param eventPipeline EventPipeline object this assigner belongs to;
   *                      it is required for access to the EventProcessor
   *                      and the AppManager
   */
  public SeverityAssigner ( EventPipeline eventPipeline ) {
    m_eventPipeline = eventPipeline;
  }

  /**
   * Initialises the SeverityAssigner.
   * @return true if successful
   */
  synchronized boolean init ( ) {
    if ( m_eventPipeline == null ) return false;
    if ( m_eventPipeline.eventProcessor() == null ) return false;
    AppManagerInterface appManager =
      m_eventPipeline.eventProcessor().appManager();
    if ( appManager == null ) return false;

    // extract the filename of a default file with severity
    // assignments from the configuration;
    // "disabling" means that no default assignments will be read
    String defFilename = null;
    boolean defFilenameIsOk = false;
    try {
      StringHolder defFilenameHolder = new StringHolder();
      if ( appManager.configuration().get_string(DEF_KEY,defFilenameHolder) ) {
        // This trim applies to every name read from the configuration. A value of only spaces
        // becomes empty and is handled like a blank entry.
        defFilename = defFilenameHolder.value.trim();
        defFilenameIsOk = true;
      }
    } catch (Exception ex) {}
    // Message reporting happens only when the pipeline logs to file. Either way, a missing key
    // just leaves m_defaultFile null.
    if ( ! defFilenameIsOk ) {
      // we cannot extract the filename from the configuration
      if ( m_eventPipeline.isLogfile() ) {
	appManager.reportMessage(11,
	  new Object[]{DEF_KEY,"disabling feature"});
        appManager.reportMessage( 31,
	  new Object[]{"loading of default severities"});
      }
    } else {
      if ( defFilename != null && defFilename.length() > 0 ) {
        // we got a name
	if ( m_eventPipeline.isLogfile() ) {
	  appManager.reportMessage(13,
	    new Object[]{"default severities file", defFilename} );
        }
	m_defaultFile = new File(defFilename);
      } else {
        // the filename is present but it is an empty string
	if ( m_eventPipeline.isLogfile() ) {
	  appManager.reportMessage(12,
	    new Object[]{DEF_KEY,"empty","disabling feature"});
	  appManager.reportMessage( 31,
	    new Object[]{"loading of default severities"});
	}
      }
    }

    // dito for persistent severity assignments;
    // here, the eventpipename will be appended
    String persFilename = null;
    boolean persFilenameIsOk = false;
    try {
      StringHolder persFilenameHolder = new StringHolder();
      if ( appManager.configuration().get_string(PERS_KEY,persFilenameHolder) ) {
        persFilename = persFilenameHolder.value.trim();
        persFilenameIsOk = true;
      }
    } catch (Exception ex) {}
    if ( ! persFilenameIsOk ) {
      // we cannot extract the filename from the configuration
      if ( m_eventPipeline.isLogfile() ) {
	appManager.reportMessage(11,
	  new Object[]{PERS_KEY,"disabling feature"});
        appManager.reportMessage( 31,
	  new Object[]{"persistency of event severities"});
      }
    } else {
      if ( persFilename != null && persFilename.length() > 0 ) {
        // we got a name
	if ( m_eventPipeline.isLogfile() ) {
	  appManager.reportMessage(13,
	    new Object[]{"persistent filename base of severities",
	      persFilename} );
        }
        // append eventpipename
	String filenamePlus = new StringBuffer().append(persFilename).
				 append("_").append( m_eventPipeline.name() ).
				 toString();
	m_persistentFile = new File(filenamePlus);
      } else {
        // the filename is present but it is an empty string
	if ( m_eventPipeline.isLogfile() ) {
	  appManager.reportMessage(12,
	    new Object[]{PERS_KEY,"empty","disabling feature"});
	  appManager.reportMessage( 31,
	    new Object[]{"persistency of event severities"});
	}
      }
    }

    // load the severities from the persistent file or, if that is
    // missing, from the default file
    if ( loadContents() ) {
      // a file was read; write the current assignments to the
      // persistent file
      saveContents();
    }

    // This message is sent whether or not a file was loaded. An empty tree prints as "{}".
    appManager.reportMessage(15,
      new Object[]{ "severities of " + m_eventPipeline.name(),
      m_container.toString()});

    // Missing filenames do not fail init. Only a missing pipeline, event processor or app manager
    // returns false.
    return true;
  }

  /**
   * Returns the severity that should be assigned to the given
   * event name.
   * Wildcards are possible in the input parameter;
   * in this case, the application will search successively for part names
   * of the input parameter, shortening it step by step from right to left.
   * If no assigned severity is found, the default severity is returned.
   */
  public synchronized short getSeverity ( String eventName ) {
    // Both sides of the range check use 3 as the fallback. An empty name, an unmatched name or an
    // out-of-range stored value all yield 3.
    short result = getUnconstrainedSeverity( eventName );
    // the following is more a precaution; in principle, there should
    // be no values outside the permitted range in the internal tree
    if ( result < 0 ||
         result > 3 ) {
      result = 3;
    }
    return result;
  }

  /**
   * Sets (or changes) the assigned severity of the given event name.
   * If the severity is outside the permitted range, the setting
   * request is silently ignored.
   */
  public synchronized void setSeverity ( String eventName,
					 short severity ) {
    // Blank names are ignored, so no whitespace-only key can reach the tree or the persistent
    // file.
    if ( eventName == null || "".equals(eventName.trim()) ) return;
    // Only values 0 to 3 are stored. This keeps the range check in getSeverity a mere precaution.
    if ( severity < 0 ||
         severity > 3 ) {
      return;
    }
    Short severityWrapper = new Short( severity );
    m_container.put( eventName, severityWrapper );
    // Every successful change rewrites the whole persistent file while the lock is held, so
    // callers pay file I/O per update.
    saveContents();
  }

  /**
   * Removes the specified event severity assignment, if present in
   * the tree. Returns true if an assignment was removed.
   */
  public synchronized boolean removeSeverity ( String eventName ) {
    boolean result = false;
    if ( eventName == null || "".equals(eventName.trim()) ) return result;
    Object severityWrapperObj =
      m_container.remove( eventName );
    // The file is rewritten only when something was actually removed. Removing an absent name
    // costs no I/O.
    if ( severityWrapperObj != null ) {
      saveContents();
      result = true;
    }
    return result;
  }

  /**
   * Retrieves a String array with all stored eventnames
   * which are assigned a severity.
   */
  public synchronized String[] getKeys ( ) {
    // The TreeMap iterates in ascending key order, so the returned names are sorted. The method is
    // synchronized, so the size cannot change while the array is filled.
    String[] result = new String[m_container.size()];
    Set entrySet = m_container.entrySet();
    Iterator iterator = entrySet.iterator();
    int i = 0;
    while(iterator.hasNext()) {
      Map.Entry mapEntry = (Map.Entry) iterator.next();
      String key = (String) mapEntry.getKey();
      result[i++] = key;
    }
    return result;
  }

  /**
   * Returns the parent EventPipeline object.
   */
  public EventPipeline eventPipeline ( ) {
    return m_eventPipeline;
  }

  //===========
  // Privates
  //===========

  /**
   * Returns the severity that should be assigned to the given
   * event name, without range check.
   * Wildcards are possible in the input parameter;
   * in this case, the application will search successively for part names
   * of the input parameter, shortening it step by step from right to left.
   * If no assigned severity is found, the default severity is returned.
   */
  private short getUnconstrainedSeverity ( String eventName ) {
    if ( eventName == null || "".equals(eventName.trim()) ) {
      return 3;
    }

    // search for an exact match
    Object severityWrapperObj = m_container.get( eventName );
    if ( severityWrapperObj != null ) {
      // Values in m_container are always Short, because every put in this class inserts one. Any
      // other type would fail this cast.
      return ((Short)severityWrapperObj).shortValue();
    }

    // search for a match of a prefix ending before a '.'
    String name = new String( eventName );
    // The loop ends when no '.' is left or the only '.' is at index 0, so a leading dot is never
    // cut off. For "a.b.c", the lookups are "a.b" and then "a".
    for ( int i = name.lastIndexOf('.');
          i > 0;
	  i = name.lastIndexOf('.') ) {
      name = name.substring( 0, i );
      severityWrapperObj = m_container.get( name );
      if ( severityWrapperObj != null ) {
	return ((Short)severityWrapperObj).shortValue();
      }
    }

    // now do we have a default "*"...?
    severityWrapperObj = m_container.get( "*" );
    if ( severityWrapperObj != null ) {
      return ((Short)severityWrapperObj).shortValue();
    }

    // no filters match this event
    return 3;
  }

  /**
   * Loads the m_container contents from the file designated to be
   * the "assignment database".
   * If existent, the persistent file is read and all event names in
   * the file are inserted into the internal tree.
   * If this file is missing, the default file containing the "factory
   * settings" is read instead and all event names in the file are
   * inserted into the internal tree.
   * Returns true if a file was read, else false.
   * Does not create the "assignment database" file!
   */
  private boolean loadContents ( ) {
    boolean result = false;
    try {
      // check if a persistent assignment file exists
      if ( m_persistentFile != null && m_persistentFile.exists() ) {
	FileInputStream fis =
	  new FileInputStream( m_persistentFile );
	ObjectInputStream ois =
	  new ObjectInputStream( fis );
	// The file must hold a serialized TreeMap with String keys and Short values. Any other content
	// throws, which is traced, and the method returns false.
	TreeMap loadedTreeMap = (TreeMap) ois.readObject();
	ois.close();
	Set entrySet = loadedTreeMap.entrySet();
	Iterator iterator = entrySet.iterator();
	while(iterator.hasNext()) {
	  Map.Entry mapEntry = (Map.Entry) iterator.next();
	  String key = (String) mapEntry.getKey();
	  Short value = (Short) mapEntry.getValue();
          // the following is again more a precaution
          short severity = value.shortValue();
	  // Out-of-range entries are dropped on load rather than clamped.
	  if ( severity >= 0 &&
               severity <= 3 ) {
            m_container.put( key, value );
          }
	}
	result = true;
	return result;
      } else if ( m_defaultFile != null && m_defaultFile.exists() ) {
	FileReader fr = new FileReader( m_defaultFile );
	BufferedReader br = new BufferedReader( fr );
    	String line;
	while ( (line = br.readLine()) != null ) {
	  StringTokenizer tokenizer = new StringTokenizer(line);
	  // Default-file lines need at least two whitespace-separated tokens, name then severity.
	  // Extra tokens are ignored, and a later duplicate name overwrites an earlier one.
	  if ( tokenizer.countTokens() < 2 ) continue;
	  String eventName = tokenizer.nextToken();
          // ignore lines with an empty eventName
          if ( eventName.length() <= 0 ) continue;
          short severity = 0;
          try {
	    severity = Short.parseShort(tokenizer.nextToken());
          } catch (Exception ex) {
            // if the severity cannot be parsed, ignore this line
            continue;
          }
	  if ( severity >= 0 &&
               severity <= 3 ) {
            m_container.put( eventName, new Short( severity ) );
          }
	}
	br.close();
	result = true;
	return result;
      }
    } catch ( Exception ex ) {
      ManagementUtil.traceException( ex );
    }
    return result;
  }

  /**
   * Writes the m_container contents to the persistent file, if one
   * is configured.
   */
  private void saveContents ( ) {
    if ( m_persistentFile == null ) return;
    try {
      // write a temporary file first, then replace the persistent file
      File temporaryFile =
	new File( new StringBuffer().append(m_persistentFile.getPath()).
		      append(".tmp").
		      toString() );
      // Writing to a ".tmp" sibling first means a failed serialization leaves the old persistent
      // file untouched.
      FileOutputStream fos= new FileOutputStream( temporaryFile );
      ObjectOutputStream oos= new ObjectOutputStream( fos );
      oos.writeObject( m_container );
      oos.close();
      // The old file is deleted before the rename because File.renameTo may fail when the target
      // exists. If the rename still fails, only the ".tmp" copy remains, and the next load will
      // not find a persistent file.
      m_persistentFile.delete();
      if ( temporaryFile.renameTo(m_persistentFile) ) {
      }
    } catch ( Exception ex ) {
      ManagementUtil.traceException( ex );
    }
  }

  //=========================================
  // data members and constant public fields
  //=========================================

  // the parent EventPipeline
  private EventPipeline m_eventPipeline = null;

  // container
  private TreeMap m_container = new TreeMap();

  // the file that contains the default severities;
  // may be null if the user has not specified one in the configuration file
  private File m_defaultFile = null;

  // the file that contains the persistent changes;
  // this file is automatically updated; its name is made up
  // of the configured filename base and m_eventPipeline.name()
  private File m_persistentFile = null;

  // the key used for looking up the filename of the default file
  private static final String DEF_KEY = "severity_assigner:default_filename";

  // the key used for looking up the filename of the persistent file
  private static final String PERS_KEY =
    "severity_assigner:persistent_filename";
}
