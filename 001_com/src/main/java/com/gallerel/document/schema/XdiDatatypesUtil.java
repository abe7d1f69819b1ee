package com.gallerel.document.schema;

import java.util.StringTokenizer;

/**
 * The XdiDatatypesUtil class provides a collection of static methods
 * and attributes that are used to facilitate XDI datatype
 * processing. Most of these methods are intended only for XDI internal
 * use. 
 *
 */
class XdiDatatypesUtil implements XdiClassConstants, XdiLConstants, XdiDatatypeConstants 
{
    /**
     * Selector values for getDecimalDigits; any other value behaves like DECIMAL_FRACTION_DIGITS,
     * because only 1 is tested explicitly.
     */
    public static final int DECIMAL_TOTAL_DIGITS = 1;
    public static final int DECIMAL_FRACTION_DIGITS = 2;

    /**
     * Packed facet descriptors, read in runs that start at a caller-supplied index; the layout is
     * described in the block below.
     */
    private int[] facetIndices; 

/*
 * Each type is described by a run of entries in facetIndices, starting
 * at startIndex. The entry at startIndex points at the base type, the
 * next one at the whiteSpace facet (1 = preserve, 2 = replace,
 * 3 = collapse). Every entry packs the facet kind in its high byte,
 * the value kind (double or long) in the next byte and the index into
 * the value arrays in the low 16 bits. An entry of -1 ends the run.
 */

    // stringVals stores the Strings.
    // doubleVals stores the doubles.
    // longVals stores the longs.
    private String[] stringVals; 
    /**
     * Holds bound values for facets whose value kind is 0x00100000, indexed by the low 16 bits of
     * a facetIndices entry.
     */
    private double[] doubleVals;
    /**
     * Holds base types, whitespace modes, production rules, lengths, digit counts and integer or
     * duration-in-seconds bounds (kind 0x00200000).
     */
    private long[] longVals;
    
    /**
     * This method binds arrays of facet indices, String values,
     * double values and long values each to one field of this
     * class.
     */ 
    void bindFacetArrays( int[] lFacetIndices, String[] lStringVals, 
			  double[] lDoubleVals, long[] lLongVals ) 
    {
	// The arrays are stored as given, not copied, so later changes by the caller are seen by
	// validateDatatype.
	facetIndices = lFacetIndices;
	stringVals = lStringVals;
	doubleVals = lDoubleVals;
	longVals = lLongVals;	
    }
 
    /**
     * In decimal validation, the only necessary character that we need 
     * to validate is digit.
     *
     * This method checks if a number (totalDigits or fractionDigits ) 
     * is valid.
     *
     * @param val - the val that user input.
     *
     * @return true if this val is valid.
     *
     */
    static final boolean checkDigits( String val )
    {
	// An optional leading '+' or '-' is accepted only at index 0, and every other character must
	// be a digit. The empty string and a lone sign both return true.
	int len = val.length();
	for ( int j=0; j < len; j++ ) {
	    if ( j != 0 || 
		 ( ( val.charAt(j) != '-' ) && ( val.charAt(j) != '+' ) ) ) {
		if ( !Character.isDigit( val.charAt(j) ) ) {
		    return false;
		}
	    }
	}
	return true;
    }

    /**
     * If type = 1, return the total digits of this decimal.
     * If type = 2, return the fraction digits of this decimal.
     *
     * @param type - fraction digits or total digits.
     * @param val - the decimal that user input.
     * 
     * @return the totalDigits or the fractionDigits. Return -1 if it
     * is not a valid number.
     */
    static final int getDecimalDigits( int type, String val )
    {
	// The dot is not counted, and neither is a leading sign. For "-12.30" the total is 4 and the
	// fraction is 2, because trailing zeros count. An empty value gives 0.
	int digits = 0;
	boolean dot = false;
	int len = val.length();
	for ( int j =0; j < len; j++ ) {
	    if ( j != 0 || 
		 ( ( val.charAt(j) != '-' ) && ( val.charAt(j) != '+' ) ) ) {
		if ( Character.isDigit( val.charAt(j) ) ) {
		    if ( type == DECIMAL_TOTAL_DIGITS ) {
			digits++;
		    } else { //fractionDigits
			if ( dot ) {
			    digits++;
			}
		    }
		} else if ( val.charAt(j) == '.' ) {
		    // A second dot makes the value invalid, so callers raise error 1522.
		    if ( dot ) {  // .. is invalid
			return -1;
		    } else { //meet the first . 
			dot = true;
		    }
		} else {
		    // Any other character, including an exponent or a sign after index 0, makes the value
		    // invalid.
		    return -1;
		}
	    }
	}
	return digits;
    }

