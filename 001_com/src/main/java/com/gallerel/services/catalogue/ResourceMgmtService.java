/*
 * Contract for managing catalogue resources addressed by URI strings. Callers can read a resource
 * as text or as a stream, check it in under a user name with optional info text, check it out or
 * undo that checkout, and delete, rename, copy or list it. Every operation reports failure through
 * the checked CatalogueException.
 */
package com.gallerel.services.catalogue;

import com.gallerel.services.Service;

import java.io.InputStream;

import org.w3c.dom.Document;

public interface ResourceMgmtService extends Service
{
    public static final String serviceName = "XDI.RSRCMGMT";

	public String getResource(String uri)
		throws CatalogueException;

	public InputStream getResourceAsStream(String uri)
		throws CatalogueException;

	public void checkinResource(String uri, String user, String content)
		throws CatalogueException;

	public void checkinResource(String uri, String user, InputStream stream)
		throws CatalogueException;

	/**
	 * The info argument comes before the content here but after the stream in the InputStream
	 * overload below, so match overloads by argument type.
	 */
	public void checkinResource(String uri, String user, String info, String content)
		throws CatalogueException;

	public void checkinResource(String uri, String user, InputStream stream, String info)
		throws CatalogueException;

	public void checkoutResource(String uri, String user)
		throws CatalogueException;

	public void undoCheckoutResource(String uri, String user)
		throws CatalogueException;

	/**
	 * isDir tells the store whether uri names a directory rather than one resource.
	 */
	public void deleteResource(String uri, boolean isDir)
		throws CatalogueException;

	public void renameResource(String oldName, String newName)
		throws CatalogueException;

	public void copyResource(String oldName, String newName)
		throws CatalogueException;

	/*
		Provide a list of files based
		on the uri given in an XML Document
		<uri = "val" > otherwise null if
		no resources or nothing from input uri
	*/

	public Document listResources(String uri)
		throws CatalogueException;

}// ResourceMgmtService
