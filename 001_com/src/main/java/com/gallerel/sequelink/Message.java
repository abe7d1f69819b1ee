package com.gallerel.sequelink;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Class for accessing localization properties files.
 *
 * Subclasses will implement specific interfaces for accessing
 * messages.
 *
 */


public class Message {
	/**
	 * Default message if messages cannot be retrieved
	 */
	protected String defaultMessage = Message.NO_MESSAGE;

	/**
	 * Name of the localization properties file.
	 */
	protected String	resourceName;

	/**
	 * Localization properties file.
	 */
	protected ResourceBundle rb;

	///////////////
	//
	// Private
	//
	///////////////

	// When the resource bundle cannot be loaded, the default message is this plus the name of the bundle.
	private static final String NO_BUNDLE_PREFIX = "Can not locate resource file ("; //NOI18N
	/**
	 * The default message becomes "Can not locate resource file (" + resourceName + ") - ", and
	 * the message code is appended to that at lookup time.
	 */
	private static final String NO_BUNDLE_SUFFIX = ") - "; //NOI18N

	// When a message cannot be retrieved from the bundle, the default message is this
	private static final String NO_MESSAGE = "Can not retrieve message for code "; //NOI18N

	// This is prepended to any message returned by Message.getPrefixedMessage().
	// *** Do not translate this string ***
	private static final String MESSAGE_PREFIX = "[IONA]"; //NOI18N

	// This is prefixed before the message for use by getException().
	// *** Do not translate this string ***
	private static final String EXCEPTION_PREFIX = "err.msg."; //NOI18N

	/**
	 * <p>Constructs a <b>Message</b> object with the name of the localization
	 * properties file to access.  The properties file format is described below.
	 *
	 * @param resourceName name of the localization properties file to access.
	 *
	 *
	 */
	public Message (String resourceName) {
		// The name must be set before setResourceBundle, which reads it to load the bundle and to
		// build the fallback text.
		this.resourceName = resourceName;
		setResourceBundle();
	}

	/**
	 * <p>Retrieves the message associated with the specified message code.
	 *
	 * If the message can not be retrieved, a default message is returned.
	 *
	 * @param msgId message code.
	 *
	 * @return message string.
	 *
	 *
	 */
	public String getException(int msgId) {
		// A numeric code n is looked up under the key "err.msg.n", for example code 12 under
		// "err.msg.12".
		return getMessage (new StringBuffer(EXCEPTION_PREFIX)
									.append(msgId)
									.toString());
	}

	/**
	 * <p>Retrieves the message associated with the specified message code,
     * optionally filling in the parameters in the message.
	 *
	 * If the message can not be retrieved, a default message is returned.
	 *
     * @param msgId message code.
     *
     * @param param message parameter.
     *
     * @return message string.
	 *
	 *
	 */
	public String getException(int msgId, String param) {
		return getException(msgId, new Object[] {param});
	}

	/**
	 * <p>Retrieves the message associated with the specified message code,
     * optionally filling in the parameters in the message.
	 *
	 * If the message cannot be retrieved, a default message is returned.
	 *
     * @param msgId message code.
     *
     * @param params message parameters.
     *
     * @return message string.
	 *
	 *
	 */
	public String getException(int msgId, Object[] params) {
		// The template is fetched first and then formatted, so a missing key still comes back as
		// the default text, with the parameters applied to it.
		return MessageFormat.format (getException(msgId), params);
	}

	/**
	 * <p>Retrieves the message associated with the specified message code.
	 *
	 * If the message cannot be retrieved, a default message is returned.
	 *
	 * @param msgId message code.
	 *
	 * @return message string.
	 *
	 *
	 */
    public String getMessage (String msgId) {

		// rb stays null when the bundle failed to load; every lookup then falls through to the
		// default text.
		if (rb != null) {
        	try {
        		// A missing key or a class load failure inside the bundle is swallowed, so callers
        		// always get a string and never an exception.
        		return rb.getString (msgId);
        	} catch (MissingResourceException e) {
        	} catch (ClassFormatError e) {
        	}
		}
        // The fallback is defaultMessage followed by the key, for example "Can not retrieve
        // message for code err.msg.12". SqlMessage.getSqlState relies on this prefix to detect a
        // failed lookup.
        return new StringBuffer (String.valueOf(defaultMessage))
                                .append(msgId)
                                .toString();
	}