    /**
     * This method takes a string and a whitespace specifier, and returns
     * the string with whitespace replaced as specified.
     * 
     * @param value - the String for which the whitespace is to be replaced.
     * @param whiteSpace - specifies how to replace whitespace
     * @return - the String with the whitespace processed as specified
     */
    private static String normalizeValue( String value, int whiteSpace )
    {
	// Mode 1 keeps the value unchanged. Mode 2 maps each tab, CR, LF or space to one space. Mode 3
	// also merges runs and trims the ends, so "  a\t\tb " becomes "a b".
	if( whiteSpace == 1 )
	    return value;
	StringBuffer buf = new StringBuffer();
	boolean prev_ws = false;
	int len = value.length();
	for( int i = 0; i < len; ++i )
	{
	    char c = value.charAt( i );
	    switch( c )
	    {
	    case '\t':
	    case '\n':
	    case '\r':
	    case ' ':
		if( whiteSpace == 2 )
		    buf.append( ' ' );
		else if( whiteSpace == 3 )
		{
		    // In collapse mode only the first whitespace character of a run produces a space; the
		    // rest of the run is dropped.
		    if( !prev_ws )
		    {
			buf.append( ' ' );
		    }
		}
		prev_ws = true;
		break;
	    default:
		buf.append( c );
		prev_ws = false;
	    }
	}
	if( whiteSpace == 3 )
	{
	    // At most one leading and one trailing space can remain after collapsing, so one delete at
	    // each end is enough.
	    if( buf.length() > 0 )
	    {
		if( buf.charAt( 0 ) == ' ' )
		    buf.deleteCharAt( 0 );
		// The length is read again because the leading delete may have shortened the buffer, or
		// left it empty.
		if( ( len = buf.length() ) > 0 )
		{
		    if( buf.charAt( len - 1 ) == ' ' )
			buf.deleteCharAt( len - 1 );
		}
	    }
	}
	return buf.toString();
    }
    
