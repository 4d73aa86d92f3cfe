/*
 * Command-line entry with two actions. "add" checks the logical name, fills a new SimpleEntry
 * through MyPropertiesEditor, adds it to the JavaPOS loader's shared registry and saves all
 * entries through the editor's populator. "open" finds a logical name through the loader,
 * connects, then prints the service's class and the shared creation trace. A usage error exits
 * with status 2, and an IllegalArgumentException exits with status 1.
 */
package mellavan;

import com.bxl.config.simple.editor.JposEntryManager;

import jpos.JposException;
import jpos.config.JposEntry;
import jpos.config.JposEntryRegistry;
import jpos.config.JposRegPopulator;
import jpos.config.simple.SimpleEntry;
import jpos.loader.JposServiceConnection;
import jpos.loader.JposServiceLoader;

/**
 * The start: adds a device to jpos.xml in the working folder, or opens one through the JavaPOS
 * loader, which calls MyServiceInstanceFactory.
 */
public class Main {

    public static void main(String[] args) throws Exception {
        try {
            // add needs at least six arguments; a seventh is read as secure. A missing value or
            // anything but "true" (in any case) gives false, and further arguments are ignored.
            if (args.length >= 6 && args[0].equals("add")) {
                add(args[1], Integer.parseInt(args[2]), args[3],
                        Integer.parseInt(args[4]), args[5],
                        args.length > 6 && Boolean.parseBoolean(args[6]));
            } else if (args.length == 2 && args[0].equals("open")) {
                open(args[1]);
            } else {
                System.err.println("usage: add <logicalName> <deviceCategory> <productName> <deviceBus> <address> [secure]"
                        + " | open <logicalName>");
                System.exit(2);
            }
        } catch (IllegalArgumentException iae) {
            // A non-numeric category or bus also ends here, because the NumberFormatException
            // thrown by Integer.parseInt is an IllegalArgumentException.
            System.err.println(iae.getMessage());
            System.exit(1);
        }
    }

    /*
     * 장치를 레지스트리에 추가하고 jpos.xml에 저장한다
     */
    static void add(String logicalName, int deviceCategory, String productName,
            int deviceBus, String address, boolean secure) throws Exception {
        MyPropertiesEditor editor = MyPropertiesEditor.getInstance();
        // Runs before anything is built, so a refused name (null, empty, or already registered, as
        // the tests show) leaves the registry and the file unchanged.
        MyPropertiesEditor.validateLogicalName(new JposEntryManager(),
                logicalName);
        JposRegPopulator jposRegPopulator = editor.getJposRegPopulator();
        // The entry is bound to the same populator that saves the registry below.
        JposEntry jposEntry = new SimpleEntry(logicalName, jposRegPopulator);
        System.out.println(editor.configureEntry(jposEntry, deviceCategory,
                productName));
        editor.setConnectionProperties(jposEntry, deviceBus, address, secure);
        JposEntryRegistry jposEntryRegistry = JposServiceLoader.getManager()
                .getEntryRegistry();
        jposEntryRegistry.addJposEntry(jposEntry);
        // Saves every entry in the registry, not only the new one, so earlier devices stay in the
        // file.
        jposRegPopulator.save(jposEntryRegistry.getEntries());
    }

    /*
     * 장치의 서비스에 연결하고 서비스 클래스와 생성 기록을 출력한다
     */
    static void open(String logicalName) throws JposException {
        JposServiceConnection jposServiceConnection = JposServiceLoader
                .findService(logicalName);
        // The trace printed below is whatever was left in InternalLogMessages.Message while
        // connect built the service.
        jposServiceConnection.connect();
        System.out.println(jposServiceConnection.getService().getClass().getName());
        System.out.println(InternalLogMessages.Message);
    }
}
