/*
 * Holds one header/IOR pair plus optional prefix, variable name, scope, substitution flag and data
 * type. getData parses a text file of "header = ior" lines into an array of these pairs, in file
 * order.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

public class IorData
{
	private String m_header;
	private String m_prefix;
	private String m_ior;
	private String m_varName;
	private String m_scope;
	/**
	 * Defaults to false in the constructor.
	 */
	private boolean m_substitution;
	/**
	 * Defaults to "string" in the constructor.
	 */
	private String m_dataType;

	IorData(String header, String ior)
	{
		m_header = header;
		m_ior = ior;
		
		m_substitution = false;
		m_dataType = "string";
	}

	void setHeader(String header)
	{
		m_header = header;
	}
	
	void setDataType(String dtype)
	{
		m_dataType = dtype;
	}

	void setIor(String ior)
	{
		m_ior = ior;
	}

	void setPrefix(String prefix)
	{
		m_prefix = prefix;
	}

	void setVarName(String varName)
	{
		m_varName = varName;
	}

	void setScope(String scope)
	{
		m_scope = scope;
	}

	void setSubstitution(boolean val)
	{
		m_substitution = val;
	}

	String getHeader()
	{
		return m_header;
	}

	String getIor()
	{
		return m_ior;
	}

	String getPrefix()
	{
		return m_prefix;
	}

	String getVarName()
	{
		return m_varName;
	}

	String getDataType()
	{
		return m_dataType;
	}

	String getScope()
	{
		return m_scope;
	}

	boolean getSubstitution()
	{
		return m_substitution;
	}

	/**
	 * Returns an empty array for an empty file and NO_IOR_FILE for a missing one. Each line is
	 * split at its first " = ", so the IOR part may itself contain " = ".
	 */
	static IorData[] getData(String path)
		throws DeployerException
	{
		int lineNumber = 0;

		IorData[] retval = new IorData[0];

		File iorFile = new File(path);

		try
		{
			if(!iorFile.exists())
				throw new CoreDeployerException(
					CoreDeployerException.NO_IOR_FILE,
					path);

			FileReader frdr = new FileReader(path);
			BufferedReader bfdr = new BufferedReader(frdr);

			String line = null;

			Vector contentv = new Vector();

			while((line = bfdr.readLine()) != null)
			{
				lineNumber++;

				int index = line.indexOf(" = ");

				// Rejects blank lines and lines without a header. It also needs at least two
				// characters after the separator: "k = ab" is accepted (index 1, length 6), while
				// "k = a" fails with its 1-based line number.
				if(index <= 0 || (index + 3) >= (line.length() - 1))
					throw new CoreDeployerException(
						CoreDeployerException.INVALID_IORDATA,
						Integer.toString(lineNumber),
						path);
				
				contentv.add(
					new IorData(
						line.substring(0, index),
						line.substring(index + 3)));
			}

			frdr.close();

			if(contentv.size() > 0)
			{
				retval =
					(IorData[]) contentv.toArray(new IorData[contentv.size()]);
			}
		}
		catch(IOException e)
		{
			throw new CoreDeployerException(
				CoreDeployerException.IOR_FILE_READ,
				path,
				e.getMessage());
		}

		return retval;
	}
}