    /** 
     * validateDatatype validates the user input string like uri, m_value. 
     *  
     * @param startIndex - the index where we start to validate.
     * @param value - the value that user inputs.
     *
     * @return If the input value passes the validation, it returns the value.
     * Otherwise, it will raise an exception.
     *
     */
    final String validateDatatype( int startIndex, String value ) throws XdiSchemaException
    {
    	// The normalized value, not the input, is checked against facets and returned. Any
    	// NumberFormatException raised while checking becomes error 1522.
    	boolean valid = false;
    	String normalized = value;
	try {
	    //step 1: figure out base type
	    int basetypeInx = facetIndices[ startIndex ] & 0xFFFF;
	    // The low 16 bits of the first entry index longVals for the base type; this is then used
	    // by the length and duration branches.
	    int baseType = (int)longVals[ basetypeInx ];
	    //step 2: normalized string according to white space
	    int whiteSpace = (int)longVals[ facetIndices[ startIndex + 1 ] & 0xFFFF ];
	    if ( whiteSpace != 1 ) {
		normalized = normalizeValue( value, whiteSpace );
	    }
	    // The loop stops at the first -1 entry, or at the end of the array if there is none. A
	    // high byte that matches no case is ignored.
	    for ( int j = startIndex+1;
		  j < facetIndices.length; 
		  ++j ) {	
		int facetCompoundIndex = facetIndices[j];
		// the high byte selects the facet
		int facetName = facetCompoundIndex & 0xFF000000;
		// valueType is 0x00100000 for doubles, 0x00200000 for longs
		int valueType = facetCompoundIndex & 0x00FF0000;
		int facetValueIndex = facetCompoundIndex & 0xFFFF;
		// An entry of -1 ends this type's run, so entries belonging to the next type are never
		// applied.
		if ( facetCompoundIndex == -1 ) {
		    break;
		}
		switch ( facetName ) {
		case 0xF0000000: // pattern, given as a production rule
		    int rule = (int)longVals[facetValueIndex];
		    switch ( rule ) {
		    // Rules 4 and 11 split the value at its first colon and check each side as an NCName
		    // (rule 5). A value with no colon is not checked.
		    case 4:
		    case 11:
			int indexOfToken = normalized.indexOf( ":" );
			if ( indexOfToken != -1 ) {
			    validateBasedOnProductionRule( normalized.
							   substring( 
								     0,
								     indexOfToken ), 
						   5 );
			    validateBasedOnProductionRule( normalized.
							   substring( 
								     indexOfToken + 1,
								     normalized.length() ), 
						   5 );
			}
			break;
		    case 12:
		    case 13:
		    case 16:
		    case 17:
		    case 18:
		    case 19:
		    case 20:
		    case 21:
			// no production rule check for these rules
			break;
		    // For rules 8 and 10 each whitespace-separated token must be an NCName. A value with
		    // no tokens falls through to a check of the whole value.
		    case 8:
		    case 10:
			StringTokenizer parser = new StringTokenizer( normalized, 
								      " \t\n\r" );
			if ( parser.hasMoreTokens() ) {
			    while ( parser.hasMoreTokens() ) {
				validateBasedOnProductionRule( parser.nextToken(), 
							       5 );
			    }	
			    break;			
			} // else fall through to validate the whole value against the rule
		    default:
			validateBasedOnProductionRule( normalized, (int)longVals[facetValueIndex] );
			break;
		    }
		    break;
		// Fails when the value has more digits after the dot than the bound. For example, "1.234"
		// against a bound of 2 gives error 1524.
		case 0x31000000: // fraction digits
		    int digits = getDecimalDigits( DECIMAL_FRACTION_DIGITS,
						   normalized );
		    if ( digits == -1 ) {
			throw new XdiSchemaException( 1522,
						      null,
						      normalized,
						      null,
						      null );
		    }
		    if ( digits > (int)longVals[facetValueIndex] ) {
			throw new XdiSchemaException( 1524,
						      null,
						      normalized,
						      Long.toString( longVals[facetValueIndex] ),
						      null );

		    }
		    break;
		// Counts every digit, before and after the dot. For example, "123.45" has 5 digits and
		// fails a bound of 4 with error 1523.
		case 0x21000000: // total digits
		    digits = getDecimalDigits( DECIMAL_TOTAL_DIGITS,
					       normalized );
		    if ( digits == -1 ) {
			throw new XdiSchemaException( 1522,
						      null,
						      normalized,
						      null,
						      null );
		    }
		    if ( digits > (int)longVals[facetValueIndex] ) {
			throw new XdiSchemaException( 1523,
						      null,
						      normalized,
						      Long.toString( longVals[facetValueIndex] ),
						      null );
		    }
		    break;
		// Exclusive upper bound: a value equal to the bound is rejected with error 1506.
		case 0x50000000: // value must stay below the bound
		    switch ( valueType ) {
		    case 0x00100000:
			// Double.parseDouble throws on a malformed value, and the catch below turns that into
			// error 1522.
			if ( doubleVals[ facetValueIndex ] <= Double.parseDouble( normalized ) ) {
			    throw new XdiSchemaException( 1506,
							  null,
							  normalized,
							  Double.toString( doubleVals[ facetValueIndex ] ),
							  null );
			}
			break;
		    case 0x00200000:
			// Base type 6 holds durations. The value must have 'P' as its first or second
			// character (the second allows a leading sign) and is compared after conversion with
			// convertToSeconds; anything else gives error 1503.
			if ( baseType == 6 ) {
			    if ( normalized.length() >= 2 && 
	    		         ( ( normalized.charAt( 0 ) == 'P' ) || 
                                   ( normalized.charAt( 1 ) == 'P' ) ) ) {
	    			if ( longVals[ facetValueIndex ] <= 
		                     convertToSeconds( normalized ) ) {
				    throw new XdiSchemaException( 1506,
								  null,
								  normalized,
								  Long.toString( longVals[ facetValueIndex ] ),
								  null );
			    	} 
			    } else {
				throw new XdiSchemaException( 1503,
		        		                      null,
		                                	      normalized,
		                                	      null,
		                                	      null );
			    }
			} else {
	    	    	    if ( longVals[ facetValueIndex ] <= Long.parseLong( normalized ) ) {
	    		    	throw new XdiSchemaException( 1506,
							      null,
							      normalized,
							      Long.toString( longVals[ facetValueIndex ] ),
							      null );
	    	    	    }
			}
		    }
		    break;
		// Inclusive upper bound: only values strictly greater than the bound are rejected, with
		// error 1504.
		case 0x30000000: // value must not exceed the bound
		    switch ( valueType ) {
		    case 0x00100000:
			if ( doubleVals[ facetValueIndex ] < Double.parseDouble( normalized ) ) {
			    throw new XdiSchemaException( 1504,
							  null,
							  normalized,
							  Double.toString( doubleVals[ facetValueIndex ] ),
							  null );
			}
			break;
		    case 0x00200000:
	    		if ( baseType == 6 ) {
	    	    	    if ( normalized.length() >= 2 && 
	    		         ( ( normalized.charAt( 0 ) == 'P' ) || 
                                   ( normalized.charAt( 1 ) == 'P' ) ) ) {
	    	        	if ( longVals[ facetValueIndex ] < 
	    		             convertToSeconds( normalized ) ) {
	    		    	    throw new XdiSchemaException( 1504,
							  	  null,
							  	  normalized,
							  	  Long.toString( longVals[ facetValueIndex ] ),
							  	  null );
	    	        	}
	    	    	    } else {
		    		throw new XdiSchemaException( 1503,
		        		                      null,
		                                	      normalized,
		                                	      null,
		                                	      null );
		    	    }
		    	} else {
	    	    	    if ( longVals[ facetValueIndex ] < Long.parseLong( normalized ) ) {
	    		    	throw new XdiSchemaException( 1504,
							  	      null,
							  	      normalized,
							  	      Long.toString( longVals[ facetValueIndex ] ),
							  	      null );
	    	    	    }
		    	}
		    }
		    break;		    
		// Exclusive lower bound: a value equal to the bound is rejected with error 1505.
		case 0x40000000: // value must stay above the bound
		    switch ( valueType ) {
		    case 0x00100000:
			if ( doubleVals[ facetValueIndex ] 
			     >= Double.parseDouble( normalized ) ) {
			    throw new XdiSchemaException( 1505,
							  null,
							  normalized,
							  Double.toString( doubleVals[ facetValueIndex ] ),
							  null );
			}
			break;
		    case 0x00200000:
			if ( baseType == 6 ) {
			    if ( normalized.length() >= 2 && 
	    		         ( ( normalized.charAt( 0 ) == 'P' ) || 
                                   ( normalized.charAt( 1 ) == 'P' ) ) ) {
			        if ( longVals[ facetValueIndex ] >= 
			             convertToSeconds( normalized ) ) {
			    	    throw new XdiSchemaException( 1505,
							  	  null,
							  	  normalized,
								  Long.toString( longVals[ facetValueIndex ] ),
							  	  null );
			        }
			    } else {
				throw new XdiSchemaException( 1503,
		        		                      null,
		                                	      normalized,
		                                	      null,
		                                	      null );
			    }
	    		} else {
	    	    	    if ( longVals[ facetValueIndex ] >= 
	    		         Long.parseLong( normalized ) ) {
	    		    	throw new XdiSchemaException( 1505,
							  	      null,
							  	      normalized,
								      Long.toString( longVals[ facetValueIndex ] ),
							  	      null );
	    	    	    }
		    	}
		    }
		    break;		    
		// Inclusive lower bound: only values strictly less than the bound are rejected, with error
		// 1502.
		case 0x20000000: // value must not fall below the bound
		    switch ( valueType ) {
		    case 0x00100000:
			if ( doubleVals[ facetValueIndex ] 
			     > Double.parseDouble( normalized ) ) {
			    throw new XdiSchemaException( 1502,
							  null,
							  normalized,
							  Double.toString( doubleVals[ facetValueIndex ] ),
							  null );
			}
			break;
		    case 0x00200000:
	    		if ( baseType == 6 ) {
	    	    	    if ( normalized.length() >= 2 && 
	    		         ( ( normalized.charAt( 0 ) == 'P' ) || 
                                   ( normalized.charAt( 1 ) == 'P' ) ) ) {
	    		    	if ( longVals[ facetValueIndex ] > 
	    		             convertToSeconds( normalized ) ) { 
	    		        	throw new XdiSchemaException( 1502,
							      	      null,
							      	      normalized,
							      	      Long.toString( longVals[ facetValueIndex ] ),
							      	      null );
	    		    	}
	    	    	    } else {
		    		throw new XdiSchemaException( 1503,
		        		                      null,
		                                	      normalized,
		                                	      null,
		                                	      null );
		    	    }
			} else {
	    	    	    if ( longVals[ facetValueIndex ] 
	    		         > Long.parseLong( normalized ) ) { 
	    		    	throw new XdiSchemaException( 1502,
							      	      null,
							      	      normalized,
							      	      Long.toString( longVals[ facetValueIndex ] ),
							      	      null );
	    	    	    }
		    	}
		    }			
		    break;
		case 0x70000000: // maximum length
		    // The length depends on the base type: characters for most types, and decoded bytes
		    // for hexBinary and base64Binary.
		    int len = getStrValueLength( normalized, baseType );
		    if ( len > (int)longVals[ facetValueIndex ] ) { 
		        throw new XdiSchemaException( 1507,
				              	      null,
				                      normalized,
				                      Long.toString( longVals[ facetValueIndex ] ),
				              	      null ); 
		    }
		    break;
		case 0x80000000: // minimum length
		    len = getStrValueLength( normalized, baseType );
        	    // A negative bound disables the minimum-length check.
        	    if ( longVals[ facetValueIndex ] >= 0 &&
		         len < (int)longVals[ facetValueIndex ]  ) { 
		        throw new XdiSchemaException( 1508,
				              	      null,
				              	      normalized,
				              	      Long.toString( longVals[ facetValueIndex ] ),
				              	      null );
		    }
			break;
		case 0x60000000: // exact length
		    len = getStrValueLength( normalized, baseType );
		    // A negative bound disables the exact-length check.
		    if ( longVals[ facetValueIndex ] >= 0 && 
		    	 len != (int)longVals[ facetValueIndex ] ) { 
		    	throw new XdiSchemaException( 1509,
		        		                  null,
		                			  normalized,
		                 			  Long.toString( longVals[ facetValueIndex ] ),
		                	                  null );
		    }
		    break;
	        }
	    }
	    return normalized;    
	} catch ( NumberFormatException ex ) {
	    throw new XdiSchemaException( 1522,
                                          null,
                                          normalized,
                                          null,
                                          null );
	}
    }

