/*
 * Holds one public constant, TAG, a fixed string label.
 */
package com.zalronor.super_warehouse.utils;

public class AntiHijackingConstants {
	public static final String TAG = "AntiHijackingUtil";
}
