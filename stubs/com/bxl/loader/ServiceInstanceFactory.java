package com.bxl.loader;

/**
 * Stand-in for the vendor's service instance factory, which can't be had. MyServiceInstanceFactory
 * extends it; no member of it is called.
 */
public class ServiceInstanceFactory {
}
