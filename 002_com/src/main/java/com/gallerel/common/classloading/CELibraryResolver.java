package com.gallerel.common.classloading;

import com.gallerel.common.i18n.ProductException;

import java.io.File;
import java.net.URL;

/**
 * Interface for resolving libraries ('resource files') that go with ClassLoaderEnvironment XML
 * files.
 *
 */
interface CELibraryResolver
{
	/**
	 * Return the root of the filesystem subtree that this resolver deals with.
	 * @return the root of the filesystem subtree that this resolver deals with.
	 */
	File getRoot();
	
	/**
	 * Return a URL array including the given URLs first, followed by URLs for all the other library
	 * jars that this resolver knows about - if appropriate, in the 'normal' structure.
	 * @param riif
	 * @param jarURLs
	 * @return Enhanced URL array.
	 */
	URL[] getLibraryURLs(String riif, String jarURLs) throws ProductException;

	/**
	 * Return a URL array including URLs for all the other library
	 * jars that this resolver knows about - if appropriate, in the 'normal' structure, but
	 * in no particular order.
	 * @param riif
	 * @return Enhanced URL array.
	 */
	URL[] getLibraryURLs(String riif) throws ProductException;

}