    /* get the string value length in bytes. */
    static final int getStrValueLength( String value, 
                                        int baseType )
        throws XdiSchemaException
    {
	// Hex takes two characters per byte, so "abc" counts as 1. Base64 takes four characters per
	// three bytes, minus one for each trailing '='. "QUJD" gives 3 and "QQ==" gives 1.
	int len = value.length();
	if ( baseType == 16 ) { // hexBinary
	    len = len / 2;
            // A hex value shorter than two characters counts as 0 bytes and is rejected with error
            // 1525.
            if ( len < 1 ) { // empty hex value is not allowed.
            	throw new XdiSchemaException( 1525,   
                                                      null,
                                                      value,
                                                      null,
                                                      null );
            }
	} else if ( baseType == 17 ) { // base64Binary
	    len = ( len / 4 ) * 3;
            // Fewer than four base64 characters count as 0 bytes and are rejected with error 1526.
            // This also guarantees that ilen - 2 below is a valid index.
            if ( len < 3 ) { // empty base64 value or 1 letter or 2 letter is not allowed
            	throw new XdiSchemaException( 1526,   
                                                      null,
                                                      value,
                                                      null,
                                                      null );
            }
	    int ilen = value.length();
	    if ( value.charAt( ilen - 1 ) == '=' ) {
		len--;
		if ( value.charAt( ilen - 2 ) == '=' ) {
		    len--;
		}
	    }
	} 
	return len;
    }

