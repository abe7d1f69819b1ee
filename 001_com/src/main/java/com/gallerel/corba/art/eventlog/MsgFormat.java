/*
 * Expands message templates in which %N, with N a decimal index, is replaced by params[N],
 * rendered according to its CORBA type kind. format_message scans the template once and collects
 * literal characters in a buffer. It moves that buffer into the result whenever a placeholder
 * starts, so text and values keep their order.
 */
package com.gallerel.corba.art.eventlog;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;

class MsgFormat extends LocalObject {
	public MsgFormat() {
	}

	public String toString() {
		return "MsgFormat";
	}

	public static String format_message(String query, org.omg.CORBA.Any params[]) {
		String message = new String();
		String formatted_string = new String();
		char string[] = query.toCharArray();
		for (int i = 0; i < string.length; i++) {
			// A % starts a placeholder only if another character follows and that character is not
			// %; for "took %0 ms" with params[0] a long 42, the result is "took 42 ms".
			if (string[i] == '%' && (i != string.length - 1 && string[i + 1] != '%')) {
				formatted_string += message;
				message = "";
				String index = new String("");
				int param_index = i + 1;
				while (param_index < string.length
					&& (string[param_index] >= '0' && string[param_index] <= '9')) {
					index += string[param_index++];
				}
				// When no digits follow, as in "%x", the % is dropped and scanning goes on with x
				// as plain text.
				if (index.length() != 0) {
					int param = Integer.parseInt(index);
					// An index past the end of params, such as %3 with two params, prints "??", as
					// does any type kind not listed below.
					if (param < params.length) {
						switch (params[param].type().kind().value()) {
							case TCKind._tk_boolean:
								boolean b = params[param].extract_boolean();
								formatted_string += b;
								break;
							case TCKind._tk_char:
								char c = params[param].extract_char();
								formatted_string += c;
								break;
							case TCKind._tk_short:
								short s = params[param].extract_short();
								formatted_string += s;
								break;
							case TCKind._tk_long:
								int j = params[param].extract_long();
								formatted_string += j;
								break;
							case TCKind._tk_ushort:
								short sh = params[param].extract_ushort();
								formatted_string += sh;
								break;
							case TCKind._tk_ulong:
								int k = params[param].extract_ulong();
								formatted_string += k;
								break;
							case TCKind._tk_float:
								float f = params[param].extract_float();
								formatted_string += f;
								break;
							case TCKind._tk_double:
								double d = params[param].extract_double();
								formatted_string += d;
								break;
							case TCKind._tk_string:
								String str = params[param].extract_string();
								formatted_string += str;
								break;
							case TCKind._tk_octet:
								byte ba = params[param].extract_octet();
								formatted_string += ba;
								break;
							case TCKind._tk_except:
								SystemException ex =
									(SystemException) params[param].extract_Object();
								formatted_string += ex;
								break;
							default :
								formatted_string += "??";
								break;
						}
					} else {
						formatted_string += "??";
					}
					// skip the parsed index digits
					i = param_index - 1;
				}
			} else if (string[i] == '%') {
				// a doubled % sign, or a % at the end, is dropped.
				i++; // skip second %
			} else {
				message += string[i];
			}
		}

		formatted_string += message;

		return formatted_string;
	}
}
