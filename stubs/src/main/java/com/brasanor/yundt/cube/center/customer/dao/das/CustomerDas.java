/*
 * Stand-in for the cube customer centre's customer table DAS, whose code is not available.
 */
package com.brasanor.yundt.cube.center.customer.dao.das;

import com.brasanor.dao.AbstractBaseDas;
import com.brasanor.yundt.cube.center.customer.dao.eo.CustomerEo;
import com.brasanor.yundt.cube.center.customer.dao.mapper.CustomerMapper;

import org.springframework.stereotype.Repository;

@Repository
public class CustomerDas extends AbstractBaseDas<CustomerEo, CustomerMapper> {
}
