/*
 * Keeps every port-level setting as a string property keyed by the setting's name, with set,
 * clear, get and is-specified methods for each. Plain string settings return what is stored, or
 * null. The enumerated settings (binding type, callback level, batch mode, queue limit policy)
 * fall back to a default constant and have static checks against their arrays. Flags store the
 * text "true" or "false", and numbers store their toString text and are parsed on every read, with
 * a fixed default when absent. The is-specified methods alone tell a stored value from a default.
 */
package com.gallerel.webservices.wsdl.ext.tibrv;

import com.gallerel.common.util.QName;

public class TibRvPort extends TibRvExtensor {
    public TibRvPort(QName qname) {
        super(qname);
    }
    public short getTibRvExtensorType() {
	return TIBRV_PORT;
    }

    public void setBindingFieldName(String value) {
	setProperty("bindingFieldName", value);
    }
    public void clearBindingFieldName() {
	removeProperty("bindingFieldName");
    }
    /**
     * Returns null when unset; neither this nor any other plain string setting of the port
     * supplies a default.
     */
    public String getBindingFieldName() {
	return getProperty("bindingFieldName");
    }
    /**
     * Each is-specified method tests the stored property for non-null, independent of any default
     * its getter would report.
     */
    public boolean isBindingFieldNameSpecified() {
	return getProperty("bindingFieldName") != null;
    }

    public void setBindingFieldId(String value) {
	setProperty("bindingFieldId", value);
    }
    public void clearBindingFieldId() {
	removeProperty("bindingFieldId");
    }
    public String getBindingFieldId() {
	return getProperty("bindingFieldId");
    }
    public boolean isBindingFieldIdSpecified() {
	return getProperty("bindingFieldId") != null;
    }

    public void setServerSubject(String value) {
	setProperty("serverSubject", value);
    }
    public void clearServerSubject() {
	removeProperty("serverSubject");
    }
    /**
     * Like the other subject and transport strings, returned exactly as stored, or null.
     */
    public String getServerSubject() {
	return getProperty("serverSubject");
    }
    public boolean isServerSubjectSpecified() {
	return getProperty("serverSubject") != null;
    }

    public void setClientSubject(String value) {
	setProperty("clientSubject", value);
    }
    public void clearClientSubject() {
	removeProperty("clientSubject");
    }
    public String getClientSubject() {
	return getProperty("clientSubject");
    }
    public boolean isClientSubjectSpecified() {
	return getProperty("clientSubject") != null;
    }

    public void setTransportService(String value) {
	setProperty("transportService", value);
    }
    public void clearTransportService() {
	removeProperty("transportService");
    }
    public String getTransportService() {
	return getProperty("transportService");
    }
    public boolean isTransportServiceSpecified() {
	return getProperty("transportService") != null;
    }

    public void setTransportNetwork(String value) {
	setProperty("transportNetwork", value);
    }
    public void clearTransportNetwork() {
	removeProperty("transportNetwork");
    }
    public String getTransportNetwork() {
	return getProperty("transportNetwork");
    }
    public boolean isTransportNetworkSpecified() {
	return getProperty("transportNetwork") != null;
    }

    public void setTransportDaemon(String value) {
	setProperty("transportDaemon", value);
    }
    public void clearTransportDaemon() {
	removeProperty("transportDaemon");
    }
    public String getTransportDaemon() {
	return getProperty("transportDaemon");
    }
    public boolean isTransportDaemonSpecified() {
	return getProperty("transportDaemon") != null;
    }

    public void setCmTransportServerName(String value) {
	setProperty("cmTransportServerName", value);
    }
    public void clearCmTransportServerName() {
	removeProperty("cmTransportServerName");
    }
    /**
     * The cmTransport and cmQueueTransport name settings follow the same plain-string pattern: no
     * default, no validation.
     */
    public String getCmTransportServerName() {
	return getProperty("cmTransportServerName");
    }
    public boolean isCmTransportServerNameSpecified() {
	return getProperty("cmTransportServerName") != null;
    }

    public void setCmTransportClientName(String value) {
	setProperty("cmTransportClientName", value);
    }
    public void clearCmTransportClientName() {
	removeProperty("cmTransportClientName");
    }
    public String getCmTransportClientName() {
	return getProperty("cmTransportClientName");
    }
    public boolean isCmTransportClientNameSpecified() {
	return getProperty("cmTransportClientName") != null;
    }

