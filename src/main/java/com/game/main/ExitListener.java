package com.game.main;

/** The game's own way out, handed to IPay.exit. */
public interface ExitListener {
    void exit();
}
