/*
 * Marker interface that makes each implementing model Serializable; declares nothing.
 */
package com.zalronor.super_warehouse.ui.im.model;

import java.io.Serializable;

public interface IModel extends Serializable {
}