    public void setCmTransportLedgerName(String value) {
	setProperty("cmTransportLedgerName", value);
    }
    public void clearCmTransportLedgerName() {
	removeProperty("cmTransportLedgerName");
    }
    public String getCmTransportLedgerName() {
	return getProperty("cmTransportLedgerName");
    }
    public boolean isCmTransportLedgerNameSpecified() {
	return getProperty("cmTransportLedgerName") != null;
    }

    public void setCmTransportRelayAgent(String value) {
	setProperty("cmTransportRelayAgent", value);
    }
    public void clearCmTransportRelayAgent() {
	removeProperty("cmTransportRelayAgent");
    }
    public String getCmTransportRelayAgent() {
	return getProperty("cmTransportRelayAgent");
    }
    public boolean isCmTransportRelayAgentSpecified() {
	return getProperty("cmTransportRelayAgent") != null;
    }

    public void setCmQueueTransportServerName(String value) {
	setProperty("cmQueueTransportServerName", value);
    }
    public void clearCmQueueTransportServerName() {
	removeProperty("cmQueueTransportServerName");
    }
    public String getCmQueueTransportServerName() {
	return getProperty("cmQueueTransportServerName");
    }
    public boolean isCmQueueTransportServerNameSpecified() {
	return getProperty("cmQueueTransportServerName") != null;
    }

    public void setCmQueueTransportClientName(String value) {
	setProperty("cmQueueTransportClientName", value);
    }
    public void clearCmQueueTransportClientName() {
	removeProperty("cmQueueTransportClientName");
    }
    public String getCmQueueTransportClientName() {
	return getProperty("cmQueueTransportClientName");
    }
    public boolean isCmQueueTransportClientNameSpecified() {
	return getProperty("cmQueueTransportClientName") != null;
    }

    /**
     * Accepted binding-type texts, all lower case; isValidBindingType compares against them
     * case-sensitively.
     */
    public static final String BINDING_TYPE_MSG = "msg";    
    public static final String BINDING_TYPE_XML = "xml";    
    public static final String BINDING_TYPE_OPAQUE = "opaque";    
    public static final String BINDING_TYPE_STRING = "string";    
    /**
     * getBindingType returns this when nothing is stored, so an unset port reads as "msg".
     */
    public static final String BINDING_TYPE_DEFAULT = BINDING_TYPE_MSG;
    /**
     * Public and handed out as-is by getValidBindingTypes, so writing into an element changes what
     * isValidBindingType accepts.
     */
    public static final String[] BINDING_TYPES = {
	BINDING_TYPE_MSG,
	BINDING_TYPE_XML,
	BINDING_TYPE_OPAQUE,
	BINDING_TYPE_STRING,
    };
    /**
     * Stores any string as given; isValidBindingType is a separate static check that this setter
     * does not call.
     */
    public void setBindingType(String value) {
	setProperty("bindingType", value);
    }
    public void clearBindingType() {
	removeProperty("bindingType");
    }
    /**
     * Example: with nothing stored this returns "msg"; after setBindingType("xml") it returns
     * "xml"; after clearBindingType it is "msg" again.
     */
    public String getBindingType() {
	String prop = getProperty("bindingType");
	if (prop ==  null) {
	    return BINDING_TYPE_DEFAULT;
	}
	return prop;
    }
    public boolean isBindingTypeSpecified() {
	return getProperty("bindingType") != null;
    }
    /**
     * Returns the shared array itself, not a copy.
     */
    public static String[] getValidBindingTypes() {
	return BINDING_TYPES;
    }

    /**
     * Null passes outright; any other value must equal an entry exactly, so "xml" passes while
     * "XML" and "Xml" fail.
     */
    public static boolean isValidBindingType(String val) {
	if (val == null) return true;
	for (int i = 0; i < BINDING_TYPES.length; i++) {
	    if (BINDING_TYPES[i].equals(val)) {
		return true;
	    }
	}
	return false;
    }

