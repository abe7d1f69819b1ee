package com.gallerel.slutil;

import java.io.File;
import java.io.IOException;

/**
 * Temporary files for data that does not fit in memory; they are removed when the VM exits.
 */
public class UtilTempFile
	{
	public static File createTempFile( String prefix) throws IOException
		{
		File f = File.createTempFile( prefix, ".tmp");
		// Removal happens only when the VM exits normally; callers may delete the file earlier.
		f.deleteOnExit();
		return f;
		}
	}
