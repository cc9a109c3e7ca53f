/*
 * Contract for configs that save one piece of text input and return it, optionally with a
 * fallback.
 */
package com.t20000.lvji.config.inter;

public interface InputAction {
    void saveInput(String input);
    String getInput();
    String getInput(String defaultStr);
}
