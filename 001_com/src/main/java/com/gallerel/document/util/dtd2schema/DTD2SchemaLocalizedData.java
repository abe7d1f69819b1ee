/*
 * Console message texts for the DTD2Schema command-line tool and its converter, printed directly
 * or through the verbose log.
 */
package com.gallerel.document.util.dtd2schema;

public class DTD2SchemaLocalizedData {

   	/**
   	 * Printed by printHelp, both for -help and after INCORRECT_USAGE.
   	 */
   	public static final String USAGE = 
			"This is the Help";
	
	public static final String INCORRECT_USAGE = 
			"Incorrect Usage:";
			
	public static final String CANNOT_BE_WRITTEN =
			"Can't write to output file. Ignoring.";
			
	public static final String CANNOT_BE_READ =
			"Cannot read form input file. Ignoring.";
	
	public static final String DOES_NOT_EXITS =
			"Does not exists.";
			
	public static final String PROCESSING =
			"Processing: ";			
	
	public static final String ENTITY_NOT_SUPPORTED =
			"Entities are not supported.";			
			
	public static final String PROCESSING_MARKUP =
			"Processing ----";
}