    /**
     * Check time format
     *
     * @param timeVal the time that user input
     *
     * @return true if valid. false otherwise.
     */
    static final boolean validateTimeFormat( String timeVal )
    {
	// set len to 8 for HH:MM:SS
	// set len to 9 for ZHH:MM:SS
	// set len to 14 for HH:MM:SS-HH:MM or HH:MM:SS+HH:MM
	// set len to 15 for ZHH:MM:SS-HH:MM or ZHH:MM:SS+HH:MM
	boolean zDetected = false;
	// Only lengths 8, 9, 14 and 15 are accepted. For example, "12:30:00-05:00" is accepted at
	// length 14, with colons at 2, 5 and 11.
	int len = timeVal.length();
	int countColon = 0;
	if ( len != 8 && len != 9 && len != 14 && len != 15 ) {
	    return false;
	}
	for ( int j = 0; j < len; j++ ) {
	    if ( j == 0 ) {
		if ( timeVal.charAt( j ) == 'Z' ) 
		    zDetected = true;
		else if ( len == 9 || len == 15 ) { 
		    // if length is 9 or 15, Z should be the first letter
		    return false;
		}
	    } else {
		// A '-' is allowed only where the offset starts: index 8, or index 9 after a leading Z. A
		// '+' is not position-checked.
		if ( timeVal.charAt( j ) == '-' ) {
		    if ( !zDetected && j != 8 ) { // if not Z, - may only be the ninth letter
			return false;
		    }
		    if ( zDetected && j != 9 ) {
			// if Z, the dash should be the tenth letter
			return false;
		    }
		}
		if ( timeVal.charAt( j ) == ':' ) {
		    countColon++;
		    if ( !zDetected ) {
			if ( len >= 14 ) { // either HH:MM:SS-HH:MM or HH:MM:SS+HH:MM
			    if ( j != 2 && j != 5 && j != 11 ) { 
				// in HH:MM:SS-HH:MM or HH:MM:SS+HH:MM, index 2, 5, 11 should be colon.
				return false;
			    }
			} else {
			    if ( j != 2 && j != 5 ) { 
                                // in HH:MM:SS, index 2 and 5 should be colon
				return false;
			    }
			}
		    } else { // with leading Z - ZHH:MM:SS or ZHH:MM:SS-HH:MM
			if ( len >= 14 ) { 
			    // either ZHH:MM:SS-HH:MM or ZHH:MM:SS+HH:MM
			    if ( j != 3 && j != 6 && j != 12 ) {
				// in ZHH:MM:SS-HH:MM or ZHH:MM:SS+HH:MM, index 3,6,12 is colon.
				return false;
			    }
			} else {
			    if ( j != 3 && j != 6 ) { 
				// in ZHH:MM:SS, index 3 and 6 should be colon
				return false;
			    }
			}
		    }
		}
	    }
	}
	if ( len == 14 && countColon == 2 ) {
	    // the offset is missing its colon
	    return false;
	}
	if ( len == 14 && countColon == 2 ) {
	    // the offset is missing its colon
	    return false;
	}
	// At least the two colons of HH:MM:SS must be present. Digits themselves are not checked, so
	// "ab:cd:ef" passes.
	if ( countColon < 2 ) {
	    return false;
	}

	return true;
    }

