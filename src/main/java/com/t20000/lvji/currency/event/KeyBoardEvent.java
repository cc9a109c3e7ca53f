package com.t20000.lvji.currency.event;

// A keystroke on the currency keyboard: the row's code, the typed expression and its result.
public class KeyBoardEvent {
    private String code;
    private boolean hasOperationSymbol;
    private String result;
    private String expression;

    public KeyBoardEvent(String code, boolean hasOperationSymbol, String result, String expression) {
        this.code = code;
        this.hasOperationSymbol = hasOperationSymbol;
        this.result = result;
        this.expression = expression;
    }

    public String getCode() {
        return code;
    }

    public boolean isHasOperationSymbol() {
        return hasOperationSymbol;
    }

    public String getResult() {
        return result;
    }

    public String getExpression() {
        return expression;
    }
}