    /**
     * Accepted callback levels, upper case; matching in isValidCallbackLevel is case-sensitive, so
     * "warn" is rejected.
     */
    public static final String CALLBACK_LEVEL_INFO = "INFO";    
    public static final String CALLBACK_LEVEL_WARN = "WARN";    
    public static final String CALLBACK_LEVEL_ERROR = "ERROR";    
    /**
     * getCallbackLevel reports "ERROR" for a port with no callback level stored.
     */
    public static final String CALLBACK_LEVEL_DEFAULT = CALLBACK_LEVEL_ERROR;
    public static final String[] CALLBACK_LEVELS = {
	CALLBACK_LEVEL_INFO,
	CALLBACK_LEVEL_WARN,
	CALLBACK_LEVEL_ERROR,
    };
    /**
     * Accepts any text without consulting isValidCallbackLevel.
     */
    public void setCallbackLevel(String value) {
	setProperty("callbackLevel", value);
    }
    public void clearCallbackLevel() {
	removeProperty("callbackLevel");
    }
    /**
     * Example: unset gives "ERROR"; after setCallbackLevel("INFO") it gives "INFO"; clearing
     * returns it to "ERROR".
     */
    public String getCallbackLevel() {
	String prop = getProperty("callbackLevel");
	if (prop ==  null) {
	    return CALLBACK_LEVEL_DEFAULT;
	}
	return prop;
    }
    public boolean isCallbackLevelSpecified() {
	return getProperty("callbackLevel") != null;
    }
    public static String[] getValidCallbackLevels() {
	return CALLBACK_LEVELS;
    }

    /**
     * Same rule as isValidBindingType: null is accepted, otherwise an exact match against
     * CALLBACK_LEVELS is required.
     */
    public static boolean isValidCallbackLevel(String val) {
	if (val == null) return true;
	for (int i = 0; i < CALLBACK_LEVELS.length; i++) {
	    if (CALLBACK_LEVELS[i].equals(val)) {
		return true;
	    }
	}
	return false;
    }

    /**
     * The default batch mode is itself one of the two valid values and is what
     * getTransportBatchMode returns when unset.
     */
    public static final String TRANSPORT_BATCH_MODE_DEFAULT = "DEFAULT_BATCH";    
    public static final String TRANSPORT_BATCH_MODE_TIMER = "TIMER_BATCH";    
    public static final String[] TRANSPORT_BATCH_MODES = {
	TRANSPORT_BATCH_MODE_DEFAULT,
	TRANSPORT_BATCH_MODE_TIMER,
    };
    public void setTransportBatchMode(String value) {
	setProperty("transportBatchMode", value);
    }
    public void clearTransportBatchMode() {
	removeProperty("transportBatchMode");
    }
    /**
     * Returns "DEFAULT_BATCH" when nothing is stored, so an unset mode and an explicit
     * "DEFAULT_BATCH" read the same; use isTransportBatchModeSpecified to tell them apart.
     */
    public String getTransportBatchMode() {
	String prop = getProperty("transportBatchMode");
	if (prop ==  null) {
	    return TRANSPORT_BATCH_MODE_DEFAULT;
	}
	return prop;
    }
    public boolean isTransportBatchModeSpecified() {
	return getProperty("transportBatchMode") != null;
    }
    public static String[] getValidTransportBatchModes() {
	return TRANSPORT_BATCH_MODES;
    }

    /**
     * Null passes; otherwise only "DEFAULT_BATCH" or "TIMER_BATCH", matched exactly, are accepted.
     */
    public static boolean isValidTransportBatchMode(String val) {
	if (val == null) return true;
	for (int i = 0; i < TRANSPORT_BATCH_MODES.length; i++) {
	    if (TRANSPORT_BATCH_MODES[i].equals(val)) {
		return true;
	    }
	}
	return false;
    }


