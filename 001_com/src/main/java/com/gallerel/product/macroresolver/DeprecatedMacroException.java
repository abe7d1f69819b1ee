package com.gallerel.product.macroresolver;

import com.gallerel.common.i18n.MessageDef;
import com.gallerel.common.i18n.ProductRuntimeException;

/**
 * Thrown by a resolver for a macro that is known to be deprecated.
 */
public class DeprecatedMacroException extends ProductRuntimeException
{
    /**
     * args must match the argument count of msg, for example one for MACRO_DEPRECATED.
     */
    public DeprecatedMacroException(MessageDef msg, Object[] args)
    {
        super(msg, args);
    }
}
