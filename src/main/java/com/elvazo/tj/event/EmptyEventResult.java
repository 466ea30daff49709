/*
 * Declares no fields or methods; an instance carries no data.
 */
package com.elvazo.tj.event;

public class EmptyEventResult {
}