    /**
     * Accepted queue-limit policy texts; the default is "DISCARD_NONE".
     */
    public static final String QUEUE_LIMIT_POLICY_NONE = "DISCARD_NONE";    
    public static final String QUEUE_LIMIT_POLICY_NEW = "DISCARD_NEW";    
    public static final String QUEUE_LIMIT_POLICY_FIRST = "DISCARD_FIRST";    
    public static final String QUEUE_LIMIT_POLICY_LAST = "DISCARD_LAST";    
    public static final String QUEUE_LIMIT_POLICY_DEFAULT = QUEUE_LIMIT_POLICY_NONE;
    /**
     * The order here is the order isValidQueueLimitPolicy scans and getValidQueueLimitPolicies
     * exposes.
     */
    public static final String[] QUEUE_LIMIT_POLICIES = {
	QUEUE_LIMIT_POLICY_NONE,
	QUEUE_LIMIT_POLICY_NEW,
	QUEUE_LIMIT_POLICY_FIRST,
	QUEUE_LIMIT_POLICY_LAST,
    };
    public void setQueueLimitPolicy(String value) {
	setProperty("queueLimitPolicy", value);
    }
    public void clearQueueLimitPolicy() {
	removeProperty("queueLimitPolicy");
    }
    /**
     * Example: unset gives "DISCARD_NONE"; after setQueueLimitPolicy("DISCARD_FIRST") it gives
     * "DISCARD_FIRST".
     */
    public String getQueueLimitPolicy() {
	String prop = getProperty("queueLimitPolicy");
	if (prop ==  null) {
	    return QUEUE_LIMIT_POLICY_DEFAULT;
	}
	return prop;
    }
    public boolean isQueueLimitPolicySpecified() {
	return getProperty("queueLimitPolicy") != null;
    }
    public static String[] getValidQueueLimitPolicies() {
	return QUEUE_LIMIT_POLICIES;
    }

    /**
     * Null passes; other values must equal one of the four policies exactly, so "discard_new"
     * fails.
     */
    public static boolean isValidQueueLimitPolicy(String val) {
	if (val == null) return true;
	for (int i = 0; i < QUEUE_LIMIT_POLICIES.length; i++) {
	    if (QUEUE_LIMIT_POLICIES[i].equals(val)) {
		return true;
	    }
	}
	return false;
    }

    /**
     * Flags are stored as the text "true" or "false", not as booleans.
     */
    public void setCmTransportRequestOld(boolean value) {
	setProperty("cmTransportRequestOld", value ? "true": "false");
    }
    /**
     * Only the exact text "true" reads as true, so an absent flag, or any other stored text, reads
     * as false.
     */
    public boolean isCmTransportRequestOld() {
	return "true".equals(getProperty("cmTransportRequestOld"));
    }
    public void clearCmTransportRequestOld() {
	removeProperty("cmTransportRequestOld");
    }
    /**
     * Distinguishes an explicit false from an unset flag, which isCmTransportRequestOld cannot do.
     */
    public boolean isCmTransportRequestOldSpecified() {
	return getProperty("cmTransportRequestOld") != null;
    }

    public void setCmTransportSyncLedger(boolean value) {
	setProperty("cmTransportSyncLedger", value ? "true": "false");
    }
    /**
     * Same exact-"true" comparison as the other flags; absent means false.
     */
    public boolean isCmTransportSyncLedger() {
	return "true".equals(getProperty("cmTransportSyncLedger"));
    }
    public void clearCmTransportSyncLedger() {
	removeProperty("cmTransportSyncLedger");
    }
    public boolean isCmTransportSyncLedgerSpecified() {
	return getProperty("cmTransportSyncLedger") != null;
    }

    public void setCmListenerCancelAgreements(boolean value) {
	setProperty("cmListenerCancelAgreements", value ? "true": "false");
    }
    /**
     * Absent reads as false, like the other flags.
     */
    public boolean isCmListenerCancelAgreements() {
	return "true".equals(getProperty("cmListenerCancelAgreements"));
    }
    public void clearCmListenerCancelAgreements() {
	removeProperty("cmListenerCancelAgreements");
    }
    public boolean isCmListenerCancelAgreementsSpecified() {
	return getProperty("cmListenerCancelAgreements") != null;
    }

    public void setCmSupport(boolean value) {
	setProperty("cmSupport", value ? "true": "false");
    }
    /**
     * Absent reads as false; isCmSupportSpecified shows whether false was set explicitly.
     */
    public boolean isCmSupport() {
	return "true".equals(getProperty("cmSupport"));
    }
    public void clearCmSupport() {
	removeProperty("cmSupport");
    }
    public boolean isCmSupportSpecified() {
	return getProperty("cmSupport") != null;
    }

