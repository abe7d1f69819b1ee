package com.gallerel.security.common.caching;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.LinkedList;

 /**
  * Cache of principals keyed by token, username/password or certificate,
  * with entries expiring after a timeout.
  */

public class TimedCache {

		
	/**
	 * Maps each key (token, UserObject or certificate) to a CachedObject. All access to cache and
	 * keyList is synchronized on this map.
	 */
	private HashMap cache = null;
	/**
	 * A value of 0 disables the cache entirely, and -1 removes the size limit.
	 */
	private long maxSize = 10000;
	/**
	 * Timeout is in seconds. A value of 0 disables the cache entirely, and -1 means entries never
	 * expire.
	 */
	private long timeout = 60;
	/**
	 * Holds the keys in insertion order, oldest first, so that expiry and eviction can work from
	 * the head.
	 */
	private LinkedList keyList = null;
	
	/**
	 * Default constructor, using the default maximum size and timeout.
	 */

	public TimedCache()
	{
		cache = new HashMap();
		keyList = new LinkedList();
	}

	/**
	 * Constructor with IN params
	 * @param maxSize - maximum size of the cache
	 * @param timeout - timeout parameter before expiring cache entries.
	 */

	public TimedCache(long maxSize,long timeout)
	{
		this.maxSize = maxSize;
		this.timeout = timeout;
		cache = new HashMap();
		keyList = new LinkedList();
	}

	
	/**
	 * find an Object in cache
	 * @param key - token key
	 * @return Object the principal if key is found in cache.
	 */


	public Object find(Object key)
	{
		
		// A size or timeout of 0 turns every lookup into a miss.
		if(maxSize == 0 || timeout == 0)
			return null;
		if(key == null)
			return null;
		Object token = null;
		CachedObject co = null;
		synchronized(cache)
		{
			co = (CachedObject)cache.get(key);
		}
		
		// An expired entry is reported as a miss but left in the map. It is only removed by a
		// later insert.
		Object principal = co != null ? co.principal : null;
		if(co == null)
			return principal;
		else if (isExpired(co))
			return null;
		
		return principal;
	}

	
	/**
	 * find an Object in cache
	 * @param user String the username
	 * @param password String the password
	 * @return Object the principal if username and password is found in cache.
	 */

		
	public Object find(String user,String password)
	{
		
		if(maxSize == 0 || timeout == 0)
			return null;
		if(user == null || password == null)
			return null;
		Object token = null;
		CachedObject co = null;
		synchronized(cache)
		{
			// The key is built from the username and an MD5 digest of the password, so the lookup
			// matches on both.
			UserObject key = new UserObject(user,password);
			co = (CachedObject)cache.get(key);
		}
		
		Object principal = co != null ? co.principal : null;
		if(co == null)
			return principal;
		else if (isExpired(co))
			return null;
		
		return principal;
	}
	
	/**
	 * find an Object in cache
	 * @param cert x509 certificate to check in the cache
	 * @return Object the principal if the certificate is found in cache.
	 */


	public Object find(X509Certificate cert)
	{
		
		if(maxSize == 0 || timeout == 0)
			return null;
		if(cert== null)
			return null;
		Object token = null;
		CachedObject co = null;
		synchronized(cache)
		{
			co = (CachedObject)cache.get(cert);
		}
		
		Object principal = co != null ? co.principal : null;
		if(co == null)
			return principal;
		else if (isExpired(co))
			return null;
		
		return principal;
	}



	
	/**
	 * Insert token principal pair in cache
	 * @param key  - token key
	 * @param principal -  Principal value to insert in token
	 */
	
	public void insert(Object key,Object principal)
	{
		
		if(maxSize == 0 || timeout == 0)
			return;
		if(key == null || principal == null)
			return;
		synchronized(cache)
		{
			// Expired and overflow entries are cleared before the duplicate and capacity checks,
			// so those checks see the current contents.
			enforce();
			Object obj = cache.get(key);
			// An existing live key is neither replaced nor refreshed, so it keeps its original
			// principal and expiry.
			if(obj != null)
				return;
			if(maxSize != -1 && cache.size() >= maxSize)
				return;

			CachedObject co = new CachedObject();
			co.principal = principal;
			// Stores the absolute expiry time rather than the insertion time. With a 60 second
			// timeout, the expiry is now + 60000 ms.
			co.timestamp = System.currentTimeMillis() + (timeout*1000) ;
			cache.put(key,co);
			keyList.addLast(key);
		}
	}


	
	/**
	 * Insert username-password principal pair in cache
	 * @param user - username
	 * @param pwd -  password
	 * @param principal -  Principal value to insert in token
	 */
	
	public void insert(String user, String pwd, Object principal)
	{
		
		if(maxSize == 0 || timeout == 0)
			return;
		if(user == null || pwd == null || principal == null)
			return;
		synchronized(cache)
		{
			enforce();
			UserObject key = new UserObject(user,pwd);
			Object obj = cache.get(key);
			if(obj != null)
				return;
			if(maxSize != -1 && cache.size() >= maxSize)
				return;

			CachedObject co = new CachedObject();
			co.principal = principal;
			co.timestamp = System.currentTimeMillis() + (timeout*1000) ;
			cache.put(key,co);
			keyList.addLast(key);
		}
	}


	/**
	 * Insert cert principal pair in cache
	 * @param cert - x509certificate
	 * @param principal -  Principal value to insert in certificate
	 */
	
