/*
 * A single callback asking the implementer to refresh some value.
 */
package com.teltetra.discountcalculator.helper;

public interface ActionUpdate {
    void updateValue();
}
