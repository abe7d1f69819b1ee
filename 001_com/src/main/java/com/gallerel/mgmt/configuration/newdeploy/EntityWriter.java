package com.gallerel.mgmt.configuration.newdeploy;

public class EntityWriter extends DtdWriter {
	/**
	 * Writes <tag key "value">; a null value gives empty quotes.
	 */
	private String formatAny (String tag, String key, String value) {
  	StringBuffer sbuffer = new StringBuffer ((value == null ? 0 : value.length()) + key.length() + tag.length() + 2 + 2);
   	sbuffer.append("<").append(tag);
   	sbuffer.append(" ");
   	sbuffer.append(key);
   	sbuffer.append(" ");
   	sbuffer.append("\"");
   	if (value != null) {
   		sbuffer.append(value);
   	}
   	sbuffer.append("\"");
   	sbuffer.append(">");
   	sbuffer.append(ConfigFormats.NL);
    return sbuffer.toString();
	}

	public String format (String key, String value) {
		return formatAny("!ENTITY", key, value);
	}

	/**
	 * Gives a parameter entity declaration, "<!ENTITY % key ...>".
	 */
	public String formatParameter (String key, String value) {
		return formatAny("!ENTITY %", key, value); 
	}
}
