package com.gallerel.xdiserver.security;

import com.gallerel.common.util.Debug;
import com.gallerel.security.CertID;
import com.gallerel.security.Certificate;
import com.gallerel.security.KeyStore;
import com.gallerel.security.NativeUtilException;
import com.gallerel.services.security.CertificateManager;
import com.gallerel.system.TradingPartnerID;
import com.gallerel.tp.TPResourceID;
import com.gallerel.util.HttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;

public abstract class XDICertificateManager implements CertificateManager 
{

	private static boolean _debug = Debug.getSysDebugValue("com.gallerel.security");

	protected KeyStore _store = null;
	protected static Properties _props = null;

	private static long fileIndex = 0;
	private static Object fileIndexLock = new Object();
	

	/**
	 * Not supported; always returns null.
	 **/
	public File exportSignerCertificate() 
	{
		return null;
	}

	/** @return keystore */
	public KeyStore getKeyStore() 
	{
		return _store;
	}

	/** 
	 * Get a file index 
	 **/
	protected long getFileIndex() 
	{
		// The increment is guarded so two threads never advance the counter together.
		synchronized(fileIndexLock) 
		{
			fileIndex++;
		}
		return fileIndex;
	}

	/**
	 *  Generate a temp file name with full path
	 **/
	protected String generateTmpFileName(String base) 
	{
		String dir = _props.getProperty("xdi.root.dir");
		String tmpDir = _props.getProperty("xdi.tmp.dir");

		// The thread hash plus a counter that rises on every call keeps names from concurrent
		// callers apart; with base "addCertTmp", hash 1234 and index 7 the name ends in
		// "addCertTmp12347". Both properties must be set, or "null" becomes part of the path.
		return dir + File.separator + tmpDir + File.separator + base + Thread.currentThread().hashCode() + getFileIndex();
	}

	/** 
	 * Write a stream to a temp file with full path and return file name
	 **/
	protected String writeToFile(String base, InputStream in) throws IOException 
	{
		String tmpFile = generateTmpFileName(base);

		// The stream is copied in full before the store reads the file, since the keystore calls
		// take a file path.
		FileOutputStream fout = new FileOutputStream(tmpFile);
		HttpUtil.transferData(in, fout);
		fout.flush();
		fout.close();

		return tmpFile;
	}

	/** 
	 * Add a certificate from a stream for TradingPartnerID and return certificate ID.
	 * <p>
	 * @param tp Trading partner ID.
	 * @param cert Certificate data.
	 * @param usage Certificate usage.
	 * @param format Certificate format.
	 * @return Certificate ID.
	 */
	public CertID addCertificate(TPResourceID tp, InputStream cert, int usage, String format) throws Exception 
	{
		String tmpFile = null;
		try 
		{
			// The temporary file is deleted in every case, whether adding succeeds or throws.
			tmpFile = writeToFile("addCertTPtmp", cert);
			CertID id = addCertificate(tp, tmpFile, usage, format);
			return id;
		}
		finally 
		{
			// If writeToFile failed before assigning tmpFile, it is still null here; the resulting
			// exception is caught and only printed when debugging.
			try 
			{
				new File(tmpFile).delete();
			}
			catch (Exception ex) 
			{
				if (_debug) ex.printStackTrace();
			}
		}
	}


