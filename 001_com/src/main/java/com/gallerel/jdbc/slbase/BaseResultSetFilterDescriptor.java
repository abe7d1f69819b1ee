package com.gallerel.jdbc.slbase;

/**
 * <br>An instance of ResultSetFilterDescriptor encapsulates restrictions on data in a
 * ResultSet
 * @exclude
 **/

public final class BaseResultSetFilterDescriptor  {
    // The array of column indexes that are being restricted
    private int[] filterColumns;
    // The array of values that restricted columns have to be equal to.
    private Object[] filterValues;
    // The array of the result of calling isPattern() for each column
    private boolean[] patterns;

    /**
     * Constructs a ResultSetFilterDescriptor.
     * @param filterColumns
     * @param filterValues
     * @param patterns
     * @param removeQuotes whether surrounding double quotes are stripped from string values
     */

    public BaseResultSetFilterDescriptor(int[] filterColumns, Object[] filterValues,
			boolean[] patterns, boolean removeQuotes  ) {
	// The three arrays are held, not copied, so changes here are seen by the caller and the other
	// way round; they are indexed in step, one entry per restriction.
	this.filterColumns = filterColumns;
	this.filterValues = filterValues;
	this.patterns = patterns;
	
	// Done once at construction; values set later are not stripped.
	if (removeQuotes)
	    stripDoubleQuotesFromValues();
    }
    
    /**
     * Determines whether existing restrictions have been satisfied, i.e. whether
     * every restriction value has been removed (set to null).
     * @return boolean  False if any restriction still has a non-null value.
     **/
    public boolean allRestrictionsSatified(){
	// Count comes from filterColumns, so filterValues must be at least as long.
	int count = getRestrictionCount();
	for (int i = 0; i < count; i++) {
	    // A null value means the restriction has been removed or was never set.
	    if (filterValues[i] != null)
		return false;
	}
	// Also true when there are no restrictions.
	return true;
    }



    /**
     * Maps a column number to its restriction position; the first match wins if a column appears
     * twice.
     */
    private int getIndex(int columnNumber) {
	int count = getRestrictionCount();
	for (int i = 0; i < count; i++) {
	    if (filterColumns[i] == columnNumber)
		return i;
	}
	// Unknown columns map to the first restriction.
	return 0;
    }
    /**
     * Gets the value of the column restriction. A value of null is
     * equivalent to no restriction.
     * <p>A return type of Object is used here to allow for any
     * type value to be used in the restrictions. This return type reflects the fact
     * that the value handed into the restriction is the value returned here.
     * @param columnIndex The index of the result column
     * @return Object The value of the restriction
     **/

    public Object getRestriction(int columnIndex){
	// Unlike getIndex, an unrestricted column gives null here, meaning no restriction.
	int count = getRestrictionCount();
	for (int i = 0; i < count; i++) {
	    if (filterColumns[i] == columnIndex)
		return filterValues[i];
	}
	return null;
    }

    /**
     * Gets the value of the column restriction by the ordinal index of the
     * restriction.  A value of
     * null is equivalent to no restriction. If the index is out of range, an
     * IndexOutOfBoundsException is thrown.
     * <p>A return type of Object is used here to allow for any
     * type value to be used in the restrictions. This return type reflects the fact
     * that the value handed into the restriction is the value returned here.
     * @param index The index of the restriction being returned .
     * @return Object The value of the restriction for the given ordinal value.
     **/


    public Object getRestrictionByIndex(int index){
    	// No range check; an index outside the array throws ArrayIndexOutOfBoundsException.
    	return filterValues[index];
    }




    /**
      * Gets the index of the column being restricted based on the ordinal
      * index of the restriction. If the index is out of range, an
      * IndexOutOfBoundsException is thrown.
      * @param index The restriction's index
      * @return int The column index of the restriction.
      **/


    public int getRestrictionColumnByIndex(int index){
	return filterColumns[index];
    }

    /**
     * Gets the total number of column restrictions that are present.
     * @return int The number of restrictions present.
     **/
    public int getRestrictionCount(){
	// A null column array counts as no restrictions.
	if (filterColumns != null)
	    return filterColumns.length;
	else
	    return 0;
    }

    /**
     * Returns a value indicating whether the restriction is a pattern. If the
     * column is not being restricted, the flag of the first restriction is returned.
     * @return boolean
     *
     **/
    public boolean isPattern(int columnIndex){
	// Relies on getIndex falling back to 0, so it needs at least one restriction; with none it
	// throws.
	return patterns[getIndex(columnIndex)];
    }

    /**
     * Returns a value indicating whether the restriction for the given index is a
     * pattern. A value of false is returned if the restriction for the given index does
     * not contain a pattern restriction. Unlike the "non by index" version, this
     * method assumes that the index has already been tested. If an index that is not
     * within the restriction count range is passed in, an exception is thrown.
     * @param index The index of the filter restriction
     * @return boolean
     *
     **/
    public boolean isPatternByIndex(int index){
	// Throws ArrayIndexOutOfBoundsException for an index outside the patterns array.
	return patterns[index];
    }

    /**
     * Removes all of the restrictions by setting the values to null. This method will
     * have no effect if no column restrictions are present.
     **/

    public void removeAllRestrictions(){
	int count = getRestrictionCount();
	for (int i = 0; i < count; i++) {
	    // Only values are cleared; columns and pattern flags stay, so the count is unchanged.
	    filterValues[i] = null;
	}
    }

    /**
     * Removes the restriction for the column specified (by setting the value to null).
     * If the column is not restricted, the first restriction is removed.
     **/

    public void removeRestriction(int ordinalColumnIndex){
	// Because getIndex falls back to 0, removing an unrestricted column clears the first
	// restriction instead.
	filterValues[getIndex(ordinalColumnIndex)] = null;
    }

    /**
     * Set whether the restriction value is a pattern or not.
     * @param ordinalColumnIndex
     * @param isPattern
     **/

    public void setPattern(int ordinalColumnIndex, boolean isPattern){
	// An unrestricted column sets the flag of the first restriction, through the same fallback.
	patterns[getIndex(ordinalColumnIndex)] = isPattern;
    }
    
    /*
     * Removes surrounding double quotes from string filter values.
     */
    private void stripDoubleQuotesFromValues() {
	// Unlike getRestrictionCount, this does not allow a null filterValues array.
	int count = filterValues.length;
	for(int i=0; i<count; i++) {
	    Object next = filterValues[i];
	    if(next instanceof String) {
		// Always true after the instanceof test, which already rejects null.
		if(next != null) {
		    int start = 0;
		    String str = (String)next;
		    int end = str.length() - 1;
		    // Needs at least two characters, so a lone quote mark is kept as is.
		    if(end > 0) {
			// Only a matching pair at both ends is removed; inner quotes stay.
			if (str.charAt(start) ==  '\"' &&
				str.charAt(end) == '\"' ) {
			    // For example "\"abc\"" becomes "abc", and "\"\"" becomes the empty string.
			    String newValue = str.substring(start+1, end);
			    // Writes into the caller's array, since it is not copied.
			    filterValues[i] = newValue;
			}
		    }
		}
	    }
	}
    }

}
