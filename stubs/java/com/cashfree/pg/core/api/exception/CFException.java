// Stand-in for com.cashfree.pg.core.api.exception.CFException (Cashfree PG SDK, not served).
package com.cashfree.pg.core.api.exception;

public class CFException extends Exception {
    public CFException(String message) { super(message); }
}
