/*
 * Expands a format string by replacing each %N with the value of args[N], rendered according to
 * the Any's type code, and each %% with a single '%'. format_message is static, so it uses no
 * instance state.
 */
package com.gallerel.corba.art.eventlog;

class MsgFormat extends org.omg.CORBA.LocalObject {
    public MsgFormat() {
    }
  
    public String toString() {
        return "MsgFormat";
    }

    /**
     * Worked example: "%0 of %1%%" with a short 3 and a string "disk" gives "3 of disk%". A '%'
     * followed by neither a digit nor '%' is dropped and the next character is copied normally; a
     * '%' at the very end is also dropped.
     */
    public static String format_message(String fmtMsg, org.omg.CORBA.Any[] args){
	StringBuffer outBuf = new StringBuffer();
	char[] charArr = fmtMsg.toCharArray();
    
	for(int i = 0; i < charArr.length; i++) {
	    if(charArr[i] == '%') {
		//if '%' is not at the end of the message
		if(i < charArr.length - 1) {
		    //And if it's not a request for a literal '%'
		    if(charArr[i+1] == '%') {
			//output a single literal '%'
	    		outBuf.append(charArr[i++]);
		    } else {
			String idxStr = new String("");
			int j = i+1;
	
			// All consecutive digits form the index, so "%12" reads args[12]; a placeholder cannot
			// be followed directly by a literal digit.
			while((j < charArr.length) && (charArr[j]>='0' && charArr[j]<='9'))
		    	{
                      	    idxStr  += charArr[j++];
		    	} 

			if(idxStr.length() != 0)
		    	{
			    int idx = Integer.parseInt(idxStr);

			    // An index at or beyond args.length appends "??" instead of failing.
			    if(idx < args.length) {
				    switch(args[idx].type().kind().value()) {
					case org.omg.CORBA.TCKind._tk_short:
				     	    outBuf.append(args[idx].extract_short());    
				 	    break; 
					case org.omg.CORBA.TCKind._tk_long:
					    outBuf.append(args[idx].extract_long());    
					    break;    
					case org.omg.CORBA.TCKind._tk_ushort:
					    outBuf.append(args[idx].extract_ushort());    
					    break;    
					case org.omg.CORBA.TCKind._tk_ulong:
					    outBuf.append(args[idx].extract_ulong());    
					    break; 
					case org.omg.CORBA.TCKind._tk_float:
					    outBuf.append(args[idx].extract_float());    
					    break;    
					case org.omg.CORBA.TCKind._tk_double:
					    outBuf.append(args[idx].extract_double());    
					    break;    
					case org.omg.CORBA.TCKind._tk_boolean:
					    outBuf.append(args[idx].extract_boolean());    
					    break;    
					case org.omg.CORBA.TCKind._tk_char:
					    outBuf.append(args[idx].extract_char());    
					    break;    
					case org.omg.CORBA.TCKind._tk_wchar:
					    outBuf.append(args[idx].extract_wchar());
					    break;
					case org.omg.CORBA.TCKind._tk_octet:
					    outBuf.append(args[idx].extract_octet());    
					    break;    
					case org.omg.CORBA.TCKind._tk_longlong:
					    outBuf.append(args[idx].extract_longlong());    
					    break;    
					case org.omg.CORBA.TCKind._tk_ulonglong:
					    outBuf.append(args[idx].extract_ulonglong());    
					    break;    
					case org.omg.CORBA.TCKind._tk_except:    
					    // Exception type codes are cast to SystemException and rendered by its
					    // toString.
					    outBuf.append(((org.omg.CORBA.SystemException)args[idx].extract_Object()).toString());
					    break;    
					case org.omg.CORBA.TCKind._tk_string:
					    outBuf.append(args[idx].extract_string());
					    break;
					case org.omg.CORBA.TCKind._tk_wstring:
					    outBuf.append(args[idx].extract_wstring());
					    break;
					    // Type codes not listed, such as structs or sequences, also appear as
					    // "??".
					    default:
					    //anything else
					    outBuf.append("??");
				   	 }
				    //else out of range
			    } else {
				outBuf.append("??");
			    }
			    // Skip past the index digits
			    i = j - 1;
		        }
		    }
		}
		//else single '%' on the end of the message.
	    } else {
		outBuf.append(charArr[i]);
	    } 
        }
  
	return outBuf.toString();
    }

}
