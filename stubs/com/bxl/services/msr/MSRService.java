package com.bxl.services.msr;

import com.bxl.services.CommonService;

/**
 * Stand-in for the vendor's MSRService, which can't be had: a plain service that
 * MyServiceInstanceFactory can create.
 */
public class MSRService extends CommonService {
}
