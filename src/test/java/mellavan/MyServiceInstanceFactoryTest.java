package mellavan;

import static org.junit.Assert.assertNull;

import jpos.config.JposEntry;
import jpos.config.simple.SimpleEntry;

import org.junit.Test;

public class MyServiceInstanceFactoryTest {

    private static JposEntry printerEntry() {
        JposEntry entry = new SimpleEntry();
        MyPropertiesEditor editor = MyPropertiesEditor.getInstance();
        editor.configureEntry(entry, 2, "SRP-350III");
        editor.setConnectionProperties(entry, 1, "127.0.0.1:9100", false);
        return entry;
    }

    @Test
    public void missingPropertyGivesNull() {
        for (String name : new String[] { "serviceClass", "deviceCategory",
                "deviceBus", "address" }) {
            JposEntry entry = printerEntry();
            entry.removeProperty(name);
            assertNull(new MyServiceInstanceFactory().createInstance("p", entry));
        }
    }

    @Test
    public void unknownServiceClassGivesNull() {
        JposEntry entry = printerEntry();
        entry.modifyPropertyValue("serviceClass", "mellavan.NoSuchService");
        assertNull(new MyServiceInstanceFactory().createInstance("p", entry));
    }
}