    // checks the format of a date value
    static final boolean validateDateFormat( String dateVal )
    {
	// set len to 10 for YYYY-MM-DD
	// set len to 11 for ZYYYY-MM-DD
	boolean zDetected = false;
	// Only "YYYY-MM-DD" (length 10) and "ZYYYY-MM-DD" (length 11) are accepted. Dashes must sit at
	// 4 and 7, or at 5 and 8 after a Z. Digits are not checked.
	int len = dateVal.length();
	int countDash = 0;
	if ( len != 10 && len != 11 ) {
	    return false;
	}
	for ( int j = 0; j < len; j++ ) {
	    if ( j == 0 ) {
		if ( dateVal.charAt( j ) == 'Z' ) 
		    zDetected = true;
		else if ( len == 11 ) {
		    return false; // length 11 needs a leading Z
		}
	    } else {
		if ( dateVal.charAt( j ) == '-' ) {
		    countDash++;
		    if ( !zDetected ) {
			if ( j != 4 && j != 7 ) {
			    return false;
			}
		    } else {
			if ( j != 5 && j != 8 ) {
			    return false;
			}			    
		    }
		}
	    }
	}
	// Exactly two dashes are required, so "2001/01/01" fails even though its length matches.
	if ( countDash != 2 ) {
	    return false;
	}
	return true;
    }

