package com.gallerel.jdbc.slbase;

import java.util.ArrayList;

/**
 * An escape with a list of arguments (a function or a procedure call).
 */
public class BaseEscapeParameterList extends BaseEscape {

    private final ArrayList parameters = new ArrayList();

    public void resetEscapeData() {
        // The arguments are cleared as well, so a reused object keeps none from the last escape.
        parameters.clear();
        super.resetEscapeData();
    }
}
