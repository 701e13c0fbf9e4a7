/*
 * Listens on the topic named by app.topic.name in consumer group group1 and hands each order JSON
 * string to the order service for validation.
 */
package com.example.kafka.consumer;

import com.example.kafka.service.OrderServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.kafka.annotation.KafkaListener;
import org.springframework.stereotype.Component;

@Component
public class MessageConsumer {

    @Autowired
    private OrderServiceImpl orderService;

    @KafkaListener(topics = "${app.topic.name}", groupId = "group1")
    public void readMessage(String order){
        this.orderService.validateOrder(order);
    }
}
