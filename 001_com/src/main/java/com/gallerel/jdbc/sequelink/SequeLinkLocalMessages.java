/*
 * Driver-specific message class that adds nothing to BaseLocalMessages.
 */
package com.gallerel.jdbc.sequelink;

import com.gallerel.jdbc.slbase.BaseLocalMessages;

public final class SequeLinkLocalMessages extends BaseLocalMessages {

	public SequeLinkLocalMessages() {
	}
}
