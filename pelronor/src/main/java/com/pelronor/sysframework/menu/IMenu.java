/*
 * Exposes a menu's id and name.
 */
package com.pelronor.sysframework.menu;

import java.io.Serializable;

/**
 * 菜单
 */
public interface IMenu extends Serializable {

    Long getMenuid();

    String getMenuname();
}
