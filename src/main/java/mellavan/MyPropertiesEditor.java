/*
 * Builds and checks JavaPOS registry entries for the device services. It finds the XML registry
 * populator behind the JavaPOS service manager, rejects empty or already registered logical names,
 * and fills an entry with service class, instance factory, category, JavaPOS version, vendor,
 * product and connection properties. configureEntry and setConnectionProperties must both run on
 * an entry before MyServiceInstanceFactory will build its service, because that factory needs
 * deviceBus and address as well as serviceClass and deviceCategory. One eagerly created instance
 * is shared through getInstance, and the class holds no mutable state.
 */
package mellavan;

import com.bxl.config.simple.editor.JposEntryManager;
import com.bxl.loader.ServiceInstanceFactory;

import java.util.Enumeration;
import java.util.Iterator;

import jpos.config.CompositeRegPopulator;
import jpos.config.JposEntry;
import jpos.config.JposRegPopulator;
import jpos.config.simple.xml.XercesRegPopulator;
import jpos.loader.JposServiceLoader;

public class MyPropertiesEditor {

    /**
     * Created when the class is initialized, so every getInstance call returns this same object,
     * and no field changes afterwards.
     */
    private static final MyPropertiesEditor instance = new MyPropertiesEditor();

    static MyPropertiesEditor getInstance() {
        return MyPropertiesEditor.instance;
    }

    /*
     * JavaPOS 레지스트리 도구를 얻음
     */
    final JposRegPopulator getJposRegPopulator() {
        // Only a composite populator is searched; any other kind of registry populator makes the
        // method return null, so callers must check for null before using the result.
        JposRegPopulator jposRegPopulator = JposServiceLoader
                .getManager().getRegPopulator();
        if (jposRegPopulator.isComposite()) {
            // Composite JavaPOS Registry Populator가 사용되고 있다.
            CompositeRegPopulator compositeRegPopulator = (CompositeRegPopulator) jposRegPopulator;
            Iterator<JposRegPopulator> jposRegPopulators = compositeRegPopulator
                    .getPopulators();
            // Takes the first child before the loop starts; an empty composite makes this next()
            // call throw NoSuchElementException, as the Iterator contract requires.
            jposRegPopulator = jposRegPopulators.next();
            // The loop stops at the first XercesRegPopulator, but when none comes before the end
            // it leaves the last child in place, so the result is not always a Xerces populator.
            // Example: children [A, Xerces, B] yield Xerces, while [A, B] yield B.
            while (jposRegPopulators.hasNext()) {
                if (jposRegPopulator instanceof XercesRegPopulator) {
                    // Xerces XML JavaPOS Registry Populator를 사용하도록 설정
                    break;
                }
                jposRegPopulator = jposRegPopulators.next();
            }
            return jposRegPopulator;
        } else {
            // Composite JavaPOS Registry Populator가 사용되고 있지 않다.
            return null;
        }
    }

    /**
     * A null or empty name and a name equal to an existing entry's logical name both throw the
     * same IllegalArgumentException, so the message does not tell the cases apart. The comparison
     * uses String.equals, so it is exact and case-sensitive: "Printer" and "printer" can both be
     * registered.
     */
    static void validateLogicalName(JposEntryManager jposEntryManager,
            String logicalName) {
        if (logicalName == null || logicalName.length() == 0) {
            throw new IllegalArgumentException("Invalid logical name.");
        }
        Enumeration<JposEntry> jposEntriesEnumeration = jposEntryManager
                .getJposEntryList().getEntries();
        while (jposEntriesEnumeration.hasMoreElements()) {
            JposEntry jposEntry = jposEntriesEnumeration.nextElement();
            if (jposEntry.getLogicalName().equals(logicalName)) {
                throw new IllegalArgumentException("Invalid logical name.");
            }
        }
    }

