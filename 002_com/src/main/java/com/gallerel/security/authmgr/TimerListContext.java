/*
 * Pairs an auth token with the absolute time at which its session's lifetime ends.
 */
package com.gallerel.security.authmgr;

public class TimerListContext {
    private long validityPeriodMillis;
    private String authToken;

    public TimerListContext(long validityPeriod, String  pToken) {
        // Holds a deadline, not a period: creation at time T with 30000 gives T+30000, and
        // isExpired becomes true from that instant.
        validityPeriodMillis = System.currentTimeMillis() +  validityPeriod;
        authToken = pToken;
    }

    public boolean isExpired() {
        return (System.currentTimeMillis() >= validityPeriodMillis) ? true : false;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String pToken) {
        authToken = pToken;
    }
}
