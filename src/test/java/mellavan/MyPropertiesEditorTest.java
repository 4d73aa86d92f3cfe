/*
 * Tests MyPropertiesEditor on fresh SimpleEntry objects. They cover what configureEntry writes and
 * returns for each category and model, and that it refuses an unknown category without touching
 * the entry. They also cover which buses get a secure property, that validateLogicalName refuses
 * null and empty names, and which populator the shipped settings give.
 */
package mellavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bxl.config.simple.editor.JposEntryManager;

import jpos.config.JposEntry;
import jpos.config.simple.SimpleEntry;
import jpos.config.simple.xml.XercesRegPopulator;

import org.junit.Test;

public class MyPropertiesEditorTest {

    /**
     * The editor is a shared instance, but JUnit creates a new test object for each method, so
     * every test gets its own empty entry.
     */
    private final MyPropertiesEditor editor = MyPropertiesEditor.getInstance();

    private final JposEntry entry = new SimpleEntry();

    @Test
    public void configureEntryForPrinter() {
        // For category 2 the returned text lists serviceClass, the factory class and
        // deviceCategory as name:value pairs joined by commas.
        assertEquals("serviceClass:mellavan.POSPrinterService1000"
                + ",serviceInstanceFactoryClass:mellavan.MyServiceInstanceFactory"
                + ",deviceCategory:POSPrinter",
                editor.configureEntry(entry, 2, "SRP-350III"));
        assertEquals("mellavan.POSPrinterService1000",
                entry.getPropertyValue(JposEntry.SERVICE_CLASS_PROP_NAME));
        assertEquals("mellavan.MyServiceInstanceFactory",
                entry.getPropertyValue(JposEntry.SI_FACTORY_CLASS_PROP_NAME));
        assertEquals("POSPrinter", entry.getPropertyValue("deviceCategory"));
        // Version and vendor are fixed values and do not depend on the category or model
        // arguments.
        assertEquals("1.14",
                entry.getPropertyValue(JposEntry.JPOS_VERSION_PROP_NAME));
        assertEquals("BIXOLON",
                entry.getPropertyValue(JposEntry.VENDOR_NAME_PROP_NAME));
        assertEquals("SRP-350III",
                entry.getPropertyValue(JposEntry.PRODUCT_NAME_PROP_NAME));
        assertEquals("More Flexibility 3 inch Thermal POS Printer", entry
                .getPropertyValue(JposEntry.PRODUCT_DESCRIPTION_PROP_NAME));
    }

    @Test
    public void configureEntryForOtherCategoryAndUnknownModel() {
        // For category 1 the returned text starts with a comma and names only the factory class.
        // Even so, deviceCategory is still set to MSR, as checked next.
        assertEquals(
                ",serviceInstanceFactoryClass:mellavan.MyServiceInstanceFactory",
                editor.configureEntry(entry, 1, "XYZ"));
        assertEquals("MSR", entry.getPropertyValue("deviceCategory"));
        // An unknown model such as "XYZ" gets this generic description.
        assertEquals("POS Printers Products", entry
                .getPropertyValue(JposEntry.PRODUCT_DESCRIPTION_PROP_NAME));
    }

    @Test
    public void configureEntryRefusesUnknownCategory() {
        try {
            // Category 4 is refused. The count check below shows the refusal comes before any
            // property is written.
            editor.configureEntry(entry, 4, "SRP-350III");
            fail();
        } catch (IllegalArgumentException iae) {
            assertEquals("Invalid device category.", iae.getMessage());
        }
        assertEquals(0, entry.getPropertyCount());
    }

    @Test
    public void secureIsWrittenForBluetoothBusesOnly() {
        // For buses 0 and 5, secure is stored as the string "true" or "false", while deviceBus
        // stays an Integer. Bus 1 gets no secure property even when secure is true.
        editor.setConnectionProperties(entry, 0, "00:11", true);
        assertEquals("true", entry.getPropertyValue("secure"));
        assertEquals(0, entry.getPropertyValue("deviceBus"));
        JposEntry ble = new SimpleEntry();
        editor.setConnectionProperties(ble, 5, "00:11", false);
        assertEquals("false", ble.getPropertyValue("secure"));
        JposEntry ethernet = new SimpleEntry();
        editor.setConnectionProperties(ethernet, 1, "127.0.0.1:9100", true);
        assertFalse(ethernet.hasPropertyWithName("secure"));
        assertEquals("127.0.0.1:9100", ethernet.getPropertyValue("address"));
    }

    @Test
    public void validateLogicalNameRefusesNullAndEmpty() {
        // Null and empty names both give the same message that Main.add shows for a name already
        // taken.
        for (String name : new String[] { null, "" }) {
            try {
                MyPropertiesEditor.validateLogicalName(new JposEntryManager(),
                        name);
                fail();
            } catch (IllegalArgumentException iae) {
                assertEquals("Invalid logical name.", iae.getMessage());
            }
        }
    }

    @Test
    public void shippedSettingsGiveXercesPopulator() {
        // The populator type depends on the JavaPOS settings shipped with the project, not on code
        // in the editor.
        assertTrue(editor.getJposRegPopulator() instanceof XercesRegPopulator);
    }
}
