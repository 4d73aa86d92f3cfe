/*
 * Runs Main.add and the loader against a fresh jpos.xml in the working folder. One test checks
 * what add stores and that a second add under the same name is refused. The other checks that
 * opening an added printer gives the printer service and a finished creation trace.
 */
package mellavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import jpos.config.JposEntry;
import jpos.config.JposEntryRegistry;
import jpos.loader.JposServiceConnection;
import jpos.loader.JposServiceLoader;

import org.junit.BeforeClass;
import org.junit.Test;

public class MainTest {

    /**
     * The loader's shared registry, the same one Main.add writes to, so the tests see its effects
     * directly.
     */
    private static final JposEntryRegistry registry = JposServiceLoader
            .getManager().getEntryRegistry();

    @BeforeClass
    public static void emptyRegistry() {
        // Removes a file left by earlier runs and reloads, so the registry starts empty. The tests
        // use different names (PrinterT, PrinterO), so their order does not matter.
        new File("jpos.xml").delete();
        registry.load();
    }

    @Test
    public void addSavesEntryAndRefusesTakenName() throws Exception {
        Main.add("PrinterT", 2, "SRP-350III", 1, "127.0.0.1:9100", false);
        // Reloads from the saved file, so the checks below apply to what was saved and not only to
        // the in-memory entry.
        registry.load();
        JposEntry entry = registry.getJposEntry("PrinterT");
        assertEquals(MyServiceInstanceFactory.class.getName(),
                entry.getPropertyValue(JposEntry.SI_FACTORY_CLASS_PROP_NAME));
        assertEquals("mellavan.POSPrinterService1000",
                entry.getPropertyValue(JposEntry.SERVICE_CLASS_PROP_NAME));
        // Compared with the Integer 1, so deviceBus must be stored as a number, not as the string
        // "1".
        assertEquals(1, entry.getPropertyValue("deviceBus"));
        assertEquals("127.0.0.1:9100", entry.getPropertyValue("address"));
        try {
            // All other arguments are valid, so the name already taken is the only cause of the
            // refusal.
            Main.add("PrinterT", 0, "CashDrawer", 0, "00:11", true);
            fail();
        } catch (IllegalArgumentException iae) {
            assertEquals("Invalid logical name.", iae.getMessage());
        }
    }

    @Test
    public void openCreatesPrinterService() throws Exception {
        Main.add("PrinterO", 2, "SRP-350III", 1, "127.0.0.1:9100", false);
        JposServiceConnection connection = JposServiceLoader
                .findService("PrinterO");
        connection.connect();
        assertTrue(connection.getService() instanceof POSPrinterService1000);
        assertTrue(InternalLogMessages.Message
                .endsWith(",JposServiceInstance Creation Finished"));
    }
}