    /**
     * Numbers are stored as decimal text and parsed again on every read; setQueuePriority(5)
     * stores "5".
     */
    public void setQueuePriority(long value) {
	setProperty("queuePriority", Long.toString(value));
    }
    /**
     * Returns 1 when unset. A stored text that Long.parseLong rejects, such as "5.0", throws
     * NumberFormatException here on read rather than when it was stored.
     */
    public long getQueuePriority() {
	String prop = getProperty("queuePriority");
	
	if (prop == null) {
	    return 1;
	}
	return Long.parseLong(prop);
    }
    public void clearQueuePriority() {
	removeProperty("queuePriority");
    }
    public boolean isQueuePrioritySpecified() {
	return getProperty("queuePriority") != null;
    }

    public void setQueueMaxEvents(long value) {
	setProperty("queueMaxEvents", Long.toString(value));
    }
    /**
     * Returns 0 when unset, unlike the queue priority, whose default is 1.
     */
    public long getQueueMaxEvents() {
	String prop = getProperty("queueMaxEvents");
	
	if (prop == null) {
	    return 0;
	}
	return Long.parseLong(prop);
    }
    public void clearQueueMaxEvents() {
	removeProperty("queueMaxEvents");
    }
    public boolean isQueueMaxEventsSpecified() {
	return getProperty("queueMaxEvents") != null;
    }


    /**
     * Stored as decimal text like the other long settings.
     */
    public void setQueueDiscardAmount(long value) {
	setProperty("queueDiscardAmount", Long.toString(value));
    }
    /**
     * Returns 0 when unset; isQueueDiscardAmountSpecified separates that from an explicit 0.
     */
    public long getQueueDiscardAmount() {
	String prop = getProperty("queueDiscardAmount");
	
	if (prop == null) {
	    return 0;
	}
	return Long.parseLong(prop);
    }
    public void clearQueueDiscardAmount() {
	removeProperty("queueDiscardAmount");
    }
    public boolean isQueueDiscardAmountSpecified() {
	return getProperty("queueDiscardAmount") != null;
    }

    public void setCmQueueTransportWorkerWeight(long value) {
	setProperty("cmQueueTransportWorkerWeight", Long.toString(value));
    }
    /**
     * Defaults to 1 when unset; parsing follows the same rule as getQueuePriority.
     */
    public long getCmQueueTransportWorkerWeight() {
	String prop = getProperty("cmQueueTransportWorkerWeight");
	
	if (prop == null) {
	    return 1;
	}
	return Long.parseLong(prop);
    }
    public void clearCmQueueTransportWorkerWeight() {
	removeProperty("cmQueueTransportWorkerWeight");
    }
    public boolean isCmQueueTransportWorkerWeightSpecified() {
	return getProperty("cmQueueTransportWorkerWeight") != null;
    }

    public void setCmQueueTransportWorkerTasks(long value) {
	setProperty("cmQueueTransportWorkerTasks", Long.toString(value));
    }
    /**
     * Defaults to 1 when unset; non-numeric stored text throws NumberFormatException on read.
     */
    public long getCmQueueTransportWorkerTasks() {
	String prop = getProperty("cmQueueTransportWorkerTasks");
	
	if (prop == null) {
	    return 1;
	}
	return Long.parseLong(prop);
    }
    public void clearCmQueueTransportWorkerTasks() {
	removeProperty("cmQueueTransportWorkerTasks");
    }
    public boolean isCmQueueTransportWorkerTasksSpecified() {
	return getProperty("cmQueueTransportWorkerTasks") != null;
    }

    /**
     * The only int-valued setting. Integer.toString keeps the text within int range, so only text
     * stored by other means can overflow.
     */
    public void setCmQueueTransportSchedulerWeight(int value) {
	setProperty("cmQueueTransportSchedulerWeight", Integer.toString(value));
    }
    /**
     * Parses with Integer.parseInt, so stored text outside the int range, such as "3000000000",
     * throws NumberFormatException; returns 1 when unset.
     */
    public int getCmQueueTransportSchedulerWeight() {
	String prop = getProperty("cmQueueTransportSchedulerWeight");
	
	if (prop == null) {
	    return 1;
	}
	return Integer.parseInt(prop);
    }
    public void clearCmQueueTransportSchedulerWeight() {
	removeProperty("cmQueueTransportSchedulerWeight");
    }
    public boolean isCmQueueTransportSchedulerWeightSpecified() {
	return getProperty("cmQueueTransportSchedulerWeight") != null;
    }

