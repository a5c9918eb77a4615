package com.mb9.catalogue.android.entity;

/**
 * An order sent at checkout; ProductCheckoutActivity only declares a field of this type.
 */
public class CheckoutOrder {
}
