package com.bxl.services.cashdrawer;

import com.bxl.services.CommonService;

/**
 * Stand-in for the vendor's CashDrawerService, which can't be had: a plain service that
 * MyServiceInstanceFactory can create.
 */
public class CashDrawerService extends CommonService {
}
