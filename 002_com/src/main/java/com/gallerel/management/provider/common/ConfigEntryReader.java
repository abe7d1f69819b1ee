package com.gallerel.management.provider.common;

import com.gallerel.management.provider.logging.ProviderLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * Reading server names from configuration files.
 */
class ConfigEntryReader {
  private ProviderLogger logger;

  ConfigEntryReader(ProviderLogger logger) {
    this.logger = logger;
  }
  
  
  /**
   * Reads all config entries from the given file, skipping comment
   * and blank lines.
   */
  public List parseConfigEntriesFromFile(File configFile)
    throws ConfigurationException {
    final String method = "getInstancesFromConfigFile(String serverName, " + 
      "boolean matchOperationName)";

    LinkedList retval = new LinkedList();
    //Create a buffered reader on a FileReader on the config file
    BufferedReader configReader;
    try {
      configReader = new BufferedReader(new FileReader(configFile));
    } catch (FileNotFoundException ex) {
      ConfigurationException
        exc =
        new ConfigurationException(ConfigurationException.FILE_NOT_EXIST);
      logger.fatal(method, exc);
      throw exc;
    }

    //Iterate through the lines in the file
    try {
      String line = configReader.readLine();
      // Lines are parsed even when they are comments or blank, because ConfigEntryImpl is what
      // decides that. A malformed line aborts the whole read with its ConfigurationException.
      while (line != null) {
        //Create a ConfigEntryImpl for this line
        ConfigEntry configLine = new ConfigEntryImpl(line);
        
        //Read the next line
        line = configReader.readLine();

        if (!configLine.isCommentLine() && !configLine.isBlankLine()) {
          retval.addLast(configLine);
        }
      }
    } catch (IOException ex) {
      ConfigurationException
        exc =
        new ConfigurationException(ConfigurationException.ERROR_READING_CONFIG_FILE);
      logger.fatal(method, exc);
      throw exc;
    }

    // found config entries and return
    return retval;
  }
}
