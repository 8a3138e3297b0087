/*
 * Event that carries no data; its type alone is the signal.
 */
package com.teldeza.app.state;

public class OrderChangedEvent {

}
