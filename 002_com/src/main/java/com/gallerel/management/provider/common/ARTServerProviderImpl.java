package com.gallerel.management.provider.common;

import com.gallerel.management.provider.logging.ProviderLogger;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * implementation of an ARTServerProvider.
 * Takes responsibility for parsing out config information from a file
 * specified as a constructor argument.  Maintains a map for the server
 * instances found.
 */
public class ARTServerProviderImpl
implements ARTServerProvider {

    private File configFile;
    private ProviderLogger logger;
    private Map serverMap;
    private List logEntries;
    private ConfigEntryReader configReader;

    /**
     * Creates a provider reading its server entries from the given config file.
     *
     * @param providerlogger Logger to use for tracking execution of this method.
     * @param configFileLocation Path of the configuration file.
     *
     * @throws ConfigurationException if the config file does not exist.
     * @throws IllegalStateException if the provider logger is null.
     */
    public ARTServerProviderImpl(String configFileLocation, ProviderLogger providerlogger)
    throws ConfigurationException {
        final String method =
            "ARTServerProviderImpl(ProviderLogger providerlogger, " +
            "String configFileLocation)";

        if (providerlogger == null)
            throw new IllegalStateException("Provider Logger is null");

        providerlogger.debugEntry(method,
                                  new Object[] { configFileLocation,
                                                 providerlogger });
        logger = providerlogger;
        configFile = new File(configFileLocation);
        logEntries = new LinkedList();
        serverMap = new HashMap();

        // Existence is checked once, at construction; the file may still vanish later, and
        // ConfigEntryReader reports that case on each read.
        if (!configFile.exists()) {
            ConfigurationException
                exc =
                new ConfigurationException(ConfigurationException.FILE_NOT_EXIST);
            logger.fatal(method,
                         exc);
            throw exc;
        }

        //Construct the configuration entry reader with this provider's logger
        configReader = new ConfigEntryReader(providerlogger);
        logger.debugExit(method);
    }

    /**
     * @return List a list of the identifiers (String) of all server
     * instances currently found in the config file.
     *
     * @throws ConfigurationException if the table file could not be read, or if
     * another error occurs.
     */
    public List listAllArtServerInstances()
    throws ConfigurationException {
        final String method = "listAllArtServerInstances()";
        logger.debugEntry(method);

        // Each call re-reads the config file and re-registers every replica in serverMap, so the
        // returned identifiers reflect the file as it is now.
        List instanceList = getInstancesFromConfigFile();
        LinkedList retval = new LinkedList();
        Iterator iter = instanceList.iterator();
        while (iter.hasNext()) {
            // Identifier is the server name for ARTServerInstances
            retval.addLast(((ARTServerInstance)iter.next()).getIdentifier());
        }

        logger.debugExit(method, retval);
        return retval;
    }

    /**
     * Returns the service handle for the server instance specified with
     * <code>id</code>.
     *
     * @param id Server identifier.
     *
     * @return ARTServerInstance Service for the server instance to access
     * its operational data.
     * @throws ServerInstanceNotExist if the server instance is not known
     * @throws ConfigurationException if the table file could not be read, or if
     * another error occurs.
     */
    public ARTServerInstance getArtServerInstance(String id)
    throws ConfigurationException, ServerInstanceNotExist {
        final String method = "getArtServerInstance(String id)";
        logger.debugEntry(method, new Object[]{id});

        //Synchronize the table/map with what is present in the config file
        getInstancesFromConfigFile();

        // Retrieve the server instance that is mapped with the given server id
        ARTServerInstance
            retval =
            (ARTServerInstance)serverMap.get(id);

        // An id that is not in the map, including null, ends up here because HashMap returns null
        // for unknown keys.
        if (retval == null) {
            ServerInstanceNotExist exc = new ServerInstanceNotExist();
            logger.warning("getArtServerInstance(String id)", exc);
            logger.debug("getArtServerInstance(String id)",
                         "Server instances found are: ",
                         serverMap);
            throw exc;
        }
        logger.debugExit(method, retval);
        return retval;
    }

    /**
     * Returns the service handles for the group of server instances specified
     * with <code>id</code>. This method returns an array of service handles
     * for the group of server instances whose operational data is registered
     * with the specified group id.
     *
     * @param id Group server identifier
     *
     * @return ARTServerInstance[] Group of Service Handles of the server instances
     * @throws ServerInstanceNotExist if no server instance matches the group id
     * @throws ConfigurationException if the table file could not be read, or if
     * another error occurs.
     */
    public ARTServerInstance[] getArtServerInstances(String id)
    throws ConfigurationException, ServerInstanceNotExist {
        final String method = "getArtServerInstances(String id)";
        logger.debugEntry(method, new Object[]{id});

        // Group lookup matches by name pattern, so the id "srv" selects "srv" itself and every
        // replica "srv-0", "srv-1" and so on.
        List matchedServerInstanceList =
            matchServerName(getInstancesFromConfigFile(), id);
        if (matchedServerInstanceList.size() == 0) {
            ServerInstanceNotExist exc = new ServerInstanceNotExist();
            logger.warning(method, exc);
            logger.debug(method, "Server instances found are: ", serverMap);
            throw exc;
        }

        // The array's runtime type is ARTServerInstanceImpl[], so only that subtype may be stored
        // in it; every instance added by addReplicasToMap is of that type.
        ARTServerInstance[] retval =
            new ARTServerInstanceImpl[ matchedServerInstanceList.size() ];
        Iterator iter = matchedServerInstanceList.iterator();
        for (int i = 0; iter.hasNext(); i++) {
            retval[i] = (ARTServerInstance)iter.next();
        }

        logger.debugExit(method, retval);
        return retval;
    }

    /**
     * Reads the config file and returns all server instances (replicas
     * included) it describes, registering each in the server map.
     */
    private List getInstancesFromConfigFile()
    throws ConfigurationException {
        // Entries are added to serverMap but never removed, so a server deleted from the file
        // stays reachable through getArtServerInstance.
        LinkedList retval = new LinkedList();

        // Config entries as returned by the configuration entry reader
        List configEntries =
            configReader.parseConfigEntriesFromFile(configFile);

        // Add replicas to the linked list for each config entry
        Iterator iter = configEntries.iterator();
        while (iter.hasNext()) {
            addReplicasToMap(retval, (ConfigEntry)iter.next());
        }

        // Return the linked list with all replicas
        return retval;
    }


    /**
     * Creates one server instance per replica of the given config entry,
     * adding each to the server map and to the supplied list.
     */
    private void addReplicasToMap(LinkedList list, ConfigEntry line) {
        // Iterate for the cardinality
        for (int i = 0; i < line.getCardinality(); i++) {
            // Get the name of the server replica
            String
                serverInstanceName =
                getServerInstanceName(line.getServerName(), line.getCardinality(), i);

            // Create a ARTServerInstanceImpl based on the server instance
            // name and the log file name and add it to the map by key
            // server instance name
            ARTServerInstanceImpl
                serverInstance =
                new ARTServerInstanceImpl(serverInstanceName,
                                          line.getLogFileName(),
                                          logger.getNewLogger(ARTServerInstanceImpl.class));
            // If two config lines produce the same instance name, the later one replaces the
            // earlier in the map, while both remain in the returned list.
            serverMap.put(serverInstanceName, serverInstance);
            // Add the new serverInstance to the passed list
            list.addLast(serverInstance);
        }
    }

    /**
     * Create a List of the matching server instances from a collection
     * of server instances.
     */
    private List matchServerName(List serverInstances, String serverName) {
        LinkedList retval = new LinkedList();

        Iterator iter = serverInstances.iterator();
        while (iter.hasNext()) {
            ARTServerInstance inst = (ARTServerInstance)iter.next();
            if (matchesName(serverName, inst.getIdentifier()))
                retval.addLast(inst);
        }

        return retval;
    }


    /**
     * Tests whether a server instance name is a match
     * (or more technically a replica) of a server name
     *
     * @param serverName name of the server
     * @param serverInstanceName name of its replica
     *
     *@return boolean <code>true</code> if <code>serverInstanceName</code>
     *would have been formed by <code>getServerInstanceName</code> as one
     *of the replicas formed from server named as <code>serverName</code>;
     *otherwise <code>false</code>.
     */
    private boolean matchesName(String serverName, String serverInstanceName) {
        // An exact match covers servers with cardinality 1, which get no replica suffix.
        if (serverName.equals(serverInstanceName)) {
            return true;
        }
        // The instance name must start with the server name; any other position, or no occurrence
        // at all, is rejected.
        if (serverInstanceName.indexOf(serverName) != 0)
            return false;

        // If the first part matches, check the second part
        String lastPart = serverInstanceName.substring(serverName.length());
        // The rest must begin with '-'; this keeps "srv" from matching "srvB-0".
        if (lastPart.indexOf("-") != 0)
            // If the second part does not start with a '-', return
            return false;

        // Check if the second part is a valid number
        try {
            // A suffix such as "-+3" also parses, since parseInt accepts a leading plus sign; a
            // suffix like "-x" or an empty one fails here.
            int replicaNum = Integer.parseInt(lastPart.substring(1));
            if (replicaNum >= 0)
                return true;
            else
                return false;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    /**
     * Returns the Key used in the map maintained by this selector
     */
    private String getServerInstanceName(String serverName,
                                         int serverCardinality, int instanceId) {
        // Create a StringBuffer for the ARTServerInstance name
        StringBuffer replicaName = new StringBuffer(serverName);

        // If cardinality is not 1, means it is replicated,
        // so append "-replicaId" to it
        if (serverCardinality != 1) {

            // With cardinality 3, the server "srv" yields "srv-0", "srv-1" and "srv-2"; with
            // cardinality 1 it stays "srv", and matchesName accepts both forms.
            replicaName.append("-");
            replicaName.append(instanceId);
        }

        // Return the string
        return replicaName.toString();
    }

}
