/*
 * Holds one process-wide string that Main.open prints after a service connects.
 */
package mellavan;

/**
 * Trace of the steps that MyServiceInstanceFactory takes while it creates a service.
 */
public class InternalLogMessages {

    public static String Message = "";
}