    /**
     * This method takes a string and a production rule (String) and validates the
     * string against the specified rule according to XML Schema Part 2.
     * @param val - The string to be validated.
     * @param rule - The specific production rule which will govern the validation
     * of the given string.
     * 
     * @return boolean - true iff the string is valid
     *
     * @throws XdiSchemaException
     * 
     */
    static final boolean validateBasedOnProductionRule( String val, String rule )
							throws XdiSchemaException
    {
	StringTokenizer colonParser = null;
	String tokensSeparatedByColon = null;
	boolean outcome = false;
	// The rule is compared with ==, so a branch matches only when the same String instance as the
	// literal is passed. Any other rule returns false.
	if ( rule == "NCName" ) {
	    colonParser = new StringTokenizer( val, 
					       ":" );
	    // Each colon-separated part must be an NCName. The else branch runs only when the value is
	    // empty or consists only of colons.
	    if ( colonParser.countTokens() > 0 ) {
		// check each colon-separated part to see if it is a NCName
		while ( colonParser.hasMoreTokens() ) {
		    tokensSeparatedByColon = colonParser.nextToken();
		    outcome = XMLUtil.checkNCName( tokensSeparatedByColon );
		    if ( !outcome ) {
			break;
		    }
		}
	    } else { // the value has no part between colons
		outcome =  XMLUtil.checkNCName( val );
	    }
	} else if ( rule == "NMTOKEN" || rule == "NMTOKENS" ) {
	    outcome = XMLUtil.checkNmtoken( val );
	} else if ( rule == "Name" ) {
	    outcome = XMLUtil.checkName( val );
	} else if ( rule == "date" ) {
	    outcome = validateDateFormat( val );
	    if ( !outcome ) {
		throw new XdiSchemaException( 1513,
					      null, 
					      val,
					      null,
					      null );
	    }
	} else  if ( rule == "time" ) {
	    outcome = validateTimeFormat( val );
	    if ( !outcome ) {
		throw new XdiSchemaException( 1513,
					      null, 
					      val,
					      null,
					      null );
	    }
	} 
	
	return outcome;
    }
    
    /**
     * This takes a string and a production rule (integer) and validates the
     * string against the specified rule according to XML Schema Part 2.
     * @param val - The string to be validated.
     * @param ruleType - The specific production rule index which will govern the validation
     * of the given string.
     * 
     * @return boolean - true iff the string is valid
     *
     * @throws com.gallerel.document.schema.XdiSchemaException
     * 
     */
	static final boolean validateBasedOnProductionRule(String val, int ruleType) throws XdiSchemaException
	{
		// Rules that are not listed (4, 11, and 15 and above) pass with no check. Dates fail with
		// error 1513, while times fail with error 1517.
		switch ( ruleType ) {
		case 1:
		case 2:
			if ( !XMLUtil.checkNmtoken( val ) ) {
				throw new XdiSchemaException( 1515,
					null, 
					val,
					null,
					null );
			}
		break;
		case 3:
			if ( !XMLUtil.checkName( val ) ) {
				throw new XdiSchemaException( 1516,
					null, 
					val,
					null,
					null );
			}
		break;
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
			if ( !XMLUtil.checkNCName( val ) ) {
				throw new XdiSchemaException( 1514,
					null, 
					val,
					null,
					null );
			}
		break;
		case 12:
			if ( !validateDateFormat( val ) ) {
				throw new XdiSchemaException( 1513,
					null, 
					val,
					null,
					null );
			}
		break;
		case 13:
			if ( !validateTimeFormat( val ) ) {
				throw new XdiSchemaException( 1517,
					null, 
					val,
					null,
					null );
			}
		break;
		case 14:
			// -1 means no invalid character was found
			if ( XMLUtil.getInvalidURIChar( val ) != -1 ) {
				throw new XdiSchemaException( 1518,
					null, 
					val,
					null,
					null );
			}
		break;
		}
		return true;
	}
	
	/** 
     * This method provides processing of duration values.
     *  
     * @param timeDuration duration which is the string user inputs.
     *
     * @return the number of seconds for the input time duration, counting
     * a year as 12 months and a month as 30 days. If the duration contains
     * a '-', the result is negative.
     *
     */ 