    /**
     * Fills the service, category, version, vendor and product properties. Category codes are 0
     * cash drawer, 1 MSR, 2 POS printer and 3 smart card reader; any other code throws before a
     * property is added. The returned trace for category 2 is
     * serviceClass:mellavan.POSPrinterService1000,serviceInstanceFactoryClass:mellavan.MyServiceInstanceFactory,deviceCategory:POSPrinter.
     * For the other categories it holds only the factory part, starting with its comma.
     */
    final String configureEntry(JposEntry jposEntry, int deviceCategory,
            String productName) {
        String logMessage = "";
        // 서비스 클래스 속성을 추가
        switch (deviceCategory) {
        case 0:
            jposEntry.addProperty(JposEntry.SERVICE_CLASS_PROP_NAME,
                    "com.bxl.services.cashdrawer.CashDrawerService");
            break;
        case 1:
            jposEntry.addProperty(JposEntry.SERVICE_CLASS_PROP_NAME,
                    "com.bxl.services.msr.MSRService");
            break;
        case 2:
            jposEntry.addProperty(JposEntry.SERVICE_CLASS_PROP_NAME,
                    "mellavan.POSPrinterService1000");

            logMessage = logMessage
                    + "serviceClass:mellavan.POSPrinterService1000";
            break;
        case 3:
            jposEntry.addProperty(JposEntry.SERVICE_CLASS_PROP_NAME,
                    "com.bxl.services.smartcardrw.SmartCardRWService");
            break;
        default:
            throw new IllegalArgumentException("Invalid device category.");
        }
        // The factory property names MyServiceInstanceFactory for every category, so the JavaPOS
        // loader hands creation of all four services to its createInstance.
        jposEntry
                .addProperty(
                        JposEntry.SI_FACTORY_CLASS_PROP_NAME,
                        MyServiceInstanceFactory.class.getName());

        logMessage = logMessage
                + ",serviceInstanceFactoryClass:"
                + MyServiceInstanceFactory.class.getName();

        // 장치 카테고리 속성을 추가
        switch (deviceCategory) {
        // Category names use the same 0 to 3 codes as the service switch above, so both lists must
        // change together when a category is added.
        case 0:
            jposEntry.addProperty("deviceCategory", "CashDrawer");
            break;
        case 1:
            jposEntry.addProperty("deviceCategory", "MSR");
            break;
        case 2:

            logMessage = logMessage + ",deviceCategory:POSPrinter";

            jposEntry.addProperty("deviceCategory", "POSPrinter");
            break;
        case 3:
            jposEntry.addProperty("deviceCategory", "SmartCardRW");
            break;
        default:
            throw new IllegalArgumentException("Invalid device category.");
        }
        // 자바포스 버전 속성 추가
        jposEntry.addProperty(JposEntry.JPOS_VERSION_PROP_NAME, "1.14");
        // 벤더 속성 추가
        setVendorProperties(jposEntry);
        // 제품 속성 추가
        if (productName == null) {
            // Reached only after the service, factory, category, version and vendor properties
            // were added, so a null product name leaves the entry partly filled.
            throw new IllegalArgumentException("Invalid product name.");
        }
        jposEntry.addProperty(JposEntry.PRODUCT_NAME_PROP_NAME, productName);
        jposEntry.addProperty(JposEntry.PRODUCT_URL_PROP_NAME,
                "http://www.bixolon.com");
        // The name goes through getProductDescription, which gives the generic text for unknown
        // models.
        jposEntry.addProperty(JposEntry.PRODUCT_DESCRIPTION_PROP_NAME,
                getProductDescription(productName));

        return logMessage;
    }

    /*
     * 연결 속성들을 설정한다
     */
    final void setConnectionProperties(JposEntry jposEntry,
            int deviceCommunicationMethod, String deviceNameOrAddress,
            boolean secure) {
        // 장치 버스 속성을 추가한다
        jposEntry.addProperty("deviceBus", deviceCommunicationMethod);
        // Codes 0 and 5 are the two Bluetooth transports in getDeviceBusString, and only they get
        // a secure property, stored as the text "true" or "false"; for Ethernet, USB or Wi-Fi the
        // secure argument is dropped. The deviceBus value written above is a boxed Integer, not
        // text.
        if (deviceCommunicationMethod == 0
                || deviceCommunicationMethod == 5) {
            // 암호화 속성을 추가한다 (Bluetooth, Bluetooth Low Energy)
            jposEntry.addProperty("secure", Boolean.toString(secure));
        }
        // 주소 속성을 추가한다
        jposEntry.addProperty("address", deviceNameOrAddress);
    }

