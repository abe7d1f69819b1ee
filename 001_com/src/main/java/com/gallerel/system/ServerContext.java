package com.gallerel.system;

import com.gallerel.tp.TradingPartner;

import java.util.Hashtable;

/**
 *This class is mainly use to store the user name, initiator and invoker that associate with the current thread
 */
public class ServerContext extends ThreadLocalStorage {
	String _userName;
	TradingPartner _initiator;
	TradingPartner _invoker;

	public static ThreadLocalStorage instance(Thread thread) throws InstantiationException {
		 ThreadLocalStorage cdi;
		 String className;

		 // Same lookup as RequestIDStorage: when no instance is stored for the thread, a new
		 // unshared instance is returned, and values set on it are lost after the call.
		 Hashtable table = (Hashtable)_table.get(thread);
		 cdi = null;
		 className = "com.gallerel.system.ServerContext";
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
	 * get the user name
	 * @return The user name
	 */
	public String getUserName(){
		return _userName;
	}

	/**
	 * adding the user name to the thread storage
	 * @param userName The user name
	 */
	public void setUserName(String userName){
		_userName = userName;
	}

	/**
	 * get the initiator
	 * @return The initiator
	 */
	public TradingPartner getInitiator(){
		return _initiator;
	}

	/**
	 * adding the initiator to the thread storage
	 * @param t The trading partner
	 */
	public void setInitiator(TradingPartner t){
		_initiator = t;
	}

	/**
	 * Get the invoker
	 * @return The invoker
	 */
	public TradingPartner getInvoker(){
		return _invoker;
	}

	/**
	 * add the invoker to the thread storage
	 * @param t The trading partner
	 */
	public void setInvoker(TradingPartner t){
		_invoker = t;
	}
}
