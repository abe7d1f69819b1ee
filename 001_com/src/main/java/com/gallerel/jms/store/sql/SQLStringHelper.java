/*
 * Builds, from one table prefix, the names of a fixed set of store tables and a catalogue of SQL
 * statement texts, each kept in an array slot addressed by one of the integer constants declared
 * here. The constructor adds an underscore to the prefix and fills the statement array at once.
 * The table-name array is built only on the first call that needs it, and it reads the stored
 * prefix back from the C_prefix slot, so it depends on the statement array being filled first.
 * Callers fetch texts by index and bind the ? placeholders in the order the column lists give.
 * They can also get drop statements for every named table.
 */
package com.gallerel.jms.store.sql;

/**
 * Holds no connection and runs nothing; it only assembles strings, so every table name and
 * statement text follows the one prefix given at construction.
 */
class SQLStringHelper {
  /**
   * Table name suffixes; each is appended after the prefix and underscore, so prefix JMS with
   * G_QUEUE gives JMS_QUEUE.
   */
  public static final String G_JMS_INFO =             "INFO";
  public static final String G_ACL =                  "ACL";
  public static final String G_QUEUE =                "QUEUE";
  public static final String G_QUEUE_MSGS =           "QUEUE_MSGS";
  public static final String G_TOPIC =                "TOPIC";
  public static final String G_TOPIC_MSGS =           "TOPIC_MSGS";
  public static final String G_TOPIC_ACKS =           "TOPIC_ACKS";
  public static final String G_TOPIC_MULTI_ACKS =     "TOPIC_M_ACKS";
  public static final String G_SUBSCRIPTION =         "SUBSCRIPTION";
  public static final String G_SUBS_DETAIL =          "SUBS_DETAIL";
  public static final String G_DELIVERY_INFO =        "DELIVERY_INFO";
  public static final String G_PRINCIPALS =           "PRINCIPALS";
  public static final String G_MEMBERS =              "MEMBERS";
  public static final String G_PAGEOUT =              "PAGEOUT";
  public static final String G_XA =                  "XA_PAD";
  public static final String G_QUEUE_CACHE =         "Q_CACHE";
  public static final String G_TOPIC_CACHE =         "T_CACHE";
  public static final String G_BRIDGES =             "BRIDGES";

  /**
   * Slots in the table-name array; they must stay distinct and below C_MAXTABLE, since
   * setupTableNames sizes the array by C_MAXTABLE and writes one entry per slot.
   */
  public static final int C_JMS_INFO =                 0;
  public static final int C_ACL =                      1;
  public static final int C_QUEUE =                    2;
  public static final int C_QUEUE_MSGS =               3;
  public static final int C_TOPIC =                    4;
  public static final int C_TOPIC_MSGS =               5;
  public static final int C_TOPIC_ACKS =               6;
  public static final int C_SUBSCRIPTION =             7;
  public static final int C_PRINCIPALS =               8;
  public static final int C_MEMBERS =                  9;
  public static final int C_XA =                       10;
  public static final int C_QUEUE_CACHE =              11;
  public static final int C_TOPIC_CACHE =              12;
  public static final int C_BRIDGES =                  13; 
  /**
   * Length of the table-name array; adding a table slot at or above this value makes the
   * assignment in setupTableNames throw ArrayIndexOutOfBoundsException.
   */
  private static final int C_MAXTABLE =                14;