	/**
	 * Add a certificate for TradingPartnerID and return certificate ID.
	 * <p>
	 * @param tp Trading partner ID.
	 * @param certFile Certificate file.
	 * @param usage Certificate usage.
	 * @param format Certificate format.
	 * @return Certificate ID.
	 * @exception com.gallerel.security.NativeUtilException
	 */
	public CertID addCertificate(TPResourceID tp, String certFile, int usage, String format) throws Exception 
	{
		if (tp == null) throw new Exception("TPResourceID cannot be null.");
		CertID id = null;
		int type = -1;
		try
		{
			switch(usage)
			{

				case 0:
					type = 1;
					id = _store.addCertificate(certFile, type, format);
					addCert(tp, id, usage);
					break;
				case 1:
					type = 1;
					id = _store.addCertificate(certFile, type, format);
					addCert(tp, id, usage);
					break;
				case 2:
				case 3:
				case 5:
				case 7:
					type = 5;
					id = _store.addCertificate(certFile, type, format);
					addCert(tp, id, usage);
					break;
				case 4:
				case 13:
					type = 1;
					id = _store.addCertificate(certFile, type, format);
					addCert(tp, id, usage);
					break;
				case 9:
					// registered under usages 1 and 0
					type = 1;
					id = _store.addCertificate(certFile, type, format);
					addCert(tp, id, 1); 
					addCert(tp, id, 0); 
					break;
				default:
					throw new Exception("Illegal Usage.");
			}
		}
		catch (NativeUtilException ex)
		{
			if ( _debug) ex.printStackTrace();
			// The rollback runs only if the store call already returned an ID, meaning the failure
			// came from registering it; a failure inside the store call leaves nothing to undo.
			if (id != null && type != -1)
			{
				try
				{
					// This removes only the ID added above, under the usages it was registered
					// with; usage 9 registers under 1 and 0.
					if (usage == 9)
					{
						deleteCert(tp, id, 1);
						deleteCert(tp, id, 0);
					}
					else
					{
						deleteCert(tp, id, usage);
					}
				}
				catch (Exception e)
				{
					if( _debug) e.printStackTrace();
				}
			}
			throw ex;
		}
		return id;
	}

	/** 
	 * Add a certificate for tpID and return certificate ID.
	 * <p>
	 * @deprecated
	 */
	public CertID addCertificate(String tp, String certFile, int usage, String trust, String format) throws Exception 
	{
		throw new RuntimeException("addCertificate(String tpName,String certFile, int usage,String trust, String format) is deprecated!");
	}


	/**
	 * Add a certificate from a stream and returns certificate ID.
	 * <p>
	 * @param cert Certificate data.
	 * @param usage Certificate usage.
	 * @param format Certificate format.
	 * @return Certificate ID.
	 */
	public CertID addCertificate(InputStream cert, int usage, String format) throws Exception 
	{
		String tmpFile = null;
		try 
		{
			tmpFile = writeToFile("addCertTmp", cert);
			CertID id = addCertificate(tmpFile, usage, format);
			return id;
		}
		finally 
		{
			try 
			{
				new File(tmpFile).delete();
			}
			catch (Exception ex) 
			{
				if (_debug) ex.printStackTrace();
			}
		}
	}


	/**
	 * Add a certificate and return certificate ID.
	 * <p>
	 * @param certFile Certificate file.
	 * @param usage Certificate usage.
	 * @param format Certificate format.
	 * @return Certificate ID.
	 * @exception com.gallerel.security.NativeUtilException
	 */
	public CertID addCertificate(String certFile, int usage, String format) throws Exception 
	{
		CertID id = null;
		int type = -1;
		try
		{
			switch (usage)
			{

				case 11:
					type = 5;
					// Without a partner, only usage 11 is accepted for certificates, always stored
					// with type 5.
					id = _store.addCertificate(certFile, type, format);
					addCert(id, usage);
					break;
				default:
					throw new Exception("Illegal usage.");
			}
		}
		catch (NativeUtilException ex)
		{
			if ( _debug) ex.printStackTrace();
			if (id != null && type != -1)
			{
				try
				{
					deleteCertificate(id, usage);
				}
				catch (Exception e)
				{
					if( _debug) e.printStackTrace();
				}
			}
			throw ex;
		}
		return id;
	}


	/** 
	 * Add a credential from a stream and return certificate ID.
	 * <p>
	 * @param tp Trading partner ID.
	 * @param cred Credential data.
	 * @param passwd Credential password.
	 * @param usage Credential usage.
	 * @return Certificate ID.
	 */
	public CertID addCredential(TPResourceID tp, InputStream cred, String passwd, int usage) throws Exception 
	{
		String tmpFile = null;
		try 
		{
			tmpFile = writeToFile("addCredTPTmp", cred);
			CertID id = addCredential(tp, tmpFile, passwd, usage);
			return id;
		}
		finally 
		{
			try 
			{
				new File(tmpFile).delete();
			}
			catch (Exception ex) 
			{
				if (_debug) ex.printStackTrace();
			}
		}
	}


