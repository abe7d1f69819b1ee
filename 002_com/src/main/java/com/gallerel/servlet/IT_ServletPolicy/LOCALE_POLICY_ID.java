package com.gallerel.servlet.IT_ServletPolicy;

/**
 * Policy ID for the LocalePolicy
 */
public interface LOCALE_POLICY_ID
{

    /**
     * LocalePolicy ID constant
     */
    public static final int value = (int)1230266231L;

}
