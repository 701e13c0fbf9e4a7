/*
 * Reactive MongoDB repository for Order documents with String ids; all methods are inherited.
 */
package com.example.kafka.repository;

import com.example.kafka.entity.Order;

import org.springframework.data.mongodb.repository.ReactiveMongoRepository;

public interface OrderRepository extends ReactiveMongoRepository<Order, String> {

}
