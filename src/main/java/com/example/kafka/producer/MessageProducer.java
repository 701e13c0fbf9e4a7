/*
 * Sends order JSON strings to the Kafka topic named by app.topic.name, the same property the
 * consumer listens on, through a String-typed KafkaTemplate.
 */
package com.example.kafka.producer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.stereotype.Component;

@Component("/msgProducer")
public class MessageProducer {

    private static final Logger log = LoggerFactory.getLogger(MessageProducer.class.getName());

    @Autowired
    KafkaTemplate<String,String> template;

    @Value("${app.topic.name}")
    private String topicName;

    public void publishOrder(String order){
        // The send is asynchronous and has no key, so the log below records the hand-off, not
        // broker acknowledgement.
        this.template.send(this.topicName, order);
        log.info("published order {} ::", order);

    }
}
