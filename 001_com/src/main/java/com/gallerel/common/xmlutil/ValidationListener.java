/*
 * Callback that receives the ValidationError which has been selected.
 */
package com.gallerel.common.xmlutil;

public interface ValidationListener {

    public void errorSelected( ValidationError error );
}