	/**
	 * Add a credential and return certificate ID.
	 * <p>
	 * @param tp Trading partner ID.
	 * @param credFile Credential file.
	 * @param passwd Credential password.
	 * @param usage Credential usage.
	 * @return Certificate ID.
	 * @exception com.gallerel.security.NativeUtilException
	 */
	public CertID addCredential(TPResourceID tp, String credFile, String passwd, int usage) throws Exception 
	{
		CertID id = null;
		int type = -1;
		try
		{
			// type is set before the switch, so here the rollback guard depends only on whether id
			// was assigned.
			type = 2;
			switch (usage)
			{
				case 6:
				{
					id = _store.addCredential(credFile, passwd, "PKCS12");
					// Usage 6 stores the same file twice, once as PKCS12 and once as PEM_CRED, so
					// getCertificate can later serve usage 6 as PKCS12 and usage 14 as PEM_CRED
					// from the one ID; only the PKCS12 ID is kept and registered.
					_store.addCredential(credFile, passwd, "PEM_CRED");
					addCert(tp, id, usage);
					break;
				}
				case 8:
				case 12:
					id = _store.addCredential(credFile, passwd, "PEM_CRED");
					// The PEM_CRED ID from the line above is overwritten, so usages 8 and 12
					// register the PKCS12 ID even though both forms are stored.
					id = _store.addCredential(credFile, passwd, "PKCS12");
					addCert(tp, id, usage);
					break;
				case 10:
					id = _store.addCredential(credFile, passwd, "PKCS12");
					addCert(tp, id, usage);
					break;
				default:
					throw new Exception("Illegal usage.");
			}
		}
		catch (NativeUtilException ex)
		{
			if ( _debug) ex.printStackTrace();
			if (id != null && type != -1)
			{
				try
				{
					deleteCertificate(id, usage);
				}
				catch (Exception e)
				{
					if( _debug) e.printStackTrace();
				}
			}
			throw ex;
		}
		return id;

	}

	/**
	 * Add a credential stream and return certificate ID.
	 * <p>
	 * @param cred Credential data.
	 * @param passwd Credential password.
	 * @param usage Credential usage.
	 * @return Certificate ID.
	 */
	public CertID addCredential(InputStream cred, String passwd, int usage) throws Exception 
	{
		String tmpFile = null;
		try 
		{
			tmpFile = writeToFile("addCredTmp", cred);
			CertID id = addCredential(tmpFile, passwd, usage);
			return id;
		}
		finally 
		{
			try 
			{
				new File(tmpFile).delete();
			}
			catch (Exception ex) 
			{
				if (_debug) ex.printStackTrace();
			}
		}
	}


	/**
	 * Add a credential and return certificate ID.
	 * <p>
	 * @param credFile Credential file.
	 * @param passwd Credential password.
	 * @param usage Credential usage.
	 * @return Certificate ID.
	 * @exception com.gallerel.security.NativeUtilException
	 */
	public CertID addCredential(String credFile, String passwd, int usage) throws Exception 
	{
		CertID id = null;
		int type = -1;
		try
		{
			type = 2;
			switch (usage)
			{
				case 6:
				{
					id = _store.addCredential(credFile, passwd, "PKCS12");
					_store.addCredential(credFile, passwd, "PEM_CRED");
					addCert(id, usage); 
					break;
				}
				case 8: 
				case 12:
					id = _store.addCredential(credFile, passwd, "PEM_CRED");
					// Without a partner, usages 8, 12 and 10 replace whatever is registered under
					// the usage, while usage 6 adds to it.
					replaceCert(id, usage); 
					break;
				case 10:
					id = _store.addCredential(credFile, passwd, "PKCS12");
					replaceCert(id, usage);
					break;
				default:
					throw new Exception("Illegal usage.");
			}
		}
		catch (NativeUtilException ex)
		{
			if ( _debug) ex.printStackTrace();
			if (id != null && type != -1)
			{
				try
				{
					deleteCertificate(id, usage);
				}
				catch (Exception e)
				{
					if( _debug) e.printStackTrace();
				}
			}
			throw ex;
		}
		return id;
	}


