package com.gallerel.security.service;

/**
 * This class is to hold an Auth token and the expiring time of it.
 * 
 */

public final class SSOTimerListContext
{
    /**
     * This is an absolute deadline in milliseconds, not a period: the creation time plus
     * validityPeriod.
     */
    private long validityPeriodMillis = 0;
    private String authToken = null;

    public SSOTimerListContext( long validityPeriod, String token )
    {
        validityPeriodMillis = System.currentTimeMillis() + validityPeriod;
        authToken = token;
    }

    public boolean isExpired()
    {
        // The token counts as expired at the deadline itself, not only after it.
        return System.currentTimeMillis() >= validityPeriodMillis;
    }
    
    public String getAuthToken() {
		return authToken;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

}
