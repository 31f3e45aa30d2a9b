/*
 * Empty marker interface that declares no methods to implement.
 */
package com.bralatro.orders.speedbet.model;

public interface IOrderChangeListener {
}
