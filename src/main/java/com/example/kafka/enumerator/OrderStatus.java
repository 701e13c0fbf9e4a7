/*
 * Outcome set during validation: ACCEPTED when the balance covers the amount.
 */
package com.example.kafka.enumerator;

public enum OrderStatus {
    ACCEPTED,REJECTED
}
