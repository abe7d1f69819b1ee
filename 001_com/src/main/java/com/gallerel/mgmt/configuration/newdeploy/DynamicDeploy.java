/*
 * Collects lines, each ended with the platform line separator, and hands back their text as a
 * Reader; reset discards everything written so far.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import java.io.Reader;
import java.io.StringReader;

public class DynamicDeploy {
	private StringBuffer m_buffer;

	DynamicDeploy() {
		m_buffer = new StringBuffer();
	}

	void reset () {
		m_buffer = new StringBuffer();
	}

	public void write (String s) {
		m_buffer.append(s);
		m_buffer.append(System.getProperty("line.separator"));
	}

	Reader gather_entities () {
		return new StringReader(m_buffer.toString());
	}
}