  // ****************************** JMS_INFO statements.
public static final int C_prefix                  = 0;
/**
 * Statement slots are grouped in blocks of roughly ten per table, after slot 0, C_prefix, which
 * holds the prefix text rather than SQL. Numbers skipped inside a block, such as 7, 8 and 72, are
 * never assigned, so getSQL returns null for them.
 */
public static final int C_selectJMSKeyValue       = 1;
public static final int C_insertJMSKeyValue       = 2;
public static final int C_updateJMSKeyValue       = 3;
public static final int C_getNextUniqueID         = 4;
public static final int C_updateUniqueID          = 5;
public static final int C_initJMSInfo             = 6;

public static final int C_checkExistStmt          = 9;

public static final int C_getAllQueueNames             = 10;
public static final int C_getAllQueues                 = 11;
public static final int C_getQueue                     = 12;
public static final int C_createQueue                  = 13;
public static final int C_setQueueProperty             = 14;
public static final int C_removeQueue                  = 15;

public static final int C_insertQueueMsg         = 20;
public static final int C_queueMsgExists         = 21;
public static final int C_getAllQueueMsgs        = 22;
public static final int C_getAllQueueMsgsWBody   = 23;
public static final int C_getQueueMsg            = 24;
public static final int C_getQueueMsgWBody       = 25;
public static final int C_removeQueueMsgs        = 26;
public static final int C_removeQueueMsgsSince   = 27;
public static final int C_removeAllQueueMsgs     = 28;
public static final int C_cleanupQueueMsgs       = 29;

public static final int C_getAllTopicNames             = 30;
public static final int C_getAllTopics                 = 31;
public static final int C_getTopic                     = 32;
public static final int C_createTopic                  = 33;
public static final int C_setTopicProperty             = 34;
public static final int C_removeTopic                  = 35;

public static final int C_insertTopicMsg         = 40;
public static final int C_topicMsgExists         = 41;
public static final int C_getAllTopicMsgs        = 42;
public static final int C_getAllTopicMsgsWBody   = 43;
public static final int C_getTopicMsg            = 44;
public static final int C_getTopicMsgWBody       = 45;
public static final int C_getTopicMsgsSince      = 46;
public static final int C_removeTopicMsgs        = 47;
public static final int C_removeAllTopicMsgs     = 48;
public static final int C_cleanupTopicMsgs       = 49;

public static final int C_bulkAckTopicMessages   = 50;
public static final int C_bulkSetBaseTopicAck    = 51;
public static final int C_getBulkAckTopicMessages= 52;
public static final int C_clearBulkAckTopicMessages = 53;
public static final int C_cleanupAckedTopicMessages = 54;
public static final int C_updateBulkTopicAcks       = 55;

public static final int C_getSubscribers         = 60;
public static final int C_getAllSubscribers      = 61;
public static final int C_getConsumers           = 62;
public static final int C_createSubscription     = 63;
public static final int C_updateSubscription     = 64;
public static final int C_removeSubscription     = 65;
public static final int C_removeAllSubscription  = 66;
public static final int C_getDurableConsumer     = 67;

public static final int C_getAllUsers            = 70;
public static final int C_getAllGroups           = 71;
public static final int C_addGroup               = 73;
public static final int C_addUser                = 74;
public static final int C_removePrincipal        = 75;
public static final int C_updateDigest           = 76;

public static final int C_addMember              = 80;
public static final int C_removeMember           = 81;
public static final int C_removeGroupMembership  = 82;
public static final int C_removeUserMembership   = 83;
public static final int C_getGroupMemberships    = 84;
public static final int C_getGroupsForUser       = 85;

public static final int C_addAcl                 = 90;
public static final int C_removeAcl              = 91;
public static final int C_updateAcl              = 92;
public static final int C_getAllAcls             = 93;
public static final int C_getAclWNum             = 94;
public static final int C_getAcl                 = 95;
public static final int C_getAclNumber           = 96;

public static final int C_insertQMsgsAndAcks     = 100;
public static final int C_cleanQMsgsAndAcks      = 101;
public static final int C_getQMsgsAndAcks        = 102;
public static final int C_deleteQMsgsAndAcks     = 103;

public static final int C_insertTMsgsAndAcks     = 105;
public static final int C_cleanTMsgsAndAcks      = 106;
public static final int C_getTMsgsAndAcks        = 107;
public static final int C_deleteTMsgsAndAcks     = 108;

public static final int C_prepareMsgsAndAcks    = 110;
public static final int C_removeMsgsAndAcks     = 111;
public static final int C_getMsgAndAck          = 112;
public static final int C_getMsgsAndAcks        = 113;
public static final int C_createBridge          = 114;
public static final int C_updateBridge          = 115;
public static final int C_removeBridge          = 116;
public static final int C_getBridge             = 117; // single item
public static final int C_getAllBridges         = 118;

