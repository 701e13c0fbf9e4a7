/*
 * Reactive user operations that hand each call to UserRepository and return its Mono or Flux
 * unchanged, except that updating first checks that the user exists.
 */
package com.example.kafka.service;

import com.example.kafka.entity.User;
import com.example.kafka.repository.UserRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

@Service
public class UserServiceImpl implements UserService {

    @Autowired
    private UserRepository userRepository;

    @Override
    public Mono<User> createUser(User user) {
        return this.userRepository.save(user);
    }

    @Override
    public Flux<User> getAllUsers() {
        return this.userRepository.findAll();
    }

    @Override
    public Mono<User> findById(String userId) {
        return this.userRepository.findById(userId);
    }

    @Override
    public Mono<User> updateUser(String id, User user) {
        // When the id is not found the Mono completes empty and nothing is saved; otherwise the
        // caller's whole user object replaces the stored one.
        return this.userRepository.findById(id)
                .flatMap(existing -> {
                    // Forces the path id onto the body so the save targets the existing record.
                    user.setId(id);
                    return this.userRepository.save(user);
                });
    }
}
