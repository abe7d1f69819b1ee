// Stand-in for the installer host's public custom-code API (com.zerog.ia.api.pub), another
// company's program that is not part of the project: only the members the product's custom code
// calls.
package com.zerog.ia.api.pub;

/** A step of the console install: the host sets consoleProxy and calls executeConsoleAction. */
public abstract class CustomCodeConsoleAction {
    protected CustomCodeConsoleProxy consoleProxy;

    public void setConsoleProxy(CustomCodeConsoleProxy proxy) {
        consoleProxy = proxy;
    }

    public boolean setup() {
        return true;
    }

    public abstract void executeConsoleAction() throws PreviousRequestException;

    public abstract String getTitle();
}
