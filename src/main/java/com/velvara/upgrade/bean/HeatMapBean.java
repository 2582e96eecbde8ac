/*
 * Declares an empty class; instances carry no data at all.
 */
package com.velvara.upgrade.bean;

public class HeatMapBean {
}
