/*
 * Reads and checks this trader's replica id from configuration: first it requires a replica count
 * of at least two, then an id in the range from 0 up to count minus one. A missing key, a wrong
 * value type or a value out of range is logged and ends in an INTERNAL exception.
 */
package com.gallerel.corba.trading.trader;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Logging.EventLog;

import org.omg.CORBA.Any;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.IntHolder;

public class ReplUtil
{
    private final static String REPLICA_COUNT_KEY = 
	"replication:replica_count";
    private final static String REPLICA_ID_KEY = 
	"replication:replica_id";

    public static int get_replica_id(EventLog log, Configuration config)
    {
	IntHolder replicaCount = new IntHolder();

	// Get replica count.

	try
	{
	    if (! config.get_long(REPLICA_COUNT_KEY, replicaCount))
	    {                    
		log.report_message("IT_TRADER", 10,
				   (short)64,
				   EventMessages.REPLICA_COUNT_MISSING,
				   new Any[0]);
		throw new INTERNAL();
	    }

	    // At least two replicas are required.
	    if (replicaCount.value < 2)
	    {
		log.report_message("IT_TRADER", 10,
				   (short)64,
				   EventMessages.BAD_REPLICA_COUNT,
				   new Any[0]);
		throw new INTERNAL();
	    }
	}
	catch (TypeMismatch ex)
	{
	    log.report_message("IT_TRADER", 10,
			       (short)64,
			       EventMessages.BAD_REPLICA_COUNT,
			       new Any[0]);
	    throw new INTERNAL();
	}


	// Get replica ID.

	IntHolder replicaID = new IntHolder();

	try
	{
	    if (! config.get_long(REPLICA_ID_KEY, replicaID))
	    {                    
		log.report_message("IT_TRADER", 10,
				   (short)64,
				   EventMessages.REPLICA_ID_MISSING,
				   new Any[0]);
		throw new INTERNAL();
	    }

	    // With a count of 3, only ids 0, 1 and 2 pass.
	    if (replicaID.value < 0 || replicaID.value >= replicaCount.value)
	    {
		log.report_message("IT_TRADER", 10,
				   (short)64,
				   EventMessages.BAD_REPLICA_ID,
				   new Any[0]);
		throw new INTERNAL();
	    }
	}
	catch (TypeMismatch ex)
	{
	    log.report_message("IT_TRADER", 10,
			       (short)64,
			       EventMessages.BAD_REPLICA_ID,
			       new Any[0]);
	    throw new INTERNAL();
	}

	return replicaID.value;
    }   
}
