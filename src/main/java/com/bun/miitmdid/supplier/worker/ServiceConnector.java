/*
 * Declares an interface with no methods, so it carries no behaviour.
 */
package com.bun.miitmdid.supplier.worker;

public interface ServiceConnector {
}
