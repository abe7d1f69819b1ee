/*
 * Reads a configuration file of server entries and expands each one into operation instances, one
 * per replica and operation name. The instances are exposed through both the operation and the
 * server provider interfaces. Every query re-parses the file through getInstancesFromConfigFile,
 * which also rebuilds operationMap, so results follow the file's current content. Exact lookups
 * use the map keyed by server/operation identifiers, and pattern lookups scan the rebuilt list
 * with matchesName. The server-level methods delegate to the operation methods and turn
 * OperationInstanceNotExist into ServerInstanceNotExist.
 */
package com.gallerel.management.provider.common;

import com.gallerel.management.provider.logging.ProviderLogger;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class ARTOperationProviderImpl implements ARTOperationProvider {

    private File configFile;
    private ProviderLogger logger;
    /**
     * Keyed by identifiers such as S-0/get; it is cleared and refilled on each file read.
     */
    private Map operationMap;
    private List logEntries;
    private ConfigEntryReader configReader;
    
    /**
     * Constructor for the ARTOperationProviderImpl
     * @param configFileLocation - location of the configuration file
     * @param providerlogger - logger to use for logging
     */
    public ARTOperationProviderImpl(String configFileLocation, ProviderLogger providerlogger) throws ConfigurationException
    {
        String method = "ARTOperationProviderImpl(ProviderLogger providerlogger, String configFileLocation)";
        
        if(providerlogger==null)
            throw new IllegalStateException("Provider Logger is null");
            
        providerlogger.debugEntry(method,new Object[]{configFileLocation, providerlogger});
            
        logger = providerlogger;
        configFile = new File(configFileLocation);
        logEntries = new LinkedList();
        operationMap = new HashMap();

        // Only existence is checked here; the file is first parsed when a query runs.
        if(!configFile.exists()) {
            ConfigurationException exc = new ConfigurationException(ConfigurationException.FILE_NOT_EXIST);
            logger.fatal(method,exc);
            throw exc;
        }

        configReader = new ConfigEntryReader(providerlogger);
        
        logger.debugExit(method);
    }

    /**
     * Identifiers come out in file order, then by replica index, then by operation order, e.g.
     * S-0/a, S-0/b, S-1/a.
     */
    public List listAllArtOperationInstances() throws ConfigurationException
    {
    	String method = "listAllArtOperationInstances()";
    	logger.debugEntry(method);
    	
    	List instanceList = getInstancesFromConfigFile();
    	LinkedList retval = new LinkedList();
    	Iterator iter = instanceList.iterator();
    	while(iter.hasNext()) 
    	{
    		retval.addLast(((ARTOperationInstance)iter.next()).getIdentifier());
    	}
    	
    	logger.debugExit(method, retval);
    	return retval;
    }

    /**
     * The server-level listing therefore returns operation identifiers, not bare server names.
     */
    public List listAllArtServerInstances() throws ConfigurationException
    {
        return listAllArtOperationInstances();
    }

    public ARTServerInstance[] getArtServerInstances(String id) throws ConfigurationException, ServerInstanceNotExist
    {
		try
		{
			ARTServerInstance[] retval = getArtOperationInstances(id);
			return retval;
		}
		catch(OperationInstanceNotExist ex)
		{
			throw new ServerInstanceNotExist();
		}
    	
    }

    public ARTServerInstance getArtServerInstance(String id) throws ConfigurationException, ServerInstanceNotExist
    {
    	// The id needs at least a server token and an operation token. StringTokenizer drops empty
    	// tokens, so /S/get reads as S and get, and any token after the second is ignored.
    	StringTokenizer tokenizer = new StringTokenizer(id, "/");
    	if(!tokenizer.hasMoreTokens())
			throw new ServerInstanceNotExist();
    	String serverName = tokenizer.nextToken();
    	if(!tokenizer.hasMoreTokens())
    		throw new ServerInstanceNotExist();
    	String operationName = tokenizer.nextToken();
    	try
    	{
    		ARTServerInstance retval = getArtOperationInstance(serverName, operationName);
    		return retval;
    	}
    	catch (OperationInstanceNotExist ex)
    	{
    		throw new ServerInstanceNotExist();
    	}
    }
	
    public ARTOperationInstance getArtOperationInstance(String serverName, String operationName) throws ConfigurationException, OperationInstanceNotExist
    {
        String method = "getArtOperationInstance(String serverName,String operationName)";
        logger.debugEntry(method,new Object[]{serverName,operationName});

        // Called only to refill operationMap. The map is rebuilt from the file on each call, so
        // instances removed from the file are no longer resolvable.
        getInstancesFromConfigFile();
        // The key must name the exact replica. With cardinality 3 the map holds S-0/get through
        // S-2/get, so S/get is found only when the cardinality is 1.
        String id = makeIdFromServerAndOperationName(serverName, operationName);
        ARTOperationInstance retval = (ARTOperationInstance)operationMap.get(id);
        if(retval == null) {
            OperationInstanceNotExist exc = new OperationInstanceNotExist();
            logger.warning(method,exc);
            logger.debug(method,"Operation instances found are: " , operationMap);
            throw exc;
        }
        logger.debugExit(method, retval);
        return retval;
    }

    public ARTOperationInstance[] getArtOperationInstances(String id) throws ConfigurationException, OperationInstanceNotExist
    {
		String method = "getArtOperationInstances(String id)";
		logger.debugEntry(method, new Object[]{id});
		
		List matchedOperationInstanceList = matchOperationName(getInstancesFromConfigFile(), id);
		if(matchedOperationInstanceList.size() == 0) {
		    OperationInstanceNotExist exc = new OperationInstanceNotExist();
            logger.warning(method,exc);
            logger.debug(method,"Operation instances found are: " , operationMap);
            throw exc;
		}
		// The array's runtime type is ARTOperationInstanceImpl[], which fits because
		// addReplicasToMap creates every element.
		ARTOperationInstance[] retval = new ARTOperationInstanceImpl[matchedOperationInstanceList.size()];
		Iterator iter = matchedOperationInstanceList.iterator();
		int i = 0;
		while(iter.hasNext()) {
		    retval[i++] = (ARTOperationInstance)iter.next();
		}
		
		logger.debugExit(method, retval);
		return retval;
    }

    /**
     * The returned list keeps every instance, but when two entries produce the same identifier,
     * the map keeps the later one.
     */
    private List getInstancesFromConfigFile() throws ConfigurationException {
        LinkedList retval = new LinkedList();

        List configEntries = configReader.parseConfigEntriesFromFile(configFile);
        operationMap.clear();
        Iterator iter = configEntries.iterator();
        while(iter.hasNext()) {
            addReplicasToMap(retval,(ConfigEntry)iter.next());
        }
        return retval;
    }

    private void addReplicasToMap(LinkedList list, ConfigEntry line) {
		// A cardinality of zero or less adds nothing. For server S with cardinality 2 and
		// operations a and b, this creates S-0/a, S-0/b, S-1/a and S-1/b, tied to server instances
		// S-0 and S-1 and to the entry's log file.
		for(int i = 0; i < line.getCardinality(); i++)
		{
			List operationNames = line.getOperationNames();
			Iterator opIter = operationNames.iterator();
			while(opIter.hasNext())
			{
				String opName = (String)opIter.next();
				String operationInstanceName = getOperationInstanceName(line.getServerName(), line.getCardinality(), i, opName);
				String serverInstanceName = getServerInstanceName(line.getServerName(), line.getCardinality(), i);
				// Each instance gets its own logger, derived for the class that is loaded once
				// into operationInstanceImplClass.
				ARTOperationInstanceImpl operationInstance = new ARTOperationInstanceImpl(serverInstanceName, opName, line.getLogFileName(), logger.getNewLogger(
						operationInstanceImplClass	==null? operationInstanceImplClass = classForName("com.gallerel.management.provider.common.ARTOperationInstanceImpl")
						: operationInstanceImplClass));
				operationMap.put(operationInstanceName, operationInstance);
				list.addLast(operationInstance);
			}
		}
	}

	private List matchOperationName(List operationInstances, String operationName)
    {
    	LinkedList retval = new LinkedList();
    	Iterator iter = operationInstances.iterator();
    	while(iter.hasNext()) 
    	{
    		ARTServerInstance inst = (ARTServerInstance)iter.next();
    		boolean doesMatch = matchesName(operationName, inst.getIdentifier());
    		if(doesMatch)
    			retval.addLast(inst);
    	}

    	return retval;
    }

    /**
     * An exact identifier match is accepted first. Otherwise, if the pattern has an operation part
     * it must equal the instance's, and the server parts must agree through matchesServerName. A
     * pattern without a slash matches every operation of that server; S/get against S-1/get passes
     * the operation check, then S matches S-1.
     */
    private boolean matchesName(String serverOperationName, String operationInstanceName)
    {
    	if(serverOperationName.equals(operationInstanceName))
    		return true;
    	String instServerNamePart = null;
    	String instOperationNamePart = null;
    	StringTokenizer instanceNameTokenizer = new StringTokenizer(operationInstanceName, "/");
    	if(instanceNameTokenizer.hasMoreTokens())
    	{
    		instServerNamePart = instanceNameTokenizer.nextToken();
    		if(instanceNameTokenizer.hasMoreTokens())
    		{
    			instOperationNamePart = instanceNameTokenizer.nextToken();
    		} else
    		{
    			return false;
    		}
    	} else
    	{
    		return false;
    	}
    	String serverNamePart = null;
    	String operationNamePart = null;
    	StringTokenizer tokenizer = new StringTokenizer(serverOperationName, "/");
    	if(tokenizer.hasMoreTokens())
    		serverNamePart = tokenizer.nextToken();
    	if(tokenizer.hasMoreTokens())
    	{
    		operationNamePart = tokenizer.nextToken();
    		if(!instOperationNamePart.equals(operationNamePart))
    			return false;
    	}
    	return matchesServerName(serverNamePart, instServerNamePart);
    }

	/**
	 * Accepts the same name, or the name followed by a dash and a non-negative integer. S matches
	 * S-2, but S-1 does not match S-10, because the remainder 0 has no leading dash. S against
	 * S--1 leaves -1, which parses but is rejected, and a bare trailing dash fails to parse.
	 */
	private boolean matchesServerName(String serverName, String instanceName)
    {
    	if(serverName.equals(instanceName))
    		return true;
    	if(!instanceName.startsWith(serverName))
    		return false;
    	String lastPart = instanceName.substring(serverName.length());
    	if(lastPart.indexOf("-") != 0)
    		return false;
    	try
    	{
    		int replicaNum = Integer.parseInt(lastPart.substring(1));
    		if(replicaNum >= 0)
    			return true;
			return false;
    	}
    	catch(NumberFormatException ex)
    	{
    		return false;
    	}
    } 
    private String makeIdFromServerAndOperationName(String serverName, String operationName)
    {
		StringBuffer retval = new StringBuffer(serverName);
		retval.append("/");
		retval.append(operationName);
		return retval.toString();
    }
	
    /**
     * A cardinality of exactly 1 adds no replica suffix, giving S/get; any other count gives
     * S-i/get. getServerInstanceName follows the same rule, so both names agree.
     */
    private String getOperationInstanceName(String serverName, int serverCardinality, int instanceId, String operationName)
    {
        StringBuffer replicaName = new StringBuffer(serverName);
    	if(serverCardinality != 1)
    	{
    		replicaName.append("-");
    		replicaName.append(instanceId);
    	}
		replicaName.append("/");
    	replicaName.append(operationName);
    	return replicaName.toString();
    }
	
    private String getServerInstanceName(String serverName, int serverCardinality, int instanceId)
    {
        StringBuffer replicaName = new StringBuffer(serverName);
    	if(serverCardinality != 1)
    	{
    		replicaName.append("-");
    		replicaName.append(instanceId);
    	}
    	return replicaName.toString();
    }
    static Class operationInstanceImplClass;
    static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
