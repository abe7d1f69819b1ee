package com.gallerel.xdi;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/*  This class is used to parse the IP address string which we cannot use StringTokenizer 
    class because some of the IP addresses are empty and StringTokenizer can not deal with
    this case properly.
 */
public class XDIStringTokenizer extends StringTokenizer {
	Enumeration eElements = null;
	
	/**
	 * The whole input is tokenized here, so later nextToken calls read the prepared list and the
	 * inherited hasMoreTokens is already exhausted after construction.
	 */
	public XDIStringTokenizer(String str, String seperator, boolean givetoken) {
		super(str, seperator, givetoken);
		Vector elementsVector = new Vector(40);
		String token = null;
		boolean separatorFlag = true;
		
		while (hasMoreTokens()) {
			token = super.nextToken();
			// Only ":" is treated as a separator here, whatever separator string is passed, and
			// givetoken must be true for it to be seen.
			if (token.equals(":")) {
				// Two separators in a row, or one at the start, add an empty string for the
				// missing value.
				if (separatorFlag)
					elementsVector.addElement("");
				else	
					separatorFlag = true;
			}	
			else {
				separatorFlag = false;
				elementsVector.addElement(token);
			}		
		}
		eElements =elementsVector.elements(); 
	}
	
	public String getNextToken() {
		return (String)eElements.nextElement();
	} 

        public String nextToken() {
                return getNextToken();
        }
}
