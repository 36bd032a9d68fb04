package com.game.main;

/** One product of a pay channel: its name, its price in fen and its pay ids by carrier code. */
public class PayEntity {

    final String name;
    final int price;
    private final String[] payIds;

    PayEntity(String name, int price, String... payIdsFor5To7) {
        this.name = name;
        this.price = price;
        this.payIds = payIdsFor5To7;
    }

    /** @param code carrier code 5, 6 or 7 (see IPay.getSimCode) */
    public String getPayId(int code) {
        return payIds[code - 5];
    }
}
