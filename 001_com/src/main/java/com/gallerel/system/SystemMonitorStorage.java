package com.gallerel.system;

import com.gallerel.common.util.Debug;
import com.gallerel.services.ServiceManager;
import com.gallerel.util.DBConnectionPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * This class is mainly use to handle all the monitor record.
 * This class is a singleton
 *
 */
public class SystemMonitorStorage{

	DBConnectionPool _pool =null;

	static SystemMonitorStorage _instance=null;

	boolean _useParallel;

	String _host = null;

	private
		 SystemMonitorStorage(){
		 _requestIDIntreval = DEFAULT_ID_INTERVAL;
	}

	public static
		SystemMonitorStorage instance(){
			// Double-checked locking on a field that is not volatile; other threads may see a
			// partly built instance.
			if(_instance ==null){
				synchronized(SystemMonitorStorage.class){
					if(_instance ==null){
						_instance = new SystemMonitorStorage();
					}
				}
			}

			return _instance;
	}

	/**
	 * Write a system log entry
	 * @param logSrcId The XDI class logs the entry
	 * @param sevirity The sevirity level
	 * @param messageCode The message code (in future)
	 * @param message The message that want to be stroed
	 * @exception Exception Errors
	 */
   	public void writeSysLogEntry(String logSrcId,
			long sevirity, long messageCode,
			String message) throws Exception{

		writeSysLogEntry(logSrcId,sevirity,messageCode, message, -1);
	}

    public void writeSysLogEntry(String logSrcId,
			long sevirity, long messageCode,
			String message, int documentTypeId) throws Exception{

		writeSysLogEntry(logSrcId,sevirity,messageCode, message,documentTypeId, null);
	}

    public void writeSysLogEntry(String logSrcId,
			long sevirity, long messageCode,
			String message, int documentTypeId,
			String logDocument) throws Exception{

		writeSysLogEntry(logSrcId,sevirity,messageCode, message,documentTypeId, logDocument, true, -1);
	}

    public void writeSysLogEntry(String logSrcId,
                                 long sevirity, long messageCode,
                                 String message, int documentTypeId,
                                 String logDocument,long requestId) throws Exception {
        writeSysLogEntry(logSrcId, sevirity, messageCode, message,
                         documentTypeId, logDocument, false, requestId);
    }

	/**
	 * write system log entry
	 *
	 * @param logSrcId The XDI class that want to be logged
	 * @param sevirity The sevirity level
	 * @param messageCode The message code (in future)
	 * @param message The message that want to be stored
	 * @exception Exception
	 */
	public void writeSysLogEntry(long requestID, String logSrcId,
			long sevirity, String message) throws Exception{

		writeSysLogEntry(logSrcId,sevirity, 0, message, -1, null, false, requestID);
	}

    /**
     * Common write system log entry
     */
    private
	void writeSysLogEntry(String logSrcId,
			long sevirity, long messageCode,
			String message, int documentTypeId,
			String logDocument, boolean generateReqId, long reqId
			) throws Exception{

		// Entries whose severity is below the current log level are dropped before any database
		// work.
		if (ErrorCodes.getCurrentLogLevel() > sevirity) {
			return;
		}
		DBConnectionPool pool = null;
		long requestId = -1;
		// Reuses the thread's request id if set, otherwise draws a new one; a failed draw returns
		// -1 and the entry is skipped below.
		if(generateReqId) {
			RequestIDStorage reqStorage = (RequestIDStorage) RequestIDStorage.instance(java.lang.Thread.currentThread());
			requestId = reqStorage.getRequestId();
			if (requestId == -1){
				requestId = generateRequestId();
			}
		}
		else {
			requestId = reqId;
		}
		if (requestId == -1) {
			if (_debug) {
				Debug.println(
						"SystemMonitorStorage:writeSysLogEntry: did not inserted as requestID is -1");
			}
			return;
		}

		Connection con =null;

		PreparedStatement pstmt = null;

		//The current time
		Timestamp timeStamp = new Timestamp(System.currentTimeMillis());

		try{
			if(pool == null){
				pool = ServiceManager.instance().dbConnections();
			}
		 } catch(InstantiationException e){
			 if(_debug){
				 Debug.printStackTrace(e);
			 }
			 throw new Exception(e.toString());
		 }


		try{
			con = pool.getConnection();

			/*
			 * add Thread name to the msg.
			 */
			{
				// add current thread name
				message = "<" + Thread.currentThread().getName() + ">: " + message;
			}

            //trim the string to 4000 charactor
            int logMsgLen = message.length();
            String logMessage = message;
            // The message, now prefixed with the thread name, is cut to 4000 characters, so long
            // names leave less room for text.
            if(  logMsgLen > 4000){
                if(_debug){
                    Debug.println("SystemMonitorStorage - writeSysLogEntry: get message longer than 4000, trim it");
                }
                logMessage = message.substring(0, 4000);

            }

            //trim the log document to 4000 charactor
            String  logDocument1 = logDocument;
            if ( ( logDocument != null ) && ( logDocument.length() > 4000 ) ) {

                if(_debug){
                    Debug.println("SystemMonitorStorage - writeSysLogEntry: get message longer than 4000, trim it");

                }
                logDocument1 = logDocument.substring( 0, 4000 );
            }
            //end of trim

            String stmt;

            if(_useParallel){
			    stmt = "insert into sysmon_log_store " +
                    "(log_index, request_id, log_src_name, time_stamp, " +
                    "message_code, message, severity, adapter_id, document, server_name) values" +
                    "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
            } else {
                stmt = "insert into sysmon_log_store " +
                    "(log_index, request_id, log_src_name, time_stamp, " +
                    "message_code, message, severity, adapter_id, document) values" +
                    "(?, ?, ?, ?, ?, ?, ?, ?, ?)";

            }

			pstmt = con.prepareStatement(stmt);

			//set the param
            //create the message index
            synchronized(sysLogIndexObj) {
                sysLogIndex += 1;
                if(_debug){
                    Debug.println(
                        "The SQL params : "
                        + " [sysLogIndex="+sysLogIndex+"]"
                        + " [requestId=" + requestId + "]"
                        + " [logSrcId=" + logSrcId + "]"
                        +" [timeStamp=" + timeStamp + "]"
                        +" [messageCode=" + messageCode + "]"
                        +" [logMessage=" + logMessage + "]"
                        +" [severity=" + sevirity + "]"
						+" [logDocument=" + logDocument1 + "]"
                        );
                }
                pstmt.setLong(1, sysLogIndex);
                pstmt.setLong(2,requestId);
                pstmt.setString(3,logSrcId);
                pstmt.setTimestamp(4,timeStamp);

                pstmt.setLong(5,messageCode);
                pstmt.setString(6,logMessage);
                pstmt.setLong(7,sevirity);
                pstmt.setInt(8,documentTypeId);

                if (logDocument1 != null) {
                    pstmt.setString( 9, logDocument1 );
                }
                else {
                    pstmt.setNull( 9, Types.VARCHAR );
                }

                // The server name is bound only in parallel mode, where the statement has a tenth
                // placeholder.
                if(_useParallel){
                    if (_host != null) {
                        pstmt.setString(10,_host);
                    }
                    else {
                        pstmt.setNull(10,Types.VARCHAR);
                    }
                }
            }

			//execute
			pstmt.executeUpdate();

			pstmt.close();
			pstmt = null;

			//commit the transction
			con.commit();
		}
		catch(SQLException e)
		{
			if(con != null){
				try
				{
					con.rollback();
				}
				catch(Exception w){}
			}
			Debug.printStackTrace(e);
			// A unique-key violation is swallowed and logged only as a stack trace; getMessage
			// returning null would throw here.
			if(e.getMessage().indexOf("ORA-00001") !=-1){
                //ignore the UK error
				//RequestId is already exists. ignore
			}
			else{
				if(_debug){
					Debug.printStackTrace(e);
				}

				throw new Exception(e.toString());
			}

		}finally {
			// The statement is set to null after its close, so a successful run frees only the
			// connection here.
			pool.safeFree(null, pstmt,con);
		}
	}

