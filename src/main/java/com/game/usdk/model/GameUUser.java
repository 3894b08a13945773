package com.game.usdk.model;

/** The user the USDK server returns after a verified login. */
public record GameUUser(String uid, String token) {
}
