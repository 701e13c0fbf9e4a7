/*
 * Persists orders and drives their validation across Kafka. An order saved on the HTTP path is
 * serialized to JSON and published; that JSON, read back from the topic, is parsed here, compared
 * with a user's balance, given a status and saved again through the same repository.
 */
package com.example.kafka.service;

import com.example.kafka.entity.Order;
import com.example.kafka.enumerator.OrderStatus;
import com.example.kafka.producer.MessageProducer;
import com.example.kafka.repository.OrderRepository;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import reactor.core.publisher.Mono;

@Service
public class OrderServiceImpl implements OrderService{

    private static final Logger log = LoggerFactory.getLogger(OrderServiceImpl.class.getName());

    @Autowired
    private OrderRepository orderRepository;

    @Autowired
    private UserServiceImpl userService;

    @Autowired
    private MessageProducer messageProducer;

    @Override
    public Mono<Order> saveOrderIntoDB(Order order) {
        // Publishing sits in doOnNext, so it runs only after Mongo emits the saved order and only
        // once the caller subscribes; a serialization failure is just logged and the order is
        // still returned.
        return orderRepository.save(order).doOnNext(saved -> {
            try{
                ObjectMapper objectMapper = new ObjectMapper();
                this.messageProducer.publishOrder(objectMapper.writeValueAsString(saved));

            }catch (JsonProcessingException e){
                log.error("Caught Exception {}:: ",e);
            }
        });
    }

    @Override
    public void validateOrder(String orderJson) {
        try{
            ObjectMapper mapper = new ObjectMapper();
            Order order = mapper.readValue(orderJson, Order.class);
            // Accept the order only if the user's balance covers the amount
            userService.findById(order.getId())
                    .flatMap(
                            user -> {
                                // Equal values pass: amount 50 with balance 50 is ACCEPTED, 51 is
                                // REJECTED.
                                order.setOrderStatus(order.getAmount() <= user.getBalance() ? OrderStatus.ACCEPTED: OrderStatus.REJECTED);
                                // The chain runs from a bare subscribe(), so validateOrder returns
                                // before this save finishes; if findById emits no user, nothing is
                                // saved.
                                return orderRepository.save(order);
                            }
                    ).subscribe();
        }catch (JsonProcessingException e){
            log.error("Caught Exception :: {} ",e);
        }

    }
}
