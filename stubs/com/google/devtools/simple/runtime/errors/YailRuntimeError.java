// Stand-in for the component runtime's YailRuntimeError (stubs/, not the real engine).
package com.google.devtools.simple.runtime.errors;

/** An error the running program reports to its user, with the kind of error as a title. */
public class YailRuntimeError extends RuntimeException {
    private final String errorType;

    public YailRuntimeError(String message, String errorType) {
        super(message);
        this.errorType = errorType;
    }

    public String getErrorType() {
        return errorType;
    }
}
