package com.gallerel.slutil;

import java.nio.charset.StandardCharsets;

/**
 * Transliterator for UCS-2: two bytes per character, high byte first.
 */
public class UtilTransliteratorForUCS2
	extends UtilTransliterator
	{
	public UtilTransliteratorForUCS2()
		{
		// Big-endian with no byte order mark, so each character of the Basic Multilingual Plane is
		// exactly two bytes.
		super( StandardCharsets.UTF_16BE);
		}
	}
