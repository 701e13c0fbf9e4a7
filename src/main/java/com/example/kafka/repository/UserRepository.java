/*
 * Reactive MongoDB repository for User documents with String ids; all methods are inherited.
 */
package com.example.kafka.repository;

import com.example.kafka.entity.User;

import org.springframework.data.mongodb.repository.ReactiveMongoRepository;

public interface UserRepository extends ReactiveMongoRepository<User,String> {

}