    static final long convertToSeconds( String timeDuration )
    {
        // A year counts as 360 days and a month as 30 days. For example, "P1Y2M3DT4H5M6S" gives
        // 31104000 + 5184000 + 259200 + 14400 + 300 + 6 = 36561906 seconds.
        long totalSeconds=0;
        int posOfP=0;
        int posOfY=0;
        int posOfMonth=0;
        int posOfD=0;
        int posOfTime=0;
        int posOfH=0;
        int posOfMinute=0;
        int posOfS=0;
        boolean negativeTD=false;
        int i=0;
        // Each designator's number is read between the previous designator's position and its own,
        // so component order matters. An empty or non-numeric number throws NumberFormatException.
        while( i < timeDuration.length() ) {
            if( timeDuration.charAt( i ) == '-' ) {
                negativeTD = true;
            } else if( timeDuration.charAt( i ) == 'P' ){
	       posOfP = i;
            } else if( timeDuration.charAt( i ) == 'Y' ) {
                posOfY = i;
                totalSeconds += getAmountOfTimeComponent( timeDuration, 
						      posOfP, 
						      posOfY ) * 12L * 30L * 24L * 60L * 60L;
            } else if( timeDuration.charAt( i ) == 'M' ) {
                posOfMonth = i;
                // An 'M' before 'T' means months. The separate 'M' test below adds minutes only
                // once 'T' has been seen, so a month 'M' is not counted twice.
                if( posOfY != 0 && posOfTime == 0 ) {
                    totalSeconds += getAmountOfTimeComponent( timeDuration, 
                                                              posOfY, 
                                                              posOfMonth ) * 30L * 24L * 60L * 60L;
                } else if( posOfY == 0 && posOfTime == 0 ) {
                    totalSeconds += getAmountOfTimeComponent( timeDuration, 
                                                         posOfP, 
                                                         posOfMonth ) * 30L * 24L * 60L * 60L;
                }
            } if( timeDuration.charAt( i ) == 'D' ) {
                posOfD = i;
                if( posOfMonth != 0 ) {
                    totalSeconds += getAmountOfTimeComponent( timeDuration, 
                                                              posOfMonth, 
                                                              posOfD ) * 24L * 60L * 60L;
                } else if( posOfMonth == 0 && posOfY != 0 ) {
                    totalSeconds += getAmountOfTimeComponent( timeDuration, 
                                                              posOfY, 
                                                              posOfD ) * 24L * 60L * 60L;
                } else {
                    totalSeconds += getAmountOfTimeComponent( timeDuration, 
                                                              posOfP, 
                                                              posOfD ) * 24L * 60L * 60L;
                }
	    } if( timeDuration.charAt( i ) == 'T' ) {
                posOfTime = i;
            } if( timeDuration.charAt( i ) == 'H' ) {
                posOfH = i;
	        if( posOfTime != 0 ) {
                    totalSeconds += getAmountOfTimeComponent( timeDuration, 
							      posOfTime,
                                                              posOfH ) * 60L * 60L;
	        }
            } if( timeDuration.charAt( i ) == 'M' ) {
                if( posOfTime != 0 ) {
                    posOfMinute = i;
                }
	        if( posOfTime != 0 && posOfH != 0 ) {
                    totalSeconds += getAmountOfTimeComponent( timeDuration, 
							      posOfH, 
							      posOfMinute ) * 60L ;
	        } else if( posOfTime != 0 && posOfH == 0 ) {
                    totalSeconds += getAmountOfTimeComponent( timeDuration, 
							      posOfTime,
							      posOfMinute ) * 60L ;
	        }
            } if( timeDuration.charAt( i ) == 'S' ) {
                posOfS = i;
	        if( posOfH != 0 && posOfMinute != 0 ) {
	            totalSeconds += getAmountOfTimeComponent( timeDuration, 
				      	   		  posOfMinute,
			            		          posOfS );
	        } else if( posOfH != 0 && posOfMinute == 0 ) {
		    totalSeconds += getAmountOfTimeComponent( timeDuration,
							      posOfH,
							      posOfS );	
	        } else if( posOfH == 0 && posOfMinute == 0 ) {
		    totalSeconds += getAmountOfTimeComponent( timeDuration,
							      posOfTime,
							      posOfS );
	        }
	    }
	    i++;
        }
	
        // A '-' anywhere in the string negates the whole total.
        if( negativeTD ) {
            return ( -1 * totalSeconds );
        }
	
        return totalSeconds;
    }


     /** 
     * This method is a helper method to retrieve the amount of time
     * associated with a years, months, days, hours, minutes, or seconds component
     * of a time duration.
     *  
     * @param timeDuration - The time duration to analyze.
     * @param posOfP  - This specifies the position in the string timeDuration
     * right before the number.
     * @param posOfCharWithValue - This specifies the position in the string timeDuration
     * that contains the value Y, M, D, H, or S immediately following the number that is to be returned.
     *
     * @return This returns an integer which is the number between posOfP and posOfCharWithValue.
     *
     */

    static final int getAmountOfTimeComponent( String timeDuration, 
                                               int posOfP, 
                                               int posOfCharWithValue )
    {
        StringBuffer amount=new StringBuffer();
        // Collects the characters strictly between the two positions. new Integer throws
        // NumberFormatException when that text is empty or not a decimal int.
        for(int j=posOfP+1; j < posOfCharWithValue; j++ ) {
            amount.append( timeDuration.charAt( j ) );
        }
        Integer returnvalue=new Integer( amount.toString() );
        return returnvalue.intValue();
    }

}