	/** 
	 * Adds an existing certificate for TradingPartnerID in keystore.
	 * <p>
	 * @param tp Trading partner ID.
	 * @param id Certificate ID.
	 * @param usage Certificate usage.
	 */
	public void setCertificate(TPResourceID tp, CertID id, int usage) throws Exception 
	{
		CertID ids[] = new CertID[1];
		ids[0] = id;
		setCertificate(tp, ids, usage);
	}

	/** 
	 * Adds an existing certificate for TradingPartnerID in keystore.
	 * <p>
	 * @param tpName Trading partner id.
	 * @param id Certificate ID.
	 * @param usage Certificate usage.
	 * @deprecated
	 */
	public void setCertificate(String tpName, CertID id, int usage) throws Exception
	{
		throw new RuntimeException("setCertificate(String tpName,CertID id, int usage) is deprecated!");
	}


	/** 
	 * Adds existing certificates for TradingPartnerID in keystore.
	 * <p>
	 * @param tp Trading partner ID.
	 * @param ids Certificate IDs.
	 * @param usage Certificate usage.
	 */
	public void setCertificate(TPResourceID tp, CertID[] ids, int usage) throws Exception
	{
		if (tp == null) throw new Exception("TPResourceID cannot be null.");
		// Null or empty ids returns quietly, but a null partner throws first.
		if (ids == null || ids.length == 0) return;
		switch (usage)
		{
			case 2:
			case 3:
			case 5:
			case 7:
			{
				addCert(tp, ids, usage); //Allow multiple.
				break;
			}
			case 4:
			{
				// Usages 4 and 6 take only ids[0]; extra IDs are ignored. Usage 6 replaces, usage
				// 4 adds.
				addCert(tp, ids[0], usage); //If more than one certificate is specified then only 1 will work.
				break;
			}
			case 6:
			{
				replaceCert(tp, ids[0], usage); //If more than one certificate is specified then only 1 will work.
				break;
			}
			default:
				throw new Exception("Illegal operation.");
		}
	}

	/**
	 * Adds existing certificates for TradingPartnerID in keystore.
	 * <p>
	 * @param tpName Trading partner ID.
	 * @param ids Certificate IDs.
	 * @param usage Certificate usage.
	 * @deprecated
	 */
	public void setCertificate(String tpName, CertID[] ids, int usage) throws Exception
	{
		throw new RuntimeException("setCertificate(String tpName,CertID[] id, int usage) is deprecated!");
	}

	/** 
	 * @return certificate
	 * @param tp Trading partner ID.
	 * @param usage Certificate usage; 14 reads the credential of usage 6 in PEM form.
	 */
	public Certificate[] getCertificate(TPResourceID tp, int usage) throws Exception 
	{
		if (tp == null) throw new Exception("TPResourceID cannot be null.");
		CertID ids[] = null;
		// Usage 14 has no IDs of its own; it reads the IDs of usage 6 and returns them in PEM_CRED
		// form, while usage 6 itself returns PKCS12.
		if (usage == 14)
		{
			ids = getCertificateIDs(tp, 6);
		}
		else
		{
			ids = getCertificateIDs(tp, usage);
		}
		if (ids == null || ids.length == 0)
		{
			Certificate[] certs = new Certificate[0];
			return certs;
		}
		if (usage == 6)
		{
			// Credential usages return only the first ID's credential; all other usages return
			// every registered certificate.
			return _store.getCredential(ids[0], "PKCS12");
		}
		if (usage == 14)
		{
			return _store.getCredential(ids[0], "PEM_CRED");
		}
		else
		{
			return _store.getCertificates(ids);
		}
	}

	/**
	 * @return certificate
	 * @deprecated
	 */
	public Certificate[] getCertificate(String tpName, int usage) throws Exception 
	{
		throw new RuntimeException("getCertificate(String tpName, int usage) is deprecated!");
	}

