/*
 * Order data with an amount and a status; Lombok @Data generates its accessors.
 */
package com.example.kafka.entity;

import com.example.kafka.enumerator.OrderStatus;

import lombok.Data;

@Data
public class Order {

    private String id;

    private double amount;

    private OrderStatus orderStatus;
}
