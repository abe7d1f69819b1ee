/*
 * Defines the template catalogue operations and hands out one shared implementation, created on
 * first use by loading a fixed implementation class reflectively. It also keeps a table of
 * resource-update listeners keyed by upper-cased resource type, so registration and notification
 * match regardless of letter case. notifyUpdateListener forwards a change to whichever listener is
 * registered for that type.
 */
package com.gallerel.dm;

import com.gallerel.common.util.Debug;
import com.gallerel.exception.DBConnectionException;
import com.gallerel.exception.TPNotFoundException;
import com.gallerel.services.ResourceUpdateListener;
import com.gallerel.services.catalogue.CatalogueException;
import com.gallerel.services.docmgmt.DmException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class TemplateManager {

	private static TemplateManager instance_ = null;

	private Hashtable updateListenerTable_ = new Hashtable();

	public static TemplateManager getInstance() {
		// Double-checked lazy creation: the unsynchronized check skips locking once the instance
		// exists, and the second check inside the lock stops two threads from both building one.
		// The lock is the TemplateManager Class object, which is looked up once and cached in
		// templateManagerClass.
		if (instance_ == null) {
			synchronized (templateManagerClass == null ? templateManagerClass = loadClass("com.gallerel.dm.TemplateManager")
					: templateManagerClass) {
				if (instance_ == null) {
					instance_ = getImplementation();
				}
			}
		}
		return instance_;
	}

	private static TemplateManager getImplementation() {
		TemplateManager instance = null;
		// Any failure, whether the class is absent, cannot be instantiated or is not a
		// TemplateManager, is printed and rethrown as a DmException with the same message. That
		// exception must be unchecked, since neither this method nor getInstance declares it.
		try {
			Class cls = Class.forName("com.gallerel.services.persistence.catalogue.dbTemplateManager");
			instance = (TemplateManager) cls.newInstance();
			return instance;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new DmException("Class not found");
		}
	}

	public abstract Enumeration getTemplates(String tpId, boolean includeAll,
			TemplateSortOrder sortOrder, String templateType)
			throws DBConnectionException, TPNotFoundException;

	public abstract Enumeration getTemplates(String tpId, boolean includeAll,
			TemplateSortOrder sortOrder, String transactionType,
			String templateType) throws DBConnectionException,
			TPNotFoundException;

	public abstract Enumeration getTemplates(String tpId, boolean includeAll,
			String transactionType, String transactionVersion,
			String templateType) throws DBConnectionException,
			TPNotFoundException;

	public abstract Enumeration getTemplates(String tpId, boolean includeAll,
			TemplateSortOrder sortOrder, String transactionType,
			String templateType, long rowOffset, long rowLimit)
			throws DBConnectionException, TPNotFoundException;

	public abstract Template getTemplate(String path) throws CatalogueException;

	public abstract Vector getBusinessTypes();

	public abstract Vector getBusinessTypes(String tpId);

	public abstract Vector getAdaptersOrProtocols(String category_, boolean isTrusted);

	public abstract Vector getVersions(String businessType, String tpId);

	public abstract Vector getTransactionSets(String businessType,
			String businessVersion);

	public abstract Hashtable getTransactionNames(String businessType,
			String businessVersion, String headerType, boolean headerStatus);

	public abstract void renameTemplate(long templateId, String s);

	/**
	 * notify the update listener registered for the resource type, via a call
	 * to resourceChangedNotification(String, String).
	 * 
	 * @param resourceType
	 *            the resource type.
	 * @param resourceId
	 *            the changed resource.
	 */
	public void notifyUpdateListener(String resourceType, String resourceId) {
		ResourceUpdateListener listener = (ResourceUpdateListener) updateListenerTable_
				.get(resourceType.toUpperCase());
		// A missing listener is only logged, not thrown. The resource type passed on to the
		// listener keeps its original case.
		if (listener == null) {
			Debug.println("ERROR:  No update listener for resource type ["
					+ resourceType + "].");
		} else {
			listener.resourceChangedNotification(resourceType, resourceId);
		}
	}

	/**
	 * register an update listener for a resource type; the type is stored
	 * upper-cased.
	 * 
	 * @param resourceTypeId
	 *            the resourceTypeId.
	 * @param updateListener
	 *            the update listener.
	 */
	public TemplateManager setUpdateListener(String resourceTypeId,
			ResourceUpdateListener updateListener) {
		// Registering again for the same type, in any letter case, replaces the earlier listener.
		// Returning this lets registrations be chained.
		updateListenerTable_.put(resourceTypeId.toUpperCase(), updateListener);
		return this;
	}

	static Class templateManagerClass;

	static Class loadClass(String className) {
		try {
			return (Class.forName(className));
		} catch (ClassNotFoundException e) {
			// Turns the checked lookup failure into an error, so callers need no throws clause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
