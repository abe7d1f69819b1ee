/*
 * Extends the IOR Component interface with one accessor returning a compressor id.
 */
package com.gallerel.corba.IT_ZIOP;

import com.gallerel.corba.IT_IOR.Component;

public abstract interface CompressionComponent extends Component
{
    public abstract int compressor_id();
}
