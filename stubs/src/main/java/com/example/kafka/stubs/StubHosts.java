// Stand-in for local runs only: an in-memory MongoDB on localhost:27017 and an embedded Kafka broker on localhost:9092.
package com.example.kafka.stubs;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import org.springframework.kafka.test.EmbeddedKafkaZKBroker;

public class StubHosts {

	public static void main(String[] args) throws InterruptedException {
		new MongoServer(new MemoryBackend()).bind("localhost", 27017);
		// the topic of app.topic.name in the service's application.properties
		new EmbeddedKafkaZKBroker(1, false, "orders").kafkaPorts(9092).afterPropertiesSet();
		System.out.println("Stand-in hosts up: MongoDB on localhost:27017, Kafka on localhost:9092");
		Thread.currentThread().join();
	}
}
