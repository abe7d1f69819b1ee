/*
 * Defines, as interface constants, what is needed to recognize TibRv binding extensions in WSDL: a
 * namespace prefix and URI, five qualified element names built from that URI, and a long list of
 * plain property-name strings. Any class can read them statically or, by implementing the
 * interface, use them unqualified. Each property value is its constant's name rewritten in
 * camelCase, as QUEUE_MAX_EVENTS becomes queueMaxEvents, so the string can be predicted from the
 * constant.
 */
package com.gallerel.webservices.wsdl.util;

import com.gallerel.common.util.QName;

/**
 * QName and property naming constants specific to TibRv bindings.
 */
public interface TibRvConstants {

    //  WSDL TibRv namespace constants
    public static final String NP_WSDL_TIBRV = "tibrv";
    /**
     * As a compile-time constant String, this value is copied into every class that uses it, so
     * changing it means recompiling those classes; the QName fields below read it when this
     * interface is initialized, and all five element names move with it.
     */
    public static final String NU_WSDL_TIBRV =
                        "http://schemas.gallerel.com/transports/tibrv";

     //  WSDL TibRv element QName constants
     public static final QName NE_TIBRV_BINDING =
                         new QName(NU_WSDL_TIBRV, "binding");
     /**
      * Operation, input and output here, like binding and port, reuse the local names of core WSDL
      * elements in WSDLConstants; only the namespace tells a TibRv element from the WSDL one.
      */
     public static final QName NE_TIBRV_OPERATION =
                         new QName(NU_WSDL_TIBRV, "operation");
     public static final QName NE_TIBRV_INPUT =
                         new QName(NU_WSDL_TIBRV, "input");
     public static final QName NE_TIBRV_OUTPUT =
                         new QName(NU_WSDL_TIBRV, "output");
     public static final QName NE_TIBRV_PORT =
                         new QName(NU_WSDL_TIBRV, "port");

    //  TibRv property name constants (for namespace NU_WSDL_TIBRV)
    public static final String STRING_ENCODING = "stringEncoding";
    public static final String SORT_FIELDS = "sortFields";
    public static final String SERVER_SUBJECT = "serverSubject";
    public static final String CLIENT_SUBJECT = "clientSubject";
    public static final String BINDING_TYPE = "bindingType";
    public static final String CALLBACK_LEVEL = "callbackLevel";
    public static final String RESPONSE_DISPATCH_TIMEOUT = "responseDispatchTimeout";
    public static final String TRANSPORT_SERVICE = "transportService";
    public static final String TRANSPORT_NETWORK = "transportNetwork";
    public static final String TRANSPORT_DAEMON = "transportDaemon";
    public static final String TRANSPORT_BATCH_MODE = "transportBatchMode";
    public static final String QUEUE_PRIORITY = "queuePriority";
    public static final String QUEUE_LIMIT_POLICY = "queueLimitPolicy";
    public static final String QUEUE_MAX_EVENTS = "queueMaxEvents";
    public static final String QUEUE_DISCARD_AMOUNT = "queueDiscardAmount";
    /**
     * Like every property name here, the CM_ and CM_QUEUE_ keys are bare strings with no namespace
     * of their own, so any code reading them has to pair them with NU_WSDL_TIBRV itself.
     */
    public static final String CM_SUPPORT = "cmSupport";
    public static final String CM_TRANSPORT_SERVER_NAME = "cmTransportServerName";
    public static final String CM_TRANSPORT_CLIENT_NAME = "cmTransportClientName";
    public static final String CM_TRANSPORT_REQUEST_OLD = "cmTransportRequestOld";
    public static final String CM_TRANSPORT_LEDGER_NAME = "cmTransportLedgerName";
    public static final String CM_TRANSPORT_SYNC_LEDGER = "cmTransportSyncLedger";
    public static final String CM_TRANSPORT_RELAY_AGENT = "cmTransportRelayAgent";
    public static final String CM_TRANSPORT_DEFAULT_TIME_LIMIT = "cmTransportDefaultTimeLimit";
    public static final String CM_LISTENER_CANCEL_AGREEMENTS = "cmListenerCancelAgreements";
    public static final String CM_QUEUE_TRANSPORT_SERVER_NAME = "cmQueueTransportServerName";
    public static final String CM_QUEUE_TRANSPORT_CLIENT_NAME = "cmQueueTransportClientName";
    public static final String CM_QUEUE_TRANSPORT_WORKER_WEIGHT = "cmQueueTransportWorkerWeight";
    public static final String CM_QUEUE_TRANSPORT_WORKER_TASKS = "cmQueueTransportWorkerTasks";
    public static final String CM_QUEUE_TRANSPORT_SCHEDULER_WEIGHT = "cmQueueTransportSchedulerWeight";
    public static final String CM_QUEUE_TRANSPORT_SCHEDULER_HEARTBEAT = "cmQueueTransportSchedulerHeartbeat";
    public static final String CM_QUEUE_TRANSPORT_SCHEDULER_ACTIVATION = "cmQueueTransportSchedulerActivation";
    public static final String CM_QUEUE_TRANSPORT_COMPLETE_TIME = "cmQueueTransportCompleteTime";
    public static final String MESSAGE_NAME_FIELD_VALUE = "messageNameFieldValue";
    public static final String MESSAGE_NAME_FIELD_PATH  = "messageNameFieldPath";
    public static final String BINDING_FIELD_ID = "bindingFieldId";
    public static final String BINDING_FIELD_NAME = "bindingFieldName";
}
