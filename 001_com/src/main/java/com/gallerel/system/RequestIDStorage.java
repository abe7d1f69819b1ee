package com.gallerel.system;

import java.util.Hashtable;

/**
 *This class is mainly use to store the curret requestid that associate with the current session
 */
public class RequestIDStorage  extends ThreadLocalStorage {
	/**
	 * -1 means no request id is set; SystemMonitorStorage treats -1 as "generate a new id".
	 */
	long _requestId = -1;

	public static ThreadLocalStorage instance(Thread thread) throws InstantiationException {
		 ThreadLocalStorage cdi;
		 String className;

		 // Looks up this thread's table of storages by class name; when none is stored, a fresh
		 // instance is returned and is not put into the table, so values set on it are not kept
		 // for the thread.
		 Hashtable table = (Hashtable)_table.get(thread);
		 cdi = null;
		 className = "com.gallerel.system.RequestIDStorage";
		 if(table != null)
			 cdi = (ThreadLocalStorage)table.get(className);
		 if(cdi == null)
		 {
			 try
			 {
				 cdi = (ThreadLocalStorage)Class.forName(className).newInstance();
			 }
			 catch(Exception exception)
			 {
				 throw new InstantiationException(exception.toString());
			 }
		 }
		 return cdi;

	}

	/**
	 * get the current request id
	 * @return requestId
	 */
	public long getRequestId(){
		return _requestId;
	}

	/**
	 * adding the request id to the thread storage
	 * @param requestId
	 */
	public void setRequestId(long requestId){
		_requestId = requestId;
	}

	/**
	 * Reset the request id to -1
	 */
	public void resetRequestId() {
		_requestId = -1;
	}

}
