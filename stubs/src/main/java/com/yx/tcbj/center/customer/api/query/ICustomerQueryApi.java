/*
 * Stand-in for the tcbj customer centre's customer query API (another service), whose code is not
 * available. The item centre only injects it, so no method is declared.
 */
package com.yx.tcbj.center.customer.api.query;

public interface ICustomerQueryApi {
}
