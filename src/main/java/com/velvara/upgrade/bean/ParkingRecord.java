/*
 * Declares an empty class holding no fields or methods.
 */
package com.velvara.upgrade.bean;

public class ParkingRecord {
}
