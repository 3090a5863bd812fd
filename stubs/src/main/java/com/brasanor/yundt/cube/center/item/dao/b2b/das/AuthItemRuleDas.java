/*
 * Stand-in for the cube item centre's customer item-authorisation rule DAS, whose code is not available.
 */
package com.brasanor.yundt.cube.center.item.dao.b2b.das;

import com.brasanor.dao.AbstractBaseDas;
import com.brasanor.yundt.cube.center.item.dao.eo.b2b.AuthItemRuleEo;
import com.brasanor.yundt.cube.center.item.dao.mapper.AuthItemRuleMapper;

import org.springframework.stereotype.Repository;

@Repository
public class AuthItemRuleDas extends AbstractBaseDas<AuthItemRuleEo, AuthItemRuleMapper> {
}
