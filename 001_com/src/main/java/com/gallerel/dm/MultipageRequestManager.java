package com.gallerel.dm;

/**
 * To support multipage requests with paging information, returning
 * a ResultRows instance with paging indicators.
 */

public abstract class MultipageRequestManager {

	private static MultipageRequestManager instance_ = null;
	
	/**
	 * Loads dbMultipageRequestManager on the first call. On failure the trace is printed, null is
	 * returned, and later calls retry.
	 */
	public static MultipageRequestManager getInstance() {
		if (instance_==null) {
			synchronized (multipageRequestManagerClass != null ? multipageRequestManagerClass : (multipageRequestManagerClass = lookupClass("com.gallerel.dm.MultipageRequestManager"))) {
				if (instance_==null) {
					try {
						Class cls = Class.forName("com.gallerel.dm.dbImpl.dbMultipageRequestManager");
						instance_ = (MultipageRequestManager)cls.newInstance();
					}
					catch(Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
		
		return instance_;
	}
	
	// initializes the paging process by listing the document
	public abstract ResultRows listDocuments(
		String repository,
		String mbname,
		boolean includeDocAttrs,
		boolean includeVersionAttrs,
		boolean currentVersionOnly,
		boolean archivedDoc,
		boolean currentDoc,
		long baseDocID,
		int startPageNo,
		boolean includePageContents)
		throws DMException;
		
	// this is convenient method which sets "startPageNo' to 1,
	// and "includePageContents" to true by default
	public ResultRows listDocuments(
		String repository,
		String mbname,
		boolean includeDocAttrs,
		boolean includeVersionAttrs,
		boolean currentVersionOnly,
		boolean archivedDoc,
		boolean currentDoc,
		long baseDocID)
		throws DMException {
		return listDocuments(repository, mbname, 
			includeDocAttrs, includeVersionAttrs, currentVersionOnly,
			archivedDoc, currentDoc, baseDocID, 1, true);
	}
		
	// returns a requested page of listed documents
	public abstract ResultRows getPage(int startPageNo, int pageSize, int sessionID)
		throws DMException;


	static Class multipageRequestManagerClass; // synthetic field


	/**
	 * Turns a missing class into an Error, as a class literal would.
	 */
	static Class lookupClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
