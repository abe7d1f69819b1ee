package com.gallerel.isf.plugins;

import com.gallerel.isf.binding.Token;
import com.gallerel.isf.service.BadParam;
import com.gallerel.isf.service.InitFailure;
import com.gallerel.isf.service.TokenCache;
import com.gallerel.isf.service.TokenCacheErrorCodes;
import com.gallerel.isf.service.TokenCacheRecord;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;

/**
 * This class implements a <code>TokenCache</code> <code>Service</code>.
 *
 */
class TokenCacheImpl extends ServiceBase implements TokenCache, 
	TokenCacheErrorCodes
{
	private final Map m_cache;
	private final Map m_order;
	private final int m_max;
	private final long m_timeout_ms;
	
	private static final int CACHE_DISABLED;
	private static final int INFINITE;
	/**
	 * CACHE_DISABLED ends up 0 and INFINITE ends up -1 as "max_entries" values.
	 */
	static
	{
		int value = 0;
		try
		{
			value = Integer.parseInt("0");
		}
		catch (NumberFormatException e)
		{
			value = 0;
		}
		CACHE_DISABLED = value;
		
		value = 0;
		try
		{
			value = Integer.parseInt("-1");
		}
		catch (NumberFormatException e)
		{
			value = 0;
		}
		INFINITE = value;
	}
	
	private final static String VAL_RESOURCE_BUNDLE_ID =
		"com.gallerel.isf.plugins.TokenCacheErrorMessages";

	
	/**
     * Constructor
	 * @param args The factory arguments.  
     */
	TokenCacheImpl(final Map args)
	{
		super(args);
		// Keys are compared by content, because byte arrays compare by identity under equals.
		m_cache = new TreeMap(new ByteArrayComparator());
		// Maps expiry-ordered keys to cache keys, so the oldest entries are visited first when
		// expired ones are purged.
		m_order = new TreeMap();

		ResourceBundle res_bundle = null;
		try
		{
			res_bundle = ResourceBundle.getBundle(
				VAL_RESOURCE_BUNDLE_ID);
		}
		catch (Exception e)
		{
			throw new InitFailure(ERR_INTERNAL_LOGIC, 
				"Unable to locate resource bundle using bundle id \"" + 
				VAL_RESOURCE_BUNDLE_ID + "\"; trapped exception is: " + e);
		}
		
		// register service-specific error codes
		m_error_mgr.registerErrorCodes(
			com.gallerel.isf.service.TokenCacheErrorCodes.class,
			res_bundle);

		// get cache maximum...
		final String max_val = (String)Util.getProperty(m_args, "max_entries",
			"500");
		try
		{
			int max = Integer.parseInt(max_val);
			// Setting max_entries to -1 lifts the size limit. Any other negative value makes the
			// size check in find always true, so no record is ever added.
			m_max = (max == INFINITE) ? Integer.MAX_VALUE : max;
		}
		catch (NumberFormatException nfe)
		{
			throw m_error_mgr.createException(InitFailure.class, 
				ERR_MALFORMED_MAX_ENTRIES, 
				new Object[] {max_val});
		}

		// get cache timeout...
		final String timeout_val = (String)Util.getProperty(m_args, "timeout_ms",
			"600000");
		try
		{
			// A timeout of 0 disables the cache; a negative timeout means records never expire.
			m_timeout_ms = Long.parseLong(timeout_val);
		}
		catch (NumberFormatException nfe)
		{
			throw m_error_mgr.createException(InitFailure.class, 
				ERR_MALFORMED_TIMEOUT_MS,
				new Object[] {timeout_val});
		}
	}
	
	
	/**
	 * Gets this <code>Service</code>'s type.
	 * @return this <code>Service</code>'s type, which is the 
	 * <code>TokenCache</code> service type (see {@link TokenCache#SERVICE_TYPE}).
	 */
	public final String getServiceType()
	{
		return TokenCache.SERVICE_TYPE;
	}

	/**
	 * Gets this <code>Service</code>'s deployment.
	 * @return The <code>Service</code>'s deployment code.
	 */
	public final int getServiceDeployment()
	{
		return 2;
	}

	/**
	 * Looks up an entry in the <code>TokenCache</code>.
	 * @param key The key to the entry.
	 * @return The entry or <code>null</code> if no entry is associated with
	 * <code>key</code> and none can be added.
	 * @exception com.gallerel.isf.service.BadParam If <code>key</code> is not
	 * specified.
	 */
	public final TokenCacheRecord find(final byte[] key)
		throws BadParam
	{
		if (key == null) throw m_error_mgr.createException(BadParam.class,
			ERR_NULL_PARAMETER,
			new Object[] {"key", "find",
				TokenCache.class});

		// If the cache is turned off...
		if ((m_max == CACHE_DISABLED) || (m_timeout_ms == 0))
		{
			// ...there's nothing to find!
			return null;
		}
		
		synchronized (m_cache)
		{
			// flush the cache
			enforce_timeout();

			// attempt to find the record in the cache...
			TokenCacheRecord record = (TokenCacheRecord)m_cache.get(key);

			// if not found but room in cache, add one now...
			if (record == null)
			{
				// A full cache returns null rather than evicting a live entry.
				if (m_cache.size() >= m_max)
				{
					// cache is full
					return null;
				}

				// calculate the absolute expiration time based on the
				// relative timeout...
				long expiry;
				long now = System.currentTimeMillis();
				if (m_timeout_ms > 0)
				{
					// This addition can overflow for very large timeouts and wrap to a negative
					// expiry, which is then purged on the next lookup.
					expiry = now + m_timeout_ms;
				}
				else
				{
					expiry = Long.MAX_VALUE;
				}

				// create and add a new record to the cache
				OrderKey order_key = new OrderKey(expiry);
				record = new RecordImpl(expiry, key, order_key);
				// The caller's array is stored without copying, so changing it later corrupts the
				// sorted map.
				m_cache.put(key, record);
				m_order.put(order_key, key);
			}

			return record;
		}
	}
	
	/**
	 * Removes an entry in the <code>TokenCache</code>.
	 * @param key The key to the entry.
	 * @exception com.gallerel.isf.service.BadParam If <code>key</code> is not
	 * specified.
	 */
	public final void remove(final byte[] key)
		throws BadParam
	{
		if (key == null) throw m_error_mgr.createException(BadParam.class,
			ERR_NULL_PARAMETER,
			new Object[] {"key", "remove",
				TokenCache.class});

		synchronized (m_cache)
		{
			// get the record from the cache
			RecordImpl record = (RecordImpl)m_cache.get(key);
			if (record == null)
			{
				// Return without incident
				return;
			}

			// remove it from both maps
			m_cache.remove(key);
			// The order key is read from the record, because adjust may have replaced it since
			// insertion.
			m_order.remove(record.m_order_key);

			// make sure that it doesn't get put back in
			record.setRemoved();
		}
	}

	/**
	 * Clears the <code>TokenCache</code>.
	 */
	public final void clear()
	{
		synchronized (m_cache)
		{
			// Records that were cleared are not flagged as removed, so adjust on one of them would
			// put an orphan key back into the order map.
			m_cache.clear();
			m_order.clear();
		}
	}

	/**
	 * Adjusts a particular record's position in the order map.
	 * @param record The record to adjust.
	 */
	private void adjust(final RecordImpl record)
	{
		synchronized (m_cache)
		{
			//This little bit of housekeeping needs to be done in a synchronized
			//block.  The record could already have been removed, so check
			//to see if that is the case before continuing
			if (record.isRemoved())
			{
				//We're done; just directly return
				return;
			}
			
			//Get rid of existing key
			m_order.remove(record.m_order_key);
			//Put on with the new key
			OrderKey order_key = new OrderKey(record.getExpiry());
			record.m_order_key = order_key;
			m_order.put(order_key, record.m_key);
		}
	}

	/**
	 * Enforces timeouts in the cache.
	 */
	private void enforce_timeout()
	{
		// remove all records from the TreeMap until a record is
		// reached that is not timed out
		long now = System.currentTimeMillis();
		List timed_out = new ArrayList();
		// Entries are visited in expiry order, so the loop stops at the first entry that has not
		// expired. Its keys are collected and removed afterwards, because the map cannot be
		// changed while it is being iterated.
		Iterator it = m_order.entrySet().iterator();
		while (it.hasNext())
		{
			Map.Entry entry = (Map.Entry)it.next();
			OrderKey key = (OrderKey)entry.getKey();
			// A record whose expiry equals now is still kept.
			if (key.m_timestamp >= now)
			{
				// the next entry has not timed out yet
				break;
			}
			m_cache.remove(entry.getValue());
			timed_out.add(key);
		}
		it = timed_out.iterator();
		while (it.hasNext())
		{
			m_order.remove(it.next());
		}
	}

	/**
	 * An implementation of <code>TokenCacheRecord</code>.
	 */
	private class RecordImpl	implements TokenCacheRecord
	{
		final byte[] m_key;
		OrderKey m_order_key;
		private long m_expiry = 0;
		private Token m_token = null;
		private boolean m_removed = false;

		/**
		 * Constructor
		 * @param expiry The expiration time of the record.
		 * @param key The record's key.
		 * @param order_key The record's order key.
		 */
		RecordImpl(final long expiry, 
			final byte[] key, final OrderKey order_key)
		{
			m_expiry = expiry;
			m_key = key;
			m_order_key = order_key;
		}

		/**
		 * Gets the token.
		 * @return the Token.
		 */
		public final Token getToken()
		{
			return m_token;
		}	

		/**
		 * Sets the token.
		 * @param token The new <code>Token</code>.
		 */
		public final void setToken(final Token token)
		{
			m_token = token;
			// Expiry only ever moves earlier: a token that outlives the timeout keeps the timeout.
			// A null token throws here.
			if (token.getNotValidAfter() < m_expiry)
			{
				// the token will expire before the timeout. set the
				// expiry time (which is an absolute time cached in the
				// object) to the expiration time of the token...
				m_expiry = token.getNotValidAfter();
				// The record must be re-sorted, otherwise purging would reach it too late.
				adjust(this);
			}
		}

		/**
		 * Gets the <code>RecordImpl</code>'s expiration time.
		 * @return the <code>RecordImpl</code>'s expiration time in milliseconds.
		 */
		public final long getExpiry()
		{
			return m_expiry;
		}

		/**
		 * Sets the <code>RecordImpl</code> as having been removed from the
		 * <code>TokenCache</code>
		 */
		void setRemoved()
		{
			m_removed = true;
		}
		
		/**
		 * Returns a value indicating whether the <code>RecordImpl</code>
		 * has been removed from the <code>TokenCache</code>.
		 * @return A value indicating whether the <code>RecordImpl</code>
		 * has been removed from the <code>TokenCache</code>.
		 */
		boolean isRemoved()
		{
			return m_removed;
		}
	}

	/**
	 * An order key is used to order the cache's entries.
	 */
	private static class OrderKey implements Comparable
	{
		final long m_timestamp;
		final long m_ordinal;
		private static long sm_ordinal = 0;

		/**
		 * Constructor
		 * @param timestamp The timestamp for the order key.
		 */
		OrderKey(final long timestamp)
		{
			m_timestamp = timestamp;
			// The ordinal breaks ties between keys with equal timestamps so they do not collide in
			// the TreeMap. The static counter is not synchronised and is only safe while callers
			// hold the cache lock.
			m_ordinal = sm_ordinal++;
		}

		/**
		 * Compares this <code>OrderKey</code> with an <code>Object</code>.
		 * @param o the <code>Object</code> to compare to.
		 * @return a value indicating which one is greater than the other:
		 * <ul>
		 * <li> -1: This <code>OrderKey</code> is less than <code>o</code>.
		 * <li> 0: <code>OrderKey</code>s are equal.
		 * <li> 1: This <code>OrderKey</code> is greater than <code>o</code>.
		 * </ul>
		 */
		public final int compareTo(final Object o)
		{
			OrderKey that = (OrderKey)o;
			return (m_timestamp < that.m_timestamp) ? -1
				: (m_timestamp > that.m_timestamp) ? 1
				: ((m_ordinal < that.m_ordinal) ? -1
				: ((m_ordinal > that.m_ordinal) ? 1 : 0));
		}
	}

	/**
	 * A comparator for byte arrays.
	 */
	private static final class ByteArrayComparator implements Comparator
	{
		/**
		 * Compares two <code>Object</code>s.
		 * @param o1 The first <code>Object</code>.
		 * @param o2 The second <code>Object</code>.
		 * @return a value indicating which one is greater than the other:
		 * <ul>
		 * <li> -1: <code>o1</code> is less than <code>o2</code>.
		 * <li> 0: Objects are equal.
		 * <li> 1: <code>o1</code> is greater than <code>o2</code>.
		 * </ul>
		 * @exception ClassCastException If <code>o1</code> and <code>o2</code> are
		 * not byte arrays.
		 */
		public int compare(final Object o1, final Object o2)
		{
			byte[] b1 = (byte[])o1;
			byte[] b2 = (byte[])o2;
			int l1 = b1.length;
			int l2 = b2.length;
			int min = Math.min(l1, l2);
			for (int i = 0; i < min; i++)
			{
				// Bytes compare as signed values, so 0x80 sorts before 0x00. When one array is a
				// prefix of the other, the shorter array sorts first.
				if (b1[i] < b2[i])
				{
					return -1;
				}
				else if (b1[i] > b2[i])
				{
					return 1;
				}
			}
			return (l1 < l2) ? -1 : ((l1 > l2) ? 1 : 0);
		}
	}
}