	public void insert(X509Certificate cert, Object principal)
	{
		
		if(maxSize == 0 || timeout == 0)
			return;
		if(cert== null || principal == null)
			return;
		synchronized(cache)
		{
			enforce();
			Object obj = cache.get(cert);
			if(obj != null)
				return;
			if(maxSize != -1 && cache.size() >= maxSize)
				return;

			CachedObject co = new CachedObject();
			co.principal = principal;
			co.timestamp = System.currentTimeMillis() + (timeout*1000) ;
			cache.put(cert,co);
			keyList.addLast(cert);
		}
	}
	
	/**
	 * Invalidate cache 
	 */
	public void invalidate()
	{
		synchronized(cache)
		{
			cache.clear();
			keyList.clear();
		}
	}

	/**
	 * Remove a key from the cache
	 */
	public void remove(Object key)
	{
		synchronized(cache)
		{
			cache.remove(key);
			// Keeps keyList in step with the map, so the timeout and size passes never walk keys
			// that are gone.
			keyList.remove(key);
		}
	}
	
	
	/**
	 * set the maximum size of the cache
	 */
	public void setMaxSize(long in_maxSize)
	{
		this.maxSize = in_maxSize;
	}
	
	/**
	 * set the timeout value for the cache
	 */
	public void setTimeout(long in_timeout)
	{
		this.timeout = in_timeout;
	}

	/**
	 * get the size of the cache
	 */
	public int getSize()
	{
		return cache.size();
	}

	/**
	 * get the max of the cache
	 */
	public long getMaxSize()
	{
		return this.maxSize;
	}


	/**
	 *  
	 * This method enforces the cache based on timeout and size values
	 *
	 */
	private void enforce()
	{
		// Timeout runs first, so that expired entries free room before any live entry is evicted
		// for size.
		enforceTimeout();
		enforceMaxSize();
	}

	/**
	 *  
	 * This method removes expired entries, oldest first, based on the configured timeout
	 *
	 */
	
	private void enforceTimeout()
	{
		
		if(timeout == -1)
			return;
		Object key = null;
		if(keyList.size() == 0)
			return;

		// Stops at the first live entry. This relies on older keys expiring no later than newer
		// ones, which holds while the timeout is unchanged.
		while(keyList.size() > 0)
		{
			key = keyList.getFirst();
			if(key == null)
				return;
			CachedObject co = (CachedObject)cache.get(key);
			// A key can be left in keyList with no map entry. It is simply dropped.
			if(co == null)
			{
				cache.remove(key);
				keyList.removeFirst();
			}
			else if(isExpired(co))
			{
				cache.remove(key);
				keyList.removeFirst();
			}
			else
				return;
		}
		return;
	}

	/**
	 *  
	 * This method enforces the size value of the cache
	 *
	 */
	private void enforceMaxSize()
	{
		
		if(maxSize == -1)
			return;
		Object key = null;
		// Evicts oldest first until there is room for one more. For example, with maxSize 3 and 3
		// entries, one is evicted.
		while(cache.size() >= maxSize)
		{
			key = keyList.getFirst();
			if(key != null)
			{
				cache.remove(key);
				keyList.removeFirst();
			}
		}
	}


	/**
	 *
	 * return true if object is expired
	 */
	private boolean isExpired(CachedObject co)
	{
		if(timeout == -1)
			return false;
		if(co == null)
			return true;
		long currentTime = System.currentTimeMillis();
		// An entry expires exactly at its timestamp.
		if(currentTime < co.timestamp)
			return false;
		return true;
	}

	

	private class CachedObject
	{
		public Object principal;
		public long timestamp;

	}

	/**
	 * Equality uses the username and the password digest, but the hash uses only the username.
	 * Entries for the same user with different passwords therefore share a bucket but remain
	 * distinct keys.
	 */
	private class UserObject
	{
			
		private String userName = null;
		private byte[] pwdDigest = null;
			
		public UserObject(String in_username, String in_pwd)
		{
			this.userName = in_username;
			// If MD5 is unavailable, the raw password bytes, in the default charset, are used as
			// the digest instead.
			pwdDigest = getDigest(in_pwd);
		}

		public String getUserName()
		{
			return this.userName;
		}

		public byte [] getPasswordDigest()
		{
			return this.pwdDigest;
		}

		public boolean equals(Object obj)
		{
			if(!(obj instanceof UserObject))
				return false;
			UserObject compareObj = (UserObject)obj;

			if(compareObj.getUserName() == null || 
			   compareObj.getPasswordDigest() == null)
				return false;


			if(compareObj.getUserName().equals(this.userName) &&
			       isEqual(this.pwdDigest,compareObj.getPasswordDigest()))
				return true;
			return false;
		}
			
		public int hashCode()
		{
			int ret = this.userName.hashCode();
			return ret;
		}

		private boolean isEqual(byte[] digesta, byte[] digestb)
		{
			if(digesta == null || digesta == null)
				return false;

			if(digesta.length != digestb.length)
				return false;
			for(int i = 0; i < digesta.length;i++)
				if(digesta[i] != digestb[i])
					return false;
			return true;
		}


		private byte[] getDigest(String in_pwd)
		{
			byte[] retVal = null;
			MessageDigest alg = null;
			try{
				alg=MessageDigest.getInstance("MD5");
			}catch(NoSuchAlgorithmException e){e.printStackTrace(); return in_pwd.getBytes();}
				
			alg.update(in_pwd.getBytes());
			retVal = alg.digest();
			return retVal;
		}

	}

	
	
}
