/*
 * Reads the replication settings from configuration and returns this trader's replica id after
 * checking them. The replica count must be present and at least 2, and the id must be present and
 * lie between 0 and count minus one. Each missing, wrongly typed or out-of-range value is logged
 * and raises INTERNAL, so startup cannot continue with a bad setting.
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
    private static final String REPLICA_COUNT_KEY = 
        "replication:replica_count";
    private static final String REPLICA_ID_KEY = 
        "replication:replica_id";

    public static int get_replica_id(
        EventLog eventLog,
        Configuration config)
    {
        IntHolder replicaCount = new IntHolder();

        try {
        	// get_long returns false when the key is absent, and that is treated as a fatal
        	// missing setting.
        	if (!config.get_long(REPLICA_COUNT_KEY, replicaCount)) {
                eventLog.report_message(
                    "IT_TRADER",
                    10,
                    (short) 64,
                    EventMessages.REPLICA_COUNT_MISSING,
                    new Any[] { });
                throw new INTERNAL();
        	} else if (replicaCount.value < 2) {
                eventLog.report_message(
                    "IT_TRADER",
                    10,
                    (short) 64,
                    EventMessages.BAD_REPLICA_COUNT,
                    new Any[] { });
                throw new INTERNAL();
        	}
        } catch (TypeMismatch ex) {
            // TypeMismatch means the key exists but does not hold an integer value.
            eventLog.report_message(
                "IT_TRADER",
                10,
                (short) 64,
                EventMessages.BAD_REPLICA_COUNT,
                new Any[] { });
            throw new INTERNAL();
        }
        
        IntHolder replicaID = new IntHolder();
        try {
            if (config.get_long(REPLICA_ID_KEY, replicaID)) {
                // The id must index one of the replicas: with a count of 3, ids 0, 1 and 2 pass
                // and 3 or -1 fail.
                if (replicaID.value < 0 || replicaID.value >= replicaCount.value) {
                    eventLog.report_message(
                        "IT_TRADER",
                        10,
                        (short) 64,
                        EventMessages.BAD_REPLICA_ID,
                        new Any[] { });
                    throw new INTERNAL();
                }
            } else {
        	    eventLog.report_message(
                    "IT_TRADER",
                    10,
                    (short) 64,
                    EventMessages.REPLICA_ID_MISSING,
                    new Any[] { });
        	    throw new INTERNAL();
        	}
        } catch (TypeMismatch ex) {
            eventLog.report_message(
                "IT_TRADER",
                10,
                (short) 64,
                EventMessages.BAD_REPLICA_ID,
                new Any[] { });
            throw new INTERNAL();
        }
        
        // Returned only after both settings have passed every check.
        return replicaID.value;
    }  
}