    /*
     * 서비스 속성을 설정한다
     */
    @SuppressWarnings("deprecation")
    private static void setServiceProperties(JposEntry jposEntry,
            int deviceCategory) {
        // 서비스 클래스 속성을 추가한다
        switch (deviceCategory) {
        // Uses the same code-to-class mapping as configureEntry, so the two must be kept in step
        // when a service class changes.
        case 0:
            jposEntry.addProperty(JposEntry.SERVICE_CLASS_PROP_NAME,
                    "com.bxl.services.cashdrawer.CashDrawerService");
            break;
        case 1:
            jposEntry.addProperty(JposEntry.SERVICE_CLASS_PROP_NAME,
                    "com.bxl.services.msr.MSRService");
            break;
        case 2:
            jposEntry.addProperty(JposEntry.SERVICE_CLASS_PROP_NAME,
                    "mellavan.POSPrinterService1000");
            break;
        case 3:
            jposEntry.addProperty(JposEntry.SERVICE_CLASS_PROP_NAME,
                    "com.bxl.services.smartcardrw.SmartCardRWService");
            break;
        default:
            throw new IllegalArgumentException("Invalid device category.");
        }
        // Unlike configureEntry, this names the library's ServiceInstanceFactory rather than
        // MyServiceInstanceFactory, so the loader would hand creation of entries built here to
        // that class.
        jposEntry
                .addProperty(
                        JposEntry.SI_FACTORY_CLASS_PROP_NAME,
                        ServiceInstanceFactory.class.getName());
    }

    /*
     * 장치 카테고리 속성을 설정한다
     */
    private static void setDeviceCategory(JposEntry jposEntry,
            int deviceCategory) {
        // 장치 카테고리 속성을 추가한다
        switch (deviceCategory) {
        // Together with setServiceProperties, this writes what configureEntry writes before its
        // vendor step, and it also adds the 1.14 JavaPOS version after the category.
        case 0:
            jposEntry.addProperty("deviceCategory", "CashDrawer");
            break;
        case 1:
            jposEntry.addProperty("deviceCategory", "MSR");
            break;
        case 2:
            jposEntry.addProperty("deviceCategory", "POSPrinter");
            break;
        case 3:
            jposEntry.addProperty("deviceCategory", "SmartCardRW");
            break;
        default:
            throw new IllegalArgumentException("Invalid device category.");
        }
        // 자바포스 버전 속성을 추가한다
        jposEntry.addProperty(JposEntry.JPOS_VERSION_PROP_NAME, "1.14");
    }

    /**
     * Vendor name and URL are fixed for every entry; configureEntry calls this between its version
     * step and its product step.
     */
    private void setVendorProperties(JposEntry jposEntry) {
        jposEntry.addProperty(JposEntry.VENDOR_NAME_PROP_NAME, "BIXOLON");
        jposEntry.addProperty(JposEntry.VENDOR_URL_PROP_NAME,
                "http://www.bixolon.com");
    }

    /**
     * Writes the same product name and URL as configureEntry's product step but adds no
     * description, and it rejects null before writing anything.
     */
    private void setProductProperties(JposEntry jposEntry, String productName) {
        if (productName == null) {
            throw new IllegalArgumentException("Invalid product name.");
        }
        jposEntry.addProperty(JposEntry.PRODUCT_NAME_PROP_NAME, productName);
        jposEntry.addProperty(JposEntry.PRODUCT_URL_PROP_NAME,
                "http://www.bixolon.com");
    }