	/** 
	 * @return certificate
	 * @param usage Certificate usage.
	 */
	public Certificate[] getCertificate(int usage) throws Exception 
	{
		CertID ids[] = getCertificateIDs(usage);
		if (ids == null || ids.length == 0)
		{
			Certificate[] certs = new Certificate[0];
			return certs;
		}
		if (usage == 10)
		{
			return _store.getCredential(ids[0], "PKCS12");
		}
		// Usage 8 returns PEM_CRED and usage 10 returns PKCS12, matching the forms stored by
		// addCredential for those usages.
		if (usage == 8)
		{
			return _store.getCredential(ids[0], "PEM_CRED");
		}
		else
		{
			return _store.getCertificates(ids);
		}
	}

	/** 
	 * @return certificate id
	 * @param tp Trading partner ID.
	 * @param usage Certificate usage.
	 */
	public CertID getCertificateID(TPResourceID tp, int usage) throws Exception 
	{
		if (tp == null) throw new Exception("TPResourceID cannot be null.");
		CertID ids[] = getCertificateIDs(tp, usage);
		if (ids != null && ids.length > 0)
		{
			return ids[0];
		}
		else
		{
			return null;
		}
	}

	/** 
	 * @return certificate id
	 * @deprecated
	 */
	public CertID getCertificateID(String tpName, int usage) throws Exception 
	{
		throw new RuntimeException("getCertificateID(String tpName, int usage) is deprecated!");
	}

	/** 
	 * @return certificate id
	 * @param usage Certificate usage.
	 */
	public CertID getCertificateID(int usage) throws Exception 
	{
		CertID ids[] = getCertificateIDs(usage);
		if (ids != null && ids.length > 0)
		{
			return ids[0];
		}
		else
		{
			return null;
		}
	}


	/**
	 * Deletes all certificates for given TradingPartnerID from keystore.
	 * Not implemented.
	 * @param id Trading partner ID.
	 */
	public void deleteAllCertificates(TradingPartnerID id) throws Exception
	{
		throw new RuntimeException("deleteAllCertificates(TradingPartnerID id) is not implemented!");
	}

	/**
	 * Deletes the specified certificate for the specified TradingPartnerID.
	 * @param tp Trading partner ID.
	 * @param usage Certificate usage.
	 */
	public void deleteCertificate(TPResourceID tp, int usage) throws Exception 
	{
		if (tp == null) throw new Exception("TPResourceID cannot be null.");
		// For usages 0, 1 and 9 the delete is skipped when no ID is found, so deleting an absent
		// certificate is a no-op; other usages always reach deleteCert.
		if (usage == 0 || 
				usage == 1 || 
				usage == 9)
		{
			CertID ids[] = getCertificateIDs(tp, usage);
			if (ids == null || ids.length == 0) return;
		}
		deleteCert(tp, usage);
	}


	/**
	 * Deletes the specified certificate for the specified TradingPartnerID.
	 * @param tp Trading partner name.
	 * @param usage Certificate usage.
	 * @deprecated
	 */
	public void deleteCertificate(String tp, int usage) throws Exception
	{
		throw new RuntimeException("deleteCertificate(String tpName, int usage) is deprecated!");
	}

	private void addCert(TPResourceID tp, CertID id, int usage) throws Exception
	{
		CertID certIDs[] = new CertID[1];
		certIDs[0] = id;
		addCert(tp, certIDs, usage);
	}

	private void addCert(CertID id, int usage) throws Exception
	{
		CertID certIDs[] = new CertID[1];
		certIDs[0] = id;
		addCert(certIDs, usage);
	}

	public abstract CertID[] getCertificateIDs(int usage) throws Exception;
	public abstract CertID[] getCertificateIDs(TPResourceID user, int usage) throws Exception;
	public abstract CertID[] getCertificateIDs(String user, int usage) throws Exception;
	protected abstract void addCert(TPResourceID theTP, CertID[] id, int usage) throws Exception;
	protected abstract void addCert(CertID[] id, int usage) throws Exception;
	protected abstract void replaceCert(TPResourceID theTP, CertID id, int usage) throws Exception;
	protected abstract void replaceCert(CertID id, int usage) throws Exception;
	protected abstract void deleteCert(TPResourceID theTP, int usage) throws Exception;
	protected abstract void deleteCert(TPResourceID theTP, CertID id, int usage) throws Exception;
	public abstract void deleteCertificate(CertID id, int usage) throws Exception;

