/*
 * Creates JavaPOS service objects by reflection from a registry entry. It checks the entry's
 * properties, loads and instantiates the class named by serviceClass, hands the entry to that
 * object, and returns it to the JavaPOS loader. Progress is appended to the shared
 * InternalLogMessages.Message string, so each successful call adds three markers. Missing
 * properties and reflective lookup failures both surface as a JposException with JPOS_E_NOSERVICE.
 */
package mellavan;

import com.bxl.loader.ServiceInstanceFactory;
import com.bxl.services.CommonService;

import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.loader.JposServiceInstanceFactory;

public class MyServiceInstanceFactory extends ServiceInstanceFactory
        implements JposServiceInstanceFactory {

    @Override
    public JposServiceInstance createInstance(String logicalName,
            JposEntry jposEntry) throws JposException {
        // The service named by serviceClass is built only when all four properties written by
        // configureEntry and setConnectionProperties are present. Otherwise JPOS_E_NOSERVICE is
        // thrown.
        if (jposEntry.hasPropertyWithName("serviceClass")
                && jposEntry
                        .hasPropertyWithName("deviceCategory")
                && jposEntry.hasPropertyWithName("deviceBus")
                && jposEntry.hasPropertyWithName("address")) {
            try {
                // A marker is appended before each step, so after a failure the log shows how far
                // creation got.
                InternalLogMessages.Message = InternalLogMessages.Message
                        + ",Creating Service Instance";
                // The class needs an accessible no-argument constructor. A class that is not both
                // a JposServiceInstance and a CommonService fails with ClassCastException, which
                // none of the catch clauses turn into a JposException.
                JposServiceInstance jposServiceInstance = (JposServiceInstance) Class.forName(
                        (String) jposEntry
                .getPropertyValue("serviceClass"))
                        .newInstance();

                InternalLogMessages.Message = InternalLogMessages.Message
                        + ",Set JposEntry";
                ((CommonService) jposServiceInstance).setJposEntry(jposEntry);
                InternalLogMessages.Message = InternalLogMessages.Message
                        + ",JposServiceInstance Creation Finished";
                return jposServiceInstance;
            } catch (ClassNotFoundException cnfe) {
                throw new JposException(JposConst.JPOS_E_NOSERVICE,
                        cnfe.getMessage());
            } catch (InstantiationException ie) {
                throw new JposException(JposConst.JPOS_E_NOSERVICE,
                        ie.getMessage());
            } catch (IllegalAccessException iae) {
                throw new JposException(JposConst.JPOS_E_NOSERVICE,
                        iae.getMessage());
            }
        }
        throw new JposException(JposConst.JPOS_E_NOSERVICE,
                "Could not establish a connection to the corresponding JavaPOS Service.");
    }
}
