/*
 * Integer policy type identifier for URL binding list policies, held in value.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public interface URL_BINDING_LIST_POLICY_ID
{
    public final static int value = (int)(1230266233L);
}
