package mellavan;

import com.bxl.services.CommonService;

/**
 * The POS printer's service, named by configureEntry for category 2.
 */
public class POSPrinterService1000 extends CommonService {
}