    /**
     * Doubles are stored through Double.toString, so setCmQueueTransportSchedulerHeartbeat(2)
     * stores "2.0", which Double.parseDouble reads back as 2.0.
     */
    public void setCmQueueTransportSchedulerHeartbeat(double value) {
	setProperty("cmQueueTransportSchedulerHeartbeat", Double.toString(value));
    }
    /**
     * Returns 1.0 when unset.
     */
    public double getCmQueueTransportSchedulerHeartbeat() {
	String prop = getProperty("cmQueueTransportSchedulerHeartbeat");
	
	if (prop == null) {
	    return 1d;
	}
	return Double.parseDouble(prop);
    }
    public void clearCmQueueTransportSchedulerHeartbeat() {
	removeProperty("cmQueueTransportSchedulerHeartbeat");
    }
    public boolean isCmQueueTransportSchedulerHeartbeatSpecified() {
	return getProperty("cmQueueTransportSchedulerHeartbeat") != null;
    }

    public void setCmQueueTransportSchedulerActivation(double value) {
	setProperty("cmQueueTransportSchedulerActivation", Double.toString(value));
    }
    /**
     * Returns 3.5 when unset, the only default among these settings that is not a whole number.
     */
    public double getCmQueueTransportSchedulerActivation() {
	String prop = getProperty("cmQueueTransportSchedulerActivation");
	
	if (prop == null) {
	    return 3.5d;
	}
	return Double.parseDouble(prop);
    }
    public void clearCmQueueTransportSchedulerActivation() {
	removeProperty("cmQueueTransportSchedulerActivation");
    }
    public boolean isCmQueueTransportSchedulerActivationSpecified() {
	return getProperty("cmQueueTransportSchedulerActivation") != null;
    }

    public void setCmQueueTransportCompleteTime(double value) {
	setProperty("cmQueueTransportCompleteTime", Double.toString(value));
    }
    /**
     * Returns 0 when unset; isCmQueueTransportCompleteTimeSpecified tells that from an explicit
     * 0.0.
     */
    public double getCmQueueTransportCompleteTime() {
	String prop = getProperty("cmQueueTransportCompleteTime");
	
	if (prop == null) {
	    return 0d;
	}
	return Double.parseDouble(prop);
    }
    public void clearCmQueueTransportCompleteTime() {
	removeProperty("cmQueueTransportCompleteTime");
    }
    public boolean isCmQueueTransportCompleteTimeSpecified() {
	return getProperty("cmQueueTransportCompleteTime") != null;
    }

    public void setCmTransportDefaultTimeLimit(double value) {
	setProperty("cmTransportDefaultTimeLimit", Double.toString(value));
    }
    /**
     * Returns 0 when unset; a stored text that Double.parseDouble rejects throws
     * NumberFormatException here.
     */
    public double getCmTransportDefaultTimeLimit() {
	String prop = getProperty("cmTransportDefaultTimeLimit");
	
	if (prop == null) {
	    return 0d;
	}
	return Double.parseDouble(prop);
    }
    public void clearCmTransportDefaultTimeLimit() {
	removeProperty("cmTransportDefaultTimeLimit");
    }
    public boolean isCmTransportDefaultTimeLimitSpecified() {
	return getProperty("cmTransportDefaultTimeLimit") != null;
    }


    public void setResponseDispatchTimeout(double value) {
	setProperty("responseDispatchTimeout", Double.toString(value));
    }
    /**
     * Returns 0 when unset; as with the other double settings, a value set to 0.0 reads the same
     * as an unset one unless isResponseDispatchTimeoutSpecified is checked.
     */
    public double getResponseDispatchTimeout() {
	String prop = getProperty("responseDispatchTimeout");
	
	if (prop == null) {
	    return 0d;
	}
	return Double.parseDouble(prop);
    }
    public void clearResponseDispatchTimeout() {
	removeProperty("responseDispatchTimeout");
    }
    public boolean isResponseDispatchTimeoutSpecified() {
	return getProperty("responseDispatchTimeout") != null;
    }

}
