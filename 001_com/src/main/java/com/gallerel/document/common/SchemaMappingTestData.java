package com.gallerel.document.common;

import com.gallerel.common.transform.ByteArraySource;

import java.io.Serializable;
import java.util.List;

// A "test data packet" consisting of the following:
// - a mapping specification (transformation)
// - a collection of source documents
// - a validation flag
// - a debug mode flag
public class SchemaMappingTestData implements Serializable
{
	/**
	 * Serializable, so the spec and every element in the list must serialize too.
	 */
	public SchemaMappingTestData(
		ByteArraySource mappingSpec,
		List sourceDocs,
		boolean bValidate)
	{
		m_mappingSpec = mappingSpec;
		m_sourceDocs = sourceDocs;
		m_bValidate = bValidate;
		// This constructor always turns debug mode off.
		m_inDebugMode=false;
	}

	public SchemaMappingTestData(
		ByteArraySource mappingSpec,
		List sourceDocs,
		boolean bValidate,
		boolean inDebugMode)
	{
		m_mappingSpec = mappingSpec;
		m_sourceDocs = sourceDocs;
		m_bValidate = bValidate;
		m_inDebugMode=inDebugMode;
	}

	public boolean getValidate()
	{ return m_bValidate; }

	public String getMappingSpecURI()
	{ return m_mappingSpec.getSystemId(); }

	public ByteArraySource getMapSource()
	{ return m_mappingSpec; }

	public List getSourceDocs()
	{ return m_sourceDocs; }
	
    public boolean getDebugModeFlag()
    {
    	return m_inDebugMode;
    }
    
	ByteArraySource m_mappingSpec;
	List m_sourceDocs;
	boolean m_bValidate;
	boolean m_inDebugMode;
}
