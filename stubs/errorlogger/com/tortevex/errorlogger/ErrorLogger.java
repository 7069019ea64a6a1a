// Stand-in for the maker's ErrorLogger module: logs to standard error.
package com.tortevex.errorlogger;

public class ErrorLogger {
    // Methods
    public void logError(final Exception e) {
	e.printStackTrace();
    }
}
