/*
 * Declares no fields or methods, so instances carry nothing beyond their type.
 */
package com.live.ncp.entity;

public class SupplyEntity {
}
