/*
 * Stand-in for the tcbj customer centre's customer query service (another service), whose code is not
 * available. The item centre only injects it: an empty bean.
 */
package com.yx.tcbj.center.customer.biz.apiimpl.query;

import com.yx.tcbj.center.customer.api.query.ICustomerQueryApi;

import org.springframework.stereotype.Service;

@Service("customerQueryApi")
public class CustomerQueryApiImpl implements ICustomerQueryApi {
}
