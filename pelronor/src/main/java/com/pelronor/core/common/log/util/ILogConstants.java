/*
 * String keys naming the logged-in user's information and the currently accessed menu.
 */
package com.pelronor.core.common.log.util;

public interface ILogConstants {


    String USERINFO = "ta3.userinfo";// 登陆用户信息

    String CURRENT_MENU = "ta3.currentmenu";// 当期访问的菜单

}
