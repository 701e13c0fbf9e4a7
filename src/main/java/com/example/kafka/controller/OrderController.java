/*
 * Exposes POST /v1/order/save, which stores the request body order and answers 202 with the saved
 * order; its accepted or rejected status is set later, after the order travels through Kafka to
 * the consumer.
 */
package com.example.kafka.controller;

import com.example.kafka.entity.Order;
import com.example.kafka.service.OrderServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

import reactor.core.publisher.Mono;

@RestController
@RequestMapping("/v1/order")
public class OrderController {

    @Autowired
    private OrderServiceImpl orderService;

    @PostMapping("/save")
    @ResponseStatus(HttpStatus.ACCEPTED)
    public Mono<Order> saveOrderDetails(@RequestBody Order order){
        // Spring subscribes to the returned Mono, and that subscription is what triggers both the
        // save and the publish.
        return this.orderService.saveOrderIntoDB(order);
    }

}