  // add new ones after the previous final.
private static final int G_MAX =                   120;

/**
 * Statement texts indexed by the C_ statement constants; the array length is G_MAX (120), so every
 * statement index must be below 120, and the highest in use is 118.
 */
private String[] _SQLStrings;
/**
 * Table names indexed by the C_ table constants; null until setupTableNames first runs.
 */
private String[] _tables;

/**
 * Appends the underscore separator before handing the prefix on, so prefix JMS yields JMS_ in
 * every table name; a null prefix is appended by StringBuilder as the text null, giving null_.
 */
public SQLStringHelper(String tablePrefix) {
    StringBuilder tp = new StringBuilder().append(tablePrefix);
    initialize(tp.append("_").toString());
  }

/**
 * Once built, the length is 14, because setupTableNames is the only place that sets the array and
 * it sizes it by C_MAXTABLE.
 */
public int nTables() {
    if (_tables == null) setupTableNames();
    return _tables.length;
  }

/**
 * Returns the stored text with no check; an index below 0 or at or above 120 throws
 * ArrayIndexOutOfBoundsException, and an unassigned slot yields null.
 */
public String getSQL(int n) {
    return _SQLStrings[n];
  }

/**
 * Builds the names on first use; offset must be one of the C_ table constants, 0 to 13.
 */
public String getTableName(int offset) {
    if (_tables == null) setupTableNames();
    return _tables[offset];
  }

/**
 * Returns the internal array itself, so a caller that writes into it changes what getTableName and
 * SQLDeleteStatements return later.
 */
public String[] getTableNames() {
    if (_tables == null) setupTableNames();
    return _tables;
  }

/**
 * Reads the prefix from the C_prefix statement slot, which initialize filled during construction,
 * so this must not run before initialize. Each name is the prefix plus a suffix; for example, JMS_
 * plus TOPIC_MSGS gives JMS_TOPIC_MSGS.
 */
private void setupTableNames() {
    _tables = new String[C_MAXTABLE];
    // order matches the C_ table indices
    _tables[C_JMS_INFO] = (new StringBuilder(_SQLStrings[C_prefix])).append(G_JMS_INFO).toString();
    _tables[C_ACL] = (new StringBuilder(_SQLStrings[C_prefix])).append(G_ACL).toString();
    _tables[C_QUEUE] = (new StringBuilder(_SQLStrings[C_prefix])).append(G_QUEUE).toString();
    _tables[C_QUEUE_MSGS] = (new StringBuilder(_SQLStrings[C_prefix])).append(G_QUEUE_MSGS).toString();
    _tables[C_TOPIC] = (new StringBuilder(_SQLStrings[C_prefix])).append(G_TOPIC).toString();
    _tables[C_TOPIC_MSGS] = (new StringBuilder(_SQLStrings[C_prefix])).append(G_TOPIC_MSGS).toString();
    _tables[C_TOPIC_ACKS] = (new StringBuilder(_SQLStrings[C_prefix])).append(G_TOPIC_ACKS).toString();
    _tables[C_SUBSCRIPTION] = (new StringBuilder(_SQLStrings[C_prefix])).append(G_SUBSCRIPTION).toString();
    _tables[C_PRINCIPALS] = (new StringBuilder(_SQLStrings[C_prefix])).append(G_PRINCIPALS).toString();
    _tables[C_MEMBERS] = (new StringBuilder(_SQLStrings[C_prefix])).append(G_MEMBERS).toString();
    _tables[C_XA] = (new StringBuilder(_SQLStrings[C_prefix])).append(G_XA).toString();
    _tables[C_QUEUE_CACHE] = (new StringBuilder(_SQLStrings[C_prefix])).append(G_QUEUE_CACHE).toString();
    _tables[C_TOPIC_CACHE] = (new StringBuilder(_SQLStrings[C_prefix])).append(G_TOPIC_CACHE).toString();
    _tables[C_BRIDGES] = (new StringBuilder(_SQLStrings[C_prefix])).append(G_BRIDGES).toString();
  }

/**
 * Fills every used statement slot in one pass; tableName is reassigned as the code moves from
 * table to table, while later groups use their own local name variables. Each text is fixed here
 * and never rebuilt.
 */
private void initialize(String tablePrefix) {
    String tableName;
    tableName = tablePrefix + G_JMS_INFO;
    String qTable, tTable, mTable;

    _SQLStrings = new String[G_MAX];
    _SQLStrings[C_prefix] = tablePrefix;
    // Select and insert bind KEYNAME first, but the update below binds VALUE first and KEYNAME
    // second.
    _SQLStrings[C_selectJMSKeyValue] =  "select VALUE from " + tableName +
                                        " where KEYNAME=?";
    _SQLStrings[C_insertJMSKeyValue] = "insert into " + tableName + 
                                         " (KEYNAME,VALUE) values (?,?)";
    _SQLStrings[C_updateJMSKeyValue] = "update " + tableName + 
      " set VALUE=? where KEYNAME=?";
    // Same text as C_selectJMSKeyValue, and C_updateUniqueID matches C_updateJMSKeyValue, so both
    // pairs work on the same KEYNAME and VALUE rows.
    _SQLStrings[C_getNextUniqueID] = "select VALUE from " + tableName +
                                         " where KEYNAME=?";
    _SQLStrings[C_updateUniqueID] =  "update " + tableName + 
                                         " set VALUE=? where KEYNAME=?";
    _SQLStrings[C_initJMSInfo] =    "insert into " + tableName + 
      " (KEYNAME,VALUE) values (?,?)";

    // Takes no parameters and counts every row of the INFO table.
    _SQLStrings[C_checkExistStmt] = "select count(*) from " + tableName;

    tableName = tablePrefix + G_QUEUE;
    _SQLStrings[C_getAllQueueNames] = "select NAME from " + tableName;
    _SQLStrings[C_getAllQueues] = "select DESTNUM,NAME,ACLID,PROPERTIES from " +
                              tableName;
    _SQLStrings[C_getQueue] = "select DESTNUM,ACLID,PROPERTIES from " + tableName + 
                                       " where NAME=?";
    _SQLStrings[C_createQueue] = "insert into " + tableName +
                        " (DESTNUM,NAME,ACLID,PROPERTIES) values (?,?,?,?)";
    // Binds ACLID, then PROPERTIES, then the DESTNUM key; the queue NAME cannot be changed through
    // this statement.
    _SQLStrings[C_setQueueProperty] = "update " + tableName + 
                                     " set ACLID=?,PROPERTIES=? where" +
                                     " DESTNUM=?";
    // Ends at the equals sign with no placeholder, so the destination number must be appended to
    // the text before it can run.
    _SQLStrings[C_removeQueue] = "delete from " + tableName + " where DESTNUM=";

    tableName = tablePrefix + G_QUEUE_MSGS;
    // Six placeholders bound in column order: MSGNUM, PRIO, TSTAMP, EXPIRY, DESTNUM, BODY.
    _SQLStrings[C_insertQueueMsg] = "insert into " + tableName + 
      " (MSGNUM,PRIO,TSTAMP,EXPIRY,DESTNUM,BODY) values (?,?,?,?,?,?)";

    // Selects only PRIO for one MSGNUM; whether a row comes back shows whether the message is
    // stored.
    _SQLStrings[C_queueMsgExists] =  "select PRIO from " + tableName + 
                                      " where MSGNUM=?";

    // The WBody variant differs only by the BODY column; both end at DESTNUM= and need the number
    // appended.
    _SQLStrings[C_getAllQueueMsgs] = 
      "select MSGNUM,PRIO,TSTAMP,EXPIRY,DESTNUM from " + tableName +
      " where DESTNUM=";
    _SQLStrings[C_getAllQueueMsgsWBody] = 
      "select MSGNUM,PRIO,TSTAMP,EXPIRY,DESTNUM,BODY from " + tableName +
      " where DESTNUM=";

    // Stops right after the MSGNUM column with no operator, so an operator and value must be
    // appended to complete the condition; the topic variants and the message removals end the same
    // way.
    _SQLStrings[C_getQueueMsg] =  "select MSGNUM,PRIO,TSTAMP,EXPIRY,DESTNUM" + 
                                  " from " + tableName + " where MSGNUM";

    _SQLStrings[C_getQueueMsgWBody] =  
                        "select MSGNUM,PRIO,TSTAMP,EXPIRY,DESTNUM,BODY" + 
                        " from " + tableName + " where MSGNUM";

    _SQLStrings[C_removeQueueMsgs] = "delete from " + tableName + " where MSGNUM";
    // Deletes rows of one destination whose MSGNUM is strictly below the bound: with bound 100,
    // message 99 is deleted and message 100 stays.
    _SQLStrings[C_removeQueueMsgsSince] = "delete from " + tableName + 
      " where DESTNUM=? and MSGNUM<?";
    _SQLStrings[C_removeAllQueueMsgs] = "delete from " + tableName + " where DESTNUM=";
    // Rows with EXPIRY 0 are never removed; with bound 5000, a row with EXPIRY 4999 is deleted and
    // one with 5000 is kept.
    _SQLStrings[C_cleanupQueueMsgs] = "delete from " + tableName + " where EXPIRY<>0 and EXPIRY<?";

    // Topic statements mirror the queue ones column for column, on the topic tables.
    String tNameTopic = tablePrefix + G_TOPIC;
    _SQLStrings[C_getAllTopicNames] = "select NAME from " + tNameTopic;
    _SQLStrings[C_getAllTopics] = "select DESTNUM,NAME,ACLID,PROPERTIES from " +
                                tNameTopic;
    _SQLStrings[C_getTopic] =  "select DESTNUM,ACLID,PROPERTIES from " + tNameTopic + 
                                       " where NAME=?";
    _SQLStrings[C_createTopic] = "insert into " + tNameTopic + 
      " (DESTNUM,NAME,ACLID,PROPERTIES)" +
      " values (?,?,?,?)";
    _SQLStrings[C_setTopicProperty] = "update " + tNameTopic + 
                                     " set ACLID=?,PROPERTIES=? where" +
                                     " DESTNUM=?";
    _SQLStrings[C_removeTopic] = "delete from " + tNameTopic + " where DESTNUM=";

    String tNameTMsg = tablePrefix + G_TOPIC_MSGS;
    _SQLStrings[C_insertTopicMsg] = "insert into " + tNameTMsg + 
      " (MSGNUM,PRIO,TSTAMP,EXPIRY,DESTNUM,BODY)" +
      " values (?,?,?,?,?,?)";

    _SQLStrings[C_topicMsgExists] = "select PRIO from " + tNameTMsg + 
      " where MSGNUM=?";
    _SQLStrings[C_getAllTopicMsgs] = "select MSGNUM,PRIO,TSTAMP,EXPIRY,DESTNUM from " + tNameTMsg +
                                    " where DESTNUM=";
    _SQLStrings[C_getAllTopicMsgsWBody] = "select MSGNUM,PRIO,TSTAMP,EXPIRY,DESTNUM,BODY from " + tNameTMsg +
                                    " where DESTNUM=";

    _SQLStrings[C_getTopicMsg] =  "select MSGNUM,PRIO,TSTAMP,EXPIRY,DESTNUM" + 
                                  " from " + tNameTMsg + " where MSGNUM";

    _SQLStrings[C_getTopicMsgWBody] =  
                        "select MSGNUM,PRIO,TSTAMP,EXPIRY,DESTNUM,BODY" + 
                        " from " + tNameTMsg + " where MSGNUM";

    // The lower bound is inclusive, unlike C_removeQueueMsgsSince: with bound 100, message 100 is
    // returned. DESTNUM is filtered on but not selected, so each row has five columns.
    _SQLStrings[C_getTopicMsgsSince] =  
      "select MSGNUM,PRIO,TSTAMP,EXPIRY,BODY from " +
      tNameTMsg + " where DESTNUM=? AND MSGNUM>=?";
    _SQLStrings[C_removeTopicMsgs] = "delete from " + tNameTMsg + " where MSGNUM";
    _SQLStrings[C_removeAllTopicMsgs] = "delete from " + tNameTMsg + " where DESTNUM=";


    _SQLStrings[C_cleanupTopicMsgs] = "delete from " + tNameTMsg + " where EXPIRY<>0 and EXPIRY<?";

    String tNameTAcks = tablePrefix + G_TOPIC_ACKS;
    // Each acknowledgement row stores a consumer number CNUM, a BASE value and a MSGIDS payload,
    // bound in that order.
    _SQLStrings[C_bulkAckTopicMessages] = "insert into " + tNameTAcks + 
                                            " (CNUM,BASE,MSGIDS)" + 
                                            " values (?,?,?)";
    // Open-ended after CNUM, like the message statements, so the caller supplies the rest of the
    // condition for the rows whose BASE is set.
    _SQLStrings[C_bulkSetBaseTopicAck] = "update " + tNameTAcks + " set BASE=? where CNUM";

    _SQLStrings[C_getBulkAckTopicMessages] =  "select BASE,MSGIDS from " + tNameTAcks + 
                                      " where CNUM=?";

    _SQLStrings[C_clearBulkAckTopicMessages] =  
                        "delete from " +  tNameTAcks + " where CNUM=?";

    // Binds BASE and MSGIDS before the CNUM key.
    _SQLStrings[C_updateBulkTopicAcks] =  
                        "update " +  tNameTAcks + 
                        " set BASE=?,MSGIDS=?" +
                        " where CNUM=?";
    // Deletes topic messages whose MSGNUM is below the smallest BASE across all acknowledgement
    // rows: with bases 40 and 75, messages up to 39 are deleted. When the acknowledgement table is
    // empty, min yields NULL, the comparison is unknown under SQL rules, and nothing is deleted.
    _SQLStrings[C_cleanupAckedTopicMessages] = 
      "delete from " +  tNameTMsg + " where MSGNUM<" + 
      "(select min(BASE) from " + tNameTAcks + ")";

    // Subscription rows hold TOPICS, CLIENTNUM, CLIENTID, NAME, NOLOCAL, TRANS, BRIDGE and
    // SELECTOR; the CLIENTID and NAME pair is the key for the durable lookup, the update and the
    // single removal.
    String tNameSub = tablePrefix + G_SUBSCRIPTION;
    _SQLStrings[C_getSubscribers] = 
      "select CLIENTNUM from " + tNameSub + " where TOPICS=?";
    _SQLStrings[C_getAllSubscribers] =  "select CLIENTNUM from " + tNameSub;
    // Open-ended after CLIENTNUM, like the message selects, so the condition must be completed
    // before use.
    _SQLStrings[C_getConsumers] =   
                        "select TOPICS,CLIENTNUM,CLIENTID,NAME," +
                        "NOLOCAL,TRANS,BRIDGE,SELECTOR from " + tNameSub + " where CLIENTNUM";

    _SQLStrings[C_getDurableConsumer] =  "select CLIENTNUM from " + tNameSub + 
                                             " where CLIENTID=? and NAME=?";
    _SQLStrings[C_createSubscription] = "insert into " + tNameSub + 
      " (TOPICS,CLIENTNUM,CLIENTID,NAME," +
      "NOLOCAL,TRANS,BRIDGE,SELECTOR) values (?,?,?,?,?,?,?,?)";
    // CLIENTID and NAME are the last two bindings; this update only matches on them and never
    // changes them.
    _SQLStrings[C_updateSubscription] = "update " + tNameSub + 
                                        " set TOPICS=?,CLIENTNUM=?,NOLOCAL=?," + 
                                        "TRANS=?,BRIDGE=?,SELECTOR=?" + 
                                        " where CLIENTID=? and NAME=?";

    _SQLStrings[C_removeSubscription] = "delete from " + tNameSub + 
                                        " where CLIENTID=? and NAME=?";
    // Removes every subscription row for one TOPICS value.
    _SQLStrings[C_removeAllSubscription] = "delete from " + tNameSub + 
      " where TOPICS=?";


    String tNamePrin = tablePrefix + G_PRINCIPALS;
    // Users and groups share one table and are told apart by the ISUSER value the caller binds;
    // groups are inserted without PROPS, so only users carry it.
    _SQLStrings[C_getAllUsers] =  "select USERNUM,NAME,PROPS from " + tNamePrin + 
                                      " where ISUSER=?";
    _SQLStrings[C_getAllGroups] =  "select USERNUM,NAME from " + tNamePrin + 
      " where ISUSER=?";
    _SQLStrings[C_addGroup] =  "insert into " + tNamePrin + 
                               " (USERNUM,NAME,ISUSER)" + 
                               " values (?,?,?)";

    _SQLStrings[C_addUser] =  "insert into " + tNamePrin + 
                              " (USERNUM,NAME,ISUSER,PROPS)" + 
                              " values (?,?,?,?)";

    // Like the other removals ending in an equals sign, this needs the number appended to the
    // text.
    _SQLStrings[C_removePrincipal] = "delete from " + tNamePrin + " where USERNUM=";

    _SQLStrings[C_updateDigest] =  
                        "update " + tNamePrin + 
                        " set PROPS=? where USERNUM=?";


    String tNameMember = tablePrefix + G_MEMBERS;

    // Membership rows pair GROUPNUM with USERNUM; C_removeGroupMembership and
    // C_removeUserMembership clear all rows for one side, while C_removeMember removes a single
    // pair.
    _SQLStrings[C_addMember] = "insert into " + tNameMember + 
      " (GROUPNUM,USERNUM)" +
      " values (?,?)";

    _SQLStrings[C_removeMember] =  "delete from " + tNameMember + 
                                   " where GROUPNUM=? and " + 
                                   " USERNUM=?";

    _SQLStrings[C_removeGroupMembership] =  
                        "delete from " + tNameMember + " where GROUPNUM=";
    _SQLStrings[C_removeUserMembership] = 
                        "delete from " + tNameMember + " where USERNUM=";
    _SQLStrings[C_getGroupMemberships] = "select GROUPNUM,USERNUM from " + 
                                             tNameMember;
    // Ends at USERNUM= with no placeholder, so the user number is appended.
    _SQLStrings[C_getGroupsForUser] =  
                        "select GROUPNUM from " + tNameMember + 
                        " where USERNUM=";
    String tNameAcl = tablePrefix + G_ACL;
    // ACL rows are found by ACLNUM or by NAME; C_getAclNumber maps a name to its number.
    _SQLStrings[C_addAcl] =  "insert into " + tNameAcl + 
                                           " (ACLNUM,NAME,PROPS) values (?,?,?)";

    _SQLStrings[C_removeAcl] =  "delete from " + tNameAcl + " where ACLNUM=";
    _SQLStrings[C_updateAcl] =  
                        "update " + tNameAcl + " set PROPS=? where ACLNUM=?";

    _SQLStrings[C_getAllAcls] =  "select ACLNUM,NAME,PROPS" + 
                                             " from " + tNameAcl;
    _SQLStrings[C_getAclWNum] =  "select PROPS" + 
                                             " from " + tNameAcl + " where ACLNUM=?";
    _SQLStrings[C_getAcl] =  "select PROPS" + 
                                             " from " + tNameAcl + " where NAME=?";
    _SQLStrings[C_getAclNumber] =  "select ACLNUM from " + tNameAcl +  " where NAME=?";


    // These four statements build the table name inline from tablePrefix and G_XA; rows bind NUM,
    // XID and DATA in that order and are fetched or removed by NUM.
    _SQLStrings[C_prepareMsgsAndAcks] =  
    "insert into " + tablePrefix + G_XA + 
    " (NUM,XID,DATA) values (?,?,?)";

    _SQLStrings[C_removeMsgsAndAcks] =  
                        "delete from " +  tablePrefix + G_XA + 
                        " where NUM=?";

    _SQLStrings[C_getMsgAndAck] =  
                        "select DATA from " + tablePrefix + G_XA + 
                        " where NUM=?";

    _SQLStrings[C_getMsgsAndAcks] =  
                        "select NUM,XID from " + tablePrefix + G_XA;
    // The queue and topic cache tables share a layout of ID, MSGHI and DATA; the clean statements
    // delete rows whose MSGHI is below the bound, while the delete statements have no condition
    // and empty the whole table.
    qTable = tablePrefix + G_QUEUE_CACHE;
    _SQLStrings[C_insertQMsgsAndAcks] =  
    "insert into " + qTable + " (ID,MSGHI,DATA) values (?,?,?)";

    _SQLStrings[C_cleanQMsgsAndAcks] =  
                        "delete from " + qTable + " where MSGHI<?";

    _SQLStrings[C_getQMsgsAndAcks] =  
                        "select DATA from " + qTable;
    
    _SQLStrings[C_deleteQMsgsAndAcks] =  
                        "delete from " + qTable;

    tTable = tablePrefix + G_TOPIC_CACHE;
    _SQLStrings[C_insertTMsgsAndAcks] =  
    "insert into " + tTable + " (ID,MSGHI,DATA) values (?,?,?)";

    _SQLStrings[C_cleanTMsgsAndAcks] =  
      "delete from " + tTable + " where MSGHI<?";

    _SQLStrings[C_getTMsgsAndAcks] =  
      "select DATA from " + tTable;

    _SQLStrings[C_deleteTMsgsAndAcks] =  
      "delete from " + tTable;
    // Bridge rows are keyed by NAME; C_updateBridge changes only REMOTE and CHANNEL, bound in that
    // order before the NAME.
    mTable = tablePrefix + G_BRIDGES;
    _SQLStrings[C_getAllBridges] =  
    "select NAME from "+ mTable;
    _SQLStrings[C_getBridge] =  
    "select DEST,QUEUE,SINK,ACTIVE,CHANNEL,REMOTE,ADMIN from "+ mTable + " where NAME=?";
    _SQLStrings[C_createBridge] =  
    "insert into " + mTable + " (NAME,DEST,QUEUE,SINK,ACTIVE,CHANNEL,REMOTE,ADMIN) values (?,?,?,?,?,?,?,?)";
    _SQLStrings[C_updateBridge] =  
    "update " + mTable + " set REMOTE=?,CHANNEL=? where NAME=?";
    _SQLStrings[C_removeBridge] =  
      "delete from " + mTable + " where NAME=?";
  }

/**
 * Builds the table names on demand through getTableNames, then fills drops from the last table
 * slot to the first: with 14 tables, drops[0] drops the BRIDGES table and drops[13] the INFO
 * table. Each call creates a new array.
 */
public String[] SQLDeleteStatements() {
    String[] tables = getTableNames();
    String[] drops = new String[tables.length];
    // drop tables in reverse order of creation
    int dOffset = 0;
    // tOffset counts down from 13 while dOffset counts up from 0, so the two always sum to 13 and
    // each slot of drops is written exactly once.
    for (int tOffset = tables.length - 1;tOffset >= 0 ;tOffset--,dOffset++) {
      drops[dOffset] = "drop table " + tables[tOffset];
    }
    return drops;
}
}
