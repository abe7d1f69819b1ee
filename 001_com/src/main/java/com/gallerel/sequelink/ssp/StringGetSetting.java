/*
 * Setting of type 4 with no payload to send, whose value is read back from the stream as an SSP
 * string.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.slutil.UtilException;

import java.io.IOException;

public class StringGetSetting extends GetSetting {
	public StringGetSetting(int id) {
		this.type = 4;
		this.id = id;
		this.info = null;
	}
	Object readObjectFrom(SspInputStream sspinp) throws IOException, UtilException {
		return sspinp.readSSPString();
	}
}
