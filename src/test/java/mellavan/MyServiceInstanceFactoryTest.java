/*
 * Builds a complete printer entry through MyPropertiesEditor. It then checks that
 * MyServiceInstanceFactory.createInstance fails with JPOS_E_NOSERVICE when one required property
 * is removed or the service class cannot be loaded.
 */
package mellavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.config.simple.SimpleEntry;
import jpos.loader.JposServiceInstanceFactory;

import org.junit.Test;

public class MyServiceInstanceFactoryTest {

    /**
     * The entry has all four properties tested below, with category 2 and bus 1, so only the
     * change a test makes can cause a failure.
     */
    private static JposEntry printerEntry() {
        JposEntry entry = new SimpleEntry();
        MyPropertiesEditor editor = MyPropertiesEditor.getInstance();
        editor.configureEntry(entry, 2, "SRP-350III");
        editor.setConnectionProperties(entry, 1, "127.0.0.1:9100", false);
        return entry;
    }

    private static void assertNoService(JposEntry entry) {
        try {
            JposServiceInstanceFactory factory = new MyServiceInstanceFactory();
            factory.createInstance("p", entry);
            fail();
        } catch (JposException je) {
            assertEquals(JposConst.JPOS_E_NOSERVICE, je.getErrorCode());
        }
    }

    @Test
    public void missingPropertyThrowsNoService() {
        // Each name is removed from its own fresh entry, so the absence of any single property
        // must be enough to fail.
        for (String name : new String[] { "serviceClass", "deviceCategory",
                "deviceBus", "address" }) {
            JposEntry entry = printerEntry();
            entry.removeProperty(name);
            assertNoService(entry);
        }
    }

    @Test
    public void unknownServiceClassThrowsNoService() {
        JposEntry entry = printerEntry();
        // A class name that is not on the classpath must also be reported as no service, not as a
        // class-loading error.
        entry.modifyPropertyValue("serviceClass", "mellavan.NoSuchService");
        assertNoService(entry);
    }
}
