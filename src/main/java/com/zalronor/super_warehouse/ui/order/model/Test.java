/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.zalronor.super_warehouse.ui.order.model;

public class Test {
}
