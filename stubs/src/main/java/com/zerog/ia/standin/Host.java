// Stand-in example of the installer host's part (the host, com.zerog, is another company's program
// and not part of the project): it keeps the installer variables, hands them to the product's
// custom code through the public API, runs console steps and shows panels.
package com.zerog.ia.standin;

import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.CustomCodeConsoleProxy;
import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.PreviousRequestException;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * java com.zerog.ia.standin.Host [NAME=value ...] step-class ... [-panel panel-class]
 * Sets the variables ($NAME$), runs the console steps in order (a step that asks to go back
 * runs the one before it again, and then itself afresh), prints the variables, and shows a panel
 * in a window.
 */
public class Host implements CustomCodeConsoleProxy, CustomCodePanelProxy {
    private final Map variables = new TreeMap();
    private final ConsoleUtils console;

    public Host(BufferedReader in, PrintStream out) {
        console = new ConsoleUtils(in, out);
    }

    public void setVariable(String name, Object value) {
        variables.put(name.replace("$", ""), value == null ? "" : value.toString());
    }

    public Object getVariable(String name) {
        return variables.get(name.replace("$", ""));
    }

    /** Replaces each $NAME$ of a known variable by its value; other text stays as it is. */
    public String substitute(String text) {
        StringBuffer sb = new StringBuffer();
        int i = 0;
        while (i < text.length()) {
            int start = text.indexOf('$', i);
            int end = start < 0 ? -1 : text.indexOf('$', start + 1);
            if (end < 0) {
                sb.append(text.substring(i));
                break;
            }
            Object value = variables.get(text.substring(start + 1, end));
            if (value == null) {
                sb.append(text, i, end);
                i = end;
            } else {
                sb.append(text, i, start).append(value);
                i = end + 1;
            }
        }
        return sb.toString();
    }

    public Object getService(Class service) {
        return service == ConsoleUtils.class ? console : null;
    }

    /**
     * Runs the steps from first to last, going back one step on PreviousRequestException; the
     * step gone back from starts afresh when it is reached again.
     */
    public void runConsole(CustomCodeConsoleAction[] steps, PrintStream out) {
        int i = 0;
        while (i < steps.length) {
            steps[i].setConsoleProxy(this);
            out.println("=== " + steps[i].getTitle());
            try {
                steps[i].executeConsoleAction();
                i++;
            } catch (PreviousRequestException e) {
                try {
                    steps[i] = steps[i].getClass().getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException r) {
                    throw new IllegalStateException(r);
                }
                i = Math.max(0, i - 1);
            }
        }
    }

    /** Shows the panel in a window when its setupUI asks to be shown; returns whether it was. */
    public boolean showPanel(CustomCodePanel panel) {
        if (!panel.setupUI(this)) {
            return false;
        }
        Frame frame = new Frame(panel.getClass().getName());
        frame.add(panel, BorderLayout.CENTER);
        frame.setSize(560, 200);
        frame.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) {
                e.getWindow().dispose();
            }
        });
        frame.setVisible(true);
        return true;
    }

    public static void main(String[] args) throws Exception {
        Host host = new Host(new BufferedReader(new InputStreamReader(System.in)), System.out);
        java.util.List steps = new java.util.ArrayList();
        String panel = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-panel") && i + 1 < args.length) {
                panel = args[++i];
            } else if (args[i].indexOf('=') > 0) {
                int eq = args[i].indexOf('=');
                host.setVariable(args[i].substring(0, eq), args[i].substring(eq + 1));
            } else {
                steps.add(Class.forName(args[i]).getDeclaredConstructor().newInstance());
            }
        }
        host.runConsole((CustomCodeConsoleAction[])steps.toArray(new CustomCodeConsoleAction[0]),
                        System.out);
        for (Iterator it = host.variables.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry)it.next();
            System.out.println(e.getKey() + "=" + e.getValue());
        }
        if (panel != null) {
            Object p = Class.forName(panel).getDeclaredConstructor().newInstance();
            System.out.println(host.showPanel((CustomCodePanel)p) ? "panel shown" : "panel skipped");
        }
    }
}