	//Generate a request id based on the fetch
	private static final
		int DEFAULT_ID_INTERVAL=1000;

	/**
	 *Requestid interval
	 */
	private int _requestIDIntreval = DEFAULT_ID_INTERVAL;

	/**
	 * The current request id
	 */
	private long _currentID0 = 0;
	/**
	 * The max requst that allow. Fetch again after a vist to the database
	 */
	private long _nextMaxID0 = 0;

	private long sysLogIndex = 0;

    //create the private object in order to lock the sysLogIndex later
    Object sysLogIndexObj = new Object();

	private static final
		boolean _debug=Debug.getSysDebugValue("com.gallerel.system.monitor");

	/**
	 * Generate a new request id
	 * @return The new request id
	 */
	public synchronized
		long generateRequestId() {
			long nextRequestID = -1;

			try {
				if (_debug) {
	                               Debug.println("SystemMonitorStorage: genID: current:"+_currentID0+" last:"+_nextMaxID0);
				}

				// Ids are handed out from a block of 1000 per sequence fetch, e.g. fetch 5000
				// serves 5000 to 5999 before fetching again. Gaps appear if the sequence step is
				// not 1000 or on restart.
				if (_currentID0 == _nextMaxID0) {
					_currentID0 = nextRequestIDFromDB();
					_nextMaxID0 = _currentID0 + _requestIDIntreval;
				}

				nextRequestID = _currentID0;
				_currentID0++;
			} catch (Exception ex) {
				if (_debug) {
					Debug.println(ex.getMessage());
				}
			}
			return nextRequestID;
	}

	/**
	 * Get request id from database
	 * @return The next request id
	 * @exception Exception
	 */
	private synchronized
		long nextRequestIDFromDB() throws Exception{

			DBConnectionPool pool = null;

			try{
				if(pool == null){
					pool = ServiceManager.instance().dbConnections();
				}
			} catch(InstantiationException e){
				if(_debug){
					Debug.printStackTrace(e);
				}
				throw new Exception(e.toString());
			}

			Connection con =null;
			PreparedStatement pstmt = null;

			ResultSet rs = null;

			try {
				con = pool.getConnection();


				String query = "select XDI_SYSMON_REQUEST_SEQ.nextval from dual";
				pstmt = con.prepareStatement(query);

				rs = pstmt.executeQuery();

				if (rs.next()) {
					long pid = rs.getLong(1);
					if (_debug) {
						Debug.println("The next process id is " + pid);
					}

					return pid;
				} else {
					throw new Exception(
							"Missing SEQUENCE 'XDI_SYSMON_REQUEST_SEQ' in the database");
				}
			}
			catch (Exception e) {
				if (_debug) {
					Debug.printStackTrace(e);
				}
				throw e;
			}
			finally {
				pool.safeFree(rs, pstmt,con);
			}
		}
}
