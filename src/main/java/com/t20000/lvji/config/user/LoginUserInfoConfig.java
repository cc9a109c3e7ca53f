package com.t20000.lvji.config.user;

import com.t20000.lvji.config.base.BaseConfig;

/***
 * 我的-登录会员信息配置表
 */
public class LoginUserInfoConfig extends BaseConfig {
}
