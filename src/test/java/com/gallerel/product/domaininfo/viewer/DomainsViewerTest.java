package com.gallerel.product.domaininfo.viewer;

import static org.junit.Assert.assertEquals;

import com.gallerel.product.domaininfo.ConfigDomain;
import com.gallerel.product.domaininfo.ConfigDomains;

import java.io.File;
import java.io.FileWriter;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The domains viewer's tree over a domains folder: one node for the folder, one per domain
 * (a domain is a .cfg file with its start, stop and environment scripts in the bin folder beside).
 */
public class DomainsViewerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void treeListsDomainsOfFolder() throws Exception {
        File domains = tmp.newFolder("etc", "domains");
        File bin = tmp.newFolder("etc", "bin");
        String[] names = { "demo", "sales" };
        for (int i = 0; i < names.length; i++) {
            // An empty .cfg is enough; each domain also needs its start, stop and env scripts in
            // bin.
            new File(domains, names[i] + ".cfg").createNewFile();
            new File(bin, "start_" + names[i] + "_services").createNewFile();
            new File(bin, "stop_" + names[i] + "_services").createNewFile();
            FileWriter env = new FileWriter(new File(bin, names[i] + "_env"));
            env.write("IT_DOMAIN_NAME=" + names[i] + "; export IT_DOMAIN_NAME\n");
            env.close();
        }

        ConfigDomains configDomains = new ConfigDomains(domains);
        DomainsTree tree = new DomainsTree("Configuration Domains", null);
        DefaultMutableTreeNode node = tree.addObject(configDomains);
        for (Iterator i = configDomains.iterator(); i.hasNext();) {
            tree.addObject(node, (ConfigDomain)i.next());
        }
        tree.expandAllNodes();

        // The TreeSet sorts the names, so the check does not depend on the order in which domains
        // are iterated.
        TreeSet listed = new TreeSet();
        for (int i = 0; i < node.getChildCount(); i++) {
            listed.add(((DefaultMutableTreeNode)node.getChildAt(i)).getUserObject().toString());
        }
        assertEquals("[demo, sales]", listed.toString());
        // 4 rows after expanding: the root, the folder node and the two domains.
        assertEquals(4, tree.getTree().getRowCount());
    }
}