	/**
	 * <p>Retrieves the message associated with the specified message code.
     * It also fills in the appropriate parameters.
	 *
	 * If the message cannot be retrieved, a default message is returned.
	 *
	 * @param msgId message code.
     *
     * @param param message parameter.
     *
     * @return message string.
     *
	 */
    public String getMessage (String msgId, String param) {

		return getMessage (msgId, new Object[] {param});
	}

	/**
	 * <p>Retrieves the message associated with the specified message code.
     * It also fills in the appropriate parameters.
	 *
	 * If the message cannot be retrieved, a default message is returned.
	 *
	 * @param msgId message code.
     *
     * @param params message parameters.
     *
     * @return message string.
     *
	 */
    public String getMessage (String msgId, Object[] params) {

        return MessageFormat.format (getMessage(msgId), params);
	}

	/**
	 * <p>Retrieves the message associated with the specified message code.  It
	 * also prefixes the retrieved message with the default message prefix.
	 *
	 * If the message cannot be retrieved, a default message is returned.
	 *
	 * @param msgId message code.
	 *
	 * @return message string.
	 *
	 *
	 */
    public String getPrefixedMessage (String msgId) {

        // The prefix is applied before any formatting, so the overload that takes parameters
        // formats the prefixed text as a whole.
        return new StringBuffer (MESSAGE_PREFIX)
        							.append(getMessage(msgId))
                                    .toString();
	}

	/**
	 * <p>Retrieves the message associated with the specified message code.  It
	 * also prefixes the retrieved message with the default message prefix.  It
	 * optionally fills in the appropriate parameter.
	 *
	 * If the message cannot be retrieved, a default message is returned.
	 *
	 * @param msgId message code.
     *
     * @param param parameter code.
     *
	 * @return message string.
	 *
	 *
	 */
    public String getPrefixedMessage (String msgId, String param) {
        return getPrefixedMessage (msgId, new Object[] {param});
	}

	/**
	 * <p>Retrieves the message associated with the specified message code.  It
	 * also prefixes the retrieved message with the default message prefix.  It
	 * optionally fills in the appropriate parameters.
	 *
	 * If the message cannot be retrieved, a default message is returned.
	 *
	 * @param msgId message code.
     *
     * @param params parameter codes.
     *
	 * @return message string.
	 *
	 *
	 */
    public String getPrefixedMessage (String msgId, Object[] params) {
        return MessageFormat.format (getPrefixedMessage(msgId), params);
	}

	/**
	 * <p>Retrieves the properties file resource bundle.  The bundle is a
	 * collection of key-message pairs.</p>
	 *
	 * <pre>
	 * <strong>Source format:</strong>
	 * key1=message1
	 * key2=message2
	 * .
	 * .
	 * .
	 *
	 * <strong>Example:</strong>
	 * ## Message converter messages
	 * XML.jdbc.MessageConvLastname=did not contain required Lastname element.
	 *
	 */
	protected void setResourceBundle() {
		try {
			// If loading fails, rb keeps its prior value and only defaultMessage changes, so later
			// lookups report the missing bundle by name.
			rb = ResourceBundle.getBundle(resourceName);
		}
		catch (MissingResourceException e) {
			defaultMessage = new StringBuffer(NO_BUNDLE_PREFIX)
								.append(resourceName)
								.append(NO_BUNDLE_SUFFIX)
								.toString();
		}
		catch (ClassFormatError e) {
			// A ClassFormatError from a class-based bundle is handled the same way as a missing
			// bundle.
			defaultMessage = new StringBuffer(NO_BUNDLE_PREFIX)
								.append(resourceName)
								.append(NO_BUNDLE_SUFFIX)
								.toString();
		}
	}
}
