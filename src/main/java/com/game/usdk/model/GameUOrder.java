package com.game.usdk.model;

/** An order the game places; money in fen. */
public record GameUOrder(String cpOrderId, String productName, int money, String roleId, String roleName,
		String ext) {
}
