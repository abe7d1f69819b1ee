package com.gallerel.jdbc.slbase;

import java.util.ArrayList;

/**
 * An escape with a list of arguments (a function or a procedure call).
 */
public class BaseEscapeParameterList extends BaseEscape {

    private final ArrayList parameters = new ArrayList();

    final void addParameter(String parameter) {
        parameters.add(parameter);
    }

    public final int getParameterCount() {
        return parameters.size();
    }

    public final String getParameter(int index) {
        return (String) parameters.get(index);
    }

    public void resetEscapeData() {
        parameters.clear();
        super.resetEscapeData();
    }
}
