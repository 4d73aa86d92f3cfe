package com.bxl.services.smartcardrw;

import com.bxl.services.CommonService;

/**
 * Stand-in for the vendor's SmartCardRWService, which can't be had: a plain service that
 * MyServiceInstanceFactory can create.
 */
public class SmartCardRWService extends CommonService {
}
