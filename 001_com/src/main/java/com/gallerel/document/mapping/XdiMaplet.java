/*
 * Contract for maplets that map one source document, or a map of them, to a target document.
 */
package com.gallerel.document.mapping;

import java.util.HashMap;

import org.w3c.dom.Document;

/**
 *  Maplet interface
 */
public interface XdiMaplet {


	public Document map( Document src ) throws XdiMapException;
	public Document map( HashMap srcdocs ) throws XdiMapException;
	public String getTargetSchema() throws XdiMapException;
	public void reset(); 
}