    /*
     * Parameters: model 모델명 Description: 제품 설명을 얻는다
     */
    private static String getProductDescription(String model) {
        // Matching uses String.equals, so it is exact and case-sensitive: "spp-r200" falls through
        // to the generic text. A null model would throw NullPointerException here, which
        // configureEntry avoids by rejecting null first. Example: "SRP-F313" returns the
        // waterproof text.
        if (model.equals("SPP-R210")
                || model.equals("SPP-R215")) {
            return "Slim yet Rugged 2 inch Thermal Mobile Portable Printer";
        } else if (model.equals("SPP-R200II")
                || model.equals("SPP-R200III")
                || model.equals("SPP-R200")) {
            return "Compact yet Rugged 2 inch Thermal Mobile Printer";
        } else if (model.equals("SPP-R300")
                || model.equals("SPP-R310")) {
            return "Handy yet Rugged 3 inch Thermal Mobile Printer";
        } else if (model.equals("SPP-R400")) {
            return "Robust and Powerful 4 inch Thermal Mobile Printer";
        } else if (model.equals("SPP-R410")) {
            return "Robust and Powerful 4 inch Thermal Mobile Printer";
        } else if (model.equals("SRP-350III")) {
            return "More Flexibility 3 inch Thermal POS Printer";
        } else if (model.equals("SRP-352III")) {
            return "More Flexibility 3 inch Thermal POS Printer";
        } else if (model.equals("SRP-380")) {
            return "More Flexibility 3 inch Thermal POS Printer";
        } else if (model.equals("SRP-382")) {
            return "More Flexibility 3 inch Thermal POS Printer";
        } else if (model.equals("SRP-Q300")) {
            return "More Flexibility 3 inch Thermal POS Printer";
        } else if (model.equals("SRP-Q302")) {
            return "More Flexibility 3 inch Thermal POS Printer";
        } else if (model.equals("SRP-S300")) {
            return "More Flexibility 3 inch Thermal POS Printer";
        } else if (model.equals("SRP-340II")) {
            return "More Flexibility 3 inch Thermal POS Printer";
        } else if (model.equals("SRP-342II")) {
            return "More Flexibility 3 inch Thermal POS Printer";
        } else if (model.equals("SRP-350plusIII")) {
            return "Seamless Mobility 3 inch Thermal POS Printer";
        } else if (model.equals("SRP-352plusIII")) {
            return "Seamless Mobility 3 inch Thermal POS Printer";
        } else if (model.equals("SRP-F310II")) {
            return "First Real Waterproof 3 inch Thermal POS Printer";
        } else if (model.equals("SRP-F312II")) {
            return "First Real Waterproof 3 inch Thermal POS Printer";
        } else if (model.equals("SRP-F313")) {
            return "First Real Waterproof 3 inch Thermal POS Printer";
        } else if (model.equals("STP-103III")) {
            return "2 inch Thermal POS Printer";
        } else if (model.equals("SRP-275III")) {
            return "Drop-in 3 inch Impact Dot POS Printer";
        } else if (model.equals("CashDrawer")) {
            // The category names CashDrawer, MSR and SmartCardRW are also accepted as model names,
            // which gives descriptions for the devices that are not printers.
            return "Cost-effective and Durable Cash Drawer";
        } else if (model.equals("MSR")) {
            return "Optional integrated card reader (MSR)";
        } else if (model.equals("SmartCardRW")) {
            return "Optional integrated card reader (SCR)";
        } else {
            return "POS Printers Products";
        }
    }

    /**
     * Maps the same bus codes that setConnectionProperties stores, so 0 and 5 are the Bluetooth
     * variants; codes outside 0 to 5 return null rather than throwing.
     */
    private String getDeviceBusString(int deviceCommunicationMethod) {
        switch (deviceCommunicationMethod) {
        case 0:
            return "Bluetooth";
        case 5:
            return "Bluetooth Low Energy";
        case 1:
            return "Ethernet";
        case 2:
            return "USB";
        case 3:
            return "Wi-Fi";
        case 4:
            return "Wi-Fi Direct";
        default:
            return null;
        }
    }
}
