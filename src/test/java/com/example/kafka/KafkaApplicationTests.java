/*
 * Spring Boot integration tests that run the app on a random port against an embedded Kafka broker
 * and an in-memory MongoDB server. Orders enter as raw JSON through HTTP POST to /v1/order/save.
 * They are then checked in OrderRepository, through a spy on MessageProducer, and after
 * asynchronous processing, by their status. Users are exercised directly through UserService.
 */
package com.example.kafka;

import static org.assertj.core.api.Assertions.assertThat;
import static org.awaitility.Awaitility.await;
import static org.mockito.ArgumentMatchers.contains;
import static org.mockito.Mockito.verify;

import java.time.Duration;

import com.example.kafka.entity.Order;
import com.example.kafka.entity.User;
import com.example.kafka.enumerator.OrderStatus;
import com.example.kafka.producer.MessageProducer;
import com.example.kafka.repository.OrderRepository;
import com.example.kafka.service.UserService;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.kafka.test.context.EmbeddedKafka;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.context.bean.override.mockito.MockitoSpyBean;
import org.springframework.test.web.reactive.server.WebTestClient;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@EmbeddedKafka(topics = "${app.topic.name}", bootstrapServersProperty = "spring.kafka.bootstrap-servers")
class KafkaApplicationTests {

    /**
     * Bound in a static initializer so the server is listening before the Spring context reads the
     * URI; the trailing "/test" names the database.
     */
    static String mongoUri = new MongoServer(new MemoryBackend()).bindAndGetConnectionString() + "/test";

    /**
     * Supplies the in-memory server's URI as spring.data.mongodb.uri, taking precedence over any
     * value in property files.
     */
    @DynamicPropertySource
    static void mongo(DynamicPropertyRegistry registry) {
        registry.add("spring.data.mongodb.uri", () -> mongoUri);
    }

    @Autowired
    private WebTestClient client;

    @Autowired
    private OrderRepository orderRepository;

    @Autowired
    private UserService userService;

    /**
     * A spy wraps the real producer bean, so messages still reach Kafka while calls can be
     * verified.
     */
    @MockitoSpyBean
    private MessageProducer messageProducer;

    private User user(String id, double balance) {
        User user = new User();
        user.setId(id);
        user.setBalance(balance);
        return user;
    }

    /**
     * Takes raw JSON so a test controls exactly which fields are sent, for example leaving out the
     * id.
     */
    private WebTestClient.ResponseSpec post(String order) {
        return this.client.post().uri("/v1/order/save").contentType(MediaType.APPLICATION_JSON).bodyValue(order).exchange();
    }

    @Test
    void savesOrder() {
        // Expects 202 Accepted with the amount echoed back, then reads the stored order; the JSON
        // 50 is compared as the double 50.0.
        post("{\"id\":\"o1\",\"amount\":50}").expectStatus().isAccepted().expectBody().jsonPath("$.amount").isEqualTo(50.0);
        assertThat(this.orderRepository.findById("o1").block().getAmount()).isEqualTo(50);
        // No id is sent, so the id is read from the response body, and the published message must
        // contain it.
        String id = post("{\"amount\":5}").expectBody(Order.class).returnResult().getResponseBody().getId();
        verify(this.messageProducer).publishOrder(contains(id));
    }

    @Test
    void listenerAcceptsOrderWithinBalanceAndRejectsAbove() {
        // Order ids match these user ids; amount 100 against balance 100 must be accepted and 101
        // rejected, so an amount equal to the balance counts as within it.
        this.userService.createUser(user("a", 100)).block();
        this.userService.createUser(user("r", 100)).block();
        post("{\"id\":\"a\",\"amount\":100}");
        post("{\"id\":\"r\",\"amount\":101}");
        // Status is set asynchronously after the Kafka round trip, so assertions retry for up to
        // 30 seconds; while no status is set, mapNotNull leaves the Mono empty, block returns null
        // and the assertion fails and is retried.
        await().atMost(Duration.ofSeconds(30)).untilAsserted(() -> {
            assertThat(this.orderRepository.findById("a").mapNotNull(Order::getOrderStatus).block()).isEqualTo(OrderStatus.ACCEPTED);
            assertThat(this.orderRepository.findById("r").mapNotNull(Order::getOrderStatus).block()).isEqualTo(OrderStatus.REJECTED);
        });
    }

    @Test
    void managesUsers() {
        // Created with a null id, so the id read back is the one assigned on save.
        String id = this.userService.createUser(user(null, 10)).block().getId();
        assertThat(this.userService.findById(id).block().getBalance()).isEqualTo(10);
        assertThat(this.userService.getAllUsers().map(User::getId).collectList().block()).contains(id);
        // The update replaces the whole user, so the balance goes from 10 to 20.
        this.userService.updateUser(id, user(null, 20)).block();
        assertThat(this.userService.findById(id).block().getBalance()).isEqualTo(20);
        // An unknown id makes updateUser complete empty, so blockOptional yields an empty
        // Optional.
        assertThat(this.userService.updateUser("none", user(null, 1)).blockOptional()).isEmpty();
    }
}
