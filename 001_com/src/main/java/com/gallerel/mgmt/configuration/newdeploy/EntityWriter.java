/*
 * Formats key and value pairs as DTD entity declarations: format gives <!ENTITY key "value"> and
 * formatParameter gives <!ENTITY % key "value">, each followed by ConfigFormats.NL. A null value
 * becomes an empty quoted string.
 */
package com.gallerel.mgmt.configuration.newdeploy;

public class EntityWriter extends DtdWriter {
	private String formatAny (String tag, String key, String value) {
  	StringBuffer sbuffer = new StringBuffer ((value == null ? 0 : value.length()) + key.length() + tag.length() + 2 + 2);
   	sbuffer.append("<").append(tag);
   	sbuffer.append(" ");
   	sbuffer.append(key);
   	sbuffer.append(" ");
   	sbuffer.append("\"");
   	if (value != null) {
   		sbuffer.append(escapeEntityValue(value));
   	}
   	sbuffer.append("\"");
   	sbuffer.append(">");
   	sbuffer.append(ConfigFormats.NL);
    return sbuffer.toString();
	}

	/**
	 * Characters are escaped because the value sits inside double quotes in an entity declaration.
	 * '%' would start a parameter reference there, and '&' and '<' get doubled character
	 * references so they survive a second expansion when the entity is used.
	 */
	private static String escapeEntityValue (String value) {
		StringBuffer out = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&': out.append("&#38;#38;"); break;
				case '<': out.append("&#38;#60;"); break;
				case '%': out.append("&#37;"); break;
				case '"': out.append("&#34;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	public String format (String key, String value) {
		return formatAny("!ENTITY", key, value);
	}

	public String formatParameter (String key, String value) {
		return formatAny("!ENTITY %", key, value); 
	}
}
