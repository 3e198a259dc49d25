// Stand-in for brigadier's Message: a message's text, as the game's Text gives it.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