	public abstract String getUser(CertID id, int usage) throws Exception;
	public abstract String getUser(byte[] id, int usage) throws Exception;

	/**
	 * Identity is the partner plus the usage; the ID list is not part of equals or hashCode, so
	 * maps that differ only in IDs are equal.
	 */
	protected class UserCertMap
	{
		protected TPResourceID _user = null;
		protected int _usage;
		protected Vector _ids = null;

		public UserCertMap(TPResourceID user, int usage, String[] ids)
		{
			CertID[] cids = new CertID[ids.length];
			for (int i = 0; i <ids.length; i++)
			{
				cids[i] = new CertID(ids[i]);
			}
			_ids = new Vector();
			_user = user;
			_usage = usage;
			for (int i = 0; i < ids.length; i++)
			{
				_ids.addElement(cids[i]);
			}
			// The String[] form rejects an empty ID list, while the CertID[] form accepts one and
			// rejects only a null user.
			if (_user == null || _ids.size() <= 0)
				throw new IllegalArgumentException("user or id cannot be null.");
		}

		public UserCertMap(TPResourceID user, int usage, CertID[] ids)
		{
			_ids = new Vector();
			_user = user;
			_usage = usage;
			for (int i = 0; i < ids.length; i++)
			{
				_ids.addElement(ids[i]);
			}
			if (_user == null)
				throw new IllegalArgumentException("user or id cannot be null.");

		}

		public UserCertMap(TPResourceID user, int usage, CertID id)
		{
			this (user, usage, new CertID[]{id});
		}

		public UserCertMap (int usage, CertID id)
		{
			// Maps without a partner use TPResourceID.getDummy() as the user so equals and
			// hashCode still have a user to compare.
			this (TPResourceID.getDummy(), usage, new CertID[]{id});
		}

		public UserCertMap (int usage, CertID[] ids)
		{
			this (TPResourceID.getDummy(), usage, ids);
		}

		public UserCertMap (TPResourceID user, int usage)
		{
			this (user, usage, new CertID[] {});
		}

		public UserCertMap (int usage)
		{
			this (TPResourceID.getDummy(), usage, new CertID[] {});
		}

		/**
		 * Leaves _user and _ids null; hashCode, equals and the ID methods need them set first.
		 */
		protected UserCertMap()
		{
		}

		public int hashCode()
		{
			// Usage is added to the user's hash, so the same partner under different usages
			// usually hashes apart.
			return _user.hashCode()+_usage;
		}

		public boolean equals(Object obj)
		{
			if (obj == null) return false;
			if (!(obj instanceof UserCertMap)) return false;
			UserCertMap map = (UserCertMap)obj;
			TPResourceID user = map.getUser();
			int usage = map.getUsage();
			if (user.equals(getUser()) && usage == getUsage()) return true;
			else
				return false;
		}

		public TPResourceID getUser()
		{
			return _user;
		}

		public int getUsage()
		{
			return _usage;
		}

		public CertID[] getIDs()
		{
			// Returns a copy, so changing the array does not change the map.
			CertID[] ids = new CertID[_ids.size()];
			_ids.copyInto(ids);
			return ids;
		}

		public void addID(String id) throws Exception
		{
			CertID cid = new CertID(id);
			// Duplicates are skipped, relying on CertID equality.
			if(_ids.contains(cid)) return;
			_ids.addElement(cid);
		}

		public void addID(CertID[] ids) throws Exception
		{
			for (int i = 0; i < ids.length; i++)
			{
				if (_ids.contains(ids[i].getID())) continue;
				_ids.addElement(ids[i]);
			}
		}

		public void removeID(String id) throws Exception
		{
			CertID cid = new CertID(id);
			// Removes only the first matching entry; an ID not present is ignored.
			_ids.removeElement(cid);
		}

	}

}
