package com.gallerel.jdbc.sequelink;

import com.gallerel.jdbc.slbase.BaseConnectionProperties;
import com.gallerel.jdbc.slbase.BaseURLParserConnectDrivers;

import java.sql.SQLException;
import java.util.Properties;

public class SequeLinkURLParser extends BaseURLParserConnectDrivers {

	public SequeLinkURLParser() {
	}

	public boolean parse(
	    String embeddedDriverOrConnectDriver,
	    String url,
	    BaseConnectionProperties cp
	) throws SQLException {

		String networkProtocol;

		final String thisUrl = "jdbc:sequelink:";

		//
		// If this is a sequelink URL, attempt to parse out the network protocol
		//
		if (url.startsWith(thisUrl)) {

			//
			// Extract the network protocol, e.g. TCP, NVE, etc
			//
			int nlocat = url.indexOf("://");
			if (nlocat > 14) {
				networkProtocol = url.substring(15, nlocat);
			} else {
				networkProtocol = "";
			}

			//
			// If we have a network protocol, then re-construct the URL and strip out
			// the protocol from it, e.g. given jdbc:sequelink:tcp://mach:2544/irdb,
			// rebuild as jdbc:sequelink://mach:2544/irdb.
			//
			if (networkProtocol.length() > 0) {
				// The rebuilt URL keeps "://", giving the plain form the base parser expects,
				// while the protocol travels as the NETWORKPROTOCOL user property.
				url = "jdbc:sequelink" + url.substring(nlocat);
				Properties userProperties = new Properties();
				userProperties.put("NETWORKPROTOCOL", networkProtocol);
				cp.putUserSpecifed(userProperties);
			}
		}

		return super.parse(embeddedDriverOrConnectDriver, url, cp);
	}

}
