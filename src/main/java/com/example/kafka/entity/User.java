/*
 * User data with an id and a balance; Lombok @Data generates its accessors.
 */
package com.example.kafka.entity;

import lombok.Data;

@Data
public class User {

    private String id;

    private double balance;
}
