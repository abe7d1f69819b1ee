package com.gallerel.slutil;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A growable byte buffer that may spill to a temporary file; data is written through
 * getOutputStream and read back through getInputStream.
 */
public interface UtilTempBuffer
	{
	InputStream getInputStream();

	OutputStream getOutputStream();

	/**
	 * The buffer's streams stop reading and start appending at this size.
	 */
	long getSize();

	void truncate() throws UtilException;
	}
